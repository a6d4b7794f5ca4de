package com.lorrator.sugarmomma.dating.hookupapps.adapter.Login;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.sugarmomma.dating.hookupapps.R;

import java.util.List;
import java.util.Map;

/**
 * Multi-choice list of genders in the gender popup. A row is checked while the shared map holds an
 * entry for its position; a tap only reports the position, the screen edits the map and calls
 * notifyDataSetChanged.
 */
public class GenderAdapter extends RecyclerView.Adapter<GenderAdapter.Holder> {

    public interface ItemInterFace {
        void Click(int p);
    }

    private final Activity mActivity;
    private final List<String> mList;
    private final Map<Integer, String> mCheckMap;
    private ItemInterFace mItemInterFace;

    public GenderAdapter(Activity activity, List<String> list, Map<Integer, String> checkMap) {
        this.mActivity = activity;
        this.mList = list;
        this.mCheckMap = checkMap;
    }

    public void setItemInterFace(ItemInterFace itemInterFace) {
        this.mItemInterFace = itemInterFace;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mActivity).inflate(R.layout.item_age, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.text.setText(mList.get(position));
        boolean checked = mCheckMap != null && mCheckMap.get(position) != null;
        holder.text.setTextColor(ContextCompat.getColor(mActivity,
                checked ? R.color.views_text_checked : R.color.views_text_normal));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = holder.getBindingAdapterPosition();
                if (p != RecyclerView.NO_POSITION && mItemInterFace != null) {
                    mItemInterFace.Click(p);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.item_age_text);
        }
    }
}

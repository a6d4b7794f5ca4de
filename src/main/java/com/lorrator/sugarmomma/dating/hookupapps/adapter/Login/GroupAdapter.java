package com.lorrator.sugarmomma.dating.hookupapps.adapter.Login;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.sugarmomma.dating.hookupapps.R;

import java.util.List;

/**
 * A list of the location picker: one row per letter group (row position == group index),
 * showing the group title and one line per entry. A tap on an entry reports
 * (group, child) through {@link ProductionInter}.
 */
public abstract class GroupAdapter<G> extends RecyclerView.Adapter<GroupAdapter.Holder> {

    public interface ProductionInter {
        void ClickPo(int groupPosition, int childPosition);
    }

    private final Activity mActivity;
    private final List<G> mList;
    private ProductionInter mProductionInter;

    GroupAdapter(Activity activity, List<G> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    public void setProductionInter(ProductionInter productionInter) {
        this.mProductionInter = productionInter;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mActivity).inflate(R.layout.item_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        G classify = mList.get(position);
        holder.title.setText(title(classify));
        List<String> des = names(classify);
        int count = des == null ? 0 : des.size();
        // An empty group keeps no header, so the list shows only letters that have entries.
        holder.title.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        holder.setChildCount(mActivity, count);
        for (int i = 0; i < count; i++) {
            final int child = i;
            TextView tv = (TextView) holder.children.getChildAt(i);
            tv.setText(des.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int group = holder.getBindingAdapterPosition();
                    if (group != RecyclerView.NO_POSITION && mProductionInter != null) {
                        mProductionInter.ClickPo(group, child);
                    }
                }
            });
        }
    }

    /** The group's title. */
    abstract String title(G group);

    /** The names of the group's entries, or null. */
    abstract List<String> names(G group);

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout children;

        Holder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_group_title);
            children = itemView.findViewById(R.id.item_group_children);
        }

        /** Reuses the child rows already inflated, adding or removing rows to reach count. */
        void setChildCount(Activity activity, int count) {
            while (children.getChildCount() > count) {
                children.removeViewAt(children.getChildCount() - 1);
            }
            while (children.getChildCount() < count) {
                children.addView(LayoutInflater.from(activity)
                        .inflate(R.layout.item_group_child, children, false));
            }
        }
    }
}

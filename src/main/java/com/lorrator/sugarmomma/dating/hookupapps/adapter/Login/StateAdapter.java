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
import com.lorrator.sugarmomma.dating.hookupapps.bean.login.location.StateBean;

import java.util.List;

/**
 * State list of the location picker: one row per letter group (row position == group index),
 * showing the group title and one line per state. A tap on a state reports
 * (group, child) through {@link ProductionInter}.
 */
public class StateAdapter extends RecyclerView.Adapter<StateAdapter.Holder> {

    public interface ProductionInter {
        void ClickPo(int groupPosition, int childPosition);
    }

    private final Activity mActivity;
    private final List<StateBean.Classify> mList;
    private ProductionInter mProductionInter;

    public StateAdapter(Activity activity, List<StateBean.Classify> list) {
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
        StateBean.Classify classify = mList.get(position);
        holder.title.setText(classify.title);
        List<StateBean.Classify.Des> des = classify.des;
        int count = des == null ? 0 : des.size();
        // An empty group keeps no header, so the list shows only letters that have entries.
        holder.title.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        holder.setChildCount(mActivity, count);
        for (int i = 0; i < count; i++) {
            final int child = i;
            TextView tv = (TextView) holder.children.getChildAt(i);
            tv.setText(des.get(i).getState());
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

/*
 * Shows age strings as tappable rows, with at most one row colored as chosen. A tap goes out
 * through ItemInterFace with the row's position. The highlight moves only when the owner calls
 * setCheckposition, which redraws just the previous and the new rows. isChecked is the single hook
 * GenderAdapter overrides to turn the same rows into multi-choice.
 */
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

/**
 * Single-choice list of ages in the age popup. A tap only reports the position; the screen calls
 * {@link #setCheckposition(int)} to highlight the chosen row.
 */
public class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.Holder> {

    public interface ItemInterFace {
        void Click(int p);
    }

    private final Activity mActivity;
    private final List<String> mList;
    /**
     * May stay null; taps are then ignored.
     */
    private ItemInterFace mItemInterFace;
    /** Highlighted row, -1 = none. */
    private int checkposition = -1;

    public AgeAdapter(Activity activity, List<String> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    public void setItemInterFace(ItemInterFace itemInterFace) {
        this.mItemInterFace = itemInterFace;
    }

    public void setCheckposition(int checkposition) {
        // The old row is redrawn too, so its color returns to normal. Positions outside the list
        // are skipped, so setCheckposition(-1) just clears the highlight.
        int old = this.checkposition;
        this.checkposition = checkposition;
        if (old >= 0 && old < getItemCount()) {
            notifyItemChanged(old);
        }
        if (checkposition >= 0 && checkposition < getItemCount()) {
            notifyItemChanged(checkposition);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mActivity).inflate(R.layout.item_age, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.text.setText(mList.get(position));
        holder.text.setTextColor(ContextCompat.getColor(mActivity,
                isChecked(position) ? R.color.views_text_checked : R.color.views_text_normal));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, so a moved row reports
                // where it now sits; NO_POSITION drops the tap.
                int p = holder.getBindingAdapterPosition();
                if (p != RecyclerView.NO_POSITION && mItemInterFace != null) {
                    mItemInterFace.Click(p);
                }
            }
        });
    }

    /** Whether the row shows as chosen. */
    boolean isChecked(int position) {
        // Package-private so that GenderAdapter can replace the single index with its map lookup.
        return position == checkposition;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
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

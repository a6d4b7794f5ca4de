/*
 * Renders a list of letters with one highlight index. A tap sets the highlight itself before
 * calling CountryInter, so the letter recolors even when no listener is set. setCheckposition
 * redraws only the old and new rows and returns early when nothing changes.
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
 * A-Z side index of the country / state / city pickers. The letter of the group at the top of the
 * list is highlighted through {@link #setCheckposition(int)}; a tap highlights the letter and
 * reports its position.
 */
public class CountryrightAdapter extends RecyclerView.Adapter<CountryrightAdapter.Holder> {

    public interface CountryInter {
        void click(int position);
    }

    private final Activity mActivity;
    private final List<String> mList;
    /**
     * Optional; without it a tap only moves the highlight.
     */
    private CountryInter mCountryInter;
    /** Highlighted letter, -1 = none. */
    private int checkposition = -1;

    public CountryrightAdapter(Activity activity, List<String> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    public void setCountryInter(CountryInter countryInter) {
        this.mCountryInter = countryInter;
    }

    public void setCheckposition(int checkposition) {
        // Called on every scroll step; only the two rows that change are redrawn.
        if (this.checkposition == checkposition) {
            return;
        }
        int old = this.checkposition;
        this.checkposition = checkposition;
        // The range checks skip -1 and indices past the list. Example: moving from 2 to 5 redraws
        // rows 2 and 5; moving from 5 to -1 redraws only row 5, leaving no letter colored.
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
        return new Holder(LayoutInflater.from(mActivity).inflate(R.layout.item_letter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.text.setText(mList.get(position));
        holder.text.setTextColor(ContextCompat.getColor(mActivity,
                position == checkposition ? R.color.views_text_checked : R.color.views_text_secondary));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at tap time, so a rebound holder reports where it now
                // sits; a NO_POSITION tap neither highlights nor reports.
                int p = holder.getBindingAdapterPosition();
                if (p == RecyclerView.NO_POSITION) {
                    return;
                }
                setCheckposition(p);
                if (mCountryInter != null) {
                    mCountryInter.click(p);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no letters.
        return mList == null ? 0 : mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.item_letter_text);
        }
    }
}

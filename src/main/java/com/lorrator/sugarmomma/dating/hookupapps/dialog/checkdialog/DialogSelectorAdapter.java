/*
 * Binds the rows of a selector dialog from one SelectorDataBean, whose type picks where rows come
 * from. Type 1 shows the options strings. Type 2 shows the names in info, with a check mark and
 * text colour taken from each entry's checked flag. Row clicks go out by position through the
 * OnItemClickListener given to setOnItemClick. That listener must be set before any row is
 * clicked, since the click handlers call it without a null check.
 */
package com.lorrator.sugarmomma.dating.hookupapps.dialog.checkdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.bean.DataInfo;
import com.lorrator.sugarmomma.dating.hookupapps.bean.user.SelectorDataBean;

public class DialogSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private SelectorDataBean mBean;
    private Context mContext;
    private final static String TAG = "DialogSelectorAdapter";
    private OnItemClickListener onItemClick;
    /**
     * Selects between two colour calls for an unchecked type 2 row; as written, both calls use
     * black_b3.
     */
    private boolean isChange;

    public DialogSelectorAdapter(Context mContext, SelectorDataBean bean, boolean isChange) {
        this.mContext = mContext;
        this.mBean = bean;
        this.isChange = isChange;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached (false), so RecyclerView attaches the row
        // itself and the row still gets the parent's layout params.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.selector_branch_item, parent, false);
        return new Holder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // type 1: single choice from options, type 2: multiple choice from info
        if (mBean.getType() == 1) {
            ((Holder) holder).name.setText(mBean.getOptions().get(position));
            // A type 1 row takes its text from options. Clicking it shows the check image and
            // highlight colour on that row and reports the position as a single choice.
            if (holder instanceof Holder) {
                ((Holder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((Holder)holder).cb_contact.setVisibility(View.VISIBLE);
                        // This handler does not clear the mark on other rows; which row stays
                        // marked depends on the listener and on any later rebind.
                        onItemClick.onItemClickCallBack(position);
                        ((Holder) holder).name.setTextColor(mContext.getResources().getColor(R.color.text_top_color));
                    }
                });
            }
        } else if(mBean.getType() == 2){
            ((Holder) holder).name.setText(mBean.getInfo().get(position).getName());
            if (holder instanceof Holder){
                // A type 2 row takes its look entirely from the entry's checked flag, so it only
                // changes after that flag changes and the row is bound again.
                if (mBean.getInfo().get(position).isChecked()){
                    ((Holder)holder).cb_contact.setVisibility(View.VISIBLE);
                    ((Holder)holder).name.setTextColor(mContext.getResources().getColor(R.color.text_top_color));
                } else {
                    ((Holder)holder).cb_contact.setVisibility(View.GONE);
                    if (isChange){
                        ((Holder)holder).name.setTextColor(mContext.getResources().getColor(R.color.black_b3));
                    } else {
                        ((Holder)holder).name.setTextColor(mContext.getResources().getColor(R.color.black_b3));
                    }
                }

                ((Holder)holder).rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the position goes out; this handler changes no view itself.
                        onItemClick.onMultipleItemCallBack(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Type 1 counts options and every other type counts info. A type outside 1 and 2 therefore
        // gets rows that onBindViewHolder leaves unset; for example, type 3 with five info entries
        // gives five rows with no text set here.
        return mBean.getType() == 1 ? mBean.getOptions().size():mBean.getInfo().size();
    }

    /**
     * Looks up the row's views once per inflated row so each bind can reuse them; rb_contact and
     * mView are found but never touched by this adapter.
     */
    public class Holder extends RecyclerView.ViewHolder{
        LinearLayout rootView;
        TextView name;
        ImageView cb_contact;
        RadioButton rb_contact;
        View mView;
        public Holder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rl_branch_item_root);
            name = itemView.findViewById(R.id.txt_tree_name);
            cb_contact = itemView.findViewById(R.id.cb_contact);
            rb_contact = itemView.findViewById(R.id.rb_contact);

            mView = itemView.findViewById(R.id.view);

        }
    }

    public void setOnItemClick(OnItemClickListener mOnItemClick){
        this.onItemClick = mOnItemClick;
    }

    /**
     * Receives one call per click: onItemClickCallBack for type 1 rows and onMultipleItemCallBack
     * for type 2 rows, each with the position captured when the row was last bound.
     */
    public interface OnItemClickListener{
        public void onItemClickCallBack(int position);
        public void onMultipleItemCallBack(int position);

    }

}

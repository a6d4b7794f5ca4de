/*
 * Shows a list of friends-list entries, each row with a Glide-loaded avatar, the nickname from the
 * entry's user profile, and a delete control. The adapter reads the caller's list directly, so its
 * item count and bound rows follow whatever the caller puts in it. A host registers through
 * setOnDeleteClickListener, and a tap on a row's delete control passes that row's position back,
 * leaving removal and refresh to the host.
 */
package com.lorrator.sugarmomma.dating.hookupapps.adapter.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.ViewHolder> {

    Context context;
    List<TIMFriend> mlist;
    private OnDeleteClickLister mDeleteClickListener;
    /**
     * Keeps the caller's list reference as given, so later changes to that list show up once the
     * caller notifies the adapter.
     */
    public BlackListAdapter(Context context,List<TIMFriend> list) {
        this.context = context;
        mlist = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_blacklist, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Avatar and nickname both come from the entry's user profile; GlideUtil.options supplies
        // the request options applied to every avatar load.
        Glide.with(context).load(mlist.get(position).getTimUserProfile().getFaceUrl())
                .apply(GlideUtil.options())
                .into(holder.item_img);
        holder.item_tv.setText(mlist.get(position).getTimUserProfile().getNickName());
        holder.item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap on delete does nothing.
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public void setOnDeleteClickListener(OnDeleteClickLister onDeleteClickListener) {
        mDeleteClickListener = onDeleteClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView item_img;
        TextView item_tv;
        TextView item_delete;
        public ViewHolder(View itemView) {
            super(itemView);
            item_img = itemView.findViewById(R.id.item_img);
            item_tv = itemView.findViewById(R.id.item_tv);
            item_delete = itemView.findViewById(R.id.item_delete);
        }
    }

    /**
     * Callback for the delete control; position is the adapter position captured when the row was
     * bound.
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }
}

/*
 * Fills a grid of up to eight image cells for a feedback form: each string in the list is loaded
 * with Glide and gets a delete badge, and while fewer than eight are present one extra trailing
 * cell shows an add-photo image. Cell size is fixed once, at construction, from the screen width.
 * Taps are passed to a FeedbackInter host, click for the add cell and delete(position) for a
 * badge, and the adapter never changes the list itself.
 */
package com.lorrator.sugarmomma.dating.hookupapps.adapter.setting;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DisplayUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FeedBackImgAdapter extends RecyclerView.Adapter<FeedBackImgAdapter.ViewHolder> {

    Context context;
    List<String> mlist;
    int width;
    FeedbackInter feedbackInter;
    public FeedBackImgAdapter(Context context,List<String> mlist) {
        this.context = context;
        this.mlist = mlist;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Three square cells share the screen width less DisplayUtil.dip2px(context, 66) pixels;
        // e.g. a screen 1080px wide with 198px taken off gives (1080 − 198) / 3 = 294px per cell.
        width = (metrics.widthPixels- DisplayUtil.dip2px(context,66))/3;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_img, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every cell, the add cell included, is forced square at the width computed in the
        // constructor.
        holder.item_layouyt.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        // Below eight images, the position equal to the list size is the add cell; e.g. with 3
        // images, positions 0–2 show images with badges and position 3 shows add-photo. An empty
        // list gives only position 0, which is handled the same way.
        if (mlist.size()<8){
            if (mlist.size()==0){
                holder.deleteimg.setVisibility(View.GONE);
                holder.item_img.setImageResource(R.mipmap.userprofile_report_btn_addphoto);
            }else {
                if (mlist.size()==position){
                    holder.deleteimg.setVisibility(View.GONE);
                    holder.item_img.setImageResource(R.mipmap.userprofile_report_btn_addphoto);
                }else {
                    Glide.with(context).load(mlist.get(position)).into(holder.item_img);
                    holder.deleteimg.setVisibility(View.VISIBLE);
                }
            }

        }else {
            // At eight or more images there is no add cell, and only the first eight entries are
            // shown, each with its badge.
            Glide.with(context).load(mlist.get(position)).into(holder.item_img);
            holder.deleteimg.setVisibility(View.VISIBLE);
        }

        holder.item_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add cell asks the host for a new image, and only while fewer than eight
                // are present; taps on image cells are ignored.
                if (feedbackInter != null&&mlist.size()<8){
                    if (mlist.size()==0){
                        feedbackInter.click();
                    }else {
                        if (mlist.size()==position){
                            feedbackInter.click();
                        }
                    }
                }
            }
        });
        holder.deleteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedbackInter != null){
                    // The host is expected to remove the entry and refresh the grid; position is
                    // the index bound to this cell.
                    feedbackInter.delete(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // List size plus one for the add cell, capped at 8; e.g. 0 images gives 1 cell, 7 gives 8,
        // and 8 or 10 gives 8.
        if (mlist.size()<8){
            return mlist.size()+1;
        }else {
            return 8;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView item_img;
        ImageView deleteimg;
        RelativeLayout item_layouyt;
        public ViewHolder(View itemView) {
            super(itemView);
            item_img = itemView.findViewById(R.id.item_img);
            deleteimg = itemView.findViewById(R.id.img_delete);
            item_layouyt = itemView.findViewById(R.id.item_layouyt);
        }
    }

    public void setFeedbackInter(FeedbackInter feedbackInter) {
        this.feedbackInter = feedbackInter;
    }

    /**
     * click asks the host to add an image; delete(position) asks it to remove the image at that
     * index.
     */
    public interface FeedbackInter {
        void delete(int position);
        void click();
    }
}

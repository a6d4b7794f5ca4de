/*
 * Shows a feed with a post-button header at position 0, then one row per DynamicBean.ResListBean.
 * Adapter position p maps to dynamicBeans index p - 1, and the count adds one for the header. Each
 * position reports itself as its own view type, so position 0 inflates the header layout and every
 * other position inflates the normal layout. Header clicks go to TopClickListener, which may be
 * set at any time because it is read when the click happens.
 */
package com.lorrator.sugarmomma.dating.hookupapps.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.bean.DynamicBean;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil;

import java.util.ArrayList;

public class LuxyShowAdapter extends RecyclerView.Adapter<LuxyShowAdapter.ViewHolder> {

    private Context context ;

    private TopClickListener listerer ;

    public ArrayList<DynamicBean.ResListBean> dynamicBeans ;

    /**
     * Stores the caller's list as given, so later changes to that list show after the caller
     * notifies the adapter.
     */
    public LuxyShowAdapter(Context context , ArrayList<DynamicBean.ResListBean> beans){
        this.context = context ;
        this.dynamicBeans = beans ;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v ;
        if(viewType == 0){
            v = LayoutInflater.from(context).inflate(R.layout.item_luxy_header , parent , false) ;
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_luxy_normal, parent, false);
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The header only wires its button and shows no bean.
        if(position==0) {
            View mPost = holder.itemView.findViewById(R.id.post_btn) ;
            mPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listerer != null) {
                        listerer.onPostClick();
                    }
                }
            });
        } else {
            // Rows without images hide the image container, and rows with images show it again.
            // Only the first ';'-separated URL loads, so "a.jpg;b.jpg" loads a.jpg.
            if(TextUtils.isEmpty(dynamicBeans.get(position-1).getImages())){
                holder.itemView.findViewById(R.id.image_container).setVisibility(View.GONE);
            } else {
                holder.itemView.findViewById(R.id.image_container).setVisibility(View.VISIBLE);
                GlideUtil.loadImg(context , (ImageView) holder.itemView.findViewById(R.id.image) , dynamicBeans.get(position-1).getImages().split(";")[0]);
            }
            ((TextView)holder.itemView.findViewById(R.id.text)).setText(dynamicBeans.get(position-1).getText());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return position;
    }

    public void setmListerer(TopClickListener listerer) {
        this.listerer = listerer;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; three beans give four rows, and position 2 shows bean
        // index 1.
        return dynamicBeans.size()+1;
    }

    public interface TopClickListener {
        void onPostClick() ;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

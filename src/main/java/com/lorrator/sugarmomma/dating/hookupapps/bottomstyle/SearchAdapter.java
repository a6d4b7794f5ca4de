/*
 * Shows a list of user records as RecyclerView rows, each with avatar, nickname, place text, age
 * and icons for gender and membership. The adapter reads straight from the list handed to its
 * constructor, so getItemCount and binding follow whatever that list currently holds. After
 * changing the list, the owner must notify the adapter. A tap on a row goes to the listener set
 * through setOnItemClickListener, together with the row's position.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bottomstyle;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.bean.MainUserListBean;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ItemViewHolder> {


    /**
     * Used for inflating, for image loading and for fetching icon drawables.
     */
    private Activity activity;
    private LayoutInflater mLayoutInflater;
    /**
     * Kept by reference, so the caller and the adapter share the same list.
     */
    private List<MainUserListBean.DataBean> data;

    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;


    public SearchAdapter(Activity activity,  List<MainUserListBean.DataBean> data) {
        this.activity = activity;
        this.mLayoutInflater = LayoutInflater.from(activity);
        this.data = data;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = mLayoutInflater.inflate(R.layout.item_rv_fragment_one, viewGroup, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        // The listener is set again on every bind because holders are reused for other positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });

        MainUserListBean.DataBean bean = data.get(position);
        // The last argument is true only when gender is 1.
        GlideUtil.loadRoundImg(activity, holder.mIvHead, bean.getImgUrl(), bean.getGender() == 1);
        holder.mTvName.setText(bean.getNickName());

        // Builds the place text as city, then province, joined by ". " when both are present. For
        // example, city "Austin" and province "Texas" give "Austin. Texas ", and a row with only a
        // province gives "Texas ".
        StringBuffer cityStr = new StringBuffer();
        if (!StringUtils.isEmpty(bean.getCity())){
            if (!StringUtils.isEmpty(cityStr.toString())){
                cityStr.append(".");
            }
            cityStr.append(bean.getCity());
        }
        if (!StringUtils.isEmpty(bean.getProvince())){
            if (!StringUtils.isEmpty(cityStr.toString())){
                cityStr.append(". ");
            }
            cityStr.append(bean.getProvince());
        }
        holder.mTvInfo.setText(cityStr + " ");
        holder.mTvAge.setText(bean.getAge() + "");

        // Gender icon after the age
        Drawable drawable = null;
        // Genders 1 and 2 share one branch that picks the icon. Any other value clears the
        // drawable so that a reused row does not keep a previous icon.
        switch (bean.getGender()) {
            case 1:
            case 2:
                drawable = ContextCompat.getDrawable(activity, bean.getGender() == 1 ? R.mipmap.icon_man : R.mipmap.icon_female);
                // setCompoundDrawables draws using the drawable's own bounds, so without setBounds
                // the icon would have no size; here it is 36 by 36 pixels.
                drawable.setBounds(0, 0, 36, 36);
                holder.mTvAge.setCompoundDrawables(null, null, drawable, null);
                break;
            default:
                holder.mTvAge.setCompoundDrawables(null, null, null, null);
                break;
        }
        // Member icon after the name
        if (bean.getMemberLevel() == 0) {
            // Both branches set the name drawable and the border colour, so a reused row never
            // keeps a previous member's icon. Level 0 gets no icon and a white border; any other
            // level gets a 33 pixel gold icon and a different border colour.
            holder.mTvName.setCompoundDrawables(null, null, null, null);
            holder.mIvHead.setBorderColor(Color.parseColor("#FFFFFF"));
        } else {
            drawable = ContextCompat.getDrawable(activity, R.mipmap.gold);
            drawable.setBounds(0, 0, 33, 33);
            holder.mTvName.setCompoundDrawables(null, null, drawable, null);
            holder.mIvHead.setBorderColor(Color.parseColor("#FEB633"));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Package-private, so only classes in this package can register a listener.
     */
    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches the row's view lookups once per inflated row, so binding does not search the tree
     * again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {


        View mIvOnline;
        CircleImageView mIvHead;
        TextView mTvName;
        TextView mTvAge;
        TextView mTvInfo;

        ItemViewHolder(View itemView) {
            super(itemView);

            mIvOnline = itemView.findViewById(R.id.iv_online);
            mIvHead = itemView.findViewById(R.id.iv_head);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvAge = itemView.findViewById(R.id.tv_age);
            mTvInfo = itemView.findViewById(R.id.tv_info);

        }
    }


    /**
     * 声明在内部的条目点击事件
     */
    public interface OnItemClickListener {
        /**
         * position is the adapter position captured when the row was last bound.
         */
        void onItemClick(View view, int position);
    }



}

/*
 * Shows visitor rows from a list of VisitorBean, each with an avatar, a name, a label with city
 * and age, a visit count, an unread dot, a VIP icon and a visit time. In the like-page mode,
 * chosen in the constructor, the count and time are hidden. Tapping a row marks the bean as read
 * and hides its dot, then passes the bean to ClickListener, but only when a listener is set.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.bean.VisitorBean;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.TimeUtil;

import java.util.List;

public class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.ViewHolder> {

    /**
     * Held as given; the adapter reads it on each bind and count.
     */
    public List<VisitorBean> visitors ;

    private Context context ;

    private ClickListener clickListener ;

    /**
     * When true, the visit count and time views are made invisible instead of filled.
     */
    private boolean isLikePage;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(VisitorBean bean);
    }

    public VisitorAdapter(Context context , List<VisitorBean> visitors, boolean isLikePage) {
        this.context = context ;
        this.visitors = visitors ;
        this.isLikePage = isLikePage;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_visitor_list , parent , false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final VisitorBean visitor = visitors.get(position) ;
        // 加载头像
        GlideUtil.loadRoundImg(context , holder.headImage , visitor.getImgUrl(), visitor.getGender() == 1);
        // 设置名字
        holder.nameText.setText(visitor.getNickName());
        // 设置地址信息
        String isSugar = "" ;
        // Gender 2 gets the female label and any other gender gets the male one; for example
        // non-sugar, gender 2, city "Austin", age 30 gives "Woman , Austin , 30".
        if(visitor.getIsSugar() == 1) {
            if(visitor.getGender() == 2) {
                isSugar = "Cougar , " ;
            } else {
                isSugar = "sugar boy , " ;
            }
        } else {
            if(visitor.getGender() == 2) {
                isSugar = "Woman , " ;
            } else {
                isSugar = "Man , " ;
            }
        }
        String city = visitor.getCity() ;
        // An empty or null city shows "USA".
        if(TextUtils.isEmpty(city)) {
            city = "USA" ;
        }
        holder.locationText.setText(isSugar + city + " , " + visitor.getAge());
        // 设置访问次数
        int count = visitor.getTotalNum();
        // Shows one more than the stored total, so getTotalNum() of 2 reads "Look at me 3 times".
        holder.timesText.setText("Look at me " + (count+1) + " times");

        // 设置有无未读信息
        if(visitor.getIsNew() == 1) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.GONE);
        }
        // Without a listener, a tap neither clears the dot nor changes the bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    // Clearing isNew on the bean keeps the dot hidden when the row is bound again.
                    visitor.setIsNew(0);
                    holder.redDot.setVisibility(View.GONE);
                    clickListener.onClick(visitor);
                }
            }
        });
        String vipLevel = visitor.getMemberLevel();
        // The level string is parsed as a float, so "0" and "0.0" hide the icon and "1" shows it;
        // a non-numeric string throws NumberFormatException.
        if (Float.valueOf(vipLevel) != 0)
            holder.vipIcon.setVisibility(View.VISIBLE);
        else
            holder.vipIcon.setVisibility(View.GONE);
        if (isLikePage){
            // INVISIBLE keeps the space of both views, so rows line up with the visitor layout.
            holder.timesText.setVisibility(View.INVISIBLE);
            holder.timeText.setVisibility(View.INVISIBLE);
        }else{
            String timeStr = "" ;
            // Visits from today show a time of day, and older ones show a day.
            if(TimeUtil.isToday(visitor.getSortTime())) {
                timeStr = TimeUtil.getHourTime(visitor.getSortTime()) ;
            } else {
                timeStr = TimeUtil.getDayTime(visitor.getSortTime()) ;
            }
            holder.timeText.setText(timeStr);
        }
    }



    @Override
    public int getItemCount() {
        return visitors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.red_dot)
        ImageView redDot ;
        @BindView(R.id.time_text)
        TextView timeText ;
        @BindView(R.id.times_text)
        TextView timesText ;
        @BindView(R.id.location_text)
        TextView locationText ;
        @BindView(R.id.name_text)
        TextView nameText ;
        @BindView(R.id.head_img)
        ImageView headImage ;
        @BindView(R.id.vip_icon)
        ImageView vipIcon ;



        /**
         * ButterKnife.bind fills the annotated fields from the inflated row.
         */
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this , v);
        }
    }
}

/*
 * Feeds a ViewPager three fixed promotional pages, each with a background image, a title and a
 * line of text taken from three parallel arrays by page position. instantiateItem adds the
 * inflated page to the container and returns the view itself as the page key. isViewFromObject
 * compares by identity, and destroyItem removes that same view.
 */
package com.lorrator.sugarmomma.dating.hookupapps.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lorrator.sugarmomma.dating.hookupapps.R;

public class PaymentPagerAdapter extends PagerAdapter {

    /**
     * The three arrays are read by the same index, so they must stay the same length; getCount
     * uses contents.length.
     */
    private final String[] titles = {"Who Liked You?","Premium Member Logo","Unlimited Messages"};
    private final String[] contents = {"Check who liked you","Get a supreme emblem distinguished ","Be free to send anyone messages"};
    private final int[] bgs = {R.drawable.bg_payment_1,R.drawable.bg_payment_2,R.drawable.bg_payment_3};

    @Override
    public int getCount() {
        return contents.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent, then added to the container by hand, which the pager expects
        // of instantiateItem.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_payment_top,null);
        ImageView iv_top = view.findViewById(R.id.iv_top);
        iv_top.setImageResource(bgs[position]);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(titles[position]);
        TextView contentTv = view.findViewById(R.id.content);
        contentTv.setText(contents[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

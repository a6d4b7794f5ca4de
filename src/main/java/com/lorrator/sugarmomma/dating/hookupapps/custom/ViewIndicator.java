/*
 * A row of dot images in which one red dot marks the current page and the rest are gray.
 * setIndicatorViewNum rebuilds the dots and resets the highlight to the first dot. setCurrentIndex
 * then moves the highlight, using oldIndex to restore the previously marked dot to gray.
 * setIndicatorViewNum must be called with a count above one before setCurrentIndex, so that the
 * dots exist.
 */
package com.lorrator.sugarmomma.dating.hookupapps.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrator.sugarmomma.dating.hookupapps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 小圆点指示器
 */

public class ViewIndicator extends LinearLayout {

    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private int mNum;//指示器的个数
    private int mMarginLeft;// 左边距离

    private int oldIndex = 0;

    Context mContext;
    //定义指示器的小圆点
    private int[] dots;
    public ViewIndicator(Context context) {
        this(context, null);
    }

    public ViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewIndicator(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // dots[0] is the highlighted image and dots[1] is the normal one.
        dots=new int[2];
        dots[0]= R.mipmap.mark_red;
        dots[1]= R.mipmap.mark_gray;
        // Gap in pixels placed before every dot except the first.
        mMarginLeft = 30;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 设置 Indicator 个数
     *
     * @param indicatorViewNum
     *            导航指示器Icon的个数
     */
    public void setIndicatorViewNum(int indicatorViewNum) {
        // Counts of zero, one or below zero hide the row while it keeps its layout space.
        if(indicatorViewNum<=1){//数量还是不要为1了
            removeAllViews();
            setVisibility(View.INVISIBLE);
            return;
        }
        setVisibility(View.VISIBLE);
        // 开始设置 Indicator前先清理下
        removeAllViews();
        // 清理下ImageView集合
        imageViews.clear();
        oldIndex = 0;
        this.mNum = indicatorViewNum;


        for (int i = 0; i < indicatorViewNum; i++) {
            ImageView iv = new ImageView(getContext());
            LinearLayout.LayoutParams vLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                iv.setImageResource(dots[0]);
            } else {
                vLayoutParams.leftMargin = mMarginLeft;
                iv.setImageResource(dots[1]);
            }

            imageViews.add(iv);
            addView(iv, vLayoutParams);
        }
    }

    /**
     * Wraps the index onto the dots: 4 dots and index 9 give position 1. The index must be
     * non-negative, because Java's % keeps the sign of the left operand.
     */
    public void setCurrentIndex(int index) {
        if (mNum <= 0) {
            return;
        }
        int position = index % mNum;
        imageViews.get(oldIndex).setImageResource(dots[1]);
        imageViews.get(position).setImageResource(dots[0]);
        oldIndex = position;
    }
}

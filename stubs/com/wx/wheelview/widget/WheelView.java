// Stand-in for com.wx.wheelview.widget.WheelView (wheelview, not served): a ListView showing three rows,
// the middle one being the selection. Scrolling snaps the row nearest the middle into it, a tap selects
// a row; each new selection is highlighted (style) and reported to the OnWheelItemSelectedListener.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends ListView {

    public enum Skin { Common, Holo, None }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /** Colours are ARGB ints, sizes are in sp. */
    public static class WheelViewStyle {
        public int backgroundColor = Color.TRANSPARENT;
        public int holoBorderColor = 0xFF83CDE6;
        public int textColor = 0xFF888888;
        public int selectedTextColor = 0xFF000000;
        public int textSize = 16;
        public int selectedTextSize = 16;
    }

    /**
     * The wheel always shows three rows in this stub, whereas the library's WheelView lets the
     * visible row count be changed through setWheelSize.
     */
    private static final int WHEEL_SIZE = 3;

    private ArrayWheelAdapter<T> mAdapter;
    private List<T> mList = new ArrayList<>();
    private WheelViewStyle mStyle = new WheelViewStyle();
    private Skin mSkin = Skin.None;
    private OnWheelItemSelectedListener<T> mListener;
    private int mCurrentPosition = -1;
    private final Paint mLinePaint = new Paint();
    private final int mItemH;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemH = (int) (40 * getResources().getDisplayMetrics().density);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setClipToPadding(false);
        setPadding(0, mItemH * (WHEEL_SIZE / 2), 0, mItemH * (WHEEL_SIZE / 2));
        mLinePaint.setStrokeWidth(2);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snapToMiddle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                centre(position);
                select(position);
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        mAdapter = adapter;
        mAdapter.setData(mList);
        setAdapter(adapter);
    }

    public void setWheelData(List<T> list) {
        if (mAdapter == null) {
            throw new IllegalStateException("wheel adapter is null");
        }
        mList = list == null ? new ArrayList<T>() : list;
        mAdapter.setData(mList);
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public WheelViewStyle getStyle() {
        return mStyle;
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        setBackgroundColor(style.backgroundColor);
        refreshVisibleItems();
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    /** Puts the row in the middle; the listener hears of it once the wheel has settled (next main-loop turn). */
    @Override
    public void setSelection(final int position) {
        centre(position);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                select(position);
            }
        });
    }



    /** Called by the adapter for every row it binds. */
    public void bindItem(TextView textView, int position) {
        boolean selected = position == mCurrentPosition;
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setHeight(mItemH);
        textView.setMinimumHeight(mItemH);
        textView.setTextColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mStyle.selectedTextSize : mStyle.textSize);
    }

    private void select(int position) {
        if (mList.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, mList.size() - 1));
        if (position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        refreshVisibleItems();
        if (mListener != null) {
            mListener.onItemSelected(position, mList.get(position));
        }
    }

    private void snapToMiddle() {
        int middle = getPaddingTop() + mItemH / 2;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getFirstVisiblePosition() + i;
            }
        }
        if (best >= 0 && best < mList.size()) {
            centre(best);
            select(best);
        }
    }

    /** Scrolls the row into the middle (before the first measure the list padding is not yet counted). */
    private void centre(int position) {
        super.setSelectionFromTop(position, getPaddingTop() - getListPaddingTop());
    }

    private void refreshVisibleItems() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                bindItem((TextView) child, getFirstVisiblePosition() + i);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemH * WHEEL_SIZE, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only the Holo skin draws anything in this stub: two lines bounding the middle row.
        // Common is drawn like None here, whereas the library paints Common with its own framed
        // background.
        if (mSkin == Skin.Holo) {
            mLinePaint.setColor(mStyle.holoBorderColor);
            int top = getPaddingTop();
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, top + mItemH, getWidth(), top + mItemH, mLinePaint);
        }
    }
}

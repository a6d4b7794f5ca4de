// Stand-in for com.wx.wheelview.adapter.ArrayWheelAdapter (wheelview, not served): one text row per item;
// the WheelView that hosts it styles each row (selected row highlighted).
package com.wx.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseAdapter directly, whereas the library's ArrayWheelAdapter extends its own
 * BaseWheelAdapter.
 */
public class ArrayWheelAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private List<T> mList = new ArrayList<>();

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    public ArrayWheelAdapter<T> setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView
                : new TextView(parent != null ? parent.getContext() : mContext);
        textView.setText(String.valueOf(getItem(position)));
        if (parent instanceof WheelView) {
            ((WheelView<?>) parent).bindItem(textView, position);
        }
        return textView;
    }
}

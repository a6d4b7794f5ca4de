/*
 * A full-screen picker dialog that lists the entries of a SelectorDataBean in a RecyclerView. Type
 * 1 beans act as single choice: a tapped row is reported through getSelectorData after a short
 * delay. Other types act as multiple choice: taps toggle the checked flag on the bean's own
 * entries, and Save reports the names of all checked entries through getSelectorDatas.
 * setSelectorListener must be called before the user can tap, since the listener is called without
 * a null check.
 */
package com.lorrator.sugarmomma.dating.hookupapps.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.bean.user.SelectorDataBean;
import com.lorrator.sugarmomma.dating.hookupapps.dialog.checkdialog.DialogSelectorAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogSelector extends Dialog implements View.OnClickListener {
    private int mCurrentPosition;
    private View view;
    private TextView cancel, toastT, titleT, saveT;
    private LinearLayout multiplyLL;
    private RecyclerView rv_selector_branch;
    private DialogSelectorAdapter mSelectorBranchAdapter;
    private List<Integer> duoxuanList = new ArrayList<>();
    /**
     * Reused for every Save. The listener receives this same list object, which the next Save
     * clears.
     */
    private List<String> mSelectList = new ArrayList<>();
    private Context context;
    private SelectorDataBean mBean;//data
    private OnSelectorListener mSelectorListener;
    /**
     * Chooses between the dialog_selector_change and dialog_selector layouts, and is also passed
     * to the adapter.
     */
    private boolean mIsChange;//判断是否为修改页面进来的
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Reports the most recently tapped position, not necessarily the one that queued
                // this message.
                mSelectorListener.getSelectorData(mCurrentPosition);
                // Drops any other pending tap message. Two taps within 500 ms, for example on rows
                // 2 and then 4, give a single callback with position 4.
                removeMessages(1);
            }
        }
    };

    public DialogSelector(@NonNull Context context, SelectorDataBean bean) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.mBean = bean;
    }

    public DialogSelector(@NonNull Context context, SelectorDataBean bean, boolean isChange) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.mBean = bean;
        this.mIsChange = isChange;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated view is kept in a field so that InitViews can look up its children.
        if (mIsChange) {
            view = getLayoutInflater().inflate(R.layout.dialog_selector_change, null);
        } else {
            view = getLayoutInflater().inflate(R.layout.dialog_selector, null);
        }
        //定义参数
        setContentView(view);
        setCanceledOnTouchOutside(true);

        Window mWindow = getWindow();

        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        // Top-left gravity combined with full-screen width and height makes the window fill the
        // screen.
        mWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        mWindow.setAttributes(layoutParams);
        // Must come after setContentView, because InitViews looks up views in the content.
        InitViews();

    }

    private void InitViews() {
        rv_selector_branch = findViewById(R.id.rv_selector);
        titleT = view.findViewById(R.id.title);
        toastT = view.findViewById(R.id.duoxuanText);
        saveT = view.findViewById(R.id.save);
        multiplyLL = view.findViewById(R.id.multiplyLL);
        cancel = view.findViewById(R.id.cancel);

        cancel.setOnClickListener(this);
        saveT.setOnClickListener(this);
        titleT.setText(mBean.getTitle());
        toastT.setText(mBean.getToastText());

        mSelectorBranchAdapter = new DialogSelectorAdapter(context, mBean, mIsChange);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_selector_branch.setLayoutManager(layoutManager);
        // Type 1 hides the Save button and the multiple-choice row. Both branches cache up to 100
        // off-screen item views.
        if (mBean.getType() == 1) {
            saveT.setVisibility(View.GONE);
            multiplyLL.setVisibility(View.GONE);
            rv_selector_branch.setItemViewCacheSize(100);
        } else {
            rv_selector_branch.setItemViewCacheSize(100);
        }
        rv_selector_branch.setAdapter(mSelectorBranchAdapter);
        mSelectorBranchAdapter.setOnItemClick(new DialogSelectorAdapter.OnItemClickListener() {
            @Override
            public void onItemClickCallBack(int position) {
                mCurrentPosition = position;
                // The callback fires 500 ms later through mHandler.
                mHandler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onMultipleItemCallBack(int position) {
                // Toggles the flag in place, so the change persists in the bean the caller passed
                // in.
                if (mBean.getInfo().get(position).isChecked()) {
                    mBean.getInfo().get(position).setChecked(false);
                } else {
                    mBean.getInfo().get(position).setChecked(true);
                }
                mSelectorBranchAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Neither button dismisses the dialog here; the listener decides what happens next.
        if (id == R.id.cancel) {
            //取消
            mSelectorListener.cancel();
        } else if (id == R.id.save) {
            //保存
            mSelectList.clear();
            for (int i = 0; i < mBean.getInfo().size(); i++) {
                if (mBean.getInfo().get(i).isChecked()) {
                    mSelectList.add(mBean.getInfo().get(i).getName());
                }
            }

            // If nothing is checked, a toast is shown and no callback is made.
            if (mSelectList.size() == 0) {
                Toast.makeText(context, "please choose", Toast.LENGTH_SHORT).show();
            } else {
                mSelectorListener.getSelectorDatas(mSelectList);
            }
        }
    }

    public void setSelectorListener(OnSelectorListener selectorListener) {
        mSelectorListener = selectorListener;
    }

    public interface OnSelectorListener {
        void getSelectorData(int position);//单选

        void getSelectorDatas(List<String> selectedList);//多选

        void cancel();//点击取消
    }


}

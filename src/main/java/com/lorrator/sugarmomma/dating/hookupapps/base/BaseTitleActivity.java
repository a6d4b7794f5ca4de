/*
 * Adds a shared title bar to activities built on BaseActivity. initView makes the window full
 * screen, grows the bar by the status bar height and makes the back button finish the activity.
 * The four views are bound from title_bar, back_btn, title_tv and right_btn, so every subclass
 * layout must contain those ids.
 */
package com.lorrator.sugarmomma.dating.hookupapps.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DisplayUtil;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseTitleActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    protected LinearLayout mTitleBar;
    @BindView(R.id.back_btn)
    protected ImageView mBackBtn;
    @BindView(R.id.title_tv)
    protected TextView mTitleText;
    @BindView(R.id.right_btn)
    protected ImageView mRightBtn;

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        ViewGroup.LayoutParams layoutParams = mTitleBar.getLayoutParams();
        // fullScreen draws the layout under the status bar, so the bar takes the status bar height
        // plus 48 dp in pixels, which keeps the title row from being covered.
        layoutParams.height = ImmersionBar.getStatusBarHeight(this) + DisplayUtil.dip2px(this, 48);
        mTitleBar.setLayoutParams(layoutParams);

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void toast(String str){
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}

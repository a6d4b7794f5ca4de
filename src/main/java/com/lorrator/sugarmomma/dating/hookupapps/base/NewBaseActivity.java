package com.lorrator.sugarmomma.dating.hookupapps.base;

import android.view.View;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;

/**
 * Second activity base (next to BaseActivity, whose start-up it shares): the layout comes from
 * initLayout(), and initView wires the shared title bar.
 */
public abstract class NewBaseActivity extends BaseActivity {

    public abstract int initLayout();

    @Override
    public int intiLayout() {
        return initLayout();
    }

    /**
     * Wires the shared title bar when the layout has one: top_view becomes the status-bar spacer and
     * iv_back closes the screen.
     */
    @Override
    public void initView() {
        if (findViewById(R.id.top_view) != null) {
            ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        }
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void initData() {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows msg as a short popup message anchored on the given view.
     */
    public void showToast(View anchor, String msg) {
        UiUtils.PopWindowsPop(this, anchor, msg);
    }
}

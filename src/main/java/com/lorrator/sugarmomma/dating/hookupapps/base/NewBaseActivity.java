package com.lorrator.sugarmomma.dating.hookupapps.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Second activity base (next to BaseActivity): registers with CommonAction, sets the layout from
 * initLayout(), listens to IM force-offline / expired signature like BaseActivity, binds views, then
 * calls initView and initData in that order.
 */
public abstract class NewBaseActivity extends RxAppCompatActivity {
    protected final String TAG = getClass().getSimpleName();

    public abstract int initLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonAction.getInstance().addActivity(this);
        setContentView(initLayout());
        TUIKit.addIMEventListener(new IMEventListener() {
            @Override
            public void onForceOffline() {
                ToastUtil.toastLongMessage("Your account has been logged in from another terminal");
                BaseActivity.logout(NewBaseActivity.this, false);
            }

            @Override
            public void onUserSigExpired() {
                BaseActivity.updateSign();
            }
        });
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Wires the shared title bar when the layout has one: top_view becomes the status-bar spacer and
     * iv_back closes the screen.
     */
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonAction.getInstance().removeActivity(this);
    }
}

/*
 * Sets the activity to full screen and, on devices that have a navigation bar, applies
 * AndroidWorkaround's adjustment to the content view.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.view.View;

import com.lorrator.sugarmomma.dating.hookupapps.base.BaseActivity;
import com.lorrator.sugarmomma.dating.hookupapps.utils.AndroidWorkaround;
import com.gyf.barlibrary.ImmersionBar;

public class ImproveInfoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int intiLayout() {
        return 0;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).fullScreen(true).init();
        // The workaround is applied only when the device reports a navigation bar, so devices
        // without one keep the plain full-screen layout.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
    }
}

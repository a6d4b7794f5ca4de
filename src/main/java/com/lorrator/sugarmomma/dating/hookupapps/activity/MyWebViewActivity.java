package com.lorrator.sugarmomma.dating.hookupapps.activity;

import com.lorrator.sugarmomma.dating.hookupapps.activity.Disable.WebActivity;

/**
 * Same screen as WebActivity; its caller passes the title under "title" instead of "name".
 */
public class MyWebViewActivity extends WebActivity {

    @Override
    protected String titleKey() {
        return "title";
    }
}

package com.lorrator.sugarmomma.dating.hookupapps.activity.Disable;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity;

/**
 * Shows a page (service agreement, privacy policy) in a WebView. Extras: "url" (may be empty)
 * and the title under titleKey() ("name" here).
 */
public class WebActivity extends BaseTitleActivity {

    protected WebView mWebView;

    @Override
    public int intiLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        super.initView();
        mRightBtn.setVisibility(View.GONE);
        mTitleText.setText(getIntent().getStringExtra(titleKey()));
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links stay inside this screen instead of opening a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Extra key holding the title.
     */
    protected String titleKey() {
        return "name";
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}

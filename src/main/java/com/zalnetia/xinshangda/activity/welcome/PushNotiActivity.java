/*
 * Opens the address passed in the launching Intent's "pushurl" extra in the shared WebView screen,
 * with JavaScript on and the NativeBridge object attached.
 */
package com.zalnetia.xinshangda.activity.welcome;

import android.webkit.WebView;

import bridge.JsBridge;

import com.zalnetia.xinshangda.base.WebViewBaseActivity;

import presenter.NoBodyPresenter;

/**
 * 推送消息打开的页面: the address in the extra "pushurl".
 */
public final class PushNotiActivity extends WebViewBaseActivity<NoBodyPresenter> {

    @Override
    protected NoBodyPresenter createPresenter() {
        return new NoBodyPresenter();
    }

    @Override
    protected void webSettings(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this), "NativeBridge");
    }

    @Override
    protected String webUrl() {
        // getStringExtra yields null when the Intent carries no "pushurl" extra.
        return getIntent().getStringExtra("pushurl");
    }
}

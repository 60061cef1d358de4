/*
 * Opens the identification-records H5 page in the shared WebView screen. The overrides give
 * WebViewBaseActivity a presenter, WebView settings with JavaScript on and a NativeBridge object
 * backed by JsBridge, and the page address.
 */
package com.zalnetia.xinshangda.activity.myself;

import android.webkit.WebView;

import app.util.PreferenceHelper;

import bridge.JsBridge;

import com.zalnetia.xinshangda.base.WebViewBaseActivity;

import presenter.NoBodyPresenter;

/**
 * 认证记录webview, with the session token.
 */
public final class IdentifyRecordsActivity extends WebViewBaseActivity<NoBodyPresenter> {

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
        // The value stored under "SP_T" is appended as is, with no URL encoding, after the token=
        // query of the hash route.
        return "https://app.example/h5/#/identifyRecords?token=" + PreferenceHelper.getInstance().getValue("SP_T", String.class);
    }
}

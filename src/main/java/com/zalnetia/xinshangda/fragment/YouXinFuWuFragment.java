/*
 * Hosts the credit-report H5 page as a tab. KtBaseWebFragment takes the presenter, the WebView
 * settings and the token-bearing address from these overrides, and goBackOrFinishPage lets a
 * caller step the page back.
 */
package com.zalnetia.xinshangda.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import bridge.JsBridge;

import presenter.NoBodyPresenter;

import app.util.PreferenceHelper;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.KtBaseWebFragment;

/**
 * 优信服务 tab: the credit service H5 page with the token and the NativeBridge.
 */
public final class YouXinFuWuFragment extends KtBaseWebFragment<NoBodyPresenter> {
    private final String url = "https://h5.app.example/app_h5/#/creditReport?token=";

    @Override
    protected NoBodyPresenter createPresenter() {
        return new NoBodyPresenter();
    }

    @Override
    public void webSettings(WebView webView) {
        // DOM storage, wide viewport and overview mode let the H5 page keep local storage and fit
        // its layout to the screen width.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JsBridge receives the hosting activity, and getActivity() returns null while the
        // fragment is detached.
        webView.addJavascriptInterface(new JsBridge(getActivity()), "NativeBridge");
    }

    @Override
    public String webUrl() {
        return url + PreferenceHelper.getInstance().getValue("SP_T", String.class);
    }

    // Goes back in the page's history on the UI thread; nothing to do before the tab was shown.
    public void goBackOrFinishPage() {
        final WebView webView = (WebView) findCachedViewById(R.id.webView);
        if (webView == null) {
            return;
        }
        // No canGoBack check or finish follows, unlike the activity version of this method, so
        // this call never closes the screen.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.goBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}

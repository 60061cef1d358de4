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
 * Home tab: the contract H5 page with the token and the NativeBridge; MainActivity drives its
 * history, the page callbacks and the pay state.
 */
public final class HeTongFragment extends KtBaseWebFragment<NoBodyPresenter> {
    private final String url = "https://service.example/h5/#/electronicContract?token=";
    private boolean payState;

    @Override
    protected NoBodyPresenter createPresenter() {
        return new NoBodyPresenter();
    }

    @Override
    public void webSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new JsBridge(getActivity()), "NativeBridge");
    }

    @Override
    public String webUrl() {
        return url + PreferenceHelper.getInstance().getValue("SP_T", String.class);
    }

    public WebView getWebView() {
        return (WebView) findCachedViewById(R.id.webView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            loadWebView();
        }
    }

    public boolean canGoBack() {
        return getWebView().canGoBack();
    }

    public void goBack() {
        getWebView().goBack();
    }

    public boolean getPayState() {
        return payState;
    }

    public void setPayState(boolean payState) {
        this.payState = payState;
    }

    // The page may ask from its bridge thread; the WebView is only touched on the UI thread.
    public void goBackOrFinishPage() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                goBack();
            }
        });
    }

    // Back to the start page, with the current token and a fresh history.
    public void goHome() {
        loadWebView();
    }

    @Override
    public void onClick(View v) {
    }
}

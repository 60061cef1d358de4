package com.zalnetia.xinshangda.activity.welcome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import bridge.JsBridge;

import com.zalnetia.shangxinda.base.KtBaseActivity;
import com.zalnetia.xinshangda.R;

import presenter.NoBodyPresenter;

/**
 * A web screen for the address its opener puts in the intent extra getUrlKey().
 */
public abstract class UrlWebActivity extends KtBaseActivity<NoBodyPresenter> {

    protected abstract String getTitleString();

    protected abstract String getUrlKey();

    @Override
    protected NoBodyPresenter createPresenter() {
        return new NoBodyPresenter();
    }

    @Override
    protected void setContentLayout(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.activity_web_view, container);
    }

    @Override
    protected void initView() {
        setTitleIcon(R.drawable.ishuibao01);
        setTitleText(getTitleString());
        WebView webView = (WebView) findCachedViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this), "NativeBridge");
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(getUrlKey()));
    }

    @Override
    public void onClick(View v) {
    }
}

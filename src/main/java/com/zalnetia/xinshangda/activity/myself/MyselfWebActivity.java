package com.zalnetia.xinshangda.activity.myself;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.PreferenceHelper;

import com.zalnetia.shangxinda.base.KtBaseActivity;
import com.zalnetia.xinshangda.R;

import presenter.NoBodyPresenter;

/**
 * A page of the user's own H5 pages opened from the My tab, with the session token in its URL.
 */
public abstract class MyselfWebActivity extends KtBaseActivity<NoBodyPresenter> {

    protected abstract String getTitleString();

    protected abstract String getPageUrl();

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
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getPageUrl() + PreferenceHelper.getInstance().getValue("SP_T", String.class));
    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * Shows the fixed privacy-policy page in a WebView under a fixed title, using the same loading and
 * no-network handling as the agreement screen. It has no script bridge, and every link stays
 * inside the view. initView sets the header and then calls webSettings, which configures the view,
 * installs the client and loads url. The client callbacks share errorCode to decide when the error
 * page is shown or hidden.
 */
package com.zalnetia.xinshangda.activity.myself;

import android.graphics.Bitmap;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import presenter.NoBodyPresenter;

import com.zalnetia.shangxinda.base.KtBaseActivity;
import com.zalnetia.xinshangda.R;

public final class NewRegisterPrivacyActivity extends KtBaseActivity<NoBodyPresenter> {

    /**
     * Fixed address with no id; no screen data changes which page loads.
     */
    private final String url = "https://portal.example/h5/#/Agreement";
    /**
     * -1 means no main-frame error since the last page start; set in onReceivedError and checked
     * in onPageFinished.
     */
    private int errorCode = -1;
    /**
     * When true, the next finished page clears the back history once and the flag drops back to
     * false.
     */
    private boolean isClearHistory;

    @Override
    protected NoBodyPresenter createPresenter() {
        return new NoBodyPresenter();
    }

    @Override
    protected void setContentLayout(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.inflate(R.layout.activity_register_privacy, viewGroup);
    }

    @Override
    protected void initView() {
        setLeftIcon(R.drawable.ishuibao01);
        setTitleText("用户隐私保护政策");

        webSettings();
    }

    public void webSettings() {
        WebView webView = (WebView) findCachedViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);       //JS
        webSettings.setLoadWithOverviewMode(true);    // 全屏
        webSettings.setDefaultFixedFontSize(18);      //字体尺寸
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);


        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every link, whatever its host, loads in this view, and returning true keeps the
                // system from opening it elsewhere.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Resetting on each start stops a past failure from leaving the error page up
                // after a good load.
                errorCode = -1;
                setLoading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (isClearHistory) {
                    webView.clearHistory();
                    isClearHistory = false;
                }

                // Keeps the error page only when the last main-frame error was a failed host
                // lookup; any other outcome hides it.
                if (errorCode != WebViewClient.ERROR_HOST_LOOKUP) {
                    findCachedViewById(R.id.err_internet_page).setVisibility(View.GONE);
                }

                setLoading(false);
            }

            @RequiresApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // An image or script that fails leaves the page itself shown.
                if (!request.isForMainFrame()) return;
                // Only main-frame errors get here, so resources that fail to load do not change
                // errorCode.
                errorCode = error.getErrorCode();

                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    findCachedViewById(R.id.err_internet_page).setVisibility(View.VISIBLE);
                }
            }
        });

        webView.loadUrl(url);
    }

    /**
     * No views on this screen route clicks here.
     */
    @Override
    public void onClick(View v) {
    }
}

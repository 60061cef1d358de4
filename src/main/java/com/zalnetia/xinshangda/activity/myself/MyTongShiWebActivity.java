/*
 * Shows the colleagues H5 page in a WebView that this activity configures itself. initView sets
 * the title and calls setupWebView, which enables the page features, attaches the NativeBridge,
 * installs a client and loads the page with the stored token. The client keeps links on the same
 * host in this WebView and sends other hosts to the system. It also toggles the loading state
 * around each page and reveals the no-network view when the main page's host cannot be resolved.
 */
package com.zalnetia.xinshangda.activity.myself;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.PreferenceHelper;

import bridge.JsBridge;

import presenter.NoBodyPresenter;

import com.zalnetia.shangxinda.base.KtBaseActivity;
import com.zalnetia.xinshangda.R;

/**
 * 我的同事webview: the user's colleagues page, with the token.
 */
public final class MyTongShiWebActivity extends KtBaseActivity<NoBodyPresenter> {

    /**
     * Base address. The token is appended at load time, and the host of this address is what
     * shouldOverrideUrlLoading compares links against.
     */
    private final String tongShiUrl = "https://app.example/h5/#/myColleague?token=";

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
        setTitleText("我的同事");
        setupWebView();
    }

    public void setupWebView() {
        WebView webView = (WebView) findCachedViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode lays the page out at its declared viewport width and
        // zooms it out to fit the screen. DOM storage lets the page use localStorage.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webView.addJavascriptInterface(new JsBridge(this), "NativeBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @RequiresApi(21)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only hosts are compared. A link whose host is not exactly app.example,
                // subdomains included, goes to ACTION_VIEW. So does a link with no host, such as
                // tel:, because its null host never equals the base host.
                if (!Uri.parse(tongShiUrl).getHost().equals(request.getUrl().getHost())) {
                    // A page of another site opens outside the app, away from the native bridge.
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    return true;
                }
                // Same-host links load here and add history entries, which goBackOrFinishPage then
                // walks back through.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                setLoading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setLoading(false);
            }

            @Override
            @RequiresApi(23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // An image or script that fails leaves the page itself shown.
                if (!request.isForMainFrame()) return;
                // -2 is WebViewClient.ERROR_HOST_LOOKUP: show the no-network page
                if (error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) {
                    findCachedViewById(R.id.err_internet_page).setVisibility(View.VISIBLE);
                }
            }
        });
        webView.loadUrl(tongShiUrl + PreferenceHelper.getInstance().getValue("SP_T", String.class));
    }

    /**
     * Steps back one page while the WebView has history, and closes the screen once it is at the
     * first page.
     */
    public void goBackOrFinishPage() {
        WebView webView = (WebView) findCachedViewById(R.id.webView);
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * Inflates activity_webview_base into the parent's content area and loads the address a subclass
 * returns from webUrl(). initData binds the WebView and progress bar, lets the subclass configure
 * the WebView, installs a client and a chrome client, then loads. The client uses pageLoadFailed
 * to choose between the page and the error view, and the chrome client drives the progress bar.
 * Retry reloads the base address.
 */
package com.zalnetia.xinshangda.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalnetia.xinshangda.R;

/**
 * <pre>
 *     desc   : web view base activity
 * </pre>
 */
public abstract class WebViewBaseActivity<T extends BasePresenter> extends BaseActivity<T> {

    /**
     * Package-private and null until initData binds them.
     */
    WebView webView;
    ProgressBar progressBar;

    /**
     * Reset when each page starts and set by a main-frame error. onPageFinished reads it to decide
     * whether to hide the error view.
     */
    protected boolean pageLoadFailed;

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup parentView) {
        inflater.inflate(R.layout.activity_webview_base, parentView);
    }

    @Override
    protected void initData() {
        // Both views come from the layout inflated in initContentView.
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);

        webSettings(webView);
        webClientSetting(webView);
        webChromeClientSetting(webView);

        loadWebView();
    }

    /**
     * 加载地址
     */
    protected void loadWebView() {
        // With a null or empty address nothing is loaded and the WebView stays blank.
        if (TextUtils.isEmpty(webUrl())) return;
        webView.loadUrl(webUrl());
        webView.clearHistory();
    }

    /**
     * set webView settings
     *
     * @param webView mainWebView
     */
    protected abstract void webSettings(WebView webView);

    /**
     * set webView client setting
     *
     * @param webView mainWebView
     */
    protected void webClientSetting(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared at each start, so a retry that succeeds can hide the error view again.
                pageLoadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also fires after a failed load. For example, a main-frame error
                // sets the flag to true, so this skip keeps the error view up; with no error,
                // showErrorView(false) hides it.
                if (!pageLoadFailed) showErrorView(pageLoadFailed);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links to the page's own site open inside this WebView.
                if (!Uri.parse(webUrl()).getHost().equals(Uri.parse(url).getHost())) {
                    // A page of another site opens outside the app, away from the native bridge.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // The view loads a same-host link itself, and returning true stops the WebView
                // from loading it a second time.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // An image or script that fails leaves the page itself shown.
                if (!request.isForMainFrame()) return;
                // Only a failure of the main document reaches here. The error view is shown along
                // with a retry hint.
                pageLoadFailed = true;
                showErrorView(pageLoadFailed);
                setHintMessage("暂时出了些状况，点击按钮重试");
            }
        });
    }

    /**
     * set chrome client setting
     *
     * @param webView mainWebView
     */
    protected void webChromeClientSetting(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Below that it reappears if hidden and shows the value, so
                // 40 gives a visible bar at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onRetryClick() {
        // Reloads the base address, not the page that failed, and leaves history as it is.
        if (TextUtils.isEmpty(webUrl())) return;
        webView.loadUrl(webUrl());
    }

    /**
     * set the webView url
     *
     * @return the url you want to access
     */
    protected abstract String webUrl();

    /**
     * Only defers to BaseActivity; the views are set up later in initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

/*
 * Shows a credit report web page in a WebView with JavaScript and DOM storage enabled, and exposes
 * a JsBridge object to the page as "NativeBridge". The page URL is the fixed report address plus a
 * token read from preferences. The WebView client keeps links on the report's host inside this
 * WebView, sends links to any other host to an external ACTION_VIEW handler, shows a loading state
 * while a page loads, and reveals the no-network view when the main frame cannot resolve its host.
 * goBackOrFinishPage may be called from any thread; it moves to the UI thread, then goes back in
 * the web history or, when there is none, closes the screen.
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

import bridge.JsBridge;

import app.presenter.CreditReportPresenter;

import app.util.PreferenceHelper;

import com.zalnetia.shangxinda.base.KtBaseActivity;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class CreditReportWebActivity extends KtBaseActivity {
    /**
     * Its host is what the client compares against to decide whether a link stays in this WebView.
     */
    private final String creditReportUrl = "https://h5.app.example/app_h5/#/creditReport";
    private HashMap _$_findViewCache;

    @Override
    public BasePresenter createPresenter() {
        return this.createCreditReportPresenter();
    }

    @NotNull
    protected CreditReportPresenter createCreditReportPresenter() {
        return new CreditReportPresenter();
    }

    @Override
    protected void setContentLayout(@Nullable LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        if (layoutInflater == null) {
            Intrinsics.throwNpe();
        }

        layoutInflater.inflate(R.layout.activity_web_view, viewGroup);
    }

    @Override
    protected void initView() {
        this.setupWebView();
    }

    public final void setupWebView() {
        // The lookup goes through the cache; a layout without this id ends in a
        // NullPointerException here.
        WebView webView = (WebView)this._$_findCachedViewById(R.id.webView);
        if (webView == null) {
            Intrinsics.throwNpe();
        }

        WebSettings webSettings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(webSettings, "webSettings");
        // Needed for the page's script and for the NativeBridge interface to be reachable.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultFixedFontSize(18);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Wide viewport together with overview mode zooms the page out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        ((WebView)this._$_findCachedViewById(R.id.webView)).addJavascriptInterface(new JsBridge(this), "NativeBridge");
        ((WebView)this._$_findCachedViewById(R.id.webView)).clearCache(true);
        WebView clientWebView = (WebView)this._$_findCachedViewById(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(clientWebView, "webView");
        // Page navigation is routed through this client from here on.
        clientWebView.setWebViewClient(new WebViewClient() {
            @Override
            @RequiresApi(21)
            public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable WebResourceRequest request) {
                if (view == null) {
                    Intrinsics.throwNpe();
                }

                if (request == null) {
                    Intrinsics.throwNpe();
                }

                // E.g. a link to a host other than the report's opens in an external app, and true
                // tells the WebView not to load it itself.
                if (!Uri.parse(creditReportUrl).getHost().equals(request.getUrl().getHost())) {
                    // A page of another site opens outside the app, away from the native bridge.
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    return true;
                }
                // Same host: loaded here explicitly, and true stops the WebView from also handling
                // it.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading state stays on until onPageFinished clears it.
                CreditReportWebActivity.this.setLoading(true);
            }

            @Override
            public void onPageFinished(@Nullable WebView view, @Nullable String url) {
                super.onPageFinished(view, url);
                CreditReportWebActivity.this.setLoading(false);
            }

            @Override
            @RequiresApi(23)
            public void onReceivedError(@Nullable WebView view, @Nullable WebResourceRequest request, @Nullable WebResourceError error) {
                super.onReceivedError(view, request, error);
                // An image or script that fails leaves the page itself shown.
                if (!request.isForMainFrame()) return;
                // A null error ends in a NullPointerException.
                if (error == null) {
                    Intrinsics.throwNpe();
                }

                // -2: host lookup failed, show the no-network page
                if (error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) {
                    View errorPage = CreditReportWebActivity.this._$_findCachedViewById(R.id.err_internet_page);
                    Intrinsics.checkExpressionValueIsNotNull(errorPage, "err_internet_page");
                    // Other error codes leave the WebView's own error output in place.
                    errorPage.setVisibility(View.VISIBLE);
                }

            }
        });
        // The stored token is appended as a query string after the hash route.
        String token = "?token=" + PreferenceHelper.getInstance().getValue("SP_T", String.class);
        String url = this.creditReportUrl + token;
        ((WebView)this._$_findCachedViewById(R.id.webView)).loadUrl(url);
    }

    public final void goBackOrFinishPage() {
        // A thread named "main" is taken as the UI thread; from any other thread the back step is
        // posted to the UI thread, since WebView calls must run there.
        Thread thread = Thread.currentThread();
        Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
        if (Intrinsics.areEqual(thread.getName(), "main")) {
            this.webGoBack();
        } else {
            this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    CreditReportWebActivity.this.webGoBack();
                }
            });
        }
    }

    public final void webGoBack() {
        WebView webView = (WebView)this._$_findCachedViewById(R.id.webView);
        if (webView == null) {
            Intrinsics.throwNpe();
        }

        // History inside the WebView is consumed first; the activity closes only when no page is
        // left to go back to.
        if (webView.canGoBack()) {
            ((WebView)this._$_findCachedViewById(R.id.webView)).goBack();
        } else {
            this.finish();
        }

    }

    /**
     * Same lazy id-to-view cache as in the other screens; a null result is looked up again on the
     * next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public void onClick(@Nullable View view) {
    }
}

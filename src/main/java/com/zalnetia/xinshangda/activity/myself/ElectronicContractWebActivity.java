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

import app.presenter.ElectronicContractPresenter;

import app.util.PreferenceHelper;

import com.zalnetia.shangxinda.base.KtBaseActivity;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 1, 10}, bv = {1, 0, 2}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0002H\u0014J\u0006\u0010\u0007\u001a\u00020\bJ\b\u0010\t\u001a\u00020\bH\u0014J\u0012\u0010\n\u001a\u00020\b2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J\u001c\u0010\r\u001a\u00020\b2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0014J\u0006\u0010\u0012\u001a\u00020\bJ\u0006\u0010\u0013\u001a\u00020\bR\u000e\u0010\u0004\u001a\u00020\u0005X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014", d2 = {"Lcom/zalnetia/xinshangda/activity/myself/ElectronicContractWebActivity;", "Lcom/zalnetia/shangxinda/base/KtBaseActivity;", "Lcom/zalnetia/xinshangda/presenter/ElectronicContractPresenter;", "()V", "contactsUrl", "", "createPresenter", "goBackOrFinishPage", "", "initView", "onClick", "p0", "Landroid/view/View;", "setContentLayout", "layoutInflater", "Landroid/view/LayoutInflater;", "viewGroup", "Landroid/view/ViewGroup;", "webGoBack", "webSettings", "app_productionRelease"})
public final class ElectronicContractWebActivity extends KtBaseActivity {
    private final String contractUrl;
    private HashMap viewCache;

    // Looks a view up by id once and keeps it for later calls
    @Override
    public View findCachedViewById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public BasePresenter createPresenter() {
        return this.newPresenter();
    }

    @NotNull
    protected ElectronicContractPresenter newPresenter() {
        return new ElectronicContractPresenter();
    }

    @Override
    protected void setContentLayout(@Nullable LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        if(layoutInflater == null) {
            Intrinsics.throwNpe();
        }

        layoutInflater.inflate(R.layout.activity_web_view, viewGroup);
    }

    @Override
    protected void initView() {
        this.webSettings();
    }

    public final void webSettings() {
        WebView webView = (WebView)this.findCachedViewById(R.id.webView);
        if(webView == null) {
            Intrinsics.throwNpe();
        }

        WebSettings webSettings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(webSettings, "webSettings");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultFixedFontSize(18);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        ((WebView)this.findCachedViewById(R.id.webView)).addJavascriptInterface(new JsBridge(this), "NativeBridge");
        ((WebView)this.findCachedViewById(R.id.webView)).clearCache(true);
        WebView clientWebView = (WebView)this.findCachedViewById(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(clientWebView, "webView");
        clientWebView.setWebViewClient(new WebViewClient() {
            @Override
            @RequiresApi(21)
            public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable WebResourceRequest request) {
                if(view == null) {
                    Intrinsics.throwNpe();
                }

                if(request == null) {
                    Intrinsics.throwNpe();
                }

                if (!Uri.parse(contractUrl).getHost().equals(request.getUrl().getHost())) {
                    // A page of another site opens outside the app, away from the native bridge.
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    return true;
                }
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ElectronicContractWebActivity.this.setLoading(true);
            }

            @Override
            public void onPageFinished(@Nullable WebView view, @Nullable String url) {
                super.onPageFinished(view, url);
                ElectronicContractWebActivity.this.setLoading(false);
            }

            @Override
            @RequiresApi(23)
            public void onReceivedError(@Nullable WebView view, @Nullable WebResourceRequest request, @Nullable WebResourceError error) {
                super.onReceivedError(view, request, error);
                // An image or script that fails leaves the page itself shown.
                if (!request.isForMainFrame()) return;
                if(error == null) {
                    Intrinsics.throwNpe();
                }

                // -2: host lookup failed, show the offline page
                if(error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) {
                    View errorPage = ElectronicContractWebActivity.this.findCachedViewById(R.id.err_internet_page);
                    Intrinsics.checkExpressionValueIsNotNull(errorPage, "err_internet_page");
                    errorPage.setVisibility(View.VISIBLE);
                }

            }
        });
        StringBuilder urlBuilder = (new StringBuilder()).append(this.contractUrl).append("?token=");
        String url = urlBuilder.append((String)PreferenceHelper.getInstance().getValue("SP_T", String.class)).toString();
        ((WebView)this.findCachedViewById(R.id.webView)).loadUrl(url);
    }

    public final void goBackOrFinishPage() {
        Thread thread = Thread.currentThread();
        Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
        if(Intrinsics.areEqual(thread.getName(), "main")) {
            this.webGoBack();
        } else {
            this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    ElectronicContractWebActivity.this.webGoBack();
                }
            });
        }

    }

    public final void webGoBack() {
        WebView webView = (WebView)this.findCachedViewById(R.id.webView);
        if(webView == null) {
            Intrinsics.throwNpe();
        }

        if(webView.canGoBack()) {
            ((WebView)this.findCachedViewById(R.id.webView)).goBack();
        } else {
            this.finish();
        }

    }

    @Override
    public void onClick(@Nullable View view) {
    }

    public ElectronicContractWebActivity() {
        this.contractUrl = "https://service.example/h5/#/electronicContract";
    }
}

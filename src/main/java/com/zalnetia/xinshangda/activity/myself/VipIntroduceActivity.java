/*
 * Screen that shows the membership page in a WebView, appending the token stored in preferences
 * under SP_T to the page URL. initView sets the title and calls initWebView. initWebView
 * configures the settings, installs a client that keeps every link inside the view and drives the
 * loading state, and then loads the page. canGoBack and goBack expose the web view's history.
 * getCachedView and clearViewCache keep views found by id, as in ShareWebActivity.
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

import app.presenter.VipIntroducePresenter;

import app.util.PreferenceHelper;

import com.zalnetia.shangxinda.base.KtBaseActivity;
import com.zalnetia.xinshangda.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class VipIntroduceActivity extends KtBaseActivity<VipIntroducePresenter> {

    /**
     * Ends with token=, so the stored value is appended directly after it: a stored abc gives
     * .../member?token=abc.
     */
    private final String url = "https://app.example/vip_h5/#/member?token=";

    @NotNull
    @Override
    public VipIntroducePresenter createPresenter() {
        return new VipIntroducePresenter();
    }

    @Override
    protected void setContentLayout(@Nullable LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // A null inflater throws NullPointerException rather than leaving the screen empty.
        if (layoutInflater == null) {
            Intrinsics.throwNpe();
        }
        layoutInflater.inflate(R.layout.activity_vip_introduce, viewGroup);

    }

    @Override
    protected void initView() {
        setLeftIcon(R.drawable.ishuibao01);
        setTitleText("会员特权");
        initWebView();
    }

    public final void initWebView() {

        WebSettings webSettings = ((WebView) getCachedView(R.id.webView)).getSettings();
        Intrinsics.checkExpressionValueIsNotNull(webSettings, "webSettings");

        //允许使用JS
        webSettings.setJavaScriptEnabled(true);
        //设置内容大小自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //设置字体大小
        webSettings.setDefaultFixedFontSize(18);
        //JS可以打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //允许HTML本地存储
        webSettings.setDomStorageEnabled(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //启用内置缩放控件
        webSettings.setBuiltInZoomControls(true);
        //设置使页面支持设备的宽度
        webSettings.setUseWideViewPort(true);

        // Single-column layout fits text to the screen width, together with the wide viewport set
        // above.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        WebView webView = (WebView) getCachedView(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView, "webView");
        webView.setWebViewClient(new WebViewClient() {
            // From API 21 every link, whatever its host, loads in this same view; there is no host
            // check here, unlike the share screen.
            @Override
            @RequiresApi(21)
            public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable WebResourceRequest request) {
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                if (request == null) {
                    Intrinsics.throwNpe();
                }
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading state shows from the start of each page until onPageFinished clears
                // it.
                setLoading(true);
            }

            @Override
            public void onPageFinished(@Nullable WebView view, @Nullable String url) {
                super.onPageFinished(view, url);
                setLoading(false);
            }

            // 6.0 及以上
            @Override
            @RequiresApi(23)
            public void onReceivedError(@Nullable WebView webView, @Nullable WebResourceRequest webResourceRequest, @Nullable WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // An image or script that fails leaves the page itself shown.
                if (!webResourceRequest.isForMainFrame()) return;
                if (webResourceError == null) {
                    Intrinsics.throwNpe();
                }
                // Only a failed host lookup for the main page shows err_internet_page; other
                // main-frame errors show nothing extra.
                if (webResourceError.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) {
                    // net work error
                    View err_internet_page = getCachedView(R.id.err_internet_page);
                    Intrinsics.checkExpressionValueIsNotNull(err_internet_page, "err_internet_page");
                    err_internet_page.setVisibility(View.VISIBLE);
                }

            }

        });


        ((WebView) getCachedView(R.id.webView)).loadUrl(url + PreferenceHelper.getInstance().getValue("SP_T", String.class));
    }

    /**
     * True when the web view holds an earlier page. goBack steps to that page and does nothing
     * when there is none.
     */
    public final boolean canGoBack() {
        return ((WebView) getCachedView(R.id.webView)).canGoBack();
    }

    public final void goBack() {
        ((WebView) getCachedView(R.id.webView)).goBack();
    }

    /**
     * Created on the first lookup; holds null results as well as found views.
     */
    private HashMap viewCache;

    @Override
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        // After clearing, the next getCachedView for any id calls findViewById again.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onClick(@Nullable View view) {

    }
}

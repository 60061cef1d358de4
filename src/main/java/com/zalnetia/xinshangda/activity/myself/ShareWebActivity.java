/*
 * Screen that shows the share page in a WebView, exposes a JsBridge to the page's scripts as
 * NativeBridge, and sends the page's link to WeChat. initView creates the WeChat API object and
 * then sets up and loads the web view. share uses that object, so it relies on initView having
 * run. Links on the share page's host stay in the web view and others open outside. getCachedView
 * keeps each view found by id in viewCache until clearViewCache empties it.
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

import presenter.SharePresenter;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.zalnetia.shangxinda.base.KtBaseActivity;
import com.zalnetia.xinshangda.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class ShareWebActivity extends KtBaseActivity<SharePresenter> {

    private final String WX_APPID = "YOUR_WX_APPID"; //APPID
    /**
     * Both the page loaded at start and the link sent by share; its host also decides which links
     * stay in the web view.
     */
    private final String shareUrl = "https://app.example/web_h5/#/share";
    /** Created in initView: the SDK reads the application context, which a field initializer lacks. */
    @NotNull
    private IWXAPI wxapi;

    @NotNull
    public final String getWX_APPID() {
        return WX_APPID;
    }

    public final void setWxapi(@NotNull IWXAPI wxapi) {
        Intrinsics.checkParameterIsNotNull(wxapi, "<set-?>");
        this.wxapi = wxapi;
    }

    @NotNull
    public final IWXAPI getWxapi() {
        return wxapi;
    }


    @NotNull
    @Override
    public SharePresenter createPresenter() {
        return new SharePresenter();
    }

    @Override
    protected void setContentLayout(@Nullable LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // A null inflater throws NullPointerException rather than leaving the screen empty.
        if (layoutInflater == null) {
            Intrinsics.throwNpe();
        }
        layoutInflater.inflate(R.layout.activity_web_view, viewGroup);
    }

    @Override
    protected void initView() {
        setLeftIcon(R.drawable.ishuibao01);
        setTitleText("邀请下载");
        // The true argument asks the WeChat SDK to check the app signature.
        wxapi = WXAPIFactory.createWXAPI(this, WX_APPID, true);
        initWebView();
    }


    public final void initWebView() {

        // After the first lookup, every getCachedView call with this id returns the same WebView.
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


        // js 交互
        ((WebView) getCachedView(R.id.webView)).addJavascriptInterface(new JsBridge(this), "NativeBridge");
        ((WebView) getCachedView(R.id.webView)).clearCache(true);

        WebView webView = (WebView) getCachedView(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView, "webView");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @RequiresApi(21)
            public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable WebResourceRequest request) {
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                if (request == null) {
                    Intrinsics.throwNpe();
                }
                if (!Uri.parse(shareUrl).getHost().equals(request.getUrl().getHost())) {
                    // A page of another site opens outside the app, away from the native bridge.
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    return true;
                }
                // Loading in the same view and returning true keeps same-host pages in this
                // screen, with the bridge attached.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading state shows from the start of each page, including pages reached by
                // links, until onPageFinished clears it.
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


        // 加载需要显示的网页
        ((WebView) getCachedView(R.id.webView)).loadUrl(shareUrl);
    }

    /**
     * Raw map from boxed view id to view, created on first use.
     */
    private HashMap viewCache;

    @Override
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A null result is stored too, but the null check means a later call looks it up again.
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

    public final void share(@NotNull String param) {
        Intrinsics.checkParameterIsNotNull(param, "param");
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared link is always shareUrl; param only fills the description under the fixed
        // title.
        webpage.webpageUrl = shareUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = "邀请下载";
        message.description = param;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time-based transaction tag lets WeChat's response be matched to this request.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends to a chat rather than to moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The app id is registered again before each send; sendReq uses the wxapi created in
        // initView.
        wxapi.registerApp(WX_APPID);
        wxapi.sendReq(req);
    }

    @Override
    public void onClick(@Nullable View view) {

    }
}

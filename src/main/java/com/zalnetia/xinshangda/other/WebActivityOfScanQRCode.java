/*
 * Shows a link read from a scanned QR code in a WebView. initData reads the "URL" string from the
 * "COMMON_BUNDLE" extra; an empty link only raises a toast, and any other link goes to
 * initWebView. initWebView configures the view, attaches a WebChromeClient that copies page titles
 * into the title bar, starts the load, and attaches a WebViewClient that drives the loading dialog
 * and the error view. The loadFailed flag is shared by those client callbacks: a page start clears
 * it, a main-frame error sets it, and the page-finished callback reads it. The back icon and the
 * hardware back key both step through the WebView history before leaving the activity.
 */
package com.zalnetia.xinshangda.other;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.ToastHelper;

import presenter.NoBodyPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity;
import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.base.NavigationView;

/**
 * Opens the link read from a scanned QR code in a WebView. Its presenter has no body, so this activity
 * drives the loading dialog, the error view and the prompts itself.
 */
public class WebActivityOfScanQRCode extends BaseActivity implements NavigationView{

    /**
     * Filled from R.id.wv_scan_qr_code by the generated binding class when ButterKnife.bind runs
     * in onCreate.
     */
    @BindView(R.id.wv_scan_qr_code)
    WebView wvScanQrCode;

    /**
     * Kept after initData so onRetryClick can load the same link again.
     */
    private String url;
    /**
     * Lets onPageFinished tell a failed load from a good one, because the finished callback also
     * fires after a main-frame error.
     */
    private boolean loadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new NoBodyPresenter();
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.activity_scan_of_qr_code, parent);
    }

    @Override
    protected void initData() {

        setLeftIcon(R.mipmap.ishuibao01);//设置返回图标为ishuibao图标

        // The "" default turns a missing URL key into the empty case handled below.
        url = getIntent().getBundleExtra("COMMON_BUNDLE").getString("URL", "");//获取扫描得到的链接地址
        // TextUtils.isEmpty is true for both null and "", so in either case initWebView is skipped
        // and no load starts.
        if (TextUtils.isEmpty(url)) {
            showPrompt(0, "二维码链接有误！");
            return;
        }

        initWebView();//初始化网页内容
    }

    /**
     * 初始化WebView设置
     */
    private void initWebView() {
        WebSettings settings = wvScanQrCode.getSettings();
        settings.setJavaScriptEnabled(true);//设置是否支持JS

        settings.setUseWideViewPort(true);//设置此属性，缩放至适配webview的大小

        settings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // 页面适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDefaultFontSize(18);

        settings.setSupportZoom(true);//是否可以缩放
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setDomStorageEnabled(true);//启用DOM存储

        // Passing true also removes cached files on disk, not just the in-memory cache.
        wvScanQrCode.clearCache(true);//清理WebView之前的缓存
        wvScanQrCode.requestFocusFromTouch();
        wvScanQrCode.setWebChromeClient(getWebChromeClient());//设置WebView监听
        wvScanQrCode.setInitialScale(100);
        wvScanQrCode.loadUrl(url);

        wvScanQrCode.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Resetting the flag here means each new load, including a retry, begins without
                // the error state of the previous one.
                showLoading(false);//网页开始加载则显示加载进度框
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
                // After a main-frame error, loadFailed is still true here, so showErrorView(false)
                // is skipped and does not undo the error view set in onReceivedError.
                if (!loadFailed) {
                    showErrorView(loadFailed);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // An image or script that fails leaves the page itself shown.
                if (!request.isForMainFrame()) return;
                // Checked later by onPageFinished, which runs after this callback for the same
                // load.
                loadFailed = true;
                showErrorView(loadFailed);
                setHintMessage("暂时出了些状况，点击按钮重试");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
    }

    @Override
    protected void onRetryClick() {
        // Reloads the link saved in initData, then clears the back history.
        wvScanQrCode.loadUrl(url);
        wvScanQrCode.clearHistory();
    }

    /**
     * 当前WebView监听
     *
     * @return corresponding WebChromeClient
     */
    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty or null titles are ignored, so the previous title text stays in place.
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                WebActivityOfScanQRCode.this.setTitleText(title);
            }
        };
    }

    @Override
    protected void onBackClick() {
        // On the first page, canGoBack is false, so the base class handles the back action.
        if (wvScanQrCode.canGoBack()) {
            wvScanQrCode.goBack();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvScanQrCode.canGoBack()) {

            wvScanQrCode.goBack();

            // Returning false here, rather than calling super, keeps the back key from closing the
            // activity while there is still history to go back through.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setLoading(boolean loading) {
        // Maps the NavigationView loading flag onto the base dialog: true shows it, false hides
        // it.
        if (loading) {
            showLoading(false);
        } else {
            hideLoading();
        }
    }

    @Override
    public void showPrompt(int type, String msg) {
        // type is ignored, so every prompt, including the empty-link message in initData, is shown
        // as a toast.
        ToastHelper.showToast(msg);
    }
}

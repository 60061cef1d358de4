/*
 * Shows an agreement page in a WebView: the address is a fixed base plus the template id taken
 * from the "COMMON_BUNDLE" extra, and the page's script gets a JsBridge object. initView reads the
 * title and id, appends the id to url, then calls webSettings, which configures the view, installs
 * the client and loads the page. The client keeps links on the base host inside the view and hands
 * other hosts to the system. It uses the shared errorCode field to switch the loading indicator
 * and the no-network page. goBackOrFinishPage, webGoBack and readAgreement either step back
 * through page history or close the screen, readAgreement also setting a result code.
 */
package com.zalnetia.xinshangda.activity.myself;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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

import presenter.NoBodyPresenter;

import com.zalnetia.shangxinda.base.KtBaseActivity;
import com.zalnetia.xinshangda.R;

public final class NewRegisterAgreementActivity extends KtBaseActivity<NoBodyPresenter> {

    /**
     * Base address that initView completes by appending the template id, so it must run before
     * webSettings loads it; for example, id "12" gives "...Agreement?id=12" and a missing id gives
     * "...?id=null". Its host is also what shouldOverrideUrlLoading compares links against.
     */
    private String url = "https://portal.example/h5/#/Agreement?id=";
    /**
     * -1 means no main-frame error since the last page start; onReceivedError writes it and
     * onPageFinished reads it to decide whether the error page stays up.
     */
    private int errorCode = -1;
    /**
     * When true, the next finished page clears the back history and the flag is reset, so it acts
     * once.
     */
    private boolean isClearHistory;

    @Override
    protected NoBodyPresenter createPresenter() {
        return new NoBodyPresenter();
    }

    @Override
    protected void setContentLayout(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.inflate(R.layout.activity_web_view, viewGroup);
    }

    @Override
    protected void initView() {
        setLeftIcon(R.drawable.ishuibao01);

        // The caller must put this bundle in the intent; without it the getString calls below
        // throw.
        Bundle bundle = getIntent().getBundleExtra("COMMON_BUNDLE");
        //【标题】
        String agreementName = bundle.getString("contractTemplateName");

        setTitleText(agreementName);

        // 【协议模板id】
        String id = bundle.getString("id");
        url = url + id;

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
        // A wide viewport with overview mode fits the page to the screen width, and single-column
        // layout narrows text blocks to that width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        // The object is reachable from page script as window.NativeBridge, which only works
        // because JavaScript was enabled above.
        webView.addJavascriptInterface(new JsBridge(this), "NativeBridge");

        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (!Uri.parse(url).getHost().equals(request.getUrl().getHost())) {
                    // A page of another site opens outside the app, away from the native bridge.
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    return true;
                }
                // Same-host links load in this view, and returning true stops the system from also
                // handling them, so back history stays within this WebView.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Resetting per page stops an earlier failure from keeping the error page visible
                // after a later load succeeds.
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

                // The error page is hidden unless the last main-frame error was a failed host
                // lookup; after a DNS failure onPageFinished still fires, and this check keeps the
                // page shown.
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
                // Only main-frame errors reach here, so errorCode reflects the page itself.
                errorCode = error.getErrorCode();

                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    findCachedViewById(R.id.err_internet_page).setVisibility(View.VISIBLE);
                }
            }
        });

        webView.loadUrl(url);
    }

    /**
     * ----注意由于js调用native方法是子线程，所以要如runOnUiThread，handler，looper等方式做主线程切换后
     * <p>
     * 才能执行ui相关操作，否则crash
     */
    public void goBackOrFinishPage() {
        // The thread name decides whether to act directly or post to the UI thread, as the note
        // above requires for script calls.
        if ("main".equals(Thread.currentThread().getName())) {
            webGoBack();
        } else {
            runOnUiThread(this::webGoBack);
        }
    }

    /**
     * Goes back one page while history exists and closes the screen once it is empty.
     */
    public void webGoBack() {
        WebView webView = (WebView) findCachedViewById(R.id.webView);
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * The param argument is not read. The result code is the "index" int from the launch bundle,
     * which is 0 when absent, and the result intent carries no data.
     */
    public void readAgreement(String param) {
        Bundle bundle = getIntent().getBundleExtra("COMMON_BUNDLE");
        int agreementPosition = bundle.getInt("index");
        setResult(agreementPosition, new Intent());

        finish();
    }

    /**
     * Clicks on this screen need no handling.
     */
    @Override
    public void onClick(View v) {
    }
}

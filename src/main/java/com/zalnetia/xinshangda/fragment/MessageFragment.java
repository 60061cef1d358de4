/*
 * Shows a web message page inside a WebView, loading a fixed page address with a stored value
 * appended as its token query value. webSettings configures the WebView, exposes a JsBridge to
 * page scripts as NativeBridge, and installs a client that routes each navigation: Alipay links go
 * to an external app, same-host http(s) pages load in place, other hosts open outside the app, and
 * other schemes are dropped. The page callbacks share errorCode and isClearHistory. errorCode
 * decides whether the err_internet_page view is shown. isClearHistory, set when the fragment is
 * shown again, makes the next finished load clear the history. Views are fetched through
 * findCachedView, whose cache is emptied in onDestroyView.
 */
package com.zalnetia.xinshangda.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import bridge.JsBridge;

import api.wxpay.ReportsView;

import app.presenter.ReportsPresenter;

import app.util.PreferenceHelper;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.KtBaseFragment;

import java.util.HashMap;

public final class MessageFragment extends KtBaseFragment<ReportsPresenter> implements ReportsView{
    /**
     * The stored value appended in webSettings and onHiddenChanged becomes the token query value,
     * and this address's host is the one every navigation is compared against to decide what stays
     * in the WebView.
     */
    private final String url = "https://app.example/h5/#/message?token=";
    /**
     * Set in onHiddenChanged and consumed in onPageFinished, so the history is cleared only after
     * the reloaded page has finished.
     */
    private boolean isClearHistory;
    private HashMap<Integer, View> viewCache;
    /**
     * Error code of the last main-frame load, where -1 means none; it is reset in onPageStarted
     * and read in onPageFinished to decide whether the offline page may be hidden.
     */
    private int errorCode = -1;
    private final int REQUEST_CODE_CAMERA = 1001;
    private final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 1003;
    private final int VIDEO_WITH_CAMERA = 1004;



    @Override
    protected ReportsPresenter createPresenter() {
        return new ReportsPresenter();
    }

    public final WebView getWebView() {
        return (WebView) findCachedView(R.id.webView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reports;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        webSettings();
    }

    /**
     * Relies on findCachedView finding the WebView, which needs the fragment's root view to exist;
     * initView calls it once.
     */
    public final void webSettings() {
        WebView view = (WebView) findCachedView(R.id.webView);
        WebSettings webSettings = view.getSettings();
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
        ((WebView) findCachedView(R.id.webView)).addJavascriptInterface(new JsBridge(getActivity()), "NativeBridge");
        WebView webView = (WebView) findCachedView(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            // Request-based variant with the same routing as the String variant below; every
            // branch returns true, so the WebView never loads a URL on its own and same-host pages
            // are loaded explicitly with loadUrl.
            @Override
            @RequiresApi(21)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Alipay links are handed to whatever app handles them; if starting it throws, for
                // example when no such app is installed, a dialog offers to open the Alipay
                // download page.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        MessageFragment.this.startActivity(intent);
                    } catch (Exception e) {
                        (new AlertDialog.Builder(MessageFragment.this.getContext())).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                MessageFragment.this.getContext().startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                            }
                        }).setNegativeButton("取消", null).show();
                    }

                    return true;
                } else {
                    // Any scheme other than http or https, such as tel:, is swallowed: returning
                    // true cancels the load and nothing else happens.
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        return true;
                    } else if (!Uri.parse(MessageFragment.this.url).getHost().equals(Uri.parse(url).getHost())) {
                        // A page of another site opens outside the app, away from the native bridge.
                        MessageFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } else {
                        // Same host as the page address, so it loads in this WebView where the
                        // bridge stays available; for example, a link to another path on that host
                        // stays here.
                        view.loadUrl(url);
                        return true;
                    }
                }
            }

            // String-based variant with the same routing, with the Alipay check written first and
            // a log line before the external launch.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("alipays:") && !url.startsWith("alipay")) {
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        return true;
                    } else if (!Uri.parse(MessageFragment.this.url).getHost().equals(Uri.parse(url).getHost())) {
                        // A page of another site opens outside the app, away from the native bridge.
                        MessageFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } else {
                        view.loadUrl(url);
                        return true;
                    }
                } else {
                    try {
                        Log.e("alipays", "--->>> 支付宝调用 ");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        MessageFragment.this.startActivity(intent);
                    } catch (Exception e) {
                        (new AlertDialog.Builder(MessageFragment.this.getContext())).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                MessageFragment.this.getContext().startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                            }
                        }).setNegativeButton("取消", null).show();
                    }

                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared at every start so an error from an earlier load cannot keep the offline
                // page shown.
                MessageFragment.this.errorCode = -1;
                MessageFragment.this.setLoading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clearing here, not when onHiddenChanged calls loadUrl, keeps the finished page
                // and drops only earlier entries, so canGoBack is false right after the fragment
                // is shown again.
                if (MessageFragment.this.isClearHistory) {
                    ((WebView) MessageFragment.this.findCachedView(R.id.webView)).clearHistory();
                    MessageFragment.this.isClearHistory = false;
                }

                // Example: a main-frame DNS failure sets errorCode to ERROR_HOST_LOOKUP in
                // onReceivedError, which normally arrives before this, so the offline page stays
                // visible; any other outcome hides it.
                if (MessageFragment.this.errorCode != WebViewClient.ERROR_HOST_LOOKUP) {
                    View err_internet_page = MessageFragment.this.findCachedView(R.id.err_internet_page);
                    if (err_internet_page != null) {
                        err_internet_page.setVisibility(View.GONE);
                    }
                }

                MessageFragment.this.setLoading(false);
            }

            @Override
            @RequiresApi(23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // An image or script that fails leaves the page itself shown.
                if (!request.isForMainFrame()) return;
                // Only host lookup failures show the offline page; other main-frame errors are
                // recorded and leave it as it is until a later finish hides it.
                MessageFragment.this.errorCode = error.getErrorCode();
                if (MessageFragment.this.errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    View err_internet_page = MessageFragment.this.findCachedView(R.id.err_internet_page);
                    if (err_internet_page != null) {
                        err_internet_page.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        ((WebView) findCachedView(R.id.webView)).loadUrl(this.url+ PreferenceHelper.getInstance().getValue("SP_T",String.class));

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment again reloads the page with the value stored now, so a value
        // changed while hidden is picked up, and flags the history for clearing.
        if (!hidden) {
            this.isClearHistory = true;
            ((WebView) findCachedView(R.id.webView)).loadUrl(this.url+ PreferenceHelper.getInstance().getValue("SP_T",String.class));
        }

    }

    /**
     * Reports whether the WebView history has an earlier entry; after a re-show this is false
     * until the user navigates.
     */
    public final boolean canGoBack() {
        return ((WebView) findCachedView(R.id.webView)).canGoBack();
    }

    public final void goBack() {
        ((WebView) findCachedView(R.id.webView)).goBack();
    }

    /**
     * Callable from any thread: a thread named main runs goBack directly, and any other thread
     * posts it through getActivity().runOnUiThread, which needs the fragment to be attached.
     */
    public final void goBackOrFinishPage() {
        Thread thread = Thread.currentThread();
        // The WebView may only be touched on the UI thread
        if ("main".equals(thread.getName())) {
            this.goBack();
        } else {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    MessageFragment.this.goBack();
                }
            });
        }

    }

    // Looks up a view of the fragment by id and caches it
    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null entry reads the same as a missing one, so an id not found in the layout is
        // searched again on the next call rather than being cached as absent.
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view is created or after it is destroyed there is no root, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void initData() {}

    @Override
    public void onClick(View view) {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied once the view is destroyed so that a recreated layout is not served views from
        // the old one.
        clearViewCache();
    }
}

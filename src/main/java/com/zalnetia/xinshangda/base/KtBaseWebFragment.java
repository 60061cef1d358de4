/*
 * Hosts one WebView from fragment_web_base and loads the address a subclass returns from webUrl().
 * KtBaseFragment.initViews calls initView, which lets the subclass configure the WebView, then
 * installs a client and loads the page. The client reports loading through setLoading and decides
 * where each link opens. Views are found through an id-keyed cache that onDestroyView empties, so
 * a recreated view tree is searched again.
 */
package com.zalnetia.xinshangda.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnetia.xinshangda.R;

import java.util.HashMap;

public abstract class KtBaseWebFragment<T extends BasePresenter<?>> extends KtBaseFragment<T> {
    /**
     * Separate from KtBaseFragment's private cache. onDestroyView empties both, the parent's
     * through super.
     */
    private HashMap<Integer, View> viewCache;
    
    public abstract void webSettings(WebView webView);
    
    public abstract String webUrl();
    
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The first lookup searches the view tree; the later two hit the cache.
        webSettings((WebView) findCachedViewById(R.id.webView));
        webClientSetting((WebView) findCachedViewById(R.id.webView));
        webChromeClientSetting((WebView) findCachedViewById(R.id.webView));
        loadWebView();
    }
    
    /**
     * Final, so subclasses steer what is loaded only through webUrl(). A null or empty address
     * loads nothing.
     */
    public final void loadWebView() {
        if (TextUtils.isEmpty(webUrl())) {
            return;
        }
        ((WebView) findCachedViewById(R.id.webView)).loadUrl(webUrl());
        ((WebView) findCachedViewById(R.id.webView)).clearHistory();
    }
    
    public final void webClientSetting(WebView webView) {
        // setLoading(true) runs on each page start and setLoading(false) on each finish.
        webView.setWebViewClient(new WebViewClient() {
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
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The host of webUrl() is compared with the link's host. When they differ, the
                // link is handed to another app as an ACTION_VIEW intent and this view stays on
                // its page.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (!Uri.parse(webUrl()).getHost().equals(request.getUrl().getHost())) {
                        // A page of another site opens outside the app, away from the native bridge.
                        startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                        return true;
                    }
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(String.valueOf(request));
                }
                // Returning true means the WebView does not navigate by itself. A link to the page's
                // own site is instead loaded into this same view.
                return true;
            }
        });
    }
    
    // No chrome client is set by default.
    public final void webChromeClientSetting(WebView webView) {
    }
    
    /**
     * The layout must contain R.id.webView, since every lookup here casts that id to WebView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_base;
    }
    
    /**
     * Reached from KtBaseFragment.onRetryClick. It reloads the base address, not the last page
     * shown, and leaves history as it is.
     */
    @Override
    protected void reloadPage() {
        if (TextUtils.isEmpty(webUrl())) {
            return;
        }
        ((WebView) findCachedViewById(R.id.webView)).loadUrl(webUrl());
    }

    // Finds a view in the fragment's root once and caches it by id.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing id is stored as null, and get then returns null again, so the search repeats
        // on the next call. With no root view, null is returned and nothing is cached.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    
    @Override
    public void onDestroyView() {
        // super runs first and empties the parent's cache, then this cache is emptied.
        super.onDestroyView();
        clearViewCache();
    }
    
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}

/*
 * Shows a contact web page inside a WebView, set up from initView through setupWebView. The
 * WebView client sends links that do not start with "http" to other apps and keeps http and https
 * links in the same view. It turns the activity's loading state on when a page starts and off when
 * it finishes. It shows an error view when the main page's host cannot be resolved. Views are
 * fetched through getViewById, which caches findViewById results until clearViewCache empties the
 * cache.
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

import presenter.MyContactsPresenter;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BasePresenter;

import java.util.HashMap;

/**
 * 联系我们webview
 */
public final class MyContactsWebActivity extends com.zalnetia.shangxinda.base.KtBaseActivity {
    private final String contactsUrl = "https://app.example/h5/#/contactUS";

    /**
     * Raw map from boxed view id to View. It is created on the first lookup.
     */
    private HashMap viewCache;

    @Override
  public BasePresenter getPresenter() {
        // Delegates to createPresenter, so each call builds a new MyContactsPresenter.
        return createPresenter();
    }

    protected MyContactsPresenter createPresenter() {
        return new MyContactsPresenter();
    }

  @Override
  protected void setContentLayout(LayoutInflater inflater, ViewGroup container) {
    // setupWebView later looks up webView and err_internet_page, so this layout is expected to
    // contain both ids.
    inflater.inflate(R.layout.activity_web_view, container);
  }


  @Override
  protected void initView() {
    setTitleIcon(R.drawable.ishuibao01);
    setTitleText("联系我们");
    setupWebView();
  }

  public final void setupWebView() {
    // Because of the view cache, the later getViewById(R.id.webView) calls in this method return
    // this same instance.
    WebView webView = (WebView) getViewById(R.id.webView);

    WebSettings webSettings = webView.getSettings();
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
    ((WebView) this.getViewById(R.id.webView)).clearCache(true);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      @RequiresApi(21)
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // "https" also passes this check, while a link such as "tel:123" fails it and is handed to
        // an ACTION_VIEW intent.
        if (!url.startsWith("http")) {
          // tel: and mailto: links go to the dialer or the mail app
          startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
          return true;
        }
        // Returning true cancels the default handling, and loadUrl reopens the link in this same
        // WebView.
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MyContactsWebActivity.this.setLoading(true);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        MyContactsWebActivity.this.setLoading(false);
      }

      @Override
      @RequiresApi(23)
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // An image or script that fails leaves the page itself shown.
        if (!request.isForMainFrame()) return;
        // host lookup failed: show the no-network page
        if (error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) {
          // Only a host lookup failure shows this view. Other main-frame errors leave the WebView
          // as it is, and no code in this class hides the view again.
          View err_internet_page = MyContactsWebActivity.this.getViewById(R.id.err_internet_page);
          err_internet_page.setVisibility(View.VISIBLE);
        }

      }
    });
    ((WebView) this.getViewById(R.id.webView)).loadUrl(this.contactsUrl);
  }

  /**
   * Clicks are ignored here.
   */
  @Override
  public void onClick(View v) {
  }

  @Override
  public View getViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The key is boxed the same way as at put, so equal ids match. A null from findViewById is
        // stored too, and because get returns null either way, the lookup is repeated next time.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

        return view;
    }

  @Override
  public void clearViewCache() {
    if (this.viewCache != null) {
      // The map is kept, so the next getViewById refills it from findViewById.
      this.viewCache.clear();
    }

  }
}

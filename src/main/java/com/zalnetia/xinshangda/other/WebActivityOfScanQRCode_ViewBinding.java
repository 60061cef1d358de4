/*
 * Binds the WebView of WebActivityOfScanQRCode. The constructor looks up R.id.wv_scan_qr_code in
 * the source view, which by default is the window's decor view, and stores it in the activity's
 * field. unbind nulls that field and then lets the base binding clear its own fields.
 */
package com.zalnetia.xinshangda.other;

import butterknife.internal.Utils;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity_ViewBinding;

public class WebActivityOfScanQRCode_ViewBinding extends BaseActivity_ViewBinding {
  private WebActivityOfScanQRCode target;

  @UiThread
  public WebActivityOfScanQRCode_ViewBinding(WebActivityOfScanQRCode target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivityOfScanQRCode_ViewBinding(WebActivityOfScanQRCode target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife throws if no view has this id or the view is not a WebView. The quoted field
    // name appears in that error message.
    target.wvScanQrCode = Utils.findRequiredViewAsType(source, R.id.wv_scan_qr_code, "field 'wvScanQrCode'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivityOfScanQRCode target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.wvScanQrCode = null;

    super.unbind();
  }

}

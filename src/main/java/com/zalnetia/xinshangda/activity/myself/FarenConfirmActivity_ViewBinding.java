/*
 * Connects FarenConfirmActivity's four EditText fields and its confirm button to views found under
 * a source view, and undoes that in unbind. The button's listener forwards clicks to
 * onViewClicked, and unbind clears the fields and the listener so no view keeps the activity
 * reachable.
 */
package com.zalnetia.xinshangda.activity.myself;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity_ViewBinding;

public class FarenConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private FarenConfirmActivity target;

  private View confirmView;

  @UiThread
  public FarenConfirmActivity_ViewBinding(FarenConfirmActivity activity) {
    // The window's decor view is the root, so every id in the activity's layout can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FarenConfirmActivity_ViewBinding(final FarenConfirmActivity target, View source) {
    super(target, source);
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText; the
    // quoted text names the field in that error.
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name,
        "field \'et_company_name\'", EditText.class);
    target.et_credit_number = Utils.findRequiredViewAsType(source, R.id.et_credit_number,
        "field \'et_credit_number\'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field \'et_name\'", EditText.class);
    target.et_id_number = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field \'et_id_number\'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.bt_confirm, "method \'onViewClicked\'");
    this.confirmView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override  // butterknife.internal.DebouncingOnClickListener
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override  // com.zalnetia.xinshangda.base.BaseActivity_ViewBinding
  public void unbind() {
    FarenConfirmActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.et_company_name = null;
    target.et_credit_number = null;
    target.et_name = null;
    target.et_id_number = null;
    // Removing the listener drops the anonymous listener's reference to the activity.
    this.confirmView.setOnClickListener(null);
    this.confirmView = null;
    super.unbind();
  }
}

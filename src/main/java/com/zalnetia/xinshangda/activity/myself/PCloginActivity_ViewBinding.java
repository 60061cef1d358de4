/*
 * Connects the pc_logout view to PCloginActivity: it fills the activity's field and sends clicks
 * to onViewClicked. unbind clears the field, the listener and its own references. The first
 * constructor uses the window's decor view as the source of view lookups.
 */
package com.zalnetia.xinshangda.activity.myself;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity_ViewBinding;

public class PCloginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PCloginActivity target;

  private View logoutView;

  @UiThread
  public PCloginActivity_ViewBinding(PCloginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PCloginActivity_ViewBinding(final PCloginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with this message, naming the field and method, if the layout lacks pc_logout.
    view = Utils.findRequiredView(source, R.id.pc_logout,
        "field 'pc_logout' and method 'onViewClicked'");
    target.pc_logout = Utils
        .findRequiredViewAsType(view, R.id.pc_logout, "field 'pc_logout'", TextView.class);
    logoutView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap sends one logout request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PCloginActivity target = this.target;
    // A second unbind finds target cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.pc_logout = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // click callback.
    logoutView.setOnClickListener(null);
    logoutView = null;

    super.unbind();
  }
}

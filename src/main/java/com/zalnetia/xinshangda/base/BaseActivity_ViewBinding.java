/*
 * Connects BaseActivity's annotated fields to views found under a source view and gives five of
 * them debounced click listeners; unbind reverses all of it. The one-argument constructor searches
 * the whole window through the decor view, so the activity's content view must already be set.
 * Each lookup fails with an exception naming the field if the id is absent or the view has the
 * wrong type. Once unbind has run, the binding cannot be reused.
 */
package com.zalnetia.xinshangda.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.zalnetia.xinshangda.R;

/**
 * Binds BaseActivity's views by id and routes clicks on the right icons, left text, retry and the
 * no-data view to onViewClicked.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this also serves as the flag that makes a second unbind throw.
   */
  private BaseActivity target;

  /**
   * Views that got listeners are kept here so unbind can still remove those listeners after the
   * target's fields are cleared.
   */
  private View ivRightView;
  private View ivRight02View;
  private View tvLeftView;
  private View btRetryView;
  private View tvNoDataView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is not found.
    target.view_fake_status_bar = Utils.findRequiredView(source, R.id.view_fake_status_bar, "field 'view_fake_status_bar'");
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For a view that also takes clicks, the view is found once, cast to the field's type, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener ignores a click arriving before the next frame after an earlier
    // debounced click on this or any other debounced view, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbBase = Utils.findRequiredViewAsType(source, R.id.tb_base, "field 'tbBase'", Toolbar.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.rlLoadingBg = Utils.findRequiredViewAsType(source, R.id.rl_loading_bg, "field 'rlLoadingBg'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_02, "field 'ivRight02' and method 'onViewClicked'");
    target.ivRight02 = Utils.castView(view, R.id.iv_right_02, "field 'ivRight02'", ImageView.class);
    ivRight02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHintMessage = Utils.findRequiredViewAsType(source, R.id.tv_hint_message, "field 'tvHintMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_retry, "field 'btRetry' and method 'onViewClicked'");
    target.btRetry = Utils.castView(view, R.id.bt_retry, "field 'btRetry'", Button.class);
    btRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // line is looked up without a type check, so it stays a plain View.
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
    target.llLoadingParent = Utils.findRequiredViewAsType(source, R.id.ll_loading_parent, "field 'llLoadingParent'", RelativeLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData' and method 'onViewClicked'");
    target.tvNoData = Utils.castView(view, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    tvNoDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // @CallSuper requires any override of unbind to call this one.
    BaseActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_fake_status_bar = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tbBase = null;
    target.ivLoading = null;
    target.rlLoadingBg = null;
    target.tvRight = null;
    target.ivRight02 = null;
    target.tvLeft = null;
    target.tvHintMessage = null;
    target.btRetry = null;
    target.flContent = null;
    target.line = null;
    target.llLoadingParent = null;
    target.tvNodata = null;
    target.tvNoData = null;

    // Listeners are removed through the saved references, since the target's fields are already
    // null by this point.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivRight02View.setOnClickListener(null);
    ivRight02View = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    btRetryView.setOnClickListener(null);
    btRetryView = null;
    tvNoDataView.setOnClickListener(null);
    tvNoDataView = null;
  }
}

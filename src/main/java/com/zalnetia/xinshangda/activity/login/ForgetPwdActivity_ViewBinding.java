/*
 * Binds ForgetPwdActivity's three edit texts, two checkboxes, two text views and button from a
 * view tree. Clicks on the code text, both checkboxes, tv_yuyin and the button all go to the
 * single onViewClicked. Each clickable view is also kept in a field here so unbind can detach its
 * listener. unbind then nulls the activity's fields and calls the parent binding, which covers the
 * base activity's views.
 */
package com.zalnetia.xinshangda.activity.login;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity_ViewBinding;

public class ForgetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPwdActivity target;

  /**
   * References to the five clicked views, kept only so unbind can remove their listeners.
   */
  private View viewTvAurhCode;

  private View viewCbSwitch;

  private View viewCbSwitch2;

  private View viewTvYuyin;

  private View viewBtRegister;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    // A view that also gets a click handler is fetched untyped first and then cast, so the error
    // text can name both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_aurh_code, "field 'tvAurhCode' and method 'onViewClicked'");
    target.tvAurhCode = Utils.castView(view, R.id.tv_aurh_code, "field 'tvAurhCode'", TextView.class);
    viewTvAurhCode = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_switch, "field 'cbSwitch' and method 'onViewClicked'");
    target.cbSwitch = Utils.castView(view, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
    viewCbSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_switch2, "field 'cbSwitch2' and method 'onViewClicked'");
    target.cbSwitch2 = Utils.castView(view, R.id.cb_switch2, "field 'cbSwitch2'", CheckBox.class);
    viewCbSwitch2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yuyin, "field 'tvYuyin' and method 'onViewClicked'");
    target.tvYuyin = Utils.castView(view, R.id.tv_yuyin, "field 'tvYuyin'", TextView.class);
    viewTvYuyin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
    viewBtRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws here instead of reaching the listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAuthCode = null;
    target.tvAurhCode = null;
    target.etPwd = null;
    target.cbSwitch = null;
    target.etPwd2 = null;
    target.cbSwitch2 = null;
    target.tvYuyin = null;
    target.btRegister = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    viewTvAurhCode.setOnClickListener(null);
    viewTvAurhCode = null;
    viewCbSwitch.setOnClickListener(null);
    viewCbSwitch = null;
    viewCbSwitch2.setOnClickListener(null);
    viewCbSwitch2 = null;
    viewTvYuyin.setOnClickListener(null);
    viewTvYuyin = null;
    viewBtRegister.setOnClickListener(null);
    viewBtRegister = null;

    super.unbind();
  }
}

/*
 * Connects LoginActivity's annotated fields and click handler to the views under a root view. The
 * one-argument constructor uses the window's decor view as that root. The two-argument constructor
 * looks up each required view by id, stores it on the target, and routes clicks from eight views
 * to onViewClicked through DebouncingOnClickListener. unbind reverses this only once, clearing the
 * target's fields and all eight listeners before delegating to BaseActivity_ViewBinding.
 */
package com.zalnetia.xinshangda.activity.login;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which makes a second unbind call fail.
   */
  private LoginActivity target;

  /**
   * These eight references are kept so that unbind can detach the click listeners, including the
   * four views (register, remember, autoLogin, faceid) that have no field on the target.
   */
  private View viewBtLogin;

  private View viewTvForgetPwd;

  private View viewCbSwitch;

  private View viewTvTouchid;

  private View viewTvRegister;

  private View viewLlRemember;

  private View viewLlAutoLogin;

  private View viewTvFaceid;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding runs first and binds BaseActivity's own views from the same root.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the member in that error.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'etCompanyCode'", EditText.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The lookup and the cast are separate steps because the same view both fills a field and gets
    // a click listener.
    View btLoginView = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(btLoginView, R.id.bt_login, "field 'btLogin'", Button.class);
    viewBtLogin = btLoginView;
    // The debouncing listener drops a rapid repeat click, so one tap cannot call onViewClicked,
    // and with it login or navigation, twice.
    btLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View forgetPwdView = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(forgetPwdView, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    viewTvForgetPwd = forgetPwdView;
    forgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View switchView = Utils.findRequiredView(source, R.id.cb_switch, "field 'cbSwitch' and method 'onViewClicked'");
    target.cbSwitch = Utils.castView(switchView, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
    viewCbSwitch = switchView;
    switchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewCompany = Utils.findRequiredViewAsType(source, R.id.recyclerView_company, "field 'recyclerViewCompany'", RecyclerView.class);
    View touchIdView = Utils.findRequiredView(source, R.id.tv_touchid, "field 'tvTouchid' and method 'onViewClicked'");
    target.tvTouchid = Utils.castView(touchIdView, R.id.tv_touchid, "field 'tvTouchid'", TextView.class);
    viewTvTouchid = touchIdView;
    touchIdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No field is filled here; the view is kept only so unbind can remove its listener.
    viewTvRegister = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    viewTvRegister.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLlRemember = Utils.findRequiredView(source, R.id.ll_remember, "method 'onViewClicked'");
    viewLlRemember.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLlAutoLogin = Utils.findRequiredView(source, R.id.ll_autoLogin, "method 'onViewClicked'");
    viewLlAutoLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvFaceid = Utils.findRequiredView(source, R.id.tv_faceid, "method 'onViewClicked'");
    viewTvFaceid.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer holds the views after unbinding.
    target.etCompanyName = null;
    target.etCompanyCode = null;
    target.etUser = null;
    target.etPwd = null;
    target.btLogin = null;
    target.tvForgetPwd = null;
    target.cbSwitch = null;
    target.recyclerViewCompany = null;
    target.tvTouchid = null;

    // Each listener captures the target, so removing them releases the activity from the views.
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewCbSwitch.setOnClickListener(null);
    viewCbSwitch = null;
    viewTvTouchid.setOnClickListener(null);
    viewTvTouchid = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewLlRemember.setOnClickListener(null);
    viewLlRemember = null;
    viewLlAutoLogin.setOnClickListener(null);
    viewLlAutoLogin = null;
    viewTvFaceid.setOnClickListener(null);
    viewTvFaceid = null;

    // The base binding is cleared last, after every field and listener from this class has been
    // released.
    super.unbind();
  }
}

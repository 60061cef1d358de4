/*
 * Connects RegisterActivity's fields to views found under a root view and routes clicks on six of
 * them to onViewClicked. The constructor looks up each required view by id, checks its type and
 * stores it in the activity's field. For the clickable views it also keeps the view so that unbind
 * can detach the listener later. unbind reverses all of this exactly once, then lets the base
 * binding release its own fields.
 */
package com.zalnetia.xinshangda.activity.login;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind, and its null value is how a second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Each of these six views is kept so that unbind can remove its listener after the activity's
   * fields have already been nulled.
   */
  private View viewGoBack;

  private View viewAuthCode;

  private View viewSwitch;

  private View viewXieyi;

  private View viewRegister;

  private View viewGotoLogin;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base binding is set up before this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field and method, if the id is absent. castView
    // does the same if the view is not an ImageView. The same pattern repeats for every view
    // below.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onViewClicked'");
    target.ivGoBack = Utils.castView(view, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    viewGoBack = view;
    // The first tap of a quick burst reaches onViewClicked, and the rest are dropped until clicks
    // are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are only looked up and type-checked.
    target.etCorpname = Utils.findRequiredViewAsType(source, R.id.et_corpname, "field 'etCorpname'", EditText.class);
    target.etTaxid = Utils.findRequiredViewAsType(source, R.id.et_taxid, "field 'etTaxid'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_aurh_code, "field 'tvAurhCode' and method 'onViewClicked'");
    target.tvAurhCode = Utils.castView(view, R.id.tv_aurh_code, "field 'tvAurhCode'", TextView.class);
    viewAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_switch, "field 'cbSwitch' and method 'onViewClicked'");
    target.cbSwitch = Utils.castView(view, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    viewXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'tvGotoLogin' and method 'onViewClicked'");
    target.tvGotoLogin = Utils.castView(view, R.id.tv_go_login, "field 'tvGotoLogin'", TextView.class);
    viewGotoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.recyclerViewCompany = Utils.findRequiredViewAsType(source, R.id.recyclerView_company, "field 'recyclerViewCompany'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.ivGoBack = null;
    target.etCorpname = null;
    target.etTaxid = null;
    target.etPhone = null;
    target.etAuthCode = null;
    target.tvAurhCode = null;
    target.etPwd = null;
    target.cbSwitch = null;
    target.tvXieyi = null;
    target.btRegister = null;
    target.tvGotoLogin = null;
    target.etCode = null;
    target.recyclerViewCompany = null;

    // Listeners are removed through the saved views, because the activity fields were already
    // nulled above.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewAuthCode.setOnClickListener(null);
    viewAuthCode = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewGotoLogin.setOnClickListener(null);
    viewGotoLogin = null;

    // The base class's fields are released last.
    super.unbind();
  }
}

/*
 * Password-recovery screen that takes the phone number from the launching intent's bundle. One
 * text view requests an SMS code for that number and then locks itself for a one-minute countdown.
 * The submit button checks the code and both password fields before asking PasswordResetPresenter
 * to reset the password. The presenter answers through LoginView, and either callback opens
 * LoginActivity, sets result 200 and finishes. onDestroy cancels the countdown so it stops
 * updating views once the screen is gone.
 */
package com.zalnetia.xinshangda.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.contract.LoginView;

import app.login2.PasswordResetPresenter;

import app.util.DensityUtils;
import app.util.KeyboardListenerHelper;
import app.util.PreferenceHelper;
import app.util.ToastHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity;
import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.resultModel.NewLoginBean;

import java.util.regex.Pattern;

public class ForgetPwdActivity extends BaseActivity implements LoginView {

    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_aurh_code)
    TextView tvAurhCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb_switch)
    CheckBox cbSwitch;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.cb_switch2)
    CheckBox cbSwitch2;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.tv_yuyin)
    TextView tvYuyin;

    /**
     * Starts empty, so isPhoneNumber gets a non-null string even when the intent carries no
     * bundle.
     */
    private String phone = "";
    /**
     * Kept so onDestroy can cancel the countdown started by sendAuthCode; it is null until the
     * first code request.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PasswordResetPresenter newPresenter() {
        return new PasswordResetPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and hooks up the @OnClick handler; its lookups
        // throw if a bound id is missing from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup body) {
        inflater.inflate(R.layout.activity_forget_pwd,body);
    }


    @Override
    protected void initData() {
        setLeftIcon(R.drawable.ishuibao01);
        setTitleText("找回密码");
        Bundle bundle = getIntent().getBundleExtra("COMMON_BUNDLE");
        if (bundle != null) {
            phone = bundle.getString("phone","");
        }
    }

    @Override
    @OnClick({R.id.tv_aurh_code, R.id.cb_switch, R.id.cb_switch2, R.id.tv_yuyin, R.id.bt_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_aurh_code:
                sendAuthCode();
                break;
            case R.id.cb_switch:
                // Checked shows the password as plain text and unchecked masks it. The cursor then
                // moves to the end of the trimmed text, whose length can't exceed the field's own.
                if (cbSwitch.isChecked()) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPwd.setSelection(etPwd.getText().toString().trim().length());
                break;
            case R.id.cb_switch2:
                if (cbSwitch2.isChecked()) {
                    etPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPwd2.setSelection(etPwd2.getText().toString().trim().length());
                break;
            case R.id.tv_yuyin:
                break;
            case R.id.bt_register:
                // Checks run in order and stop at the first failure: empty fields, then the
                // pattern, then equality. So "Abc123" against "Abc124" passes the pattern and
                // fails only on equality.
                if (KeyboardListenerHelper.isKeyboardVisible(this)) {
                    KeyboardListenerHelper.hideKeyboard(this);
                }
                if (!TextUtils.isEmpty(checkInput())) {
                    showPrompt(0, checkInput());
                    return;
                }
                if (!isPasswordValid()) {
                    showPrompt(-1, "密码不符合规则");
                    return;
                }
                if (!etPwd.getText().toString().trim().equals(etPwd2.getText().toString().trim())) {
                    showPrompt(0, "您两次输入的密码不一致");
                    return;
                }
                ((PasswordResetPresenter)presenter).resetPassword(phone,etAuthCode.getText().toString().trim(),etPwd.getText().toString().trim());
                break;
        }
    }

    private void sendAuthCode() {
        // Only a number accepted by isPhoneNumber starts the timer and the request; otherwise a
        // toast appears and the view stays clickable.
        if (DensityUtils.isPhoneNumber(phone)) {
            tvAurhCode.setClickable(false);
            // Runs 60000 ms in 1000 ms steps, and integer division shows whole seconds left: 59999
            // ms displays 59. Clicks are turned off before the timer starts, so a second tap can't
            // start another countdown.
            countDownTimer = new CountDownTimer(60000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvAurhCode.setText(millisUntilFinished / 1000 + "s后可重发");
                }

                @Override
                public void onFinish() {
                    tvAurhCode.setText("获取验证码");
                    tvAurhCode.setClickable(true);
                }
            }.start();
            ((PasswordResetPresenter)presenter).sendSmsCode(phone);
        } else {
            ToastHelper.showToast("手机号码输入错误，请您重新输入");
        }
    }

    /**
     * Returns the prompt for the first empty field, checked in the order code, new password,
     * repeat; an empty string means all three are filled.
     */
    private String checkInput() {
        if (TextUtils.isEmpty(etAuthCode.getText().toString().trim())) {
            return getResources().getString(R.string.hint_aurh_code);
        } else if (TextUtils.isEmpty(etPwd.getText().toString().trim())){
            return getResources().getString(R.string.hint_write_new_pwd);
        } else if (TextUtils.isEmpty(etPwd2.getText().toString().trim())){
            return getResources().getString(R.string.hint_write_new_pwd2);
        }
        return "";
    }

    @Override
    public void onPasswordReset() {
        startActivityWithBundle(LoginActivity.class, null);
        setResult(200);
        finish();
    }

    @Override
    public void onLoginSuccess(NewLoginBean.DataBean loginBean) {
        PreferenceHelper.getInstance().saveValue("SP_U",phone);
        PreferenceHelper.getInstance().saveValue("SP_P",etPwd.getText().toString().trim());
        PreferenceHelper.getInstance().saveValue("SP_T",loginBean.getToken());
        PreferenceHelper.getInstance().putValue("SP_U_IS_LOGIN",true,true);
        Bundle bundle = new Bundle();
        bundle.putBoolean("ISLOGIN", true);
        startActivityWithBundle(LoginActivity.class, bundle);
        setResult(200);
        finish();
    }

    private Boolean isPasswordValid() {
        // 密码是6到20位
        String pattern = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{6,20}$";
        return Pattern.matches(pattern, etPwd.getText().toString().trim());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

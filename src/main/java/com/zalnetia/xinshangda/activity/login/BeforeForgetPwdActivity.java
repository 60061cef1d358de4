/*
 * Validates the phone typed in the single field and starts the next step with request code 200.
 * When that step answers with result 200, it sets the same result and closes itself. Any other
 * answer leaves this screen open so the user can go back and try again.
 */
package com.zalnetia.xinshangda.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import app.util.DensityUtils;
import app.util.ToastHelper;

import presenter.NoBodyPresenter;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity;
import com.zalnetia.xinshangda.base.BasePresenter;

/**
 * First step of the forgotten password: asks for the phone and hands it to ForgetPwdActivity
 * (COMMON_BUNDLE "phone"). Its result 200 is passed back, so the login screen closes too.
 */
public class BeforeForgetPwdActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return new NoBodyPresenter();
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.activity_before_forget_pwd, container);
    }

    @Override
    protected void initData() {
        setLeftIcon(R.drawable.ishuibao01);
        setTitleText("找回密码");
        EditText etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.bt_next).setOnClickListener(v -> {
            // Trimmed first, so leading or trailing spaces do not fail the check.
            String phone = etPhone.getText().toString().trim();
            // Requires "1" followed by ten digits: a number starting with 2, or one only ten
            // digits long, is rejected with the toast.
            if (!DensityUtils.isPhoneNumber(phone)) {
                ToastHelper.showToast("手机号码输入错误，请您重新输入");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            navigateWithBundleForResult(ForgetPwdActivity.class, bundle, 200);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 200; setResult comes before finish so the result reaches the screen
        // that started this one.
        if (requestCode == 200 && resultCode == 200) {
            setResult(200);
            finish();
        }
    }
}

/*
 * Shows a profession-choice layout and passes the outcome back to its caller. It opens
 * registration for a result, then turns each result code it gets back into finishing itself,
 * sometimes handing a code upward first. A login reported through CodeView ends the screen the
 * same way as a request with code 1002 that returns REQUEST_CODE.
 */
package com.zalnetia.xinshangda.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.contract.CodeView;

import app.login2.LoginPresenter;

import butterknife.ButterKnife;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity;
import com.zalnetia.xinshangda.base.BasePresenter;

public class ChooseProfessionActivity extends BaseActivity implements CodeView {
    protected LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    public static final int REQUEST_CODE = 203;
    private String role_id;

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup body) {
        inflater.inflate(R.layout.activity_choose_profession,body);
    }

    @Override
    protected void initData() {

    }
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Stores the id under "role_id" and opens RegisterActivity for a result tagged REQUEST_CODE,
     * which onActivityResult matches below.
     */
    private void goToRegister(String role_id) {
        Bundle bundle = new Bundle();
        bundle.putString("role_id",role_id);
        navigateWithBundleForResult(RegisterActivity.class, bundle,REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_GO_LOGIN only closes this screen, while RESULT_GO_MAIN is passed to the caller
        // before closing. Any other pairing of request and result leaves the screen open.
        if (requestCode==REQUEST_CODE&&resultCode==RegisterActivity.RESULT_GO_LOGIN){
            finish();
        }else if (requestCode==REQUEST_CODE&&resultCode==RegisterActivity.RESULT_GO_MAIN){
            setResult(RegisterActivity.RESULT_GO_MAIN);
            finish();
        }else if (requestCode==1002&&resultCode==REQUEST_CODE){
            setResult(REQUEST_CODE);
            finish();
        }
    }

    @Override
    public void onLoginSuccess() {
        setResult(REQUEST_CODE);
        finish();
    }
}

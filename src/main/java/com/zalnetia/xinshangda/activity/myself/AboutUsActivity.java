/*
 * An "about us" screen that shows a fixed version label and two tappable texts: one dials the
 * phone number shown on screen, the other opens MyContactsWebActivity. Dialing first copies the
 * displayed number, without dashes, into phoneNumber. Below API 23 it calls at once. From API 23
 * up it calls only if CALL_PHONE is already granted; otherwise it requests the permission with
 * code 100, and onRequestPermissionsResult then places the call or shows a refusal prompt.
 */
package com.zalnetia.xinshangda.activity.myself;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.presenter.AboutUsPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetia.xinshangda.R;
import com.zalnetia.shangxinda.base.KtBaseActivity;
import com.zalnetia.xinshangda.base.BasePresenter;

/**
 * 关于我们页面
 */
public class AboutUsActivity extends KtBaseActivity {

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Set by callPhone before any permission request, so that startCall can still dial this number
     * when it runs later from onRequestPermissionsResult.
     */
    private String phoneNumber;
    @BindView(R.id.phone_us)
    TextView phone_us;

    @Override
    protected void setContentLayout(LayoutInflater inflater, ViewGroup contentPanel) {
        inflater.inflate(R.layout.activity_about_us, contentPanel);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    protected void initView() {
        setLeftIcon(R.drawable.ishuibao01);
        setTitleText(getResources().getString(R.string.about_us));
        tvVersionName.setText("Xsd-AndroidXSD_APP_V3.1.9.20220310");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; those fields stay null until
        // this call returns.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_phone,R.id.phone_us})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                callPhone();
                break;
            case R.id.phone_us:
                Intent intent = new Intent(getBaseContext(), MyContactsWebActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void callPhone() {
        // Dashes are removed so the tel: URI gets only digits, e.g. "400-123-4567" becomes
        // "4001234567".
        phoneNumber = tvPhone.getText().toString().replace("-","");
        // Below API 23 the permission is granted at install time, so no runtime check is made.
        if(Build.VERSION.SDK_INT<23){
            startCall();
        }else if(checkCallPermission()){
            startCall();
        }
    }

    private boolean checkCallPermission() {
        //判断是否有拨打电话的权限
        int callPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        // When the permission is missing, this requests it and returns false, so the call happens
        // later, only from the permission callback.
        if(callPermission!= PackageManager.PERMISSION_GRANTED) {
            //动态申请一个危险权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
            return false;
        }
        return true;
    }

    @SuppressLint("MissingPermission")
    private void startCall(){
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+phoneNumber));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==100){
            // An empty grantResults, as when the request is interrupted, is treated the same as a
            // denial.
            if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED) {
                startCall();
            }else {
                showPrompt(0,"拒绝将影响app正常使用");
            }
        }
    }
}

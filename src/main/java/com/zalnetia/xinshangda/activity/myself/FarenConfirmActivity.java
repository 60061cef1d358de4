package com.zalnetia.xinshangda.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.presenter.AboutUsPresenter;

import app.util.PreferenceHelper;

import app.util.ToastHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity;
import com.zalnetia.xinshangda.base.BasePresenter;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import de.ac_2;
import de.ad_2;
import de.ae_2;
import de.f_2;
import de.x_2;
import de.z_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FarenConfirmActivity extends BaseActivity {
    static final int REQUEST_CODE_LIVENESS = 99;
    static final int REQUEST_CODE_SECONDARY = 1001;
    public static final String TAG = "MainActivity";
    public static final x_2 JSON
            = x_2.dv("application/json; charset=utf-8");
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_credit_number)
    EditText et_credit_number;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id_number)
    EditText et_id_number;
    String companyCode;
    String randomStr;
    String companyName;
    private boolean submitting;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            submitting = false;
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    protected void initContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.inflate(R.layout.activity_faren_confirm, viewGroup);
    }

    @Override
    protected void initData() {
        setLeftIcon(R.drawable.ishuibao01);
        setTitleText("法定代表人优信认证");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
            companyCode = jsonObject.get("companyCode").getAsString();
            randomStr = jsonObject.get("randomStr").getAsString();
            companyName = jsonObject.get("companyName").getAsString();
            if (!TextUtils.isEmpty(companyName)) {
                et_company_name.setText(companyName);
            }
            if (!TextUtils.isEmpty(companyCode)) {
                et_credit_number.setText(companyCode);
            }
            et_name.requestFocus();
        }
    }

    @OnClick(R.id.bt_confirm)
    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_confirm) {
            if (TextUtils.isEmpty(et_company_name.getText().toString())) {
                ToastHelper.showToast("公司名称不能为空");
            } else if (TextUtils.isEmpty(et_credit_number.getText().toString())) {
                ToastHelper.showToast("统一信用代码不能为空");
            } else if (TextUtils.isEmpty(et_name.getText().toString())) {
                ToastHelper.showToast("姓名不能为空");
            } else if (TextUtils.isEmpty(et_id_number.getText().toString())) {
                ToastHelper.showToast("身份证号码不能为空");
            } else {
                //启动静默活体检测页面
                startActivityWithRequestCode(SilentLivenessActivity.class, REQUEST_CODE_LIVENESS);
            }
        }
    }

    private void startActivityWithRequestCode(Class c, int requestCode) {
        startActivityForResult(new Intent(this, c), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断是否是核身识别页面返回
        if (requestCode == REQUEST_CODE_LIVENESS) {
            //判断是否成功
            if (resultCode == RESULT_OK) {
                String resultFaceRect = data.getStringExtra("result_face_rect");
                submitPersonVerifyInBackground(resultFaceRect);
            }
        }
    }

    private void submitPersonVerifyInBackground(final String faceRect) {
        new Thread() {
            @Override
            public void run() {
                submitPersonVerify(faceRect);
            }
        }.start();
    }

    private void submitPersonVerify(String faceRect) {
        z_2 client = new z_2.a_2()
                .a(30, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .wD();
        Map<String, Object> param = new HashMap();
        param.put("callType", "3");
        param.put("name", et_name.getText().toString());
        param.put("cardno", et_id_number.getText().toString());

        param.put("image", faceRect);
        param.put("entName", et_company_name.getText().toString());
        param.put("regNo", et_credit_number.getText().toString());
        String json = new Gson().toJson(param);
        ad_2 body = ad_2.create(x_2.dv("application/json; charset=utf-8"), json);
//获取保存的Token值
        String value = (String) PreferenceHelper.getInstance().getValue("SP_T", String.class);
        ac_2 request = new ac_2.a_2()
                .ah("token", value)
                .dz("https://service.example/api/server/zxzy/service")
                .c(body)
                .build();
        client.a(request).a(new f_2() {
            @Override
            public void onFailure(de.e_2 call, IOException e) {
                Log.e("responseData", "IOException: " + e);
            }

            @Override
            public void onResponse(de.e_2 call, ae_2 response) throws IOException {
                Log.e("responseData", "responseData: " + response);
                String res = response.wQ().string();
                Log.e("responseData", "res: " + res);
                JsonObject jsonObject = new JsonParser().parse(res).getAsJsonObject();
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            ToastHelper.showToast("个人认证成功");
                            submitLegalPersonVerify();
                        } else {
                            ToastHelper.showToast("个人认证失败." + msg);
                        }
                    }
                });
            }
        });

    }

    private void submitLegalPersonVerify() {
        z_2 client = new z_2.a_2()
                .a(30, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .wD();
        Map<String, Object> param = new HashMap();
        param.put("callType", "7");
        param.put("name", et_name.getText().toString());
        param.put("cardno", et_id_number.getText().toString());
        param.put("entName", et_company_name.getText().toString());
        param.put("regNo", et_credit_number.getText().toString());
        String json = new Gson().toJson(param);
        ad_2 body = ad_2.create(x_2.dv("application/json; charset=utf-8"), json);
//获取保存的Token值
        String value = (String) PreferenceHelper.getInstance().getValue("SP_T", String.class);
        ac_2 request = new ac_2.a_2()
                .ah("token", value)
                .dz("https://service.example/api/server/zxzy/service")
                .c(body)
                .build();
        client.a(request).a(new f_2() {
            @Override
            public void onFailure(de.e_2 call, IOException e) {
                Log.e("responseData", "IOException: " + e);
            }

            @Override
            public void onResponse(de.e_2 call, ae_2 response) throws IOException {
                Log.e("responseData", "responseData: " + response);
                String res = response.wQ().string();
                Log.e("responseData", "res: " + res);
                JsonObject jsonObject = new JsonParser().parse(res).getAsJsonObject();
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            ToastHelper.showToast("法人认证成功");
                            submitFrFaceAuthen();
                        } else {
                            ToastHelper.showToast("法人认证失败." + msg);
                        }
                    }
                });
            }
        });

    }

    private void submitFrFaceAuthen() {
        z_2 client = new z_2.a_2()
                .a(30, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .wD();
        Map<String, Object> param = new HashMap();
        Map<String, String> dataMap = new HashMap();
        dataMap.put("realName", et_name.getText().toString());
        dataMap.put("idNumber", et_id_number.getText().toString());
        dataMap.put("phone", String.valueOf(PreferenceHelper.getInstance().getValue("SP_U", String.class)));
        dataMap.put("companyCode", companyCode);
        dataMap.put("randomStr", randomStr);
        dataMap.put("companyName", companyName);
        param.put("data", dataMap);
        String json = new Gson().toJson(param);
        ad_2 body = ad_2.create(x_2.dv("application/json; charset=utf-8"), json);
//获取保存的Token值
        String value = (String) PreferenceHelper.getInstance().getValue("SP_T", String.class);
        ac_2 request = new ac_2.a_2()
                .ah("token", value)
                .dz("https://service.example/api/server/user/frFaceAuthen")
                .c(body)
                .build();
        client.a(request).a(new f_2() {
            @Override
            public void onFailure(de.e_2 call, IOException e) {
                Log.e("responseData", "IOException: " + e);
            }

            @Override
            public void onResponse(de.e_2 call, ae_2 response) throws IOException {
                Log.e("responseData", "responseData: " + response);
                String res = response.wQ().string();
                Log.e("responseData", "res: " + res);
                JsonObject jsonObject = new JsonParser().parse(res).getAsJsonObject();
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            ToastHelper.showToast(msg);
                            finish();
                        } else {
                            ToastHelper.showToast(msg);
                        }
                    }
                });
            }
        });

    }
}

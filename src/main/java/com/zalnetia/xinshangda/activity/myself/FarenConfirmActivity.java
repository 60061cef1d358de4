/*
 * Collects a company name, credit code, person name and ID number, runs a silent liveness check,
 * then sends three verification requests in a fixed chain. onCreate may prefill the company fields
 * and keep companyCode, randomStr and companyName from a JSON "data" extra. A confirm click with
 * every field filled starts the liveness screen, and its successful result starts
 * submitPersonVerify on a new thread. Each request that gets a reply with code 0 starts the next
 * one on the UI thread: the person check, then the legal-person check, then frFaceAuthen, which
 * closes the screen. Every request reads the EditTexts at send time and carries the stored token
 * as a header.
 */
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

import app.network.ApiClient;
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

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Call;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FarenConfirmActivity extends BaseActivity {
    /**
     * Matched in onActivityResult so that only results from the liveness screen start the
     * requests.
     */
    static final int REQUEST_CODE_LIVENESS = 99;
    static final int REQUEST_CODE_SECONDARY = 1001;
    public static final String TAG = "MainActivity";
    /**
     * Content type of every JSON request body sent from here.
     */
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");
    /**
     * These four fields are set by FarenConfirmActivity_ViewBinding and stay null until
     * ButterKnife.bind runs.
     */
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_credit_number)
    EditText et_credit_number;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id_number)
    EditText et_id_number;
    /**
     * These three are set only from the "data" extra in onCreate and sent unchanged by
     * submitFrFaceAuthen; they stay null when the extra is empty.
     */
    String companyCode;
    String randomStr;
    String companyName;
    private boolean submitting;
    /**
     * Created on the main thread along with the activity, so runnables posted to it run on the UI
     * thread; the response callbacks use it to leave OkHttp's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            submitting = false;
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // None of the verification requests here go through this presenter.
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
        // Binding must come before the prefill below, because the EditText fields are null until
        // it runs.
        ButterKnife.bind(this);
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            // parse throws on malformed JSON, and get returns null for a missing key, so an extra
            // without all three keys ends onCreate with an exception.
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
            // Focus moves to the first field that the extra cannot fill.
            et_name.requestFocus();
        }
    }

    @OnClick(R.id.bt_confirm)
    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_confirm) {
            // Fields are checked top to bottom and only the first empty one is reported;
            // whitespace counts as filled, because only emptiness is tested.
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

    private void startActivityWithRequestCode(Class activityClass, int requestCode) {
        startActivityForResult(new Intent(this, activityClass), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断是否是核身识别页面返回
        if (requestCode == REQUEST_CODE_LIVENESS) {
            //判断是否成功
            if (resultCode == RESULT_OK) {
                // The face string returned by the liveness screen is sent as "image" in the first
                // request only; a cancelled or failed check (any other result code) sends nothing.
                String resultFaceRect = data.getStringExtra("result_face_rect");
                submitPersonVerifyInBackground(resultFaceRect);
            }
        }
    }

    private void submitPersonVerifyInBackground(final String faceRect) {
        // The thread only builds and enqueues the request; the network call itself runs on
        // OkHttp's own threads.
        new Thread() {
            @Override
            public void run() {
                submitPersonVerify(faceRect);
            }
        }.start();
    }

    private void submitPersonVerify(String faceRect) {
        // Each request builds its own client with 30-second connect, read and write timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        Map<String, Object> param = new HashMap();
        // This first request sends callType 3 together with the image; submitLegalPersonVerify
        // sends the same fields with callType 7 and no image.
        param.put("callType", "3");
        param.put("name", et_name.getText().toString());
        param.put("cardno", et_id_number.getText().toString());

        param.put("image", faceRect);
        param.put("entName", et_company_name.getText().toString());
        param.put("regNo", et_credit_number.getText().toString());
        // Gson turns the map into a flat JSON object, e.g.
        // {"callType":"3","name":"...","cardno":"...",...}.
        String json = new Gson().toJson(param);
        RequestBody body = RequestBody.create(JSON, json);
//获取保存的Token值
        String token = (String) PreferenceHelper.getInstance().getValue("SP_T", String.class);
        // The stored token goes in a "token" header, and the path is appended to
        // ApiClient.baseUrl().
        Request request = new Request.Builder()
                .addHeader("token", token)
                .url(ApiClient.baseUrl() + "api/server/zxzy/service")
                .post(body)
                .build();
        // enqueue returns at once; onFailure and onResponse run later on an OkHttp background
        // thread, not on the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, including a timeout after 30 seconds, end here and no further
                // request is sent.
                Log.e("responseData", "IOException: " + e);
                ToastHelper.showToast("个人认证失败.网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("responseData", "responseData: " + response);
                // The body can be read only once, so it is kept in res for both logging and
                // parsing.
                String res = response.body().string();
                Log.e("responseData", "res: " + res);
                int code;
                String msg;
                try {
                    JsonObject jsonObject = new JsonParser().parse(res).getAsJsonObject();
                    code = jsonObject.get("code").getAsInt();
                    msg = jsonObject.get("msg").getAsString();
                } catch (RuntimeException e) {
                    // an error page, or a reply without code or msg
                    onFailure(call, new IOException(e));
                    return;
                }
                // The result is handed to the handler so that the toast and the next request start
                // on the UI thread, where the EditTexts are read again.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            ToastHelper.showToast("个人认证成功");
                            // Only code 0 moves on to the legal-person check; any other code shows
                            // the server's msg and the chain stops.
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
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        Map<String, Object> param = new HashMap();
        // Same fields as the person check, minus the image, with callType 7, sent to the same
        // endpoint.
        param.put("callType", "7");
        param.put("name", et_name.getText().toString());
        param.put("cardno", et_id_number.getText().toString());
        param.put("entName", et_company_name.getText().toString());
        param.put("regNo", et_credit_number.getText().toString());
        String json = new Gson().toJson(param);
        RequestBody body = RequestBody.create(JSON, json);
//获取保存的Token值
        String token = (String) PreferenceHelper.getInstance().getValue("SP_T", String.class);
        Request request = new Request.Builder()
                .addHeader("token", token)
                .url(ApiClient.baseUrl() + "api/server/zxzy/service")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responseData", "IOException: " + e);
                ToastHelper.showToast("法人认证失败.网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("responseData", "responseData: " + response);
                String res = response.body().string();
                Log.e("responseData", "res: " + res);
                int code;
                String msg;
                try {
                    JsonObject jsonObject = new JsonParser().parse(res).getAsJsonObject();
                    code = jsonObject.get("code").getAsInt();
                    msg = jsonObject.get("msg").getAsString();
                } catch (RuntimeException e) {
                    // an error page, or a reply without code or msg
                    onFailure(call, new IOException(e));
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            ToastHelper.showToast("法人认证成功");
                            // Only code 0 moves on to the final request; any other code stops the
                            // chain here.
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
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        Map<String, Object> param = new HashMap();
        // Unlike the first two calls, the fields go inside a nested "data" object, e.g.
        // {"data":{"realName":"...","companyCode":"...",...}}.
        Map<String, String> dataMap = new HashMap();
        dataMap.put("realName", et_name.getText().toString());
        dataMap.put("idNumber", et_id_number.getText().toString());
        // String.valueOf turns a missing stored value into the text "null" instead of leaving the
        // key out.
        dataMap.put("phone", String.valueOf(PreferenceHelper.getInstance().getValue("SP_U", String.class)));
        dataMap.put("companyCode", companyCode);
        dataMap.put("randomStr", randomStr);
        dataMap.put("companyName", companyName);
        param.put("data", dataMap);
        String json = new Gson().toJson(param);
        RequestBody body = RequestBody.create(JSON, json);
//获取保存的Token值
        String token = (String) PreferenceHelper.getInstance().getValue("SP_T", String.class);
        // This last request posts to a different endpoint, frFaceAuthen, and uses the values kept
        // from the intent extra.
        Request request = new Request.Builder()
                .addHeader("token", token)
                .url(ApiClient.baseUrl() + "api/server/user/frFaceAuthen")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responseData", "IOException: " + e);
                ToastHelper.showToast("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("responseData", "responseData: " + response);
                String res = response.body().string();
                Log.e("responseData", "res: " + res);
                int code;
                String msg;
                try {
                    JsonObject jsonObject = new JsonParser().parse(res).getAsJsonObject();
                    code = jsonObject.get("code").getAsInt();
                    msg = jsonObject.get("msg").getAsString();
                } catch (RuntimeException e) {
                    // an error page, or a reply without code or msg
                    onFailure(call, new IOException(e));
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The server's msg is shown either way; the screen closes only after all
                        // three requests have returned code 0.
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

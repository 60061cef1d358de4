/*
 * Runs the launch screen: if the privacy consent flag is not stored yet, it fetches the agreement
 * list and shows a consent dialog whose two highlighted titles open the matching agreement;
 * otherwise it opens the main screen after one second. Accepting stores the flag and moves on to
 * the login screen. A second path races a two-second splash timer against an auto-login request
 * through the loginSucceeded, loginFailed and splashFinished flags, so whichever finishes last
 * does the navigation. Both delays use the one splashTimer, which onDestroy cancels.
 */
package com.zalnetia.xinshangda.activity.welcome;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.presenter.AboutUsPresenter;

import app.api2.ApiService;

import app.session.PrefKeys;

import app.util.PreferenceHelper;
import app.util.ToastHelper;

import app.http2.NetworkClient;

import app.http.request.CodeResponseParser;

import app.callback.ResultCallback;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.MainActivity;
import com.zalnetia.xinshangda.activity.login.LoginActivity;
import com.zalnetia.xinshangda.activity.myself.NewRegisterAgreementActivity;
import com.zalnetia.xinshangda.base.BaseActivity;
import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.resultModel.NewLoginBean;
import com.zalnetia.xinshangda.resultModel.XieYiBean;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends BaseActivity implements PrefKeys{

    private AlertDialog.Builder agreementDialogBuilder;

    private AlertDialog agreementDialog;
    private final Timer splashTimer = new Timer();

    private boolean loginSucceeded = false;

    private boolean splashFinished = false;

    /**
     * Read from preferences when the activity object is built, so it reflects the stored login
     * flag at that moment and is not re-read later.
     */
    private boolean isLoggedIn = (boolean)PreferenceHelper.getInstance().getValue("SP_U_IS_LOGIN", Boolean.class);

    private boolean loginFailed = false;

    private LayoutInflater mInflater;

    private String privacyText = "亲爱的用户:\n" +
            "我们依据相关法律制定了《用户注册及服务协议》和《用户隐私保护政策》,在协议中我们将为您说明此应用需要您同意的一些权限以及相应的权限的用途,请您在点击同意之前仔细阅读相关条款同时也方便您了解自己的权利\n" +
            "权限简介\n" +
            "（1）发送短信是为了方便用户注册和修改密码\n" +
            "（2）拨打电话是为了方便用户在“设置”中的“关于我们”点击本公司的电话拨打，方便联系我司客服\n" +
            "（3）修改系统设置是为了后期增加手机端上传pdf等文件以方便我司进行核对\n" +
            "（4）详细内容请仔细阅读并同意《用户协议》和《隐私政策》";

    /**
     * Passed as the "index" extra when the first highlighted title is tapped; secondAgreementIndex
     * plays the same role for the second title.
     */
    Integer firstAgreementIndex = 1;

    Integer secondAgreementIndex = 2;

    /**
     * Filled by loadAgreements before the dialog is shown; the two link spans read entries 0 and
     * 1.
     */
    private List<XieYiBean.XieYiRecordsBean.RecordBean> agreementRecords;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
        Boolean isReadPrivacyA = (Boolean)PreferenceHelper.getInstance().getValue("isRead_privacy_a", boolean.class);
        if (!isReadPrivacyA) {
            loadAgreements();
        } else {
            // TimerTask runs on the timer's background thread, so the activity switch is posted
            // back to the UI thread.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                              Intent intent = new Intent(StartActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            };
           splashTimer.schedule(task, 1000);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.activity_startpage, parent);
    }

    @Override
    protected void initData() {

    }


    /**
     * Only runs when the stored login flag is set; sends the stored company name, company code,
     * username, password and push id. Each callback sets its own result flag and navigates only if
     * the splash has already ended, and onSplashFinished covers the other order.
     */
    private void autoLogin() {
        if (!isLoggedIn) {
            return;
        }
        // The meaning of the argument 1 is not shown here.
        NetworkClient client = NetworkClient.initLoginApi(1);
        ApiService apiService = client.getLoginApi();
        String username = (String)PreferenceHelper.getInstance().getValue("SP_U", String.class);
        String password = (String)PreferenceHelper.getInstance().getValue("SP_P", String.class);
        String name = (String)PreferenceHelper.getInstance().getValue("SP_company_name", String.class);
        String code = (String)PreferenceHelper.getInstance().getValue("SP_company_code", String.class);
        String push_id = (String)PreferenceHelper.getInstance().getValue("SP_push_id", String.class);
        client.requestData(apiService.appLogin(name, code, username,password,push_id), new CodeResponseParser(), NewLoginBean.DataBean.class, new ResultCallback() {

            @Override
            public void onSuccess(Object object) {
                NewLoginBean.DataBean bean = (NewLoginBean.DataBean)object;
                saveLogin(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Clearing the stored login means the next launch has no stored credentials to
                // retry with.
                loginFailed = true;
                clearCache();
                if (splashFinished) {
                    Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                // The toast is shown whether or not this callback navigated.
                ToastHelper.showToast(msg);
            }

            public void saveLogin(NewLoginBean.DataBean bean) {
                // The returned token is stored under SP_T before any navigation, so screens opened
                // after this can read it.
                PreferenceHelper.getInstance().saveValue("SP_T", bean.getToken());
                loginSucceeded = true;
                if (splashFinished) {
                    goToMain();
                }
            }
        });
    }

    /**
     * Removes username, password, login flag and token; company name, company code and push id
     * stay stored.
     */
    private void clearCache() {
        PreferenceHelper.getInstance().removeValue("SP_U");
        PreferenceHelper.getInstance().removeValue("SP_P");
        PreferenceHelper.getInstance().removeValue("SP_U_IS_LOGIN");
        PreferenceHelper.getInstance().removeValue("SP_T");
    }

    /**
     * Called on the UI thread when the two-second splash ends. If auto-login is still pending
     * (neither flag set), nothing happens here and the login callback navigates instead, because
     * splashFinished is now true. Example: login answers after 500 ms, so loginSucceeded is set
     * first and this method goes to main at 2000 ms.
     */
    public void onSplashFinished() {
        splashFinished = true;
        if (!isLoggedIn) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        if (loginSucceeded) {
            goToMain();
        } else if (loginFailed){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void goToMain() {
        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void scheduleSplashEnd() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onSplashFinished();
                    }
                });
            }
        };
        // Two seconds here, against one second for the direct path in onCreate.
        splashTimer.schedule(task, 2000);
    }

    /**
     * A dialog that was built before and is hidden is shown again instead of rebuilt.
     */
    private void showPrivacyDialog() {
        if (agreementDialog != null && !agreementDialog.isShowing()) {
            agreementDialog.show();
            return;
        }
        TextView tvTitle = (TextView)mInflater.inflate(R.layout.alert_title, null);
        tvTitle.setText("温馨提示");
        TextView tvBody = (TextView) mInflater.inflate(R.layout.alert_content, null);
        tvBody.setText(buildPrivacyText());
        tvBody.setMovementMethod(LinkMovementMethod.getInstance());

        // The title and body are custom inflated views; setCancelable(false) stops the back key
        // and outside taps from dismissing it.
        agreementDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        agreementDialogBuilder.setCustomTitle(tvTitle);
        agreementDialogBuilder.setView(tvBody);
        agreementDialogBuilder.setCancelable(false);
        agreementDialogBuilder.setNegativeButton("不同意", null);
        agreementDialogBuilder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Storing this flag makes the next launch take the one-second timer branch in
                // onCreate instead of showing the dialog.
                PreferenceHelper.getInstance().putValue("isRead_privacy_a", true, true);
                Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        agreementDialog = agreementDialogBuilder.create();
        // getButton only returns a button once the dialog has been shown, so the negative handler
        // is attached after show().
        agreementDialog.show();
        // replaces the default handler so declining keeps the dialog open
        agreementDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.showToast("请您先预览并同意后再使用哦");
            }
        });
    }

    /**
     * Attaches two clickable spans to privacyText. The greeting line is 7 characters (five, colon,
     * newline) and the next 11 characters come before the first 《, so the first title runs from 18
     * up to 29 exclusive. 和 sits at 29 and the ten-character second title runs from 30 to 40. The
     * titles repeated in item (4) get no span.
     */
    private SpannableString buildPrivacyText() {
        SpannableString ss = new SpannableString(privacyText);
        ClickableSpan urlSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Taps do nothing until the agreement list has loaded; if the first record is null
                // the agreement screen is still opened, with an empty bundle.
                if (agreementRecords != null) {
                    XieYiBean.XieYiRecordsBean.RecordBean record = agreementRecords.get(0);
                    Bundle bundle = new Bundle();
                    if (record != null) {
                        bundle.putString("id", record.getId());
                        bundle.putString("contractTemplateName", record.getContractTemplateName());
                        bundle.putInt("index", firstAgreementIndex);

                    }

                    Intent intent = new Intent(StartActivity.this, NewRegisterAgreementActivity.class);
                    intent.putExtra("COMMON_BUNDLE", bundle);
                    startActivity(intent);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link colour is set and the default underline and shadow are removed.
                ds.setColor(Color.parseColor("#5489F1"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        ClickableSpan urlSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (agreementRecords != null) {
                    XieYiBean.XieYiRecordsBean.RecordBean record = agreementRecords.get(1);
                    Bundle bundle = new Bundle();
                    if (record != null) {
                        bundle.putString("id", record.getId());
                        bundle.putString("contractTemplateName", record.getContractTemplateName());
                        bundle.putInt("index", secondAgreementIndex);

                    }

                    Intent intent = new Intent(StartActivity.this, NewRegisterAgreementActivity.class);
                    intent.putExtra("COMMON_BUNDLE", bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#5489F1"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        // character ranges of the two agreement titles in the first paragraph
        ss.setSpan(urlSpan1,18,29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(urlSpan2,30,40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer discards any pending splash task, so no screen switch is started
        // after the activity is gone.
        splashTimer.cancel();
        super.onDestroy();
    }

    /**
     * Shows the loading state and requests agreements, with body {"data": {"contractType":
     * "ZCXY"}}. On success it stores the records, hides the loading state and shows the dialog. On
     * failure it goes straight to login without storing consent, so the next launch asks again.
     */
    void loadAgreements(){
        setLoading(true);
        HashMap data = new HashMap<>();
        data.put("contractType", "ZCXY");

        HashMap<String,Object> map = new HashMap<>();
        map.put("data", data);
        serviceFactory.requestData(apiService.getAgreementList(map), new CodeResponseParser(), XieYiBean.class, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
               XieYiBean bean = (XieYiBean)object;
                agreementRecords = bean.getPage().getRecords();
                setLoading(false);
                showPrivacyDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                setLoading(false);
                Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

}

/*
 * Drives a login screen that restores saved company and account fields, suggests companies while
 * the company name is typed, and submits credentials through CompanySearchPresenter. A typed name
 * of four or more characters that passes CompanyNameChecker is sent to searchCompany, at most once
 * per SEARCH_INTERVAL_MS. showSearchResult fills the suggestion list, and a click on a suggestion
 * copies its name and code back into the form. login checks the four fields and passes an encoded
 * password to submitCompanyInfo; onLoginSuccess stores the fields and token in PreferenceHelper
 * and opens MainActivity. The biometric buttons, and a stored login_type of 1 at start, refill the
 * password from the saved SP_P value and then call login.
 */
package com.zalnetia.xinshangda.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import adapter.CompanySearchAdapter;

import app.contract.CompanySearchView;

import app.login2.CompanySearchPresenter;

import app.util.BiometricAuth;
import app.util.CompanyNameChecker;
import app.util.KeyboardListenerHelper;
import app.util.PreferenceHelper;
import app.util.ToastHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.MainActivity;
import com.zalnetia.xinshangda.base.BaseActivity;
import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.resultModel.NewLoginBean;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;

public class LoginActivity extends BaseActivity implements CompanySearchView {
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_company_code)
    EditText etCompanyCode;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.cb_switch)
    CheckBox cbSwitch;
    @BindView(R.id.recyclerView_company)
    RecyclerView recyclerViewCompany;
    @BindView(R.id.tv_touchid)
    TextView tvTouchid;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is always a CompanySearchPresenter, which is what lets login and the text
        // watcher cast presenter to that type.
        return createLoginPresenter();
    }

    protected CompanySearchPresenter createLoginPresenter() {
        return new CompanySearchPresenter();
    }

    @Override
    protected void initContentView(LayoutInflater layoutInflater, ViewGroup viewGroupCenter) {
        // Inflates into the center group supplied by BaseActivity instead of replacing the whole
        // content view.
        layoutInflater.inflate(R.layout.activity_login, viewGroupCenter);
    }

    private CompanySearchAdapter companyAdapter;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    protected void initData() {
        setTitleText("登录");
        // The saved fields are restored before watchCompanyName attaches its watcher, so filling
        // the saved company name neither clears the restored code nor starts a search; swapping
        // these two calls would do both.
        restoreSavedAccount();
        watchCompanyName();

        setupCompanyList();

        // The suggestion list starts hidden; the watcher shows it once a search is actually sent.
        recyclerViewCompany.setVisibility(View.GONE);

        // authHelper must exist before the login_type check below and before any touch or face
        // click reaches onViewClicked.
        authHelper = new BiometricAuth();

        // Hiding the keyboard also hides an open suggestion list, so leaving the field dismisses
        // the suggestions.
        KeyboardListenerHelper.bindKeyboardListener(this, new KeyboardListenerHelper.OnKeyboardListener() {


            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (recyclerViewCompany.getVisibility() == View.VISIBLE){
                    recyclerViewCompany.setVisibility(View.GONE);
                }
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
            }
        });

        // Only a login_type of 1, which the touch button saves, prompts for biometrics on start;
        // the value 2 saved by the face button does not.
        int loginType = (Integer) PreferenceHelper.getInstance().getValue("login_type", int.class);
        if(loginType == 1){
            authHelper.authenticate(getBaseContext(), new BiometricAuth.AuthCallback() {
                @Override
                public void onResult(boolean success, String error) {
                    if (success) {
                        // Authentication succeeded

                        String spP = String.valueOf(PreferenceHelper.getInstance().getValue("SP_P", String.class));
                        // SP_P holds the trimmed field text that onLoginSuccess saved, so login
                        // encodes it exactly as it would a typed password.
                        etPwd.setText(spP);
                        login();

                        // Saving 1 again keeps the automatic prompt on for the next start.
                        PreferenceHelper.getInstance().saveValue("login_type", 1);

                    } else {
                        // Authentication failed
                        ToastHelper.showToast(error);
                    }
                }
            });
        }
        // mInflater must be set before showPrivacyDialog, which inflates its title and content
        // views with it.
        mInflater = LayoutInflater.from(this);
        showPrivacyDialog();

        // This runs last, so the touch view is hidden only after the rest of the screen is set up.
        hideTouchIdForHuawei();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes the @OnClick ids to onViewClicked through
        // LoginActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    @OnClick({R.id.bt_login, R.id.tv_touchid, R.id.cb_switch, R.id.tv_faceid, R.id.tv_register, R.id.ll_autoLogin,
            R.id.ll_remember, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_forget_pwd:
                // Request code 200 pairs with onActivityResult, which closes this screen when the
                // opened screen returns result code 200.
                startActivityForResult2(BeforeForgetPwdActivity.class, 200);
                break;
            case R.id.tv_register:
                startActivityForResult2(NewRegisterActivity.class, 200);
                break;
            case R.id.cb_switch:
                if (cbSwitch.isChecked()) {
                    //显示
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The cursor is placed at the trimmed length, so if the password ends in spaces it
                // lands before them instead of at the true end.
                etPwd.setSelection(etPwd.getText().toString().trim().length());
                break;

            case R.id.tv_touchid:
                authHelper.authenticate(getBaseContext(), new BiometricAuth.AuthCallback() {
                    @Override
                    public void onResult(boolean success, String errorMessage) {
                        if (success) {
                            // Authentication succeeded
                            String spP = String.valueOf(PreferenceHelper.getInstance().getValue("SP_P", String.class));
                            etPwd.setText(spP);
                            login();
                            // The touch path saves login_type 1, which turns on the prompt at
                            // start; the face path below saves 2 instead.
                            PreferenceHelper.getInstance().saveValue("login_type", 1);

                        } else {
                            // Authentication failed
                            ToastHelper.showToast(errorMessage);
                        }
                    }
                });
                break;
            case R.id.tv_faceid:
                authHelper.authenticate(getBaseContext(), new BiometricAuth.AuthCallback() {
                    @Override
                    public void onResult(boolean success, String message) {
                        if (success) {
                            // Authentication succeeded
                            String spP = String.valueOf(PreferenceHelper.getInstance().getValue("SP_P", String.class));
                            etPwd.setText(spP);
                            login();
                            PreferenceHelper.getInstance().saveValue("login_type", 2);

                        } else {
                            // Authentication failed
                            ToastHelper.showToast(message);
                        }
                    }
                });
                break;
        }
    }

    /**
     * The fields are checked in a fixed order (company name, code, user, password), and the first
     * empty one shows its hint and stops. For example, a name of "ABC" with an empty code shows
     * hint_search_company_code and sends nothing. Once all four are filled, the call sends the
     * plain name, code and user, but the password only after CompanyNameChecker.encodePassword.
     */
    void login() {
        String companyName = etCompanyName.getText().toString().trim();
        String companyCode = etCompanyCode.getText().toString().trim();
        String user = etUser.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();

        if (TextUtils.isEmpty(companyName)) {
            showPrompt(0, getResources().getString(R.string.hint_search_company));
            return;
        }
        if (TextUtils.isEmpty(companyCode)) {
            showPrompt(0, getResources().getString(R.string.hint_search_company_code));
            return;
        }


        if (TextUtils.isEmpty(user)) {
            showPrompt(0, getResources().getString(R.string.hint_phone));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showPrompt(0, getResources().getString(R.string.hint_write_pwd));
            return;
        }

        // Proceed with login
        ((CompanySearchPresenter) presenter).submitCompanyInfo(companyName, companyCode, user, CompanyNameChecker.encodePassword(pwd));
    }

    @Override
    public void onLoginSuccess(NewLoginBean.DataBean data) {
        // This saves the current trimmed field text, not the encoded password that was sent,
        // together with the token from the response; the biometric paths later read SP_P back.
        PreferenceHelper.getInstance().saveValue("SP_company_name", etCompanyName.getText().toString().trim());
        PreferenceHelper.getInstance().saveValue("SP_company_code", etCompanyCode.getText().toString().trim());
        PreferenceHelper.getInstance().saveValue("SP_U", etUser.getText().toString().trim());
        PreferenceHelper.getInstance().saveValue("SP_P", etPwd.getText().toString().trim());
        PreferenceHelper.getInstance().saveValue("SP_T", data.getToken());
        PreferenceHelper.getInstance().putValue("SP_U_IS_LOGIN", true, true);
        Bundle bundle = new Bundle();
        bundle.putBoolean("ISLOGIN", true);
        // finish removes the login screen from the back stack after MainActivity starts with
        // ISLOGIN set to true.
        startActivityWithBundle(MainActivity.class, bundle);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the pairs 203/204 and 200/200 close this screen; any other request and result
        // combination leaves it open.
        if (requestCode == 203 && resultCode == 204) {
            finish();
        } else if (requestCode == 200 && resultCode == 200) {
            finish();
        }
    }

    /**
     * The minimum gap in milliseconds between two searches sent by the company-name watcher.
     */
    private static final int SEARCH_INTERVAL_MS = 1000;

    boolean loginInProgress = false;
    boolean pendingAutoLogin = false;
    private long lastSearchTime = 0;
    private LayoutInflater mInflater;
    private AlertDialog.Builder privacyDialogBuilder;
    private AlertDialog privacyDialog;
    /**
     * Read once when the activity is built; the dialog's positive button writes the preference but
     * does not update this field.
     */
    private boolean privacyAccepted = (Boolean) PreferenceHelper.getInstance().getValue("LOGIN_PRIVICY", Boolean.class);
    BiometricAuth authHelper;

    /**
     * Restores previously saved login data.
     */
    private void restoreSavedAccount() {
        String spU = String.valueOf(PreferenceHelper.getInstance().getValue("SP_U", String.class));
        etUser.setText(spU);

        String company_name = String.valueOf(PreferenceHelper.getInstance().getValue("SP_company_name", String.class));
        etCompanyName.setText(company_name);

        String company_code = String.valueOf(PreferenceHelper.getInstance().getValue("SP_company_code", String.class));
        etCompanyCode.setText(company_code);
    }

    /**
     * Sets up the company search result RecyclerView.
     */
    private void setupCompanyList() {
        recyclerViewCompany.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Watches company name EditText for input changes.
     * Once at least 4 characters are entered and the name passes the check,
     * triggers a search, at most once per second.
     */
    private void watchCompanyName() {
        etCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("afterTextChanged", s.toString());
                // Any name shorter than 4 characters, or one that fails the check, hides the list
                // and clears the code. For example, deleting one letter from a chosen four-letter
                // name empties the code field.
                if (s.length() < 4 || !CompanyNameChecker.isCompanyName(s.toString())) {
                    if (recyclerViewCompany.getVisibility() == View.VISIBLE){
                        recyclerViewCompany.setVisibility(View.GONE);
                    }

                    etCompanyCode.setText("");
                    return;
                }

                long now = System.currentTimeMillis();
                // Edits that come too soon are dropped, not delayed: after a search at t=0, an
                // edit at t=600 sends nothing and the next edit at t=1200 searches. The last edit
                // of a fast burst can therefore go unsearched.
                if (now - lastSearchTime < SEARCH_INTERVAL_MS) return;
                lastSearchTime = now;

                if(recyclerViewCompany.getVisibility() == View.GONE){
                    recyclerViewCompany.setVisibility(View.VISIBLE);
                }

                ((CompanySearchPresenter) presenter).searchCompany(s.toString());
            }
        });
    }

    @Override
    public void showSearchResult(SearchCompanyByWord data) {
        // The view update is posted to the UI thread, so this callback may be invoked from any
        // thread.
        runOnUiThread(() -> {
            // A non-empty result does not change visibility here; the watcher already made the
            // list visible. An empty result hides it.
            if (data.getSearch().size() > 0) {
                etCompanyName.clearFocus();

                // The adapter and its click listener are created only on the first non-empty
                // result; later results only replace its data.
                if (companyAdapter == null) {
                    companyAdapter = new CompanySearchAdapter(data.getSearch(), getBaseContext());
                    setupCompanyClickListener();
                    recyclerViewCompany.setAdapter(companyAdapter);
                } else {
                    companyAdapter.updateData(data.getSearch());
                }
            }else{
                recyclerViewCompany.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Handles clicking on a company result.
     */
    private void setupCompanyClickListener() {
        companyAdapter.setOnCompanyClickListener((View view, SearchCompanyByWord.SearchBean bean) -> {
            String name = bean.getMc();
            String code = bean.getSh();

            // The name is set before the code because setting the name runs the watcher, which can
            // clear the code; setting the code afterwards keeps the chosen value.
            etCompanyName.setText(TextUtils.isEmpty(name) ? "" : name);
            etCompanyName.setSelection(etCompanyName.getText().length());
            etCompanyCode.setText(TextUtils.isEmpty(code) ? "" : code);

            if(recyclerViewCompany.getVisibility() == View.VISIBLE){
                recyclerViewCompany.setVisibility(View.GONE);
            }
        });
    }

    private void showPrivacyDialog() {
        if (privacyAccepted) return;

        // An existing dialog that is not showing is shown again instead of being built a second
        // time.
        if (privacyDialog != null && !privacyDialog.isShowing()) {
            // Show existing dialog if it was created before
            privacyDialog.show();
            return;
        }

        // Custom title view
        TextView titleView = (TextView) mInflater.inflate(R.layout.alert_title, null);
        titleView.setText("用户隐私收集说明");

        // Content view
        TextView contentView = (TextView) mInflater.inflate(R.layout.alert_content, null);
        contentView.setText(" 为了实现云汇通产品/服务的下述基本功能，我们将收集和使用您的如下个人信息："
                + "成为我们的注册用户，您需要提供所在企业名称、统一社会信用代码、手机号码、手机验证码、拟使用的用户名和密码用于创建账号。");
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        // AlertDialog builder
        privacyDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        privacyDialogBuilder.setCustomTitle(titleView);
        privacyDialogBuilder.setView(contentView);
        // Not cancelable, so only the two buttons close it; the negative button has no listener
        // and just dismisses it.
        privacyDialogBuilder.setCancelable(false);

        privacyDialogBuilder.setNegativeButton("关闭", null);

        // Accepting stores LOGIN_PRIVICY, which privacyAccepted reads on the next construction, so
        // the dialog is not shown again after that.
        privacyDialogBuilder.setPositiveButton("同意", (DialogInterface dialog, int which) -> {
            PreferenceHelper.getInstance().saveValue("LOGIN_PRIVICY", true);
        });

        // Assign it to the member variable so it can be reused later
        privacyDialog = privacyDialogBuilder.create();
        privacyDialog.show();
    }

    private void hideTouchIdForHuawei(){
        String manufacturer = Build.MANUFACTURER;
        Log.e("manufacturer",manufacturer);
        // The match ignores case; only tvTouchid is hidden, and the face option stays available.
        if ("huawei".equalsIgnoreCase(manufacturer)) {
            // Touch ID login is hidden on Huawei devices
            tvTouchid.setVisibility(View.GONE);
        }
    }
}

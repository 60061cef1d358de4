/*
 * Collects the company name, tax number, phone, verification code, password and the et_code value,
 * and hands them to RegisterPresenter. Typing a company name that passes the name check asks the
 * presenter for matches. Matches arrive through showCompanies and fill a list, and picking one
 * fills the name and tax number and hides the list. Requesting a code checks the name, tax number
 * and phone, starts a 60-second countdown on the code button, and asks the presenter to send the
 * code. The register button checks the required fields, copies every field into one reused
 * RegisterParam and submits it. Success comes back through onLoginSuccess.
 */
package com.zalnetia.xinshangda.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.CompanySearchAdapter;

import app.contract.CompanySelectView;

import app.login2.RegisterPresenter;

import app.util.AlphaNumericUtil;
import app.util.CompanyNameChecker;
import app.util.DensityUtils;
import app.util.ToastHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.MainActivity;
import com.zalnetia.xinshangda.base.BaseActivity;
import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.param.RegisterParam;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;

/**
 * Registration screen. It finishes with RESULT_GO_LOGIN when the user chooses to log in, or with
 * RESULT_GO_MAIN after onLoginSuccess, so the caller can tell how the user left.
 */
public class RegisterActivity extends BaseActivity implements CompanySelectView {

    /**
     * Keys read from the bundle stored under "COMMON_BUNDLE" in the starting intent. A missing
     * bundle or key leaves the value empty.
     */
    public static final String INDUSTRY_KEY = "industry";
    public static final String ROLE_ID_KEY = "role_id";
    /**
     * Set just before finishing, so the caller's onActivityResult can tell these two exits apart
     * from the back icon, which finishes with the default result.
     */
    public static final int RESULT_GO_LOGIN = 203;
    public static final int RESULT_GO_MAIN = 204;

    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.et_corpname)
    EditText etCorpname;
    @BindView(R.id.et_taxid)
    EditText etTaxid;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_aurh_code)
    TextView tvAurhCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb_switch)
    CheckBox cbSwitch;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.tv_go_login)
    TextView tvGotoLogin;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.recyclerView_company)
    RecyclerView recyclerViewCompany;

    private String industry = "", role_id = "";
    /**
     * Kept so that onDestroy can cancel it, which stops its callbacks from writing to the code
     * button after the screen is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * One object reused for every register attempt. role_id is set once in initData, and
     * fillRegisterParam overwrites the six field values on each tap, so values from the screen
     * never carry over between attempts.
     */
    private RegisterParam registerParam = new RegisterParam();
    /**
     * Created by the first showCompanies call and reused after that.
     */
    private CompanySearchAdapter companyAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, and the RegisterPresenter return type means that even an
     * override yields an object the (RegisterPresenter) casts on presenter in this class accept.
     */
    protected RegisterPresenter newPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.activity_register, parent);
    }

    @Override
    protected void initData() {
        // getString with a default returns "" when the bundle has no key or holds null, so the
        // later setters never receive null.
        Bundle bundle = getIntent().getBundleExtra("COMMON_BUNDLE");
        if (bundle != null) {
            industry = bundle.getString(INDUSTRY_KEY, "");
            role_id = bundle.getString(ROLE_ID_KEY, "");
        }

        AlphaNumericUtil.setAlphaNumericFilter(etTaxid);
        AlphaNumericUtil.setAlphaNumericFilter(etPwd);

        registerParam.setRole_id(role_id);

        addCompanyNameWatcher();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // A vertical, non-reversed list for company matches. The adapter is attached only when the
        // first results arrive.
        recyclerViewCompany.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    private void addCompanyNameWatcher() {
        etCorpname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Search for matching companies once at least four characters are entered
                if (s.length() >= 4 && CompanyNameChecker.isCompanyName(s.toString())) {
                    if (recyclerViewCompany.getVisibility() == View.GONE) {
                        recyclerViewCompany.setVisibility(View.VISIBLE);
                    }
                    ((RegisterPresenter) presenter).searchCompany(s.toString());
                } else {
                    if (recyclerViewCompany.getVisibility() == View.VISIBLE) {
                        recyclerViewCompany.setVisibility(View.GONE);
                    }
                    // Any text that fails the check hides the list and clears the tax number, for
                    // example a three-character name. A tax number picked for an earlier name
                    // therefore cannot stay paired with an edited one.
                    etTaxid.setText("");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound only after the base onCreate returns. ButterKnife.bind(this) searches
        // the window's decor view, so the layout must already be in the window by then.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.iv_go_back, R.id.tv_aurh_code, R.id.cb_switch, R.id.tv_xieyi, R.id.bt_register, R.id.tv_go_login})
    public void onViewClicked(View v) {
        // One handler serves the six views that RegisterActivity_ViewBinding wires with debounced
        // listeners.
        switch (v.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.tv_aurh_code:
                requestAuthCode();
                break;
            case R.id.cb_switch:
                if (cbSwitch.isChecked()) {
                    // Checked shows the password as plain text, and unchecked masks it.
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is put back after
                // the trimmed text. The trimmed length never exceeds the real length, so the index
                // stays in range.
                etPwd.setSelection(etPwd.getText().toString().trim().length());
                break;
            case R.id.tv_xieyi:
                startActivity2(RegisterAgreementActivity.class);
                break;
            case R.id.bt_register:
                // Gets the hint for the first empty required field, or "" when all five are
                // filled. For example, with the name and tax number filled but the phone blank,
                // the phone hint is shown and nothing is sent.
                String hint = validateRequiredFields();
                if (!TextUtils.isEmpty(hint)) {
                    showPrompt(0, hint);
                } else {
                    fillRegisterParam();

                    ((RegisterPresenter) presenter).register(registerParam);
                }
                break;
            case R.id.tv_go_login:
                setResult(RESULT_GO_LOGIN);
                finish();
                break;
        }
    }

    private void requestAuthCode() {
        // The name and tax number are checked first because sendCode sends them along with the
        // phone.
        if (TextUtils.isEmpty(etCorpname.getText().toString().trim())) {
            showPrompt(0, "请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(etTaxid.getText().toString().trim())) {
            showPrompt(0, "请输入统一社会信用代码");
            return;
        }
        if (DensityUtils.isPhoneNumber(etPhone.getText().toString())) {
            // The button stays unclickable until onFinish, so taps during the countdown cannot
            // start a second timer.
            tvAurhCode.setClickable(false);
            // Runs 60,000 ms in total with a tick every 1,000 ms. The countdown starts before
            // sendCode is called, whatever the outcome of that call.
            countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so 42,700 ms left shows 42.
                    tvAurhCode.setText(millisUntilFinished / 1000 + "s重新获取");
                }

                @Override
                public void onFinish() {
                    tvAurhCode.setText("获取验证码");
                    tvAurhCode.setClickable(true);
                }
            }.start();

            ((RegisterPresenter) presenter).sendCode(etCorpname.getText().toString().trim(), etTaxid.getText().toString().trim(), etPhone.getText().toString().trim());
        } else {
            ToastHelper.showToast("手机号码输入错误，请您重新输入");
        }
    }

    /**
     * Every value is trimmed. et_code is copied even when empty, because validateRequiredFields
     * never checks it.
     */
    private void fillRegisterParam() {
        registerParam.setCom_name(etCorpname.getText().toString().trim());
        registerParam.setTax_number(etTaxid.getText().toString().trim());
        registerParam.setTel_number(etPhone.getText().toString().trim());
        registerParam.setEnsure_number(etAuthCode.getText().toString().trim());
        registerParam.setPwd(etPwd.getText().toString().trim());
        registerParam.setCode(etCode.getText().toString().trim());
    }

    private String validateRequiredFields() {
        if (TextUtils.isEmpty(etCorpname.getText().toString().trim())) {
            return getResources().getString(R.string.hint_please_write_corpname);
        }
        if (TextUtils.isEmpty(etTaxid.getText().toString().trim())) {
            return getResources().getString(R.string.hint_write_taxid);
        }
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            return getResources().getString(R.string.hint_phone);
        }
        if (TextUtils.isEmpty(etAuthCode.getText().toString().trim())) {
            return getResources().getString(R.string.hint_write_aurh_code);
        }
        if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
            return getResources().getString(R.string.hint_write_pwd);
        }
        // An empty string means every required field is filled, and the register click tests it
        // with TextUtils.isEmpty.
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a valid code request, which is why it is checked for null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onLoginSuccess() {
        // MainActivity is started here as well, so the caller gets RESULT_GO_MAIN while the main
        // screen is already opening.
        setResult(RESULT_GO_MAIN);
        startActivity2(MainActivity.class);
        finish();
    }

    @Override
    public void showCompanies(SearchCompanyByWord companies) {
        // The first result creates the adapter and sets its click listener before attaching it.
        // Later results only swap the data, so the listener is set once.
        if (companyAdapter == null) {
            companyAdapter = new CompanySearchAdapter(companies.getSearch(), this);
            setupCompanyItemClick();
            recyclerViewCompany.setAdapter(companyAdapter);
        } else {
            companyAdapter.updateData(companies.getSearch());
        }
    }

    private void setupCompanyItemClick() {
        companyAdapter.setOnCompanyClickListener(new CompanySearchAdapter.OnCompanyClickListener() {
            @Override
            public void onCompanyClick(View clickView, SearchCompanyByWord.SearchBean searchBean) {
                // Null or empty values become empty text. Setting the name fires the watcher,
                // which may start a new search, or clear the tax number when the name fails the
                // check. Setting the tax number afterwards keeps it from being wiped.
                etCorpname.setText(TextUtils.isEmpty(searchBean.getMc()) ? "" : searchBean.getMc());
                etCorpname.setSelection(etCorpname.getText().length());
                etTaxid.setText(TextUtils.isEmpty(searchBean.getSh()) ? "" : searchBean.getSh());

                // Hiding comes last because the watcher run above leaves the list visible for a
                // name that passes the check.
                if (recyclerViewCompany.getVisibility() == View.VISIBLE) {
                    recyclerViewCompany.setVisibility(View.GONE);
                }
            }
        });
    }
}

/*
 * Lets a user set a password after registration, then logs them in and records a protocol entry.
 * initView reads the registration details from the intent bundle into fields, and those fields are
 * read later by onClick and addProtocolRecord. When the existed flag matches, the presenter's
 * loginOrRegister is called at once with an empty password. Otherwise the complete button checks
 * both inputs and then sends the trimmed password through the same call. On success, a protocol
 * record is posted, a result code is set, MainActivity is started and this screen finishes.
 */
package com.zalnetia.xinshangda.activity.login

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.ResultCallback
import app.contract.SettingPwdView
import app.http.request.SimpleResponseParser
import app.login2.SettingPwdPresenter
import com.zalnetia.shangxinda.base.KtBaseActivity
import com.zalnetia.xinshangda.R
import com.zalnetia.xinshangda.activity.MainActivity
import com.zalnetia.xinshangda.resultModel.BaseBean
import com.zalnetia.xinshangda.resultModel.NewLoginBean
import kotlinx.android.synthetic.main.activity_setting_pwd.*

class SettingPwdActivity : KtBaseActivity<SettingPwdPresenter>(), SettingPwdView {
    // These fields default to "" so that a missing bundle or missing key leaves them empty rather
    // than null.
    var phone = ""//手机号
    var from = ""//来源

    var companyName = ""//公司名称
    var companyCode = ""//公司编码

    var yinxiaoma = ""//营销码
    var authCode = ""//验证码
    var exsisted = ""//公司是否已存在

    override fun createPresenter()= SettingPwdPresenter()
    override fun setContentLayout(inflater: LayoutInflater?, group: ViewGroup?) {
        inflater!!.inflate(R.layout.activity_setting_pwd, group)
    }

    override fun initView() {
        setLeftIcon(R.drawable.ishuibao01)
        setTitleText("设置密码")

        initClickListener()

        // If this bundle is absent, every field, including ID and contractType, stays "".
        val bundle = intent.getBundleExtra("COMMON_BUNDLE")

        if (bundle != null) {
            phone = bundle.getString(NewRegisterActivity.PHONE, "")
            from = bundle.getString(NewRegisterActivity.FROM, "")

            companyName = bundle.getString(NewRegisterActivity.COMPANY_NAME, "")
            companyCode = bundle.getString(NewRegisterActivity.COMPANY_CODE, "")

            yinxiaoma = bundle.getString(NewRegisterActivity.YINXIAOMA, "")
            authCode = bundle.getString(NewRegisterActivity.AUTH_CODE, "")
            exsisted = bundle.getString(NewRegisterActivity.EXISTED, "")

            // This path sends loginOrRegister before the user has typed anything, passing "" as
            // the password.
            if (exsisted == "exsist") {
                //若公司已存在 则在设置密码页面调用注册及登录接口
                presenter.loginOrRegister(companyName, companyCode, phone, "", authCode, yinxiaoma, "app", from)
            }

            // ID and contractType are only read by addProtocolRecord after a successful login.
            ID = bundle.getString(NewRegisterActivity.ID, "")
            contractType = bundle.getString(NewRegisterActivity.TYPE, "")
        }
    }

    private fun initClickListener() {
        cb_switch.setOnClickListener(this)
        cb_switch2.setOnClickListener(this)
        bt_complete.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.cb_switch -> {
                if (cb_switch.isChecked) {
                    et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // trimmed length; for "abc  " that is position 3 of 5.
                et_pwd.setSelection(et_pwd.text.toString().trim().length)
            }
            R.id.cb_switch2 -> {
                if (cb_switch2.isChecked) {
                    et_pwd2.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    et_pwd2.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                et_pwd2.setSelection(et_pwd2.text.toString().trim().length)
            }
            R.id.bt_complete -> {
                // The checks run in order (empty, pattern, match), and the first one that fails
                // shows its prompt and stops.
                val empty = judgeEmpty()
                if (!TextUtils.isEmpty(empty)) {
                    showPrompt(-1, empty)
                    return
                }
                if (!pwdRegex()) {
                    showPrompt(-1, "密码不符合规则")
                    return
                }
                // Both sides are trimmed, so "Abc123 " and "Abc123" count as equal.
                if (et_pwd.text.toString().trim() != et_pwd2.text.toString().trim()) {
                    showPrompt(0, "您两次输入的新密码不一致")
                    return
                }
                presenter.loginOrRegister(companyName, companyCode, phone, et_pwd.text.toString().trim(), authCode, yinxiaoma,"app",from)
            }
        }
    }

    /**
     * 密码输入框非空判断
     */
    private fun judgeEmpty(): String {
        //判断密码非空。
        val newPassword = et_pwd.text.toString()
        // Input made only of whitespace counts as empty.
        if (TextUtils.isEmpty(newPassword.trim())) {
            return "请输入新密码"
        }
        val confirm_password = et_pwd2.text.toString()
        if (TextUtils.isEmpty(confirm_password.trim())) {
            return "请确认新密码"
        }
        return ""
    }

    /**
     * 密码规则：由数字+大小写字母+6-20位组合
     */
    private fun pwdRegex(): Boolean {
        val newPassword = et_pwd.text.toString()
        // The lookaheads require at least one digit, one uppercase letter and one lowercase
        // letter, with 6 to 20 characters of any kind in total. "abc123" fails, "Abc123" passes,
        // and untrimmed spaces count toward the length.
        return Regex("^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{6,20}$").matches(newPassword)
    }

    var ID = ""
    var contractType = ""

    override fun onLoginSuccess(bean: NewLoginBean.DataBean?) {
        // A null bean or user yields a null id, which the string template turns into "null" in
        // userId.
        addProtocolRecord(bean?.user?.id)
        val bundle = Bundle()
        bundle.putBoolean("ISLOGIN", true)
        // Sets this result code before finishing so that the activity that started this one can
        // react to it.
        setResult(NewRegisterActivity.RESULT_CODE_FINISH)
        startActivityWithBundle(MainActivity::class.java, bundle)
        finish()
    }

    // Opens LoginActivity without finishing this screen.
    override fun navigateToLogin() {
        startActivityWithBundle(LoginActivity::class.java, null)
    }

    private fun addProtocolRecord(userid: Int?) {
        // auditStatus is always "01", and the map is nested under "data" in the request.
        val itemData = mapOf(
                "id" to ID,
                "userId" to "$userid",
                "auditStatus" to "01",
                "type" to contractType
        )
        val params = mapOf(
                "data" to itemData
        )
        // Success and failure are only logged, so neither outcome changes the navigation done in
        // onLoginSuccess.
        serviceFactory.requestData(apiService.addProtocolRecord(params), SimpleResponseParser(), BaseBean::class.java, object : ResultCallback<BaseBean> {
            override fun onSuccess(baseBean: BaseBean) {
                Log.e("addProtocolRecord", baseBean.toString())
            }

            override fun onFailure(code: Int, msg: String) {
                Log.e("addProtocolRecord", "onFailure:"+msg)
            }
        })
    }
}

/*
 * Runs a phone-number registration screen that inflates its layout into the base activity and
 * sends every clickable view to one onClick handler. Requesting a code checks the phone number,
 * starts a 60-second countdown on the code button and asks the presenter to send the code.
 * Registering first checks the three fields in order, then passes the phone, the code and the
 * encoded password to the presenter. When loginSuccess is called, the screen stores the
 * credentials and a login flag, then replaces itself with the main screen. The countdown timer is
 * the only state kept between calls, and onDestroy cancels it.
 */
package com.zalnetia.xinshangda.activity.login

import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import app.contract.PersonalRegisterView

import app.login2.PersonalRegisterPresenter

import app.util.AlphaNumericUtil
import app.util.CompanyNameChecker
import app.util.DensityUtils
import app.util.PreferenceHelper
import app.util.ToastHelper

import com.zalnetia.shangxinda.base.KtBaseActivity
import com.zalnetia.xinshangda.R
import com.zalnetia.xinshangda.activity.MainActivity

/**
 * Serves as both the screen and the PersonalRegisterView that the presenter calls back.
 */
class PersonalRegisterActivity : KtBaseActivity<PersonalRegisterPresenter>(), PersonalRegisterView {
    /**
     * Holds the latest code countdown. It is null until the first valid code request and is
     * replaced on each later one.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun createPresenter(): PersonalRegisterPresenter {
        return PersonalRegisterPresenter()
    }

    override fun setContentLayout(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?) {
        layoutInflater?.inflate(R.layout.activity_personal_register, viewGroup)
    }

    override fun initView() {
        AlphaNumericUtil.setAlphaNumericFilter(findViewById(R.id.et_pwd) as EditText)

        setOnclickListener()
    }

    private fun setOnclickListener() {
        (findViewById(R.id.iv_go_back) as ImageView).setOnClickListener(this)
        (findViewById(R.id.tv_aurh_code) as TextView).setOnClickListener(this)
        (findViewById(R.id.tv_xieyi) as TextView).setOnClickListener(this)
        (findViewById(R.id.bt_register) as Button).setOnClickListener(this)
        (findViewById(R.id.tv_goto_login) as TextView).setOnClickListener(this)
        (findViewById(R.id.cb_switch) as CheckBox).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // The view is force-unwrapped, so a null view throws. Ids not listed here fall through
        // with no action.
        when (view!!.id) {
            R.id.iv_go_back, R.id.tv_goto_login -> finish()

            R.id.tv_aurh_code -> requestAuthCode()

            R.id.bt_register -> {
                // judgeEmpty returns an empty string only when all three fields have text, so a
                // non-empty result is the prompt to show.
                var result = judgeEmpty()
                //未填写内容错误提示
                if (!TextUtils.isEmpty(result)) showPrompt(-1, result)
                else {
                    //密码转码
                    val pwd = CompanyNameChecker.encode((findViewById(R.id.et_pwd) as EditText).text.toString())
                    // The phone and code are trimmed, but the password is encoded from the raw
                    // text, so any surrounding spaces are kept.
                    mPresenter.register(
                            (findViewById(R.id.et_phone) as EditText).text.toString().trim(),
                            (findViewById(R.id.et_auth_code) as EditText).text.toString().trim(),
                            pwd)
                }

            }

            R.id.cb_switch -> {
                // Checked shows the password as plain text, and unchecked masks it again.
                if ((findViewById(R.id.cb_switch) as CheckBox).isChecked)
                    (findViewById(R.id.et_pwd) as EditText).transformationMethod = HideReturnsTransformationMethod.getInstance()
                else
                    (findViewById(R.id.et_pwd) as EditText).transformationMethod = PasswordTransformationMethod.getInstance()

                (findViewById(R.id.et_pwd) as EditText).setSelection((findViewById(R.id.et_pwd) as EditText).text.toString().trim().length)//切换后将EditText光标置于末尾
            }

            R.id.tv_xieyi -> startActivity2(RegisterAgreementActivity::class.java)
        }


    }

    override fun loginSuccess() {
        // The stored password is the trimmed field text, not the encoded value sent to register.
        PreferenceHelper.getInstance().saveValue("SP_U", (findViewById(R.id.et_phone) as EditText).text.toString().trim())//保存用户名
        PreferenceHelper.getInstance().saveValue("SP_P", (findViewById(R.id.et_pwd) as EditText).text.toString().trim())//保存密码
        PreferenceHelper.getInstance().putValue("SP_U_IS_LOGIN", true, true)

        startActivity2(MainActivity::class.java)
        finish()
    }

    private fun judgeEmpty(): String {

        // Checks run in the order phone, code, password, and the first empty field wins. With all
        // three empty, only the phone prompt is returned.
        if (TextUtils.isEmpty((findViewById(R.id.et_phone) as EditText).text.toString().trim())) {
            return "请填写手机号码"
        }
        if (TextUtils.isEmpty((findViewById(R.id.et_auth_code) as EditText).text.toString().trim())) {
            return "请填写验证码"
        }
        if (TextUtils.isEmpty((findViewById(R.id.et_pwd) as EditText).text.toString().trim())) {
            return "请填写密码"
        }
        return ""
    }

    /**
     * 请求验证码发送
     */
    private fun requestAuthCode() {
        //判断手机号码有效性
        if (DensityUtils.isPhoneNumber((findViewById(R.id.et_phone) as EditText).text.toString())) {
            //设置查看剩余时间定时器
            (findViewById(R.id.tv_aurh_code) as TextView).isClickable = false

            // Counts 60000 ms in 1000 ms steps. Integer division drops the remainder, so 42,500 ms
            // left shows 42s followed by the resend text.
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    (findViewById(R.id.tv_aurh_code) as TextView).text = (millisUntilFinished / 1000).toString() + "s重新获取"
                }

                // Restores the button text and clickability, which were switched off before the
                // timer started so repeated taps cannot start a second countdown.
                override fun onFinish() {
                    (findViewById(R.id.tv_aurh_code) as TextView).text = "获取验证码"
                    (findViewById(R.id.tv_aurh_code) as TextView).isClickable = true
                }
            }
            countDownTimer!!.start()

            // The validity check above uses the untrimmed text, while the presenter receives the
            // trimmed number.
            mPresenter.sendAuthCode((findViewById(R.id.et_phone) as EditText).text.toString().trim())

        } else ToastHelper.showToast("手机号码输入错误，请您重新输入")
    }

    override fun onDestroy() {
        // Cancelling first stops onTick and onFinish from touching this activity's views after it
        // is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}

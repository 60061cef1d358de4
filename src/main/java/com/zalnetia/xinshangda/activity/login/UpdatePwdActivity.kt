/*
 * Password-change screen: it inflates its layout, routes three click targets into one onClick
 * handler, and sends the old and new passwords to the presenter only after local checks pass. The
 * checks run in a fixed order: empty fields first, then the new password's pattern, then its match
 * with the confirmation field. Each failed check shows a message and stops. When updateSuccess is
 * called, the new password is stored under "SP_P", result code 200 is set and the screen closes.
 */
package com.zalnetia.xinshangda.activity.login

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.contract.UpdatePwdView

import app.login2.UpdatePwdPresenter

import app.util.PreferenceHelper

import com.zalnetia.shangxinda.base.KtBaseActivity
import com.zalnetia.xinshangda.R

import kotlin.text.Regex

import kotlinx.android.synthetic.main.activity_update_pwd.*

class UpdatePwdActivity : KtBaseActivity<UpdatePwdPresenter>(), UpdatePwdView {

    override fun setContentLayout(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?) {
        layoutInflater!!.inflate(R.layout.activity_update_pwd, viewGroup)
    }

    override fun initView() {
        setTitleIcon(R.drawable.ishuibao01)
        setTitleText("修改密码")
        initClickListener()
    }

    override fun createPresenter(): UpdatePwdPresenter {
        return UpdatePwdPresenter()
    }

    private fun initClickListener() {
        bt_complete.setOnClickListener(this)
        cb_switch2.setOnClickListener(this)
        cb_switch3.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view throws here because of the !! operator.
        when (v!!.id) {
            R.id.bt_complete -> {
                val message = judgeNotInput()
                if (!TextUtils.isEmpty(message)) {
                    showMessage(-1, message)
                    return
                }
                // pwdRegex reads the untrimmed field, while the comparison and the values sent
                // below are trimmed, so "Abc123 " passes here and "Abc123" is sent.
                if (!pwdRegex()) {
                    showMessage(-1, "密码不符合规则")
                    return
                }
                if (et_pwd2.text.toString().trim() != et_pwd3.text.toString().trim()) {
                    showMessage(0, "您两次输入的新密码不一致")
                    return
                }
                presenter.updatePwd(et_pwd.text.toString().trim(),et_pwd2.text.toString().trim())
            }
            R.id.cb_switch2 -> {
                // Checked shows the plain text and unchecked masks it again.
                if (cb_switch2.isChecked){
                    et_pwd2.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }else{
                    et_pwd2.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // Moves the cursor to the end of the trimmed text after the display mode changes,
                // so any trailing spaces sit after it.
                et_pwd2.setSelection(et_pwd2.text.toString().trim().length)
            }
            R.id.cb_switch3 ->{
                if (cb_switch3.isChecked){
                    et_pwd3.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }else{
                    et_pwd3.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                et_pwd3.setSelection(et_pwd3.text.toString().trim().length)
            }
        }
    }


    /**
     * Returns the prompt for the first empty password field, or "" when all are filled.
     */
    private fun judgeNotInput(): String {
        if (TextUtils.isEmpty(et_pwd.text.toString().trim())) {
            return "请输入原始密码"
        }
        if (TextUtils.isEmpty(et_pwd2.text.toString().trim())) {
            return "请输入新密码"
        }
        if (TextUtils.isEmpty(et_pwd3.text.toString().trim())) {
            return "请再次输入新密码"
        }
        return ""
    }

    override fun updateSuccess() {
        // Stores the untrimmed text, which can differ from the trimmed value that was sent.
        PreferenceHelper.getInstance().saveValue("SP_P", et_pwd2.text.toString())
        showMessage(0, "密码修改成功")
        this.setResult(200)
        finish()
    }

    /**
     * 1.有一个大写字母、小写字母、数字三者结合。
     * 2.6-20位
     */
    private fun pwdRegex(): Boolean {
        val str = et_pwd2.text.toString()
        // Each lookahead needs a digit, an uppercase letter or a lowercase letter somewhere, and
        // .{6,20} bounds the total length. For example, "abc123" fails and "Abc123" passes.
        val regex = Regex("^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{6,20}$")
        return regex.matches(str)
    }
}

/*
 * Runs the new-user registration screen: it collects company name, tax code, phone, SMS code and
 * an optional referral code, and moves on only after both agreements have been opened and the
 * consent box ticked. Typing a company name sends a presenter search whose results fill a
 * dropdown, and tapping an entry fills in the name and tax code. Register checks the inputs, then
 * either verifies the referral code first (checkYxCode, then checkYxCodeResult) or calls register
 * directly. checkPhoneExists calls toRegSecond on success and on failure, which opens the password
 * step. The read flags, consent and protocol records live in the companion object, so they are
 * shared across instances of this screen.
 */
package com.zalnetia.xinshangda.activity.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.CompanySearchAdapter
import app.callback.ResultCallback
import app.contract.NewRegisterView
import app.http.request.CodeResponseParser
import app.login2.NewRegisterPresenter
import app.util.CompanyNameChecker
import app.util.DensityUtils
import app.util.KeyboardListenerHelper
import app.util.ToastHelper
import com.zalnetia.shangxinda.base.KtBaseActivity
import com.zalnetia.xinshangda.R
import com.zalnetia.xinshangda.activity.myself.NewRegisterAgreementActivity
import com.zalnetia.xinshangda.resultModel.ResultBean
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord
import com.zalnetia.xinshangda.resultModel.XieYiBean
import kotlinx.android.synthetic.main.activity_new_register.*

/**
 * 新用户注册：填写企业信息、手机号和验证码，阅读并同意协议后注册
 */
class NewRegisterActivity : KtBaseActivity<NewRegisterPresenter>(), NewRegisterView {
    override fun createPresenter(): NewRegisterPresenter = NewRegisterPresenter()

    private var countDownTimer: CountDownTimer? = null

    private var searchAdapter: CompanySearchAdapter? = null

    override fun setContentLayout(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?) {
        layoutInflater!!.inflate(R.layout.activity_new_register, viewGroup)
    }


    override fun initView() {
        setTitleText("注册")
        setTitleIcon(R.drawable.ishuibao01)
        setRightText("登录")
        initClickListener()
        initCompanyNameWatcher()
        initRecyclerView()
        // The company dropdown starts hidden and is shown only by the name watcher.
        recyclerViewCompanyReg.visibility = View.GONE
        // Consent is cleared here because it lives in the companion object and would otherwise
        // carry over from an earlier instance; the two read flags are not cleared here.
        agreed = false
        presenter.getProtocolList()
    }

    private fun initClickListener() {
        tv_aurh_code.setOnClickListener(this)
        bt_register.setOnClickListener(this)
        tv_yinsi1.setOnClickListener(this)
        tv_yinsi2.setOnClickListener(this)
        tv_select.setOnClickListener(this)
        KeyboardListenerHelper.bindKeyboardListener(this, object : KeyboardListenerHelper.OnKeyboardListener {
            override fun onKeyboardShown(keyboardHeight: Int) {
            }

            // Hiding the keyboard also closes the company dropdown.
            override fun onKeyboardHidden(keyboardHeight: Int) {
                if (recyclerViewCompanyReg.visibility == View.VISIBLE) {
                    recyclerViewCompanyReg.visibility = View.GONE
                }
            }
        })
    }

    override fun onNavigationBack() {
        finish()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_aurh_code -> { // 验证码
                // The phone format is checked here so the countdown never starts for a bad number;
                // requestAuthCode checks it again before sending.
                if (!DensityUtils.isPhoneNumber(et_phone_reg.text.toString())) {
                    showMessage(0, "手机号码输入错误，请您重新输入")
                    return
                }
                requestAuthCode()
            }

            R.id.bt_register -> { // 注册
                // 验证所有输入
                val errorMsg = validateInputs()
                // validateInputs stops at the first failure, so only one message is shown at a
                // time.
                if (!TextUtils.isEmpty(errorMsg)) {
                    showMessage(-1, errorMsg)
                    return
                }
                if (!DensityUtils.isPhoneNumber(et_phone_reg.text.toString())) {
                    showMessage(0, "手机号码输入错误，请您重新输入")
                    return
                }
                // With a referral code, registering waits for checkYxCodeResult(true); without
                // one, it registers right away.
                if (et_yinxiaoma.text.length > 0) {
                    presenter.checkYxCode(et_yinxiaoma.text.toString())
                } else {
                    presenter.register(et_phone_reg.text.toString().trim(), et_auth_code.text.toString().trim())
                }
            }

            R.id.tv_yinsi1 -> {
                val bundle = Bundle().apply {
                    // The "index" sent to the agreement screen matches the request code, and the
                    // result code that comes back sets the matching read flag in onActivityResult.
                    putString("id", "2f1cdc4742a644784b9a57fed45bfad9")
                    putString("contractTemplateName", "《用户注册及服务协议》")
                    putInt("index", RESULT_CODE_AGREEMENT)
                }
                openActivityForResult(NewRegisterAgreementActivity::class.java, bundle, RESULT_CODE_AGREEMENT)
            }

            R.id.tv_yinsi2 -> {
                val bundle = Bundle().apply {
                    putString("id", "3992d44625ad55d0db01c4a6a3dac8b6")
                    putString("contractTemplateName", "《用户隐私保护政策》")
                    putInt("index", RESULT_CODE_PRIVACY)
                }
                openActivityForResult(NewRegisterAgreementActivity::class.java, bundle, RESULT_CODE_PRIVACY)
            }
            R.id.tv_register_agreement -> {
                openActivity(NewRegisterAgreementActivity::class.java)
            }
            R.id.tv_select -> {
                // Consent can be toggled only after both documents have been opened; each tap
                // flips it and swaps the icon.
                if (yinsiRead && xieyiRead) {
                    agreed = !agreed
                    if (agreed) {
                        tv_select.setImageDrawable(ContextCompat.getDrawable(baseContext, R.drawable.ic_selected))
                    } else {
                        tv_select.setImageDrawable(ContextCompat.getDrawable(baseContext, R.drawable.ic_select))
                    }
                } else {
                    ToastHelper.showToast("请您先阅读用户注册及服务协议和用户隐私保护政策")
                }
            }
        }
    }
    /**
     * 验证所有输入字段
     *
     * @return 错误信息，如果都验证通过则返回空字符串
     */
    private fun validateInputs(): String {
        // 企业名称校验
        val companyName = et_company_name_reg.text.toString()
        // Blank input counts as empty after trimming. The checks run in order (name, tax code,
        // phone, code, consent), so a name of "  " returns the name message even when every other
        // field is also empty.
        if (TextUtils.isEmpty(companyName.trim())) {
            return "请输入企业名称"
        }

        // 企业税号
        val companyCode = et_company_code_reg.text.toString()
        if (TextUtils.isEmpty(companyCode.trim())) {
            return "请输入企业税号"
        }

        // 手机号码
        val phone = et_phone_reg.text.toString()
        if (TextUtils.isEmpty(phone.trim())) {
            return "请输入手机号码"
        }

        // 验证码
        val authCode = et_auth_code.text.toString()
        if (TextUtils.isEmpty(authCode.trim())) {
            return "请输入验证码"
        }

        // 必须阅读并同意协议
        if (!agreed) {
            return "请同意用户注册及服务协议和用户隐私保护政策"
        }

        return ""
    }

    // 获取验证码
    private fun requestAuthCode() {
        // The button is disabled and the countdown starts before the send request, whatever that
        // request's outcome. With 45500 ms left, integer division shows "45s后可重发". After 60000 ms,
        // onFinish restores the label and re-enables the button.
        if (DensityUtils.isPhoneNumber(et_phone_reg.text.toString())) {
            tv_aurh_code.isClickable = false
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tv_aurh_code.text = "${(millisUntilFinished / 1000)}s后可重发"
                }

                override fun onFinish() {
                    tv_aurh_code.text = "获取验证码"
                    tv_aurh_code.isClickable = true
                }
            }.start()
            presenter.sendAuthCode(et_phone_reg.text.toString().trim())
        } else {
            // 不满足则显示toast
            ToastHelper.showToast("手机号码输入错误，请您重新输入")
        }
    }


    override fun checkPhoneExists() {
        // The loading state is cleared in both callbacks before moving on.
        setLoading(true)
        val map = HashMap<String, String>()
        map.put("loginName", et_phone_reg.text.toString())
        // The lookup sends the phone untrimmed under "loginName", while toRegSecond passes the
        // trimmed phone.
        httpClient.requestData(apiRequests.selectUserByPhone(map), CodeResponseParser(), ResultBean::class.java, object : ResultCallback<Any> {
            override fun onFailure(errorCode: Int, errorMessage: String) {
                Log.e("selectUserByPhone", "onFailure:" + errorMessage + errorCode)
                setLoading(false)
                // A failed lookup passes an empty marker, meaning the phone is treated as new.
                toRegSecond("") //去注册第二页的逻辑。
            }

            override fun onSuccess(result: Any) {
                handleResult(result as ResultBean)
            }

            fun handleResult(resultBean: ResultBean) {
                Log.e("selectUserByPhone", resultBean.toString())
                setLoading(false)
                // Any successful lookup marks the phone as existing with "exsist", without
                // checking the contents of the result.
                toRegSecond("exsist")
            }

        })
    }

    /**
     * 去注册第二步
     */
    fun toRegSecond(exsisted: String) {
        // All text fields are trimmed. The referral code is added only when typed, so the next
        // screen sees no key otherwise.
        val bundle = Bundle().apply {
            putString(EXISTED, exsisted)
            putString(PHONE, et_phone_reg.text.toString().trim())
            putString(FROM, "register")
            putString(COMPANY_NAME, et_company_name_reg.text.toString().trim())
            putString(COMPANY_CODE, et_company_code_reg.text.toString().trim())
            if (et_yinxiaoma.text.length > 0) {
                putString(YINXIAOMA, et_yinxiaoma.text.toString().trim())
            }
            putString(AUTH_CODE, et_auth_code.text.toString().trim())
            // With two records ID becomes "id1,id2"; a missing record leaves its side empty, so a
            // null or empty array gives ",".
            val xieYiBean1 = xieYiBeanArray?.getOrNull(0)
            val xieYiBean2 = xieYiBeanArray?.getOrNull(1)
            putString(ID, "${xieYiBean1?.id ?: ""},${xieYiBean2?.id ?: ""}")
            // TYPE comes only from the first record and is null when there are no records.
            putString(TYPE, xieYiBean1?.contractType)
        }
        // Request code 203 is what onActivityResult checks to close this screen once the next step
        // reports it is done.
        openActivityForResult(SettingPwdActivity::class.java, bundle, 203)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When the password step returns RESULT_CODE_FINISH, the same result is passed on to this
        // screen's caller and the screen closes.
        if (requestCode == 203 && resultCode == RESULT_CODE_FINISH) {
            setResult(RESULT_CODE_FINISH)
            finish()
        }
        // These checks look only at the result code, so any screen returning 1 or 2 sets the
        // corresponding flag.
        if (resultCode == RESULT_CODE_AGREEMENT) {
            yinsiRead = true
        }
        if (resultCode == RESULT_CODE_PRIVACY) {
            xieyiRead = true
        }
    }

    companion object {
        /**
         * The companion values keep their state after this activity is destroyed, for as long as
         * the process lives.
         */
        var yinsiRead = false //用户注册及服务协议阅读
        var xieyiRead = false //用户隐私保护政策阅读
        var agreed = false //勾选结果
        /**
         * Filled by getProtocolListSuccess and read by toRegSecond to build the ID and TYPE
         * extras.
         */
        var xieYiBeanArray: List<XieYiBean.XieYiRecordsBean.RecordBean>? = null
        private var lastClickTime: Long = 0
        val RESULT_CODE_AGREEMENT = 1
        val RESULT_CODE_PRIVACY = 2
        val RESULT_CODE_FINISH = 200

        val PHONE = "phone"
        val FROM = "from"
        val ID = "id"
        val TYPE = "type"
        val COMPANY_NAME = "companyName"
        val COMPANY_CODE = "companyCode"
        val YINXIAOMA = "yinxiaoma"//引荐

        val AUTH_CODE = "authCode"
        val EXISTED = "exsisted"
        private val FAST_CLICK_DELAY_TIME = 1000
    }

    override fun onDestroy() {
        // Cancelling stops any pending ticks from updating the button after the screen is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    private fun initRecyclerView() {
        recyclerViewCompanyReg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    private fun initCompanyNameWatcher() {
        et_company_name_reg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                Log.e("afterTextChanged", s.toString())
                // A search runs only for names of at least 4 characters that pass
                // CompanyNameChecker. Otherwise the dropdown is hidden and the tax code is
                // cleared, so an earlier pick's code is not left next to an edited name.
                if (s.length >= 4 && CompanyNameChecker.isCompanyName(s.toString())) {
                    val currentClickTime = System.currentTimeMillis()
                    if (currentClickTime - lastClickTime < FAST_CLICK_DELAY_TIME){
                        return
                    }
                    if (recyclerViewCompanyReg.visibility == View.GONE){
                        recyclerViewCompanyReg.visibility = View.VISIBLE
                    }
                    // Each qualifying edit sends a new search, and results arrive through
                    // searchCompanySuccess.
                    presenter.searchCompanyByWord(s.toString())
                } else {
                    if (recyclerViewCompanyReg.visibility == View.VISIBLE) {
                        recyclerViewCompanyReg.visibility = View.GONE
                    }
                    et_company_code_reg.setText("")
                }
            }
        })
    }

    override fun searchCompanySuccess(searchBean: SearchCompanyByWord) {
        // View changes are posted with runOnUiThread, which lets the presenter call this from
        // another thread.
        runOnUiThread(object : Runnable {
            override fun run() {
                if (searchBean.search.size > 0) {
                    // The adapter and its click listener are set up once; later results only
                    // replace the data.
                    if (searchAdapter == null) {
                        searchAdapter = CompanySearchAdapter(searchBean.search, baseContext)
                        setupSearchItemListener()
                        recyclerViewCompanyReg.adapter = searchAdapter
                    } else {
                        searchAdapter?.updateData(searchBean.search)
                    }
                } else {
                    // An empty result hides the list but keeps the old adapter data for the next
                    // search.
                    recyclerViewCompanyReg.visibility = View.GONE
                }
            }
        })

    }

    private fun setupSearchItemListener() {
        searchAdapter?.setOnCompanyClickListener(object : CompanySearchAdapter.OnCompanyClickListener {
            override fun onCompanyClick(view: View, model: SearchCompanyByWord.SearchBean) {
                // Setting the name fires the name watcher again, which may start another search or
                // clear the tax code.
                et_company_name_reg.setText(if (TextUtils.isEmpty(model.mc)) "" else model.mc)
                et_company_name_reg.setSelection(model.mc.length)
                // The tax code is set after the name so a clear by the watcher for that name
                // change cannot wipe it.
                et_company_code_reg.setText(if (TextUtils.isEmpty(model.sh)) "" else model.sh)
                // The list is hidden last, after the watcher may have made it visible again.
                if (recyclerViewCompanyReg.visibility == View.VISIBLE) {
                    recyclerViewCompanyReg.visibility = View.GONE
                }
            }
        })
    }

    override fun getProtocolListSuccess(xieYiBean: XieYiBean) {
        // A null record list returns early and leaves any earlier xieYiBeanArray in place.
        if (xieYiBean.page.records == null) return
        xieYiBeanArray = xieYiBean.page.records
        runOnUiThread(object : Runnable {
            override fun run() {
                // Only the first two records relabel the two agreement links; extra records are
                // ignored.
                xieYiBean.page.records.forEachIndexed { index, recordBean ->
                    when (index) {
                        0 -> tv_yinsi1.text = recordBean.contractTemplateName
                        1 -> tv_yinsi2.text = recordBean.contractTemplateName
                    }

                }
            }
        })
    }

    override fun checkYxCodeResult(success: Boolean) {
        // A failed referral check does nothing more here, so registration does not start.
        if (success) {
            presenter.register(et_phone_reg.text.toString().trim(), et_auth_code.text.toString().trim())
        }
    }

}

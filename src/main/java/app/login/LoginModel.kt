/*
 * Sends company-search, login and password-reset requests through the inherited network client and
 * forwards each parsed result to a presenter. Each method builds its call from userApi or
 * loginApi, parses the reply with CodeResponseParser into the given bean class, and answers
 * through an anonymous ResultCallback. A model serves one of two presenters, set by whichever
 * constructor was used. The search and login paths report to CompanySearchPresenter, and the
 * account-check, bind and verify paths report to PasswordResetPresenter.
 */
package app.login

import android.util.Log
import app.api.ILoginModel
import app.callback.ResultCallback
import app.http.request.CodeResponseParser
import app.api.PasswordModel
import app.login2.CompanySearchPresenter
import app.login2.PasswordResetPresenter
import app.util.PreferenceHelper
import com.zalnetia.xinshangda.base.BaseModel
import com.zalnetia.xinshangda.resultModel.NewLoginBean
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord

/**
 * The private no-argument constructor leaves both presenters unset, so callers must use one of the
 * two public constructors. Touching the presenter that the chosen constructor did not set throws
 * UninitializedPropertyAccessException.
 */
class LoginModel private constructor() : BaseModel(), ILoginModel, PasswordModel {
    private lateinit var loginPresenter: CompanySearchPresenter
    private lateinit var resetPresenter: PasswordResetPresenter
    constructor(loginPresenter: CompanySearchPresenter) : this() { this.loginPresenter = loginPresenter }
    constructor(resetPresenter: PasswordResetPresenter) : this() { this.resetPresenter = resetPresenter }
    override fun searchCompanyByWord(keyWord: String?) {
        // A null keyword ends the call with no request and no presenter callback.
        keyWord ?: return
        networkClient.requestData(userApi.buildSearchCompanyRequest(keyWord), CodeResponseParser(), SearchCompanyByWord::class.java, object : ResultCallback<SearchCompanyByWord> {
            override fun onSuccess(resultBean: SearchCompanyByWord) {
                Log.e("companySearchName",resultBean.toString())
                loginPresenter.onSearchResult(resultBean)
            }

            // Failures are only logged, and the search presenter receives no callback.
            override fun onFailure(code: Int, msg: String) {
                Log.e("companySearchName","onFailure:"+msg)
            }
        })
    }
    override fun login(companyName: String, companyCode: String, userName: String, pwd: String) {
        // The push id stored in preferences is sent with the login, and the cast requires that
        // stored value to be a String.
        val pushId : String = PreferenceHelper.getInstance().getValue("SP_push_id", String::class.java) as String
        networkClient.requestData(loginApi.login(companyName, companyCode, userName, pwd, pushId), CodeResponseParser(), NewLoginBean.DataBean::class.java, object : ResultCallback<NewLoginBean.DataBean> {
            override fun onSuccess(loginBean: NewLoginBean.DataBean) {
                loginPresenter.onUserInfo(loginBean)
            }

            override fun onFailure(code: Int, msg: String) {
                loginPresenter.onRequestError(code, msg)
            }
        })
    }

    override fun checkAccount(phone: String) {
        networkClient.requestData(loginApi.checkAccount(phone), CodeResponseParser(), Any::class.java, object : ResultCallback<Any> {
            // The response body is parsed as Any and ignored, so any success counts as the SMS
            // having been sent.
            override fun onSuccess(result: Any) = resetPresenter.onSmsSent()
            override fun onFailure(code: Int, msg: String) = resetPresenter.onSmsFailure(code, msg)
        })
    }

    override fun bindPhone(phone: String, code: String, newPwd: String) {
        networkClient.requestData(loginApi.bindPhone(phone, code, newPwd), CodeResponseParser(), Any::class.java, object : ResultCallback<Any> {
            override fun onSuccess(result: Any) = resetPresenter.onResetSuccess()
            override fun onFailure(code: Int, msg: String) = resetPresenter.onResetFailure(code, msg)
        })
    }

    override fun verifyCode(phone: String, code: String) {
        networkClient.requestData(loginApi.verifyCode(phone, code), CodeResponseParser(), NewLoginBean.DataBean::class.java, object : ResultCallback<NewLoginBean.DataBean> {
            override fun onSuccess(loginBean: NewLoginBean.DataBean) = resetPresenter.onAccountInfo(loginBean)
            override fun onFailure(code: Int, msg: String) = resetPresenter.onRequestError(code, msg)
        })
    }
}

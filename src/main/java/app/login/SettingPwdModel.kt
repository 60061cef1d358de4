/*
 * Performs password-completion, registration and company-login requests through the inherited
 * httpRequest and reports each outcome to the SettingPwdPresenter passed in. Requests are built by
 * ktRequestParam. The first two methods pass success or failure straight through, while the
 * company login also stores the session in preferences before reporting.
 */
package app.login

import app.api.ISettingPwdModel
import app.callback.ResultCallback
import app.http.request.CodeResponseParser
import app.http.request.SimpleResponseParser
import app.login2.SettingPwdPresenter
import app.session.TheConstant
import app.util.CharUtils
import app.util.PreferenceHelper
import com.zalnetia.shangxinda.base.KtBaseModel
import com.zalnetia.xinshangda.resultModel.LoginBean
import com.zalnetia.xinshangda.resultModel.NewLoginBean

class SettingPwdModel(val settingPwdPresenter:SettingPwdPresenter): KtBaseModel(), ISettingPwdModel,TheConstant{


    override fun complete(phone: String, pwd: String) {

        // The login request is built with the password first and then the phone, and success calls
        // the presenter's login without passing the bean.
        httpRequest.requestData(ktRequestParam.buildLoginRequest(pwd,phone), CodeResponseParser(), LoginBean::class.java, object : ResultCallback<LoginBean?> {
            override fun onSuccess(bean: LoginBean?) {
                settingPwdPresenter.login()
            }

            override fun onFailure(code: Int, msg: String?) {
                settingPwdPresenter.loginFailure(code,msg)
            }
        })


    }

    override fun register(companyName: String,companyCode: String, phone: String, pwd: String, smdCode: String, yxCode: String, source: String, roleType: String) {
        // Registration alone parses its reply with SimpleResponseParser rather than
        // CodeResponseParser.
        httpRequest.requestData(ktRequestParam.buildRegisterRequest(companyName,companyCode,phone,pwd,smdCode,yxCode,source,"9"), SimpleResponseParser(), LoginBean::class.java, object : ResultCallback<LoginBean?> {
            override fun onSuccess(bean: LoginBean?) {
                settingPwdPresenter.completeSuccess(bean)
            }
            override fun onFailure(code: Int, msg: String?) {
                settingPwdPresenter.completeFailure(code,msg)
            }
        })

    }

    override fun login(companyName: String, companyCode: String, phone: String, pwd: String) {
        var pushId : String = PreferenceHelper.getInstance().getValue ("SP_push_id", String::class.java) as String

        // The password goes through CharUtils.fixPwd for the request, while the unmodified pwd is
        // what gets saved on success.
        httpRequest.requestData(ktRequestParam.buildCompanyLoginRequest(companyName, companyCode, phone, CharUtils.fixPwd(pwd), pushId), CodeResponseParser(), NewLoginBean.DataBean::class.java, object : ResultCallback<NewLoginBean.DataBean?> {
            override fun onSuccess(bean: NewLoginBean.DataBean?) {
                // Token, phone, raw password and the logged-in flag are all saved before
                // registerSuccess runs, so the presenter can read them. A null bean throws at the
                // !! before anything is stored.
                PreferenceHelper.getInstance().saveValue("SP_T", bean!!.token)
                PreferenceHelper.getInstance().saveValue("SP_U", phone)
                PreferenceHelper.getInstance().saveValue("SP_P", pwd)
                PreferenceHelper.getInstance().putValue("SP_U_IS_LOGIN", true, true);
                settingPwdPresenter.registerSuccess(bean)
            }

            override fun onFailure(code: Int, msg: String) {
                settingPwdPresenter.registerFailure(code,msg)
            }
        })

    }
}

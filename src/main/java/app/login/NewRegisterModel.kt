/*
 * Runs the registration screen's requests through the user service and forwards each outcome to
 * NewRegisterPresenter. Every call uses CodeResponseParser and one ResultCallback whose two
 * branches map to a presenter success and a presenter failure method. No state is kept between
 * calls, so the presenter decides the order of the steps. register only checks the SMS code; it
 * sends no account data.
 */
package app.login

import app.api.INewRegisterModel
import app.callback.ResultCallback
import app.http.request.CodeResponseParser
import app.login2.NewRegisterPresenter
import com.zalnetia.shangxinda.base.KtBaseModel
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord
import com.zalnetia.xinshangda.resultModel.XieYiBean

/**
 * Uses the no-argument KtBaseModel constructor, unlike the Java models here, which pass 1.
 */
class NewRegisterModel(val newRegisterPresenter: NewRegisterPresenter) : KtBaseModel(), INewRegisterModel {

    override fun sendAuthCode(phone: String) {
        // The body is parsed as Any and ignored; only success or failure reaches the presenter.
        httpRequest.requestData(ktRequestParam.sendAuthCode(phone), CodeResponseParser(), Any::class.java, object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                newRegisterPresenter.sendVerfySuccess()
            }

            override fun onFailure(code: Int, msg: String?) {
                newRegisterPresenter.sendVerfyFailure(code, msg)
            }
        })
    }

    override fun register(phone: String, authCode: String) {
        // Uses the SMS check endpoint, so registerSuccess means only that the code matched the
        // phone.
        httpRequest.requestData(ktRequestParam.checkAuthCode(phone, authCode), CodeResponseParser(), Any::class.java, object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                newRegisterPresenter.registerSuccess()
            }

            override fun onFailure(code: Int, msg: String?) {
                newRegisterPresenter.registerFailure(code, msg)
            }
        })
    }

    override fun searchCompanyByWord(keyWord: String) {
        // Sends keyWord alone, with no paging fields.
        httpRequest.requestData(ktRequestParam.buildSearchCompanyRequest(keyWord), CodeResponseParser(), SearchCompanyByWord::class.java, object : ResultCallback<SearchCompanyByWord> {
            override fun onSuccess(bean: SearchCompanyByWord) {
                newRegisterPresenter.searchCompanyByWordSuccess(bean)
            }

            override fun onFailure(code: Int, msg: String) {
                newRegisterPresenter.searchCompanyByWordFailure(code, msg)
            }
        })
    }

    override fun getProtocolList() {
        val map = HashMap<String, Any>()
        // Serialized as {"data":{"contractType":"ZCXY"}}, with the filter nested under data.
        map["data"] = mapOf("contractType" to "ZCXY")
        httpRequest.requestData(ktRequestParam.getProtocolList(map), CodeResponseParser(), XieYiBean::class.java, object : ResultCallback<XieYiBean> {
            override fun onSuccess(bean: XieYiBean) {
                newRegisterPresenter.getProtocolListSuccess(bean)
            }

            override fun onFailure(code: Int, msg: String) {
                newRegisterPresenter.getProtocolListFailed(code, msg)
            }
        })
    }

    override fun checkYxCode(code: String) {
        httpRequest.requestData(ktRequestParam.checkYxCode(code), CodeResponseParser(), Any::class.java, object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                newRegisterPresenter.checkYxCodeResult(true)
            }

            // Every failure, whether network or a rejected code, becomes false, and the code and
            // message are dropped.
            override fun onFailure(code: Int, msg: String?) {
                newRegisterPresenter.checkYxCodeResult(false)
            }
        })
    }
}

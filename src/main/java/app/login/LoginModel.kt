package app.login

import android.util.Log
import app.api.ILoginModel
import app.callback.ResultCallback
import app.http.request.CodeResponseParser
import app.login2.LoginPresenter
import app.util.PreferenceHelper
import com.zalnetia.xinshangda.base.BaseModel
import com.zalnetia.xinshangda.resultModel.NewLoginBean
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord

class LoginModel(private val loginPresenter: LoginPresenter) : BaseModel(), ILoginModel {
    override fun searchCompanyByWord(keyWord: String?) {
        keyWord ?: return
        dataSource.requestData(manager.buildSearchCompanyRequest(keyWord), CodeResponseParser(), SearchCompanyByWord::class.java, object : ResultCallback<SearchCompanyByWord> {
            override fun onSuccess(resultBean: SearchCompanyByWord) {
                Log.e("companySearchName",resultBean.toString())
                loginPresenter.onSearchResult(resultBean)
            }

            override fun onFailure(code: Int, msg: String) {
                Log.e("companySearchName","onFailure:"+msg)
            }
        })
    }
    override fun login(companyName: String, companyCode: String, userName: String, pwd: String) {
        val get : String = PreferenceHelper.getInstance().getValue("SP_push_id", String::class.java) as String
        dataSource.requestData(store.login(companyName, companyCode, userName, pwd, get), CodeResponseParser(), NewLoginBean.DataBean::class.java, object : ResultCallback<NewLoginBean.DataBean> {
            override fun onSuccess(loginBean: NewLoginBean.DataBean) {
                loginPresenter.onUserInfo(loginBean)
            }

            override fun onFailure(code: Int, msg: String) {
                loginPresenter.onRequestError(code, msg)
            }
        })
    }

}

/*
 * Decides whether to offer an app update by comparing the server's minimum and current version
 * codes with this build's code, and drives the HomeView update dialog. requestAppVersion asks
 * HomeModel, which calls back requestAppVersionSuccess. getDownLoadInfo then saves the update
 * details in preferences and keeps the apk link, which downLoadApk later hands back to the model.
 */
package app.presenter

import android.app.ProgressDialog
import android.content.Context
import api.wxpay.HomeView
import app.model.IHomeModel
import app.model2.HomeModel
import app.util.PreferenceHelper
import com.zalnetia.xinshangda.BuildConfig
import com.zalnetia.xinshangda.base.BasePresenter
import com.zalnetia.xinshangda.resultModel.AppVersionBean

/**
 * Description:main界面的逻辑层
 */
class HomePresenter : BasePresenter<HomeView>() {
    private val homeModel: IHomeModel

    /**
     * This is set only when getDownLoadInfo sees a newer version, and downLoadApk sends whatever
     * it holds at that time.
     */
    private var updateUrl = ""

    init {
        this.homeModel = HomeModel(this)
    }
    fun requestAppVersion(model:String){
        homeModel.requestAppVersion(model)
    }
    fun requestAppVersionSuccess(appVersionBean :AppVersionBean ){
        getDownLoadInfo(appVersionBean)
    }
    /**
     * 设置版本更新信息
     */
    fun getDownLoadInfo(dataBean: AppVersionBean) {

        val minVersion = Integer.parseInt(dataBean.apkVersion.minVersion)
        val selfVersionCode = getSelfVersionCode()
        val curVersion = Integer.parseInt(dataBean.apkVersion.curVersion)
        val spVersionCode = PreferenceHelper.getInstance().getValue("SP_VERSION_CODE", Int::class.java) as Int
        // A stored SP_VERSION_CODE below the server's current version means there is an update to
        // judge. Otherwise only the found-version flag is cleared.
        if (spVersionCode < curVersion) {
            PreferenceHelper.getInstance().putValue("VERSION_INFO", dataBean.apkVersion.updateMessage, true)
            updateUrl = dataBean.apkVersion.apkLink
            PreferenceHelper.getInstance().putValue("DOWNLOAD_URL", updateUrl, true)
            PreferenceHelper.getInstance().putValue("CLICK_NO_WEAK", false, true)
            // With min 5 and current 8, a build at 6 or 7 gets an optional dialog, a build at 5 or
            // lower gets a forced one, and a build at 8 or higher shows nothing.
            if (minVersion + 1 <= selfVersionCode && curVersion > selfVersionCode) {//可选更新
                view.initUpdateDialog(false)
                PreferenceHelper.getInstance().putValue("FIND_NEW_VERSION_OR_NOT", true, true)
                val clickNoWeak = PreferenceHelper.getInstance().getValue("CLICK_NO_WEAK", Boolean::class.java) as Boolean
                if(clickNoWeak){
                    return
                }
            } else if (selfVersionCode <= minVersion) {//强制更新
                view.initUpdateDialog(true)
                PreferenceHelper.getInstance().putValue("FIND_NEW_VERSION_OR_NOT", false, true)
            } else {
                PreferenceHelper.getInstance().putValue("FIND_NEW_VERSION_OR_NOT", false, true)
                return
            }
            // This is reached only from the optional and forced branches, so the message and
            // dialog are shown after the dialog mode has been set.
            view.setAlertContent("发现新版本",dataBean.apkVersion.updateMessage)
            view.setUpdateDialogVisible(true)
        } else {
            PreferenceHelper.getInstance().putValue("FIND_NEW_VERSION_OR_NOT", false, true)
        }
    }

    /**
     * 获取当前版本号
     */
    private fun getSelfVersionCode(): Int {
        return BuildConfig.VERSION_CODE
    }

    /**
     * 下载apk
     */
    fun downLoadApk(context: Context, progressDialog:ProgressDialog) {
        // The apk goes to update_app.apk in the app-specific external files directory, and the !!
        // throws when that directory is unavailable.
        val apkPath=context.getExternalFilesDir(null)!!.toString() + "/update_app.apk";
        homeModel.downLoadApk(context,updateUrl, apkPath,progressDialog)
    }

    /**
     * 隐藏更新Dialog
     */
    fun hideUpdateDialog(visible: Boolean) {
        view.setUpdateDialogVisible(false)
    }

    fun netWorkFailure() {
        view.netWorkFailure()
    }

}

/*
 * Checks the installed build against server version info and drives the update dialog, download
 * and install for a CompanyView, with a MainModel doing the requests. onVersionResult runs
 * checkVersion, which saves the update message, the download URL and a new-version flag to
 * preferences, then picks an optional dialog, a forced dialog or no dialog. downloadUpdate uses
 * the URL kept by checkVersion, so a version result must arrive first. The same presenter also
 * forwards scan login and the unread message count to the view.
 */
package app.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import api.wxpay.CompanyView;

import app.model.UpdateModel;
import app.model2.MainModel;
import app.session.PrefKeys;
import app.util.PreferenceHelper;

import com.zalnetia.xinshangda.BuildConfig;
import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.resultModel.AppVersionBean;
import com.zalnetia.xinshangda.resultModel.LoginBean;
import com.zalnetia.xinshangda.resultModel.UnReadBean;

public class AppUpdatePresenter extends BasePresenter<CompanyView> implements PrefKeys {
    private UpdateModel updateModel = new MainModel(this);

    public void checkUpdate(String model) {
        updateModel.requestAppVersion(model);
    }

    public void loadData() {
        updateModel.loadData();
    }

    public void cancelUpdate() {
        updateModel.cancelUpdate();
    }

    public void onRequestFailed(int code, String msg) {

    }

    public void hideLoading() {
        view.setLoading(false);
    }

    public void onError(int code, String msg) {
        view.setLoading(false);
        view.showMessage(code, msg);
    }

    public void installApk(String apkPath) {
        updateModel.installApk(apkPath);
    }

    private String downloadUrl;//下载路径
    public void onVersionResult(AppVersionBean appVersionBean) {
        checkVersion(appVersionBean);//检测更新
    }

    public void checkVersion(AppVersionBean appVersionBean) {
        // Integer.parseInt throws NumberFormatException if the server sends a version that is not
        // a plain integer.
        int minVersion = Integer.parseInt(appVersionBean.getApkVersion().getMinVersion());//最小版本
        int versionCode = getVersionCode();//当前版本
        int curVersion = Integer.parseInt(appVersionBean.getApkVersion().getCurVersion());//服务器版本

        // The stored version code, not the installed one, decides whether a newer server version
        // is handled at all. When the stored code is at least the server's current version, only
        // the new-version flag is cleared.
        int spVersionCode = (int) PreferenceHelper.getInstance().getValue("SP_VERSION_CODE", Integer.class);
        if (spVersionCode < curVersion) {
            PreferenceHelper.getInstance().putValue("VERSION_INFO", appVersionBean.getApkVersion().getUpdateMessage(), true);
            downloadUrl = appVersionBean.getApkVersion().getApkLink();
            PreferenceHelper.getInstance().putValue("DOWNLOAD_URL", downloadUrl, true);
            // CLICK_NO_WEAK is reset to false each time a newer server version is seen.
            PreferenceHelper.getInstance().putValue("CLICK_NO_WEAK", false, true);

            // Example with min 10 and current 15: an installed 12 gets the optional dialog, and 15
            // or more returns with no dialog. An installed 10 or less gets the forced dialog,
            // because equality with the minimum does not count as above it.
            if (versionCode < curVersion && versionCode > minVersion) {
                // 发现新版本，但又不是强制更新
                view.initUpdateDialog(false);
                PreferenceHelper.getInstance().putValue("FIND_NEW_VERSION_OR_NOT", true, true);
                // When the stored flag is true, the method returns before the alert text and
                // visibility are set.
                boolean clickNoWeak = (boolean) PreferenceHelper.getInstance().getValue("CLICK_NO_WEAK", Boolean.class);
                if (clickNoWeak)
                    return;
            } else if (versionCode > minVersion) {
                PreferenceHelper.getInstance().putValue("FIND_NEW_VERSION_OR_NOT", false, true);
                return;
            } else {
                //强制更新
                view.initUpdateDialog(true);
                PreferenceHelper.getInstance().putValue("FIND_NEW_VERSION_OR_NOT", false, true);
            }
            view.setAlertContent("发现新版本", appVersionBean.getApkVersion().getUpdateMessage());

            view.setUpdateDialogVisible(true);
        } else {
            PreferenceHelper.getInstance().putValue("FIND_NEW_VERSION_OR_NOT", false, true);
        }
    }

    //拿到版本号的转换（Code）
    public int getVersionCode() {
        // checkVersion compares it with the server's min and current codes.
        return BuildConfig.VERSION_CODE;
    }

    public void downloadUpdate(Context context, ProgressDialog progressDialog) {
        // The APK path is the app's external files directory plus the fixed name update_app.apk.
        String apkPath = context.getExternalFilesDir(null) + "/update_app.apk";
        updateModel.startDownload(context, downloadUrl, apkPath, progressDialog);
    }

    /**
     * The argument is ignored; the dialog is always hidden.
     */
    public void hideUpdateDialog(boolean b) {
        view.setUpdateDialogVisible(false);
    }

    public void netWorkFailure() {
        view.netWorkFailure();
    }

    public void login(String loginUrl) {
        view.showProgress(true);
        updateModel.scanLogin(loginUrl);
    }

    public void onLoginSuccess(LoginBean loginBean) {
        view.showProgress(false);
        // The server message is shown with code 0 before the view reloads its page.
        view.showMessage(0, loginBean.getMsg());
        view.reloadHeTongPage();
    }

    public void onLoginFailure(int code, String msg) {
        view.showProgress(false);
        view.showMessage(code, msg);
    }

    public void onUnreadResult(UnReadBean unReadBean) {
        Log.e("unReadMessageSuccess", unReadBean.toString());
        // Only the total count from the response data is passed on.
        view.showUnreadCount(unReadBean.getData().getAllCount());
    }
}

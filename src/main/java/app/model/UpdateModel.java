package app.model;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The main screen's model; each comment names the AppUpdatePresenter method that calls it.
 */
public interface UpdateModel {

    /**
     * checkUpdate: the version check for this model of phone.
     */
    void requestAppVersion(String model);

    /**
     * loadData: the unread message count.
     */
    void loadData();

    /**
     * cancelUpdate.
     */
    void cancelUpdate();

    /**
     * installApk: installs the APK at apkPath.
     */
    void installApk(String apkPath);

    /**
     * downloadUpdate.
     */
    void startDownload(Context context, String url, String apkPath, ProgressDialog progressDialog);

    /**
     * login: a login by URL, answered with a LoginBean.
     */
    void scanLogin(String loginUrl);
}

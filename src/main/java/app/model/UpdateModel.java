package app.model;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The main screen's model under the names AppUpdatePresenter calls; each comment names the
 * presenter method that calls it.
 */
public interface UpdateModel {

    /**
     * checkUpdate: the version check for this model of phone.
     */
    void onCancel(String model);

    /**
     * loadData: the unread message count.
     */
    void loadData();

    /**
     * cancelUpdate.
     */
    void onFinish();

    /**
     * installApk: installs the APK at apkPath.
     */
    void onError(String apkPath);

    /**
     * downloadUpdate.
     */
    void startDownload(Context context, String url, String apkPath, ProgressDialog progressDialog);

    /**
     * login: a login by URL, answered with a LoginBean.
     */
    void onSuccess(String loginUrl);
}

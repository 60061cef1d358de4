/*
 * Model contract for the home screen's version check and APK download.
 */
package app.model;

import android.app.ProgressDialog;
import android.content.Context;

public interface IHomeModel {

    void requestAppVersion(String model);

    void downLoadApk(Context context, String url, String apkPath, ProgressDialog progressDialog);
}

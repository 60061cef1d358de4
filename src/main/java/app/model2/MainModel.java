/*
 * Runs AppUpdatePresenter's requests and hands each result back to it. Version and unread-count
 * requests use CodeResponseParser; the PC login uses SimpleResponseParser and the token saved
 * under SP_T. startDownload stores the context it is given, and installApk needs that context, so
 * startDownload must run first. After a download succeeds, the main thread closes the update
 * dialog and then asks the presenter to install the file.
 */
package app.model2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import app.callback.ResultCallback;
import app.http.request.CodeResponseParser;
import app.http.request.SimpleResponseParser;
import app.model.UpdateModel;
import app.presenter.AppUpdatePresenter;
import app.util.PreferenceHelper;

import com.zalnetia.shangxinda.base.KtBaseModel;
import com.zalnetia.xinshangda.resultModel.AppVersionBean;
import com.zalnetia.xinshangda.resultModel.LoginBean;
import com.zalnetia.xinshangda.resultModel.UnReadBean;

import java.io.File;
import java.util.HashMap;

/**
 * The main screen's model: version record, unread count, APK download and install, PC login by
 * the scanned value.
 */
public class MainModel extends KtBaseModel implements UpdateModel {
    private final AppUpdatePresenter presenter;
    /**
     * Bound to the main looper, so download success can reach the UI from whichever thread reports
     * it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until startDownload runs; installApk uses it to build the content URI and start the
     * installer.
     */
    private Context context;

    public MainModel(AppUpdatePresenter presenter) {
        // Passes 1 to the base model, the same argument HomeModel and AccountModel pass.
        super(1);
        this.presenter = presenter;
    }

    @Override
    public void requestAppVersion(String model) {
        getHttpRequest().requestData(getKtRequestParam().getAppVersion(model), new CodeResponseParser(), AppVersionBean.class,
                new ResultCallback<AppVersionBean>() {
                    @Override
                    public void onSuccess(AppVersionBean bean) {
                        presenter.onVersionResult(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Both request failures here go to onRequestFailed, so the presenter gets
                        // the code and message but not which request failed.
                        presenter.onRequestFailed(code, msg);
                    }
                });
    }

    @Override
    public void loadData() {
        getHttpRequest().requestData(getKtRequestParam().getUnreadCount(), new CodeResponseParser(), UnReadBean.class,
                new ResultCallback<UnReadBean>() {
                    @Override
                    public void onSuccess(UnReadBean bean) {
                        presenter.onUnreadResult(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        presenter.onRequestFailed(code, msg);
                    }
                });
    }

    // Closes the download progress.
    @Override
    public void cancelUpdate() {
        presenter.hideUpdateDialog(true);
    }

    // The file is handed to the package installer through the app's FileProvider.
    @Override
    public void installApk(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider" and must match the app's declared
        // provider, which must also cover apkPath; the MIME type marks the file as an APK.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath)),
                "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    // The file is written on a worker thread; the screen hears on the main thread.
    @Override
    public void startDownload(Context context, String url, final String apkPath, ProgressDialog progressDialog) {
        this.context = context;
        getHttpRequest().downloadFile(getKtRequestParam().downloadApk(url), new File(apkPath), new ResultCallback<File>() {
            @Override
            public void onSuccess(File file) {
                // Both steps run on the main thread in this order, so the dialog closes before the
                // installer starts.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.hideUpdateDialog(true);
                        presenter.installApk(apkPath);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                presenter.netWorkFailure();
            }
        });
    }

    @Override
    public void scanLogin(String loginUrl) {
        HashMap<String, String> params = new HashMap<>();
        // The scanned value is sent unchanged under randomNumber; no URL parsing is done on it.
        params.put("randomNumber", loginUrl);
        params.put("token", (String) PreferenceHelper.getInstance().getValue("SP_T", String.class));
        // This is the only call here that uses SimpleResponseParser instead of CodeResponseParser.
        getHttpRequest().requestData(getKtRequestParam().scanLogin(params), new SimpleResponseParser(), LoginBean.class,
                new ResultCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        presenter.onLoginSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        presenter.onLoginFailure(code, msg);
                    }
                });
    }
}

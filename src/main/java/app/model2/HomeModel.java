/*
 * Fetches the version record and downloads the APK for HomePresenter. A version result goes to
 * requestAppVersionSuccess. A failed check is only logged, so the presenter hears nothing of it. A
 * finished download calls hideUpdateDialog(false), and a failed one calls netWorkFailure.
 */
package app.model2;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import app.callback.ResultCallback;
import app.http.request.CodeResponseParser;
import app.model.IHomeModel;
import app.presenter.HomePresenter;

import com.zalnetia.shangxinda.base.KtBaseModel;
import com.zalnetia.xinshangda.resultModel.AppVersionBean;

import java.io.File;

/**
 * The home fragment's model: version record and APK download.
 */
public class HomeModel extends KtBaseModel implements IHomeModel {
    private final HomePresenter presenter;

    public HomeModel(HomePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public void requestAppVersion(String model) {
        getHttpRequest().requestData(getKtRequestParam().getAppVersion(model), new CodeResponseParser(), AppVersionBean.class,
                new ResultCallback<AppVersionBean>() {
                    @Override
                    public void onSuccess(AppVersionBean bean) {
                        presenter.requestAppVersionSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e("requestAppVersion", msg);
                    }
                });
    }

    @Override
    public void downLoadApk(Context context, String url, String apkPath, ProgressDialog progressDialog) {
        // Writes the body to the file at apkPath; no hand-off to the main thread is made here,
        // unlike MainModel.startDownload.
        getHttpRequest().downloadFile(getKtRequestParam().downloadApk(url), new File(apkPath), new ResultCallback<File>() {
            @Override
            public void onSuccess(File file) {
                // Passes false, where MainModel passes true for the same event.
                presenter.hideUpdateDialog(false);
            }

            @Override
            public void onFailure(int code, String msg) {
                presenter.netWorkFailure();
            }
        });
    }
}

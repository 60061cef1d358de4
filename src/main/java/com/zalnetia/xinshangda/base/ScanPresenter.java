/*
 * Starts the QR scanner and handles its outcome for a ScanView screen. startScan or startScanMode
 * launch CaptureActivity through the view, or ask for camera permission when the view reports
 * none. onRequestPermissionsResult then reopens the scanner once the first permission is granted.
 * onActivityResult, which the screen must forward, parses the scanned text with ResultParser: a
 * String starting with "http" opens WebActivityOfScanQRCode with it under "URL", and a value that
 * cannot be resolved is shown as the raw text.
 */
package com.zalnetia.xinshangda.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.session.PrefKeys;
import app.util.ResultParser;
import app.util.ToastHelper;

import com.teldeza.simplezxing.activity.CaptureActivity;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.app.MyApplication;
import com.zalnetia.xinshangda.other.WebActivityOfScanQRCode;

public class ScanPresenter implements PrefKeys {
    /**
     * Screen this presenter drives; it is set once in the constructor and used by every method for
     * the permission check, navigation and messages.
     */
    private ScanView mView;
    private String token;

    public ScanPresenter(ScanView view) {
        mView = view;
    }

    public void startScan() {
        // Mode 2 opens CaptureActivity with no extras, so the default start shows no hint text.
        startScanMode(2);
    }

    /**
     * Mode 1 passes a hint text, mode 2 opens the scanner bare, and any other mode does nothing.
     * Without the camera permission it asks for it, whatever the mode.
     */
    public void startScanMode(int mode) {
        if (mView.hasCameraPermission()) {
            switch (mode) {
                case 1:
                    Bundle bundle = new Bundle();
                    // The hint is read from app resources through the application singleton, so no
                    // Activity context is needed here.
                    bundle.putString("KEY_SCAN_HINT_TEXT", MyApplication.getInstance().getResources().getString(R.string.scan_text));
                    mView.startActivityWithBundle(CaptureActivity.class, bundle);
                    break;
                case 2:
                    mView.startActivity2(CaptureActivity.class);
                    break;
            }
        } else {
            mView.askCameraPermission();
        }
    }

    /**
     * Only the first grant result is checked; on grant the scanner opens without a hint, even if
     * scanning was first asked for in mode 1.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //根据requestCode分发处理
        if (requestCode == 0x1111) {
            //验证是否授权
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户已授权，执行扫一扫功能
                mView.startActivity2(CaptureActivity.class);
            } else {
                //用户未授权
                ToastHelper.showToast("您必须授予我摄像头使用权限，才可以正常使用扫一扫功能");
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code CaptureActivity.REQ_CODE are handled.
        if (requestCode == CaptureActivity.REQ_CODE) {
            // Result codes other than RESULT_OK and RESULT_CANCELED end here without any message.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    //扫描成功
                    Object resolvedvalue = ResultParser.parseValue(data.getStringExtra("SCAN_RESULT"));
                    // A null from ResultParser means the text could not be resolved; the raw text
                    // is shown instead, or a no-content message when it is null or empty, since
                    // TextUtils.isEmpty covers both.
                    if (resolvedvalue == null) {
                        // 无法解析时直接提示原始内容
                        String qrcodestring = data.getStringExtra("SCAN_RESULT");
                        if (!TextUtils.isEmpty(qrcodestring)) {
                            ToastHelper.showToast(qrcodestring);
                        } else {
                            ToastHelper.showToast("二维码中无内容");
                        }
                    } else {
                        // Only a resolved String is treated as a link; values of other types are
                        // ignored with no feedback.
                        if (resolvedvalue.getClass().equals(String.class)) {
                            // 网址
                            String url = (String)resolvedvalue;
                            if (url.startsWith("http")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("URL",url);
                                mView.startActivityWithBundle(WebActivityOfScanQRCode.class, bundle);
                            }
                        }
                    }
                    break;
                //取消或失败
                case Activity.RESULT_CANCELED:
                    // A cancel without an Intent stays silent; only a cancel carrying data shows
                    // the error toast.
                    if (data!=null) {
                        ToastHelper.showToast("扫描有误");
                    }
                    break;
            }
        }
    }
}

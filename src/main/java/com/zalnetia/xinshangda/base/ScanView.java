package com.zalnetia.xinshangda.base;

/**
 * Screen side of scanning: camera-permission check, messages and start-activity calls used by ScanPresenter.
 */
public interface ScanView extends IntentNavigator {

    void setLoading(boolean loading);

    void showPage(ScanView scanView, String ksPage);

    void showMessage(int errcode, String errmsg);

    void showDialog(int errcode, String errmsg);

    void showPrompt(int errcode, String errmsg);

    void saveRecord(String ksCode, String ksName, String value);

    boolean hasCameraPermission();

    void askCameraPermission();
}

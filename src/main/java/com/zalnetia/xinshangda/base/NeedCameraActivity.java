/*
 * Starts the barcode scanner with a fixed set of options and supplies ScanView's camera-permission
 * checks and page hook. The scanner runs for a result under CaptureActivity.REQ_CODE, and
 * ScanPresenter receives that result after the superclass. Subclasses react to a page through
 * onPageShown, while saveRecord does nothing here.
 */
package com.zalnetia.xinshangda.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.teldeza.simplezxing.activity.CaptureActivity;

/**
 * Base for screens that open CaptureActivity. Permission and activity results are passed on to
 * scanPresenter.
 */
public abstract class NeedCameraActivity<T extends BasePresenter> extends BaseActivity<T> implements ScanView {
    
    /**
     * Built in the constructor, once per activity instance, so it exists before any lifecycle
     * callback runs.
     */
    private ScanPresenter scanPresenter;
    
    public NeedCameraActivity() {
        super();
        scanPresenter = new ScanPresenter(this);
    }
    
    @Override
    public void saveRecord(String ksCode, String ksName, String value) {
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull
    String[] permissions, @NonNull
    int[] grantResults) {
        // The superclass handles the result first, then the presenter sees the same arguments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        scanPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        scanPresenter.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void startActivity2(Class<?> clazz) {
        // Only an exact CaptureActivity class takes this branch; any other class goes through the
        // superclass unchanged.
        if (clazz.equals(CaptureActivity.class)) {
            Intent intent = new Intent(this, CaptureActivity.class);
            // Scanner options travel in a nested Bundle under "SETTING_BUNDLE", which
            // CaptureActivity reads.
            Bundle bundle = new Bundle();
            bundle.putBoolean("NEED_BEEP", true);
            bundle.putBoolean("NEED_VIBRATION", true);
            bundle.putBoolean("NEED_EXPOSURE", false);
            bundle.putByte("FLASHLIGHT_MODE", (byte) 0);
            bundle.putByte("ORIENTATION_MODE", (byte) 2);
            bundle.putBoolean("SCAN_AREA_FULL_SCREEN", true);
            bundle.putBoolean("KEY_NEED_SCAN_HINT_TEXT", true);
            intent.putExtra("SETTING_BUNDLE", bundle);
            // The scan result comes back through onActivityResult with this request code, and from
            // there to scanPresenter.
            startActivityForResult(intent, CaptureActivity.REQ_CODE);
        } else {
            super.startActivity2(clazz);
        }
    }
    
    @Override
    public void startActivityWithBundle(Class<?> clazz, Bundle bundle) {
        // The caller's bundle must not be null. The same scanner options are written into it,
        // overwriting any of those keys the caller had set, and it is nested under
        // "SETTING_BUNDLE".
        if (clazz.equals(CaptureActivity.class)) {
            Intent intent = new Intent(this, CaptureActivity.class);
            bundle.putBoolean("NEED_BEEP", true);
            bundle.putBoolean("NEED_VIBRATION", true);
            bundle.putBoolean("NEED_EXPOSURE", false);
            bundle.putByte("FLASHLIGHT_MODE", (byte) 0);
            bundle.putByte("ORIENTATION_MODE", (byte) 2);
            bundle.putBoolean("SCAN_AREA_FULL_SCREEN", true);
            bundle.putBoolean("KEY_NEED_SCAN_HINT_TEXT", true);
            intent.putExtra("SETTING_BUNDLE", bundle);
            // Same request code as startActivity2, so both launches return through
            // onActivityResult to scanPresenter.
            startActivityForResult(intent, CaptureActivity.REQ_CODE);
        } else {
            super.startActivityWithBundle(clazz, bundle);
        }
    }
    
    // Whether the camera permission has been granted.
    @Override
    public boolean hasCameraPermission() {
        // True only when CAMERA is granted.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
    
    // Asks the user for the camera permission.
    @Override
    public void askCameraPermission() {
        // The answer arrives in onRequestPermissionsResult, which forwards it to scanPresenter.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 4369);
    }
    
    @Override
    public void showPage(ScanView scanView, String ksPage) {
        // The scanView argument is not used; only the page value reaches the subclass hook.
        onPageShown(ksPage);
    }
    
    /**
     * Empty by default; subclasses override it to respond to a page.
     */
    protected void onPageShown(String ksPage) {
    }
}

/*
 * Calls a screen offers for opening an activity by class, optionally with a Bundle, a request code
 * or both, and for showing or hiding a loading state.
 */
package com.zalnetia.xinshangda.base;

import android.os.Bundle;

public interface IntentNavigator {

    void startActivity2(Class<?> clazz);

    void startActivityForResult2(Class<?> clazz, int requestCode);

    void startActivityWithBundle(Class<?> clazz, Bundle bundle);

    void navigateWithBundleAndRequest(Class<?> clazz, Bundle bundle, int requestCode);

    void navigateWithBundleForResult(Class<?> clazz, Bundle bundle, int requestCode);

    void navigateWithRequest(Class<?> clazz, int requestCode);

    void showLoading(boolean isShow);

    void hideLoading();

}

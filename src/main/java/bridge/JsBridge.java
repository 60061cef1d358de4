/*
 * Each JavascriptInterface method only hands its own name and arguments to forward. Adding a page
 * call therefore means adding one such method here and a public method of that name on the host
 * activity. The lookup runs on the thread that calls the bridge, and the invocation is posted to
 * the UI thread, so the host method may run after the bridge call has returned.
 */
package bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The pages' "NativeBridge": each call runs the host activity's public method of the same name on
 * the UI thread, and does nothing when the host has no such method.
 */
public class JsBridge {

    private final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * String arguments match String parameters and Integer ones int parameters.
     */
    private void forward(String name, Object... args) {
        // The signature comes from the runtime arguments: an Integer maps to int and anything
        // else, null included, to String. For example, messageNum(5) looks up messageNum(int), and
        // callPhone(null) looks up callPhone(String).
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i] instanceof Integer ? int.class : String.class;
        }
        final Method method;
        try {
            // getMethod sees only public methods, inherited ones included, with exact parameter
            // types. A host method taking Integer instead of int, or a non-public one, is not
            // found.
            method = activity.getClass().getMethod(name, types);
        } catch (NoSuchMethodException e) {
            // A missing method ends the call quietly; the page receives no error.
            return;
        }
        activity.runOnUiThread(() -> {
            try {
                // The varargs array is passed as is; invoke unboxes the Integer for an int
                // parameter.
                method.invoke(activity, args);
            } catch (InvocationTargetException e) {
                // An exception from the host method is rethrown unchecked with its own cause, so
                // it surfaces on the UI thread instead of being lost.
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @JavascriptInterface
    public void startLiveness() {
        forward("startLiveness");
    }

    @JavascriptInterface
    public void requestCameraPermission() {
        forward("requestCameraPermission");
    }

    @JavascriptInterface
    public void callPhone(String phone) {
        forward("callPhone", phone);
    }

    @JavascriptInterface
    public void tokenOutDate() {
        forward("tokenOutDate");
    }

    @JavascriptInterface
    public void messageNum(int num) {
        // num is boxed to Integer here, which is what makes forward look for an int parameter.
        forward("messageNum", num);
    }

    @JavascriptInterface
    public void getToken() {
        forward("getToken");
    }

    @JavascriptInterface
    public void refreshAfterLogin() {
        forward("refreshAfterLogin");
    }

    @JavascriptInterface
    public void openWeb(String url) {
        forward("openWeb", url);
    }

    @JavascriptInterface
    public void goHome() {
        forward("goHome");
    }

    @JavascriptInterface
    public void jumpXinYongFuWu() {
        forward("jumpXinYongFuWu");
    }

    @JavascriptInterface
    public void openBrowserUrl(String url) {
        forward("openBrowserUrl", url);
    }

    @JavascriptInterface
    public void toXiaoYuDian(String url) {
        forward("toXiaoYuDian", url);
    }

    @JavascriptInterface
    public void selectMyselfTab() {
        forward("selectMyselfTab");
    }

    @JavascriptInterface
    public void submitQrCode(String qrCode) {
        forward("submitQrCode", qrCode);
    }

    @JavascriptInterface
    public void showToast(String param) {
        forward("showToast", param);
    }

    @JavascriptInterface
    public void goBackOrFinishPage() {
        forward("goBackOrFinishPage");
    }

    @JavascriptInterface
    public void readAgreement(String param) {
        forward("readAgreement", param);
    }

    @JavascriptInterface
    public void toWxPay(String param) {
        forward("toWxPay", param);
    }

    @JavascriptInterface
    public void share(String param) {
        forward("share", param);
    }
}

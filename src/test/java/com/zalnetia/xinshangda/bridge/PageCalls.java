package com.zalnetia.xinshangda.bridge;

import android.os.Looper;
import android.webkit.WebView;

import bridge.JsBridge;

import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** Calls a page's "NativeBridge" from another thread, as a WebView does, then lets the UI thread run. */
public final class PageCalls {

    private PageCalls() {
    }

    public static void fromPage(WebView webView, Consumer<JsBridge> call) {
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("NativeBridge");
        Thread t = new Thread(() -> call.accept(bridge));
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }
}

package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the JPush client SDK's JPushInterface (not served by a public registry). It connects
 * to no push service; it only keeps, in memory, whether push is stopped, as the app's settings
 * switch reads and changes it, and the registration id it made for this install.
 */
public class JPushInterface {

    private static boolean stopped;
    private static String registrationId;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** The id the push service knows this install by: made once, at random, then the same. */
    public static String getRegistrationID(Context context) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        }
        return registrationId;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }
}

package cn.jpush.android.api;

/**
 * Stand-in for the JPush client SDK's NotificationMessage (not served by a public registry): the
 * notification the SDK hands to the app's receiver, with only its extras, a JSON object as text.
 */
public class NotificationMessage {

    public String notificationExtras;
}

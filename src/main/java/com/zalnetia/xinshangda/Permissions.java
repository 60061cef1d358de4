/*
 * Defines a constant holding the custom permission name tied to JPush messages.
 */
package com.zalnetia.xinshangda;

public final class Permissions {
    public static final class JPushPermission {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.zalnetia.xinshangda.permission.JPUSH_MESSAGE";
    }
}

package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for the JPush client SDK's JPushMessageReceiver (not served by a public registry): the
 * receiver the SDK hands its events to. No push service runs here, so no broadcast carries one; a
 * tapped notification is played by calling onNotifyMessageOpened, as the SDK would.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}

/*
 * Turns a tapped push notification into a fresh MainActivity launch. When the notification's JSON
 * extras hold "pushurl", that value is copied into the Intent.
 */
package com.zalnetia.xinshangda.push;

import android.content.Context;
import android.content.Intent;

import com.zalnetia.xinshangda.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送消息接收类: a tapped notification opens MainActivity with the "pushurl" of its extras.
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent intent = new Intent(context, MainActivity.class);
        // A receiver's context has no task of its own, so NEW_TASK is required. CLEAR_TASK then
        // drops the existing task so MainActivity starts anew.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            JSONObject extras = new JSONObject(message.notificationExtras);
            if (extras.has("pushurl")) {
                intent.putExtra("pushurl", extras.getString("pushurl"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure, opening MainActivity without the extra.
        context.startActivity(intent);
    }
}

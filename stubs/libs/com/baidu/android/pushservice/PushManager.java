/* Plain stand-in for Baidu Push (com.baidu.android.pushservice.PushManager): startWork binds this
   device. The device's channel id is made once and kept in the app's preferences "baidu_push";
   the push user id is the api key's user on that channel. The bind result goes to the app's
   PushMessageReceiver as the real service sends it (broadcast ACTION_RECEIVE, method_bind).
   No push server is reached. */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        Intent intent = new Intent(PushConstants.ACTION_RECEIVE);
        intent.setPackage(app.getPackageName());
        intent.putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND);
        if (loginType != PushConstants.LOGIN_TYPE_API_KEY || TextUtils.isEmpty(apiKey)) {
            intent.putExtra(PushConstants.EXTRA_ERROR_CODE, 10002);
        } else {
            SharedPreferences prefs = app.getSharedPreferences("baidu_push", Context.MODE_PRIVATE);
            String channelId = prefs.getString("channel_id", null);
            if (channelId == null) {
                channelId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
                prefs.edit().putString("channel_id", channelId).apply();
            }
            intent.putExtra(PushConstants.EXTRA_ERROR_CODE, 0);
            intent.putExtra("appid", apiKey);
            intent.putExtra("user_id", Integer.toHexString((apiKey + channelId).hashCode()));
            intent.putExtra("channel_id", channelId);
            intent.putExtra("request_id", UUID.randomUUID().toString());
        }
        app.sendBroadcast(intent);
    }
}

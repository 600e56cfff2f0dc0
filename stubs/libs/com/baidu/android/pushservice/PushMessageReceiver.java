/* Plain stand-in for Baidu Push (com.baidu.android.pushservice.PushMessageReceiver): the app's
   receiver base. It turns the push service's broadcasts into the callbacks: a bind result into
   onBind, a pass-through message into onMessage, an arrived notification into a status-bar notice
   (whose tap comes back as ACTION_RECEIVER_NOTIFICATION_CLICK) and onNotificationArrived, and a
   tap into onNotificationClicked. */
package com.baidu.android.pushservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "push";
    private static int notifyId = 0x4000;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (PushConstants.ACTION_RECEIVE.equals(action)) {
            if (PushConstants.METHOD_BIND.equals(intent.getStringExtra(PushConstants.EXTRA_METHOD))) {
                onBind(context, intent.getIntExtra(PushConstants.EXTRA_ERROR_CODE, 0), intent.getStringExtra("appid"),
                        intent.getStringExtra("user_id"), intent.getStringExtra("channel_id"), intent.getStringExtra("request_id"));
            }
        } else if (PushConstants.ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING), intent.getStringExtra(PushConstants.EXTRA_EXTRA));
        } else if (PushConstants.ACTION_RECEIVER_NOTIFICATION_ARRIVED.equals(action)) {
            String title = intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_TITLE);
            String description = intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_CONTENT);
            String custom = intent.getStringExtra(PushConstants.EXTRA_EXTRA);
            showNotification(context, intent, title, description);
            onNotificationArrived(context, title, description, custom);
        } else if (PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_TITLE),
                    intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_CONTENT), intent.getStringExtra(PushConstants.EXTRA_EXTRA));
        }
    }

    private void showNotification(Context context, Intent arrived, String title, String description) {
        Intent click = new Intent(arrived);
        click.setAction(PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK);
        click.setPackage(context.getPackageName());
        int id = notifyId++;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, click, flags));
        manager.notify(id, builder.build());
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);
}

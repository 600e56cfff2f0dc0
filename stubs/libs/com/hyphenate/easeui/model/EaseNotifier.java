/* Plain stand-in for EaseUI (com.hyphenate.easeui.model.EaseNotifier): puts a status-bar notice
   for a new chat message, with texts, icon and launch intent from the app's provider. */
package com.hyphenate.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.HashSet;
import java.util.Set;

public class EaseNotifier {

    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);

        boolean hasVoice();

        boolean hasVibrate();

        boolean hasNotification();
    }

    private static final String CHANNEL_ID = "chat";
    private static final int NOTIFY_ID = 341;

    private final Context appContext;
    private EaseNotificationInfoProvider provider;
    /** 已通知的消息数与发送者。 */
    private int messageNum;
    private final Set<String> fromUsers = new HashSet<String>();

    public EaseNotifier(Context appContext) {
        this.appContext = appContext;
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.provider = provider;
    }

    /** 新消息的通知；provider 或设置不允许时不通知。 */
    public synchronized void onNewMsg(EMMessage message) {
        EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        if ((provider != null && !provider.hasNotification())
                || (settings != null && !settings.isMsgNotifyAllowed(message))) {
            return;
        }
        messageNum++;
        fromUsers.add(message.getFrom());

        String title = provider == null ? null : provider.getTitle(message);
        if (title == null) {
            title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        }
        String text = provider == null ? null : provider.getLatestText(message, fromUsers.size(), messageNum);
        if (text == null) {
            text = provider == null ? null : provider.getDisplayedText(message);
        }
        if (text == null) {
            text = message.getFrom() + ": " + EaseCommonUtils.getMessageDigest(message, appContext);
        }
        int icon = provider == null ? 0 : provider.getSmallIcon(message);
        if (icon == 0) {
            icon = appContext.getApplicationInfo().icon;
        }
        Intent intent = provider == null ? null : provider.getLaunchIntent(message);
        if (intent == null) {
            intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        }

        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setWhen(message.getMsgTime())
                .setAutoCancel(true);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= 23) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent, flags));
        }
        int defaults = 0;
        if ((provider == null || provider.hasVoice()) && (settings == null || settings.isMsgSoundAllowed(message))) {
            defaults |= android.app.Notification.DEFAULT_SOUND;
        }
        if ((provider == null || provider.hasVibrate()) && (settings == null || settings.isMsgVibrateAllowed(message))) {
            defaults |= android.app.Notification.DEFAULT_VIBRATE;
        }
        builder.setDefaults(defaults);
        manager.notify(NOTIFY_ID, builder.build());
    }
}

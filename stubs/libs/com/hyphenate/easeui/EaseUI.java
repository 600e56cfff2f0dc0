/* Plain stand-in for EaseUI (com.hyphenate.easeui.EaseUI): holds the app's providers and the
   notifier, records the app's activities (for the top activity), and puts a notice in the status
   bar for a chat message that arrives while no activity of the app is in front. */
package com.hyphenate.easeui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EaseUI {

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public interface EaseSettingsProvider {
        boolean isMsgNotifyAllowed(EMMessage message);

        boolean isMsgSoundAllowed(EMMessage message);

        boolean isMsgVibrateAllowed(EMMessage message);

        boolean isSpeakerOpened();
    }

    public interface EaseEmojiconInfoProvider {
        EaseEmojicon getEmojiconInfo(String emojiconIdentityCode);

        Map<String, Object> getTextEmojiconMapping();
    }

    private static EaseUI instance;

    private Context appContext;
    private EaseNotifier notifier;
    private EaseUserProfileProvider userProvider;
    private EaseSettingsProvider settingsProvider;
    private EaseEmojiconInfoProvider emojiconInfoProvider;
    private EaseAvatarOptions avatarOptions;
    /** pushActivity 记下的 activity。 */
    private final List<Activity> activityList = new ArrayList<Activity>();
    /** 活着的 activity，最近 resume 的在最后。 */
    private final List<Activity> liveActivities = new ArrayList<Activity>();
    private int resumedCount;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            if (!hasForegroundActivies()) {
                for (EMMessage message : messages) {
                    notifier.onNewMsg(message);
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (EaseUI.this) {
                liveActivities.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            synchronized (EaseUI.this) {
                liveActivities.remove(activity);
                liveActivities.add(activity);
                resumedCount++;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            synchronized (EaseUI.this) {
                resumedCount--;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (EaseUI.this) {
                liveActivities.remove(activity);
            }
        }
    };

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /** 绑定到 context 所在的应用（换了应用时重新记录 activity）。 */
    public synchronized boolean init(Context context, EMOptions options) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (app != appContext) {
            if (appContext instanceof Application) {
                ((Application) appContext).unregisterActivityLifecycleCallbacks(lifecycle);
            }
            appContext = app;
            liveActivities.clear();
            activityList.clear();
            resumedCount = 0;
            notifier = new EaseNotifier(app);
            if (app instanceof Application) {
                ((Application) app).registerActivityLifecycleCallbacks(lifecycle);
            }
        }
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        return true;
    }

    public void setAvatarOptions(EaseAvatarOptions avatarOptions) {
        this.avatarOptions = avatarOptions;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public void setEmojiconInfoProvider(EaseEmojiconInfoProvider emojiconInfoProvider) {
        this.emojiconInfoProvider = emojiconInfoProvider;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** 有 pushActivity 记下的或正 resume 着的 activity。 */
    public synchronized boolean hasForegroundActivies() {
        return !activityList.isEmpty() || resumedCount > 0;
    }

    /** 记下的最上面的 activity 的类名（本替身自有，供 EaseCommonUtils.getTopActivity），没有时为 null。 */
    public synchronized String getTopActivityName() {
        if (liveActivities.isEmpty()) {
            return null;
        }
        return liveActivities.get(liveActivities.size() - 1).getClass().getName();
    }
}

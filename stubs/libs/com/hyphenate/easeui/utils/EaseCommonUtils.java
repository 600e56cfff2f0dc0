/* Plain stand-in for EaseUI (com.hyphenate.easeui.utils.EaseCommonUtils): message digest and the
   top activity. */
package com.hyphenate.easeui.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;

import java.util.List;

public class EaseCommonUtils {

    /** 通知栏等处显示的消息摘要。 */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message.getType() == EMMessage.Type.TXT && message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "";
    }

    /**
     * 最上面的 activity 的类名：先看 EaseUI 记下的 activity 生命周期，没有时问 ActivityManager；
     * 都没有时为 ""。
     */
    public static String getTopActivity(Context context) {
        String top = EaseUI.getInstance().getTopActivityName();
        if (top != null) {
            return top;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
            return tasks.get(0).topActivity.getClassName();
        }
        return "";
    }
}

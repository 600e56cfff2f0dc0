/* Plain stand-in for Baidu Push (com.baidu.android.pushservice.PushConstants): the log-in type
   the app starts push work with, and the broadcast actions and extras by which the stand-in's
   push service hands bind results, pass-through messages and notifications to the app's
   PushMessageReceiver (the same names the real SDK uses). */
package com.baidu.android.pushservice;

public class PushConstants {
    public static final int LOGIN_TYPE_API_KEY = 0;

    /** 绑定等请求的结果。 */
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    /** 透传消息。 */
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    /** 通知到达（替身在状态栏显示它）。 */
    public static final String ACTION_RECEIVER_NOTIFICATION_ARRIVED = "com.baidu.android.pushservice.action.notification.ARRIVED";
    /** 通知被点击。 */
    public static final String ACTION_RECEIVER_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_ERROR_CODE = "error_msg";
    public static final String METHOD_BIND = "method_bind";
    public static final String EXTRA_PUSH_MESSAGE_STRING = "message_string";
    public static final String EXTRA_EXTRA = "extra_extra_custom_content";
    public static final String EXTRA_NOTIFICATION_TITLE = "notification_title";
    public static final String EXTRA_NOTIFICATION_CONTENT = "notification_content";
}

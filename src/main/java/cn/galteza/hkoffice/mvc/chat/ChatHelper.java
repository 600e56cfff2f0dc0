/*
 * Wraps the Hyphenate chat SDK and its EaseUI layer behind a lazily created singleton. init builds
 * the client options, registers the profile, settings, emoji and notification providers, and
 * attaches a message listener whose only working callback handles command messages. init must
 * succeed before pushActivity, popActivity or getNotifier are used, because they all go through
 * the EaseUI handle it sets. Command messages are moved to the main thread, parsed from JSON into
 * Cmd objects and dispatched by type to system notifications, conversation deletion, a
 * role-permission refresh over HTTP, or a forced re-login dialog.
 */
package cn.galteza.hkoffice.mvc.chat;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.galteza.hkoffice.HKApplication;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.db.DBUtil;
import cn.galteza.hkoffice.mvc.login.controller.LoginActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.MainPageActivity;
import cn.galteza.hkoffice.mvc.mianpage.model.Cmd;
import cn.galteza.hkoffice.mvc.mycenter.model.RoleParse;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;
import cn.galteza.hkoffice.widget.MyDialog;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChatHelper {
    /**
     * Options built by initChatOptions and handed to EaseUI in init; kept for the lifetime of the
     * singleton.
     */
    EMOptions options;
    /**
     * Context stored by init and used by every provider, notification and command handler; the
     * type 9 branch casts it to HKApplication, so it is expected to be the application object.
     */
    Context context;
    /**
     * Set only when EaseUI initialisation succeeds; it stays null otherwise, and the activity and
     * notifier helpers below then fail.
     */
    EaseUI easeUI;

    /**
     * Single shared helper, created by getInstance on its first call and returned unchanged
     * afterwards.
     */
    static ChatHelper instance;

    public static ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    /**
     * Call once, with the application context, before any other member is used. Nothing after the
     * EaseUI.init call runs unless it returns true, so a failed start leaves no providers and no
     * message listener.
     */
    public void init(Context context) {
        this.context = context;
        options = initChatOptions();
        boolean init = EaseUI.getInstance().init(context, options);
        if (init) {
            EMClient.getInstance().setDebugMode(true);
            easeUI = EaseUI.getInstance();
            setEaseUIProviders(easeUI);
            // Requests a push notification when a call is placed to a user who is offline.
            EMClient.getInstance().callManager().getCallOptions().setIsSendPushIfOffline(true);

            // Registers the listener defined below, which routes command messages into
            // doCmdMessage.
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        }

    }

    /**
     * Builds a fresh EMOptions with automatic invitation acceptance, read receipts on and delivery
     * receipts off.
     */
    private EMOptions initChatOptions() {
        Log.d("EMGcmListenerService", "init HuanXin Options");
        // 获取到EMOptions对象
        EMOptions options = new EMOptions();
        // 自动接受好友邀请
        options.setAcceptInvitationAlways(true);
        // 设置是否需要已读回执
        options.setRequireAck(true);
        // 设置是否需要已送达回执
        options.setRequireDeliveryAck(false);
        // The push-service sender and app identifiers set in these three lines are passed to the
        // SDK exactly as written.
        options.setGCMNumber("YOUR_GCM_SENDER_ID");
        options.setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        options.setHuaweiPushAppId("YOUR_HUAWEI_PUSH_APP_ID");
        return options;
    }

    protected void setEaseUIProviders(EaseUI easeUI) {
        EaseAvatarOptions easeAvatarOptions = new EaseAvatarOptions();
        // Shape code 1 is passed to EaseUI unchanged.
        easeAvatarOptions.setAvatarShape(1);
        easeUI.setAvatarOptions(easeAvatarOptions);
        //需要easeui库显示用户头像和昵称设置此provider
        easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getEaseUser(username);
            }
        });

        //设置provider
        easeUI.setSettingsProvider(new EaseUI.EaseSettingsProvider() {

            @Override
            public boolean isSpeakerOpened() {
                return true;
            }

            @Override
            public boolean isMsgVibrateAllowed(EMMessage message) {
                return true;
            }

            @Override
            public boolean isMsgSoundAllowed(EMMessage message) {
                return true;
            }

            @Override
            public boolean isMsgNotifyAllowed(EMMessage message) {
                return true;
            }
        });
        //设置表情provider
        easeUI.setEmojiconInfoProvider(new EaseUI.EaseEmojiconInfoProvider() {

            @Override
            public EaseEmojicon getEmojiconInfo(String emojiconIdentityCode) {
                return null;
            }

            @Override
            public Map<String, Object> getTextEmojiconMapping() {
                return null;
            }
        });
        Log.i("result","--setNotification--");
        //设置通知栏样式
        easeUI.getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {

            @Override
            public String getTitle(EMMessage message) {
                //修改标题
                Log.i("result","--setNotificationTitle--");
                 // Uses the stored nickname when a profile exists and the raw sender id otherwise;
                 // getUserInfo is called twice for the same sender.
                 return  EaseUserUtils.getUserInfo(message.getFrom())==null?message.getFrom():EaseUserUtils.getUserInfo(message.getFrom()).getNick();
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                //设置小图标
                Log.i("result","--setNotificationSmallIcon--");
                return R.mipmap.icn_icon;
            }

            @Override
            public String getDisplayedText(EMMessage message) {
                // 设置状态栏的消息提示，可以根据message的类型做相应提示
                Log.i("result","--setNotificationText--");
                // Builds the notification text from the SDK's digest of the message.
                String ticker = EaseCommonUtils.getMessageDigest(message, context);
                if(message.getType() == EMMessage.Type.TXT){
                    // For text messages, bracketed tokens of two or three characters become a
                    // generic emoji label. For example, "ok[abc]" becomes "ok[表情]", while "[abcd]"
                    // stays unchanged because it has four characters.
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
                }
                EaseUser user = EaseUserUtils.getUserInfo(message.getFrom());
                if(user != null){
                    // A message that @-mentions the current user produces a "<nick>在群聊中@了你" line.
                    // Any other message produces "<nick>: <digest>". The else branch builds the
                    // same text with the sender id in place of the nick.
                    return EaseAtMessageHelper.get().isAtMeMsg(message) ? String.format("%s在群聊中@了你", user.getNick()) : user.getNick() + ": " + ticker;
                }else{
                    return EaseAtMessageHelper.get().isAtMeMsg(message) ? String.format("%s在群聊中@了你", message.getFrom()) : message.getFrom() + ": " + ticker;
                }
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                // 这里可以修改状态栏的消息内容
                Log.i("result","--setNotificationLatestText--");
                return null;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                // 设置点击通知栏跳转事件
                Log.i("result","--setNotificationLaunchIntent--");
                // ChatActivity receives the conversation id and a chatType code. A one-to-one chat
                // passes the sender id with code 1. Otherwise the message target, which is the
                // group id, is passed with code 2 for group chats and 3 for the remaining type,
                // chat rooms.
                Intent intent = new Intent(context, ChatActivity.class);
                EMMessage.ChatType chatType = message.getChatType();
                if (chatType == EMMessage.ChatType.Chat) { // 单聊信息
                    intent.putExtra("userId", message.getFrom());
                    intent.putExtra("chatType", 1);
                } else { // 群聊信息
                    // message.getTo()为群聊id
                    intent.putExtra("userId", message.getTo());
                    if (chatType == EMMessage.ChatType.GroupChat) {
                        intent.putExtra("chatType", 2);
                    } else {
                        intent.putExtra("chatType", 3);
                    }

                }
                return intent;
            }

            @Override
            public boolean hasVoice() {
                // These three switches read the user's stored preferences through ReturnUtil on
                // every call, so a change takes effect on the next notification.
                return ReturnUtil.getNotificationVoice(context);
            }

            @Override
            public boolean hasVibrate() {
                return ReturnUtil.getNotificationVibrate(context);
            }

            @Override
            public boolean hasNotification() {
                return ReturnUtil.getNotification(context);
            }

        });
    }

    /**
     * Returns null when username is not among the locally stored friends; otherwise returns an
     * EaseUser carrying that friend's head portrait and name.
     */
    private EaseUser getEaseUser(String username) {
        EaseUser easeUser = null;
        User friendById = DBUtil.quryFriendById(context, username);
        if (friendById != null) {
            easeUser = new EaseUser(username);
            easeUser.setAvatar(friendById.getHeadportrait());
            easeUser.setNickname(friendById.getName());
        }
        return easeUser;
    }

    /**
     * Forwards to EaseUI, which needs a successful init; otherwise easeUI is null here.
     */
    public void pushActivity(Activity activity) {
        easeUI.pushActivity(activity);
    }

    public void popActivity(Activity activity) {
        easeUI.popActivity(activity);
    }

    public EaseNotifier getNotifier() {
        return easeUI.getNotifier();
    }

    /**
     * 加入黑名单
     *
     * @param userName
     * @param is
     */
    public void addUserToBlack(String userName, boolean is) {
        // Runs on the caller's thread with the flag passed through to the SDK unchanged. A
        // HyphenateException is only printed, so the caller receives no failure signal.
        try {
            EMClient.getInstance().contactManager().addUserToBlackList(userName, is);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从黑名单中删除
     *
     * @param userName
     */
    public void removeUserFromBlack(String userName) {
        // Null or empty names are ignored without starting a thread.
        if (!TextUtils.isEmpty(userName)) {
            // The server round trips below run on a new plain thread each call, keeping them off
            // the caller's thread.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();

                    try {

                        // Fetches the current server blacklist first, so removal is attempted only
                        // for a name that is actually on it.
                        List<String> list = EMClient.getInstance().contactManager().getBlackListFromServer();
                        Log.i("result", "---list---" + (list == null ? 0 : list.size()));

                        if (list != null) {
                            for (String id : list) {
                                Log.i("result", userName + "---id---" + id);
                                // Removal happens for each matching entry. An exception from the
                                // fetch or the removal ends the loop and is only printed.
                                if (id.equals(userName)) {
                                    EMClient.getInstance().contactManager().removeUserFromBlackList(userName);
                                }

                            }
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();
        }
    }

    /**
     * Only onCmdMessageReceived does any work; ordinary, read, delivered and changed events are
     * ignored.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onCmdMessageReceived(final List<EMMessage> messages) {
            Log.i("result", "---CmdMessageReceived---" + messages + "--" + messages.size());
            // the chat service calls from its own thread; screens and dialogs are touched on the main one
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    doCmdMessage(messages);
                }
            });
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * Each message body is cast to a command body, and its action string is parsed as JSON into a
     * Cmd. Types "1" to "6" raise a system notification, with "1" also passing true to
     * HKApplication.saveFriendInformation. Type "7" deletes a conversation, "8" reloads role
     * permissions, and "9" forces a re-login. Any other type is skipped.
     */
    private void doCmdMessage(List<EMMessage> messages) {
        if (messages != null) {
            for (EMMessage message : messages) {
                EMCmdMessageBody body = (EMCmdMessageBody) message.getBody();
                Cmd model = ReturnUtil.gsonFromJson(body.action(), Cmd.class);
                Log.i("result", "--model---" + model.getType());

                //friendAdd
                if (model.getType().equals("1")) {
                    Log.i("result", "---addFriend--");
                    HKApplication.saveFriendInformation(true);
                    showNotification(model);
                } else if (model.getType().equals("2")) {
                    Log.i("result", "---2--");
                    showNotification(model);
                } else if (model.getType().equals("3")) {
                    Log.i("result", "---3--");
                    showNotification(model);
                } else if (model.getType().equals("4")) {
                    Log.i("result", "---4--");
                    showNotification(model);
                } else if (model.getType().equals("5")) {
                    Log.i("result", "---5--");
                    showNotification(model);
                } else if (model.getType().equals("6")) {
                    Log.i("result", "---6--");
                    showNotification(model);
                } else if (model.getType().equals("7")) {
                    Log.i("result", "--delete--" + model.getCustom_content().getUserId());
                    // Deletes the conversation for the userId in custom_content, together with its
                    // stored messages because true is passed.
                    EMClient.getInstance().chatManager().deleteConversation(model.getCustom_content().getUserId(), true);
                    // The main page is refreshed through its static instance only when it is the
                    // top activity, compared by class name.
                    if (EaseCommonUtils.getTopActivity(context).equals(MainPageActivity.class.getName())) {
                        MainPageActivity.instance.refreshLabel();
                    }

                } else if (model.getType().equals("8")) {
                    // Uses the username saved for the logged-in user.
                    getRoleFunction(ReturnUtil.getUserInfo(context).getUsername(), context);
                } else if (model.getType().equals("9") && ((HKApplication) context).getTopActivity() != null) {

                    // The dialog needs an activity window, so it is shown on the application's top
                    // activity, and this branch runs only when one exists.
                    new MyDialog.Builder(((HKApplication) context).getTopActivity()).setMessage("登陆已失效，请重新登陆").
                            setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // After the dialog closes, the open activities are cleared,
                                    // the stored login and permission data are wiped, and
                                    // LoginActivity is started. NEW_TASK is required because the
                                    // context is not an activity. Finally the chat session is
                                    // logged out with true passed as the unbind-token flag.
                                    dialog.dismiss();
                                    ((HKApplication) context).clearActivityList();
                                    ReturnUtil.clearLogin(context);
                                    ReturnUtil.clearJurisdiction(context);
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    EMClient.getInstance().logout(true);

                                }
                            })
                            .setCanceledOnTouchOutside(false).creat().show();


                }


            }
        }
    }

    /**
     * Clicking the notification opens MainPageActivity with the "information" extra set to true.
     * NEW_TASK is needed because the context is not an activity, and FLAG_IMMUTABLE satisfies the
     * mutability flag that recent Android versions require. Request code 0 with the same intent
     * makes every notification share one PendingIntent.
     */
    private void showNotification(Cmd model) {
        if (model != null) {
            Log.i("result", "--showNotification--");
            Intent intent = new Intent();
            intent.setClass(context, MainPageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("information", true);
            PendingIntent pendingIntent = PendingIntent.
                    getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            ViewUtil.showNotification(context, model.getTitle(), model.getDescription(), pendingIntent);
        }


    }


    /***
     * 获取用户的角色权限
     *
     * @param username      用户账号
     * @param context
     */
    private void getRoleFunction(String username, Context context) {
        // Nothing is requested for an empty username.
        if (!TextUtils.isEmpty(username)) {
            // The username and the stored login token are sent as query parameters.
            String url = "http://203.0.113.10:8080/attendance/user/getRoleFunctions?username=" + username + "&loginCode=" + ReturnUtil.getToken(context);
            OkGoBase.getNetInfo(context, url, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---getRoleFunction--" + s);
                    // ReturnUtil.isOk splits the reply. On success, the role body's function id
                    // and isQuerydown value are saved to preferences. A failure is ignored,
                    // leaving the previous permissions in place.
                    ReturnUtil.isOk(s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String o) {
                            RoleParse parse = ReturnUtil.gsonFromJson(o, RoleParse.class);
                            // A null body leaves the stored permissions unchanged, but the main
                            // page refresh below still runs.
                            if (parse.getBody() != null) {
                                ReturnUtil.sharedPreferencdsPutJurisdiction(context, parse.getBody().getFunctionId());
                                ReturnUtil.sharedPreferencdsPutIsQuerydown(context, parse.getBody().getIsQuerydown());
                            }
                             if (EaseCommonUtils.getTopActivity(context).equals(MainPageActivity.class.getName())) {
                                 MainPageActivity.instance.refreshAttention();
                             }
                        }

                        @Override
                        public void onFailure(String o) {

                        }
                    });
                }
            });
        }
    }

}

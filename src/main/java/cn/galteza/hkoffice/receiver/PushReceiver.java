/*
 * Receives push-service callbacks and turns them into app actions. A successful bind uploads the
 * push channel id and push user id, together with the logged-in user's id and token, through
 * OkGoBase. Pass-through messages are parsed into ReceiverModel and routed by the type inside
 * custom_content. They can delete a chat conversation via EMClient or re-fetch the user's role
 * functions into shared preferences. Notification arrival and click are routed by the model's
 * top-level type. Both update whichever of MainPageActivity or WorkNoticeListActivity is in front
 * through that class's static instance field.
 */
package cn.galteza.hkoffice.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.galteza.hkoffice.HKApplication;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.controller.MainPageActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.WorkNoticeListActivity;
import cn.galteza.hkoffice.mvc.mianpage.model.ReceiverModel;
import cn.galteza.hkoffice.mvc.mycenter.model.RoleParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PushReceiver extends PushMessageReceiver {


    /**
     * 绑定请求的结果回调。绑定成功后把channel id和user id上传到应用server。
     *
     * @param context   BroadcastReceiver的执行Context
     * @param errorCode 绑定接口返回值，0 - 成功
     * @param appid     应用id
     * @param userId    应用user id
     * @param channelId 应用channel id
     * @param requestId 向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.i("result", responseString);

        // Only errorCode 0 leads to the upload. The channelId is passed on as the deviceId form
        // field, and the push userId as senduserid.
        if (errorCode == 0) {
            Log.d("PushMessageReceiver", "绑定成功");
            postToken(context, channelId, userId);
        }
    }

    /**
     * 接收透传消息的函数。
     *
     * @param context             上下文
     * @param message             推送的消息
     * @param customContentString 自定义内容
     */
    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        Log.i("result", "---tt--" + message + "-----" + customContentString);

        // The raw message is parsed with Gson. If parsing yields null, or the model has no
        // custom_content, none of the branches below run.
        ReceiverModel model = ReturnUtil.gsonFromJson(message, ReceiverModel.class);

        // Routing uses custom_content's type, compared through the literal's equals so a null type
        // simply fails. Type 7 deletes the conversation with custom_content's userId and refreshes
        // the main page's label when that page is in front. Type 8 re-fetches role functions for
        // the stored username.
        if (model != null && model.getCustom_content() != null && "7".equals(model.getCustom_content().getType())) {
            //删除该用户的会话
            EMClient.getInstance().chatManager().deleteConversation(model.getCustom_content().getUserId(), true);
            // The class name of the foreground activity decides whether MainPageActivity.instance
            // is touched. Its refresh is called only when that page is on top.
            String topActivity = EaseCommonUtils.getTopActivity(context);
            if (topActivity.equals(MainPageActivity.class.getName())) {
                MainPageActivity.instance.refreshLabel();
            }

        } else if (model != null && model.getCustom_content() != null && "8".equals(model.getCustom_content().getType())) {
            //重新获取权限
            getRoleFunction(ReturnUtil.getUserInfo(context).getUsername(), context);
        } else if (model!=null&&model.getCustom_content()!=null&&"9".equals(model.getCustom_content().getType())) {
            showLoginOut(context);

        }


    }

    /**
     * 接收通知点击的函数。
     *
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        Log.i("result", "---notificationClicked---" + title + "---description---" + description + "--custom--" + customContentString);

        // An empty or null custom string ends the callback without any action. Here the type is
        // read from the top-level model, not from custom_content.
        if (!TextUtils.isEmpty(customContentString)) {
            ReceiverModel model = ReturnUtil.gsonFromJson(customContentString, ReceiverModel.class);
            // Type 1 triggers the friend-notification click handling. Other types do nothing.
            if (model != null && "1".equals(model.getType())) {
                addFriendNotificationClicked(context);

            } else if (model != null && "3".equals(model.getType())) {
            }
        }


    }

    /**
     * 接收通知到达的函数。
     *
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
        Log.i("result", "---notificationArrived---" + title + "---description---" + description + "--custom--" + customContentString);
        // Type 1 first records the friend flag. The foreground refresh below then runs for any
        // non-empty custom content, whatever its type. For example, a type 2 payload skips the
        // flag but still refreshes the main page's label when that page is in front.
        if (!TextUtils.isEmpty(customContentString)) {
            ReceiverModel model = ReturnUtil.gsonFromJson(customContentString, ReceiverModel.class);
            if (model != null && "1".equals(model.getType())) {
                //好友消息
                addFriendNotificationArrived(context);


            }


            // Only one screen is refreshed: the main page's label or the notice list, depending on
            // which activity is on top.
            if (EaseCommonUtils.getTopActivity(context).equals(MainPageActivity.class.getName())) {
                MainPageActivity.instance.refreshLabel();
            } else if (EaseCommonUtils.getTopActivity(context).equals(WorkNoticeListActivity.class.getName())) {
                WorkNoticeListActivity.instance.refresh();
            }

        }

    }

    /**
     * setTags() 的回调函数。
     *
     * @param context    上下文
     * @param errorCode  错误码
     * @param sucessTags 设置成功的tag
     * @param failTags   设置失败的tag
     * @param requestId  请求id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
    }

    /**
     * delTags() 的回调函数。
     *
     * @param context    上下文
     * @param errorCode  错误码
     * @param sucessTags 成功删除的tag
     * @param failTags   删除失败的tag
     * @param requestId  请求id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param tags      当前应用设置的所有tag。
     * @param requestId 请求id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
    }

    /**
     * 解绑定的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param requestId 请求id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
    }

    private void showLoginOut(final Context context) {


    }

    /**
     * If the main page is on top, it handles the click itself. If the notice list is on top, it is
     * refreshed. Otherwise MainPageActivity is started with the boolean extra information set to
     * true.
     */
    private void addFriendNotificationClicked(Context context) {

        Log.i("result", "---notificationClick--" + EaseCommonUtils.getTopActivity(context).equals(MainPageActivity.class.getName()));
        if (EaseCommonUtils.getTopActivity(context).equals(MainPageActivity.class.getName())) {

            MainPageActivity.instance.notificationClicked();

        } else if (EaseCommonUtils.getTopActivity(context).equals(WorkNoticeListActivity.class.getName())) {
            WorkNoticeListActivity.instance.refresh();
        } else {
            Intent intent = new Intent();
            // The application context is used, and FLAG_ACTIVITY_NEW_TASK is needed to start an
            // activity from a context that is not an Activity.
            intent.setClass(context.getApplicationContext(), MainPageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("information", true);
            context.getApplicationContext().startActivity(intent);


        }
    }

    private void addFriendNotificationArrived(Context context) {

        // The only effect is to store the friend flag through HKApplication. No screen is updated
        // here.
        HKApplication.saveFriendInformation(true);


    }

    private void postToken(final Context context, String deviceId, String userId) {


        // The map's form fields are userId from the stored user info, deviceId and senduserid from
        // the bind callback, deviceType set to 1, and loginCode from the stored token.
        Map map = new HashMap<>();
        map.put("userId", ReturnUtil.getUserInfo(context).getId());
        map.put("deviceId", deviceId);
        map.put("senduserid", userId);
        map.put("deviceType", "1");
        map.put("loginCode", ReturnUtil.getToken(context));
        String login = "http://203.0.113.10:8080/attendance/login/saveToken";
        // Neither callback reads the response. A failed upload is not retried or reported beyond
        // the base class's onError.
        OkGoBase.postNetInfo(context, login, map, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });

    }

    private void getRoleFunction(String username, final Context context) {

        // An empty or null username skips the request entirely.
        if (!TextUtils.isEmpty(username)) {


            final String getJurisdiction = "http://203.0.113.10:8080/attendance/user/getRoleFunctions?username=" + username + "&loginCode=" + ReturnUtil.getToken(context);


            OkGoBase.getNetInfo(context, getJurisdiction, new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {

                    // ReturnUtil.isOk decides from the body whether the call succeeded, and only
                    // then hands over the result to parse.
                    ReturnUtil.isOk(body, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            RoleParse roleParse = ReturnUtil.gsonFromJson(result, RoleParse.class);
                            // The function id list and the isQuerydown flag are saved only when
                            // the parsed body is present. Otherwise the stored permissions stay as
                            // they were.
                            if (roleParse.getBody() != null) {
                                List<String> functionId = roleParse.getBody().getFunctionId();
                                ReturnUtil.sharedPreferencdsPutJurisdiction(context, functionId);
                                ReturnUtil.sharedPreferencdsPutIsQuerydown(context, roleParse.getBody().getIsQuerydown());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });

                }
            });
        }


    }


}

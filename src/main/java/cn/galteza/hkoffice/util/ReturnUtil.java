/*
 * Holds two groups of static helpers: one parses server JSON replies and dispatches on their
 * is_success code, the other reads and writes the "user" and "badge" SharedPreferences files. isOk
 * parses the reply into Msg and calls one of the IsOkCallBack methods. The Activity overload also
 * raises the login-expired dialog through LoginOutDialogUtil, which in turn calls clearLogin and
 * clearJurisdiction here. Preference setters do nothing when context is null, and getters then
 * return their defaults. Writes use commit, so they finish before the method returns.
 */
package cn.galteza.hkoffice.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.galteza.hkoffice.base.Msg;
import cn.galteza.hkoffice.mvc.mycenter.model.User;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnUtil {

    /**
     * A null or empty result, or one that parses to null, triggers no callback. On success the
     * whole JSON string is passed on, so the callback parses its own data.
     */
    public static void isOk(Activity activity, String result, IsOkCallBack isOkCallBack){
        if(!TextUtils.isEmpty(result)){
            Msg msg = ReturnUtil.gsonFromJson(result,Msg.class);
            Log.i("result","---isOk---"+(msg!=null?msg.getIs_success():null));
            if(msg!=null&&msg.getIs_success().equals("1")){
                isOkCallBack.onSuccess(result);
            }else if (msg!=null&&msg.getIs_success().equals("3")){
                Log.i("result","--onLoginOutIo--");
                //登录已失效
                isOkCallBack.onLoginOut();
                // onLoginOut runs first, then the shared dialog is shown; by default onLoginOut
                // only logs.
                notLogin(activity);
            }else if(msg!=null){
                // Any code other than "1" or "3", for example "0" or "2", goes to onFailure with
                // the server's message.
                isOkCallBack.onFailure(msg.getMessage());
            }

        }
    }

    /**
     * Same dispatch without an Activity, but code "3" is silently ignored: no callback fires and
     * no dialog appears.
     */
    public static void isOk(String result, IsOkCallBack isOkCallBack){
        if(!TextUtils.isEmpty(result)){
            Msg msg = ReturnUtil.gsonFromJson(result,Msg.class);
            if(msg!=null&&msg.getIs_success().equals("1")){
                isOkCallBack.onSuccess(result);
            }else if (msg!=null&&msg.getIs_success().equals("3")){
                //登录已失效，此处不做处理
            }else if(msg!=null){
                isOkCallBack.onFailure(msg.getMessage());
            }

        }
    }

    /**
     * The static showing flag ensures that several expired responses arriving together raise only
     * one dialog.
     */
    public static void notLogin(final Activity activity){
        if (!LoginOutDialogUtil.getInstance().isShowing()){
            LoginOutDialogUtil.getInstance().showing(activity);
        }

    }

    /**
     * getUserInfo never returns null, so the result depends only on whether a company ID is
     * stored; a missing key reads as "" and gives false.
     */
    public static boolean hasCompany(Context context){

        User user = getUserInfo(context);
        if (user != null && !TextUtils.isEmpty(user.getCompanyId())){
            return true ;
        }else {
            return false ;
        }

    }



    /**
     * Same body as gsonFromJson: a null result returns null without calling Gson, otherwise Gson
     * maps the text onto cls.
     */
    public static <T> T  gsonFromJsonList(String result, Class<T> cls){
        T t = null;
        if(result !=null){
            //创建Gson对象
            Gson gson = new Gson();
            //调用fromJson方法将JSON对象转换为实体对象
            t = gson.fromJson(result, cls);
        }
        return t;
    }

    /**
     * A null result returns null. Malformed JSON makes Gson throw, which isOk does not catch.
     */
    public static <T> T  gsonFromJson(String result, Class<T> cls){
        T t = null;
        if(result !=null){
            //创建Gson对象
            Gson gson = new Gson();
            //调用fromJson方法将JSON对象转换为实体对象
            t = gson.fromJson(result, cls);
        }
        return t;
    }

    /**
     * An empty input returns "". Otherwise the "result" value must be a JSON string: a missing key
     * throws JSONException, and an object or number fails the cast.
     */
    public static String gsonString(String result) throws JSONException {
        String data = "";
        if(!TextUtils.isEmpty(result)){
            JSONObject object = new JSONObject(result);
            Object object1 = object.get("result");
            data = (String) object1;
        }
        return data;
    }
    /*** SharedPreferences 工具类方法
     * **********************************************************************************************************************/

    /**
     * 判断是否有权限
     */
    public static boolean hasJurisdiction(Context context, String jurisdiction){
        // getJurisdiction returns an empty list when nothing is stored, so the loop finds nothing
        // and the method returns false. Matching is exact and case-sensitive.
        List<String> list = getJurisdiction(context);
        if(list == null||TextUtils.isEmpty(jurisdiction)){
            return false;
        }
        for(String str:list){
            if(str.equals(jurisdiction))
                return true;
        }
        return false;
    }

    public static void sharedPreferencdNotificationVibrate(Context context, boolean vibrate) {
        if (context != null) {
            // All toggles and user fields share the "user" preferences file.
            SharedPreferences mySharedPreferences = context.getSharedPreferences("user", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putBoolean("notificationVibrate", vibrate);
            editor.commit();
        }
    }

    public static boolean getNotificationVibrate(Context context) {

        // Defaults to true, so vibration counts as on until the user turns it off, and also when
        // context is null.
        boolean result = true;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", context.MODE_PRIVATE);
            result = sharedPreferences.getBoolean("notificationVibrate", true);

        }
        return result;
    }

    /**
     * 保存推送消息开关
     */
    public static void sharedPreferencdNotification(Context context, boolean notification) {
        if (context != null) {
            SharedPreferences mySharedPreferences = context.getSharedPreferences("user", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putBoolean("notification",notification);
            editor.commit();
        }
    }

    public static boolean getNotification(Context context) {

        // Push notifications count as on when the key has never been written.
        boolean result = true;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", context.MODE_PRIVATE);
            result = sharedPreferences.getBoolean("notification", true);

        }
        return result;
    }

    /**
     * 保存推送消息声音
     */
    public static void sharedPreferencdNotificationVoice(Context context, boolean notificationVoice) {
        if (context != null) {
            SharedPreferences mySharedPreferences = context.getSharedPreferences("user", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putBoolean("notificationVoice",notificationVoice);
            editor.commit();
        }
    }

    public static boolean getNotificationVoice(Context context) {

        // Notification sound also defaults to on.
        boolean result = true;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", context.MODE_PRIVATE);
            result = sharedPreferences.getBoolean("notificationVoice", true);

        }
        return result;
    }

    public static void sharedPreferencdsOnce(Context context, boolean once) {
        if (context != null) {
            SharedPreferences mySharedPreferences = context.getSharedPreferences("user", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putBoolean("once",once);
            editor.commit();
        }
    }

    public static boolean getOnce(Context context) {

        // Defaults to false until sharedPreferencdsOnce stores true.
        boolean isOnce = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            isOnce = sharedPreferences.getBoolean("once", false);

        }
        return isOnce;
    }

    public static void sharedPreferencdsPutJurisdiction(Context context, List<String> jurisdiction) {
        if (context != null&&jurisdiction!=null) {
            // Converting to a set drops duplicates and order; for example ["a","b","a"] is stored
            // as {"a","b"}.
            Set<String> stringSet = new HashSet<>();
            for (String str:jurisdiction){
                stringSet.add(str);
            }
            SharedPreferences mySharedPreferences = context.getSharedPreferences("user", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putStringSet("jurisdiction",stringSet);
            editor.commit();
        }
    }

    public static void clearJurisdiction(Context context) {
        if (context != null) {
            SharedPreferences mySharedPreferences = context.getSharedPreferences("user", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            // Storing null removes the key, so getJurisdiction then returns an empty list.
            editor.putStringSet("jurisdiction",null);
            editor.commit();
        }
    }
    public static List<String> getJurisdiction(Context context) {
        List<String> list = new ArrayList<>();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            // The stored set is copied into a new list, so callers can change the list without
            // touching the set the preferences return. The order is arbitrary.
            Set<String> stringSet = sharedPreferences.getStringSet("jurisdiction",null);
            if(stringSet!=null)
                list.addAll(stringSet);
        }
        return list;
    }

    public static void sharedPreferencdsPutIsQuerydown(Context context, int value) {
        if (context != null) {
            SharedPreferences mySharedPreferences = context.getSharedPreferences("user", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            // Only the value 1 stores true; 0, 2 or any other number stores false.
            editor.putBoolean("isQuerydown",value==1);
            editor.commit();
        }
    }

    public static boolean getIsQuerydown(Context context) {

        boolean isQuerydown = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            isQuerydown = sharedPreferences.getBoolean("isQuerydown", false);

        }
        return isQuerydown;
    }

    public static void sharedPreferencdsIsLocation(Context context, boolean location) {
        if (context != null) {
            SharedPreferences mySharedPreferences = context.getSharedPreferences("user", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putBoolean("location",location);
            editor.commit();
        }
    }
    //是否需要定位
    public static boolean getIsLocation(Context context) {

        boolean isLocation = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            // Location counts as not required until true is stored.
            isLocation = sharedPreferences.getBoolean("location", false);

        }
        return isLocation;
    }

    public static void sharedPreferencdsToken(Context context, String token) {
        if (context != null) {
            SharedPreferences mySharedPreferences = context.getSharedPreferences("user", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putString("token",token);
            editor.commit();
        }
    }

    public static String getToken(Context context) {

        String token = "";
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            // Returns "" when no token is stored or context is null, never null.
            token = sharedPreferences.getString("token", "");

        }
        return token;
    }



    public static void sharedPreferencdsPut(Context context, User user) {
        if (context != null&&user!=null) {
            SharedPreferences mySharedPreferences = context.getSharedPreferences("user", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            // String concatenation turns a null id or username into the text "null" rather than
            // removing the key.
            editor.putString("ID",user.getId()+"");
            editor.putString("UserName",user.getUsername()+"");
            // The password key is removed, not written, so getUserInfo reads it back as "".
            editor.remove("PassWord");
            // Fields are stored as given; a null value removes its key, and getUserInfo then reads
            // it back as "".
            editor.putString("name", user.getName());
            editor.putString("phone", user.getPhone());
            editor.putString("headerUrl", user.getHeadportrait());
            editor.putString("bingdingPhone", user.getBindingphone());
            editor.putString("companyId", user.getCompanyId());
            editor.putString("deptId", user.getDeptId());
            editor.putBoolean("isNeedHandpassword", user.isNeedHandpassword());
            editor.putString("chatId",user.getChatId());
            editor.putString("firstDept",user.getFirstDeptId());
            editor.putString("companyName",user.getCompanyname());
            editor.putString("roleName",user.getRoleName());
            editor.commit();
        }
    }

    public static void clearLogin(Context context) {
        if (context != null) {
            SharedPreferences mySharedPreferences = context.getSharedPreferences("user", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            // Only the ID is removed; the other profile fields stay, and getUserInfo returns them
            // with an empty ID.
            editor.putString("ID",null);
            editor.commit();
        }
    }

    public static User getUserInfo(Context context) {

        // A fresh User is always returned, never null. With a null context its fields keep
        // whatever the User constructor sets.
        User user = new User();

        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            user.setId(sharedPreferences.getString("ID", ""));
            user.setUsername(sharedPreferences.getString("UserName", ""));
            user.setPassword(sharedPreferences.getString("PassWord",""));
            user.setName(sharedPreferences.getString("name", ""));
            user.setPhone(sharedPreferences.getString("phone", ""));
            user.setHeadportrait(sharedPreferences.getString("headerUrl", ""));
            user.setBindingphone(sharedPreferences.getString("bingdingPhone", ""));
            user.setCompanyId(sharedPreferences.getString("companyId", ""));
            user.setNeedHandpassword(sharedPreferences.getBoolean("isNeedHandpassword", false));
            user.setChatId(sharedPreferences.getString("chatId", ""));
            user.setFirstDeptId(sharedPreferences.getString("firstDept", ""));
            user.setDeptId(sharedPreferences.getString("deptId", ""));
            user.setCompanyname(sharedPreferences.getString("companyName", ""));
            user.setRoleName(sharedPreferences.getString("roleName",""));
        }
        return user;
    }

    /**
     * Badge counts live in a separate "badge" file. Unlike the user helpers, there is no null
     * check on context here.
     */
    public static  int getBadge(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("badge", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("badge",0);
    }

    public static void setBadge(Context context,int num) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("badge", Context.MODE_PRIVATE);
        int badge = sharedPreferences.getInt("badge",0);
        // Adds num to the stored count: a stored 3 plus num 2 gives 5. A negative num lowers it
        // with no floor, so 1 plus -3 gives -2.
        int count = badge+num;
        sharedPreferences.edit().putInt("badge",count).commit();
    }

    public static void clearBadge(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("badge", Context.MODE_PRIVATE);
        // Resets the count to 0 rather than removing the key.
        sharedPreferences.edit().putInt("badge",0).commit();
    }

    /**
     * Callback used by both isOk overloads. onSuccess receives the raw JSON and onFailure the
     * server message. onLoginOut only logs unless a subclass overrides it, and only the Activity
     * overload calls it.
     */
    public static abstract class IsOkCallBack {
        public void onLoginOut() {
            Log.i("result","--parentLoginOut--");
        };
        protected abstract void onSuccess(String result);
        protected abstract void onFailure(String message);
    }
}

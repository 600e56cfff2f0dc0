/*
 * Static entry points for the friend table of the user returned by ReturnUtil.getUserInfo. Each
 * one checks through isOk that the application reports storage permission. It then opens a
 * DBOperator on external storage keyed by that user's id.
 */
package cn.galteza.hkoffice.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.galteza.hkoffice.HKApplication;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import java.util.List;

public class DBUtil
{
    //添加好友信息
    public static void addFriendInfo(Context context,List<User> friends){

        if (friends==null){
            return;
        }
        if (!isOk(context)){
            return;
        }
        DBOperator operator=new DBOperator(context,DBConfig.FRIEND_INFO_TOBLE,DBConfig.SAVE_SDCARD, ReturnUtil.getUserInfo(context).getId());
        // Stored friends are loaded once. Each incoming friend whose id matches a stored one is
        // updated; otherwise it is inserted. With stored ids {a,b} and input {b,c}, b is updated
        // and c is added.
        List<User> oldUsers=quryFriendList(context);
        for (User user:friends){
            boolean isDo=false;
            for (User oldUser:oldUsers){
                if (user.getId().equals(oldUser.getId())){
                    isDo=true;
                    operator.replaceDBFriendInfo(user);
                }
            }
            if (!isDo){
                operator.addDBFriendInfo(user);
            }
        }
    }

    //好友信息
    public static List quryFriendList(Context context){
        if (!isOk(context)){
            // Null here means the permission is missing, not that the table is empty.
            return null;
        }
        DBOperator operator=new DBOperator(context,DBConfig.FRIEND_INFO_TOBLE,DBConfig.SAVE_SDCARD, ReturnUtil.getUserInfo(context).getId());
        return operator.quryAllFriendInfo();
    }

    //指定用户
    public static User quryFriendById(Context context,String userId)
    {
        User user = null;
        // An empty or null id, or missing permission, returns null without opening the database.
        if (!TextUtils.isEmpty(userId)&&isOk(context))
        {
            DBOperator operator = new DBOperator(context, DBConfig.FRIEND_INFO_TOBLE, DBConfig.SAVE_SDCARD, ReturnUtil.getUserInfo(context).getId());
            Log.i("result","---userId---"+userId);
            user=operator.quryDBFriend(userId);
        }
        return user;
    }

    public static boolean isOk(Context context){
        HKApplication application=(HKApplication)context.getApplicationContext();
        if (!application.isJurisdiction()){
            // Shows a short toast asking for read/write permission before returning false.
            Toast.makeText(context,"请打开读写权限",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}

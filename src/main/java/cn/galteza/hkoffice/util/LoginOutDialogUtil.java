/*
 * Shows a single non-cancelable "login expired" dialog and, when the user confirms, signs the user
 * out and sends them to the login screen. The static isShowing flag is set when the dialog appears
 * and cleared by its button. ReturnUtil.notLogin checks this flag so that several expired
 * responses produce only one dialog. getInstance creates the shared instance lazily on first use.
 */
package cn.galteza.hkoffice.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import cn.galteza.hkoffice.HKApplication;
import cn.galteza.hkoffice.mvc.login.controller.LoginActivity;
import cn.galteza.hkoffice.widget.MyDialog;

import com.hyphenate.chat.EMClient;

public class LoginOutDialogUtil {

    /**
     * Static, so it is shared no matter which instance asks; only the dialog button resets it.
     */
    static boolean isShowing = false;

    public static LoginOutDialogUtil instance ;
    private MyDialog myDialog ;

    private boolean isStop;

    public static LoginOutDialogUtil getInstance (){
        if (instance == null ){
            instance = new LoginOutDialogUtil();
        }
        return instance ;
    }

    public LoginOutDialogUtil showing(final Activity activity){
        MyDialog.Builder builder = new MyDialog.Builder(activity);
        builder.setMessage("登陆已失效，请重新登陆")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored login and permissions are cleared before the login screen opens,
                        // so that screen starts without a saved ID.
                        dialog.dismiss();
                        ((HKApplication)activity.getApplication()).clearActivityList();
                        ReturnUtil.clearLogin(activity);
                        ReturnUtil.clearJurisdiction(activity);
                        LoginActivity.openActivity(activity, LoginActivity.class, null);
                        EMClient.getInstance().logout(true);
                        // Reset last so that a later expiry can show the dialog again.
                        isShowing = false;
                    }
                }).setCanceledOnTouchOutside(false);
        myDialog = builder.creat();
        Log.i("result", "--dialogShow--");
        myDialog.show();
        isShowing = true;
        // Returns the shared instance rather than this; through getInstance these are the same
        // object.
        return instance ;
    }

    public boolean isShowing(){
        return isShowing;
    }
}

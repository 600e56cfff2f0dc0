/*
 * Lets the signed-in user change their password. isOk validates the three input fields, then
 * changePassword posts MD5 hashes of the old and new passwords with the username and login token,
 * and closes the screen when the server confirms success. mUser is loaded in onCreateViewAfter,
 * and changePassword reads its username. A progress dialog is shown for the request and dismissed
 * in every callback.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.NetUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChangePasswordActivity extends BaseActivity {
    @Bind(R.id.et_change_password_of_oldPassword)
    EditText mEt_oldPassword;
    @Bind(R.id.et_change_password_of_newPassword)
    EditText mEt_newPassword;
    @Bind(R.id.et_change_password_of_confirmPassword)
    EditText mEt_confirmPassword;
    private User mUser;
    /**
     * Bound to the confirm button by the view binder; any view id other than the confirm button is
     * ignored.
     */
    @OnClick(R.id.bt_change_password_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_change_password_confirm:
                changePassword();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("修改密码");
        mUser = ReturnUtil.getUserInfo(this);
    }

    private void changePassword() {
        if( isOk()){
            showProgress();
            String url = "http://203.0.113.10:8080/attendance/login/updatePassword";
            Map<String,String> param=new HashMap<>();
            // The old and new passwords are sent only as MD5 hashes of the typed text; the
            // confirmation field is checked locally and never sent.
            param.put("password", NetUtil.md5(mEt_oldPassword.getText().toString()));
            param.put("newPassword", NetUtil.md5(mEt_newPassword.getText().toString()));
            param.put("username",mUser.getUsername());
            param.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, url, param, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---password--->" + s);
                    ReturnUtil.isOk(ChangePasswordActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // Each outcome dismisses the progress dialog before showing a toast,
                            // so the dialog does not stay up after a reply or error.
                            dismissProgress();
                            showToast("修改成功");
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            dismissProgress();
                            showToast(msg);
                        }
                    });
                }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissProgress();
                    showToast(e.getMessage());
                }
            });
        }

    }

    /**
     * 判断数据
     */
    private boolean isOk(){
        // For example, any empty field gives the empty-password toast and false. With all three
        // fields filled, passwordLength runs (the && chain reaches it only then), so a new
        // password "abc" gives the length toast and false. A valid length whose confirmation
        // differs gives the mismatch toast. Only when every check passes does the method return
        // true.
        boolean result=false;
       String lastPassword= mEt_oldPassword.getText().toString();
       String newPassword=mEt_newPassword.getText().toString();
       String confirmPasswrod=mEt_confirmPassword.getText().toString();
        if( TextUtils.isEmpty(lastPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPasswrod) ){
            showToast("密码不能为空");
        }
        if( !TextUtils.isEmpty(lastPassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPasswrod) && passwordLength(newPassword) ){
            if( !newPassword.equals(confirmPasswrod) ){
                showToast("两次输入密码不一致");
            }
            else {
                result=true;
            }
        }
        return result;
    }
    //密码长度6-16位
    private boolean passwordLength(String newPassword){
        // Length is counted in UTF-16 chars. Lengths 5 and 17 give the format toast and false,
        // while 6 and 16 return true. An empty string returns false without any toast.
        boolean result=false;
        if( !TextUtils.isEmpty(newPassword) ){
            if( newPassword.length()<6 || newPassword.length()>16  ) {
                showToast("密码为6-16位数字或字符组成");
            }
            else {
                result=true;
            }
        }
        return result;
    }
}

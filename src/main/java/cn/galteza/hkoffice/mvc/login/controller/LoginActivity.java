/*
 * Runs the login screen: it validates phone and password, then posts the hashed password to the
 * login endpoint. On success it starts two independent follow-ups, a role/function fetch and a
 * chat SDK login, and each reports completion by setting a flag. toMainPage combines the flags
 * EMIsOk, functionIsOk and mainPageOpened before it opens the main page. A checkbox toggles
 * password visibility, and the phone number is exchanged with the forget-password screen under the
 * "phone" extra.
 */
package cn.galteza.hkoffice.mvc.login.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.controller.MainPageActivity;
import cn.galteza.hkoffice.mvc.mycenter.model.RoleParse;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.mycenter.model.UserPares;
import cn.galteza.hkoffice.util.NetUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.et_login_phone)
    EditText mEt_phone;//电话

    @Bind(R.id.et_login_password_input)
    EditText mEt_password;//密码

    @Bind(R.id.cb_login_password)
    CheckBox cb_choosePassword;
    /**
     * Set when the chat SDK login succeeds or a prior session exists; toMainPage needs it together
     * with functionIsOk.
     */
    boolean EMIsOk = false;//是否完成环信登陆
    /**
     * Set once the role request ends, whatever its outcome, or at once when the user has no
     * username, so a failed role lookup never blocks navigation.
     */
    boolean functionIsOk = false;
    /**
     * Guards toMainPage so the main page opens at most once, even if both follow-ups finish close
     * together.
     */
    boolean mainPageOpened = false;//是否已跳转到主界面

    @OnClick({R.id.tv_login_to_register, R.id.tv_login_forget_password, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_to_register://跳转到注册页面
                RegisterActivity.openActivity(this, RegisterActivity.class, null);
                break;
            case R.id.tv_login_forget_password://跳转到忘记密码界面
                Bundle b = new Bundle();
                // The phone is passed only when something is typed, under the same "phone" key
                // that onReceiveRequestIntent reads on this screen.
                if (!TextUtils.isEmpty(mEt_phone.getText().toString())) {
                    b.putString("phone", mEt_phone.getText().toString());
                }
                ForgetPasswordActivity.openActivity(this, ForgetPasswordActivity.class, b);
                break;
            case R.id.bt_login://登陆
                postLogin(mEt_phone.getText().toString(), mEt_password.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing on every onStart leaves the password box empty whenever the screen becomes
        // visible again, for example after returning from registration.
        if (!TextUtils.isEmpty(mEt_password.getText().toString())) {
            mEt_password.setText("");
        }
    }

    /**
     * 如果有其他Activity跳转过来的 都去重写这个方法
     */
    @Override
    protected void onReceiveRequestIntent(Intent i) {
        super.onReceiveRequestIntent(i);
        // A null intent, missing extras or an empty "phone" value all leave the phone field as it
        // is.
        Bundle b = i != null ? i.getExtras() : null;
        if (b != null) {
            String user = b.getString("phone");
            if (!TextUtils.isEmpty(user)) {
                mEt_phone.setText(user);
            }
        }

    }

    /***沉浸式的使用***/
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initView();

    }

    private void initView() {
        cb_choosePassword.setOnCheckedChangeListener(this);
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        changePasswordInputType(isChecked);
    }

    /**
     * 改变密码输入框 内容
     */
    private void changePasswordInputType(boolean isChecked) {
        if (isChecked) {
            // Checked adds the visible-password variation so the text shows in plain form;
            // unchecked goes back to masked input.
            mEt_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        } else {
            mEt_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back after the last character.
        mEt_password.setSelection(mEt_password.getText().toString().length());
    }

    private boolean isOk(String phone, String password) {
        boolean isOk = false;
        if (TextUtils.isEmpty(phone)) {
            showToast("账户名不能为空");

        } else if (TextUtils.isEmpty(password.trim())) {
            showToast("密码不能为空");

        } else {
            isOk = true;
        }
        return isOk;
    }

    private void postLogin(String phone, String password) {
        // When validation fails nothing is sent and no dialog appears; isOk has already shown the
        // reason.
        if (isOk(phone, password)) {
            showProgress();
            Map<String, String> map = new HashMap<>();
            map.put("username", phone);
            // The server receives the MD5 digest from NetUtil rather than the typed text.
            map.put("password", NetUtil.md5(password));
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/login/startlogin", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---login---->" + s);
                    ReturnUtil.isOk(LoginActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            UserPares up = ReturnUtil.gsonFromJson(data, UserPares.class);
                            // A null parse result ends the flow and closes the dialog. Otherwise
                            // the dialog stays up until navigation or a chat login error.
                            if (up != null) {
                                User user = up.getBody();
                                // The login code is stored before getRoleFunction runs, because
                                // that method builds its URL with ReturnUtil.getToken.
                                ReturnUtil.sharedPreferencdsToken(LoginActivity.this,user.getLoginCode());
                                // Both follow-ups start here without waiting for each other, and
                                // whichever finishes last lets toMainPage proceed. Example: the
                                // role request returns first, and toMainPage sees EMIsOk false and
                                // does nothing. The chat login then succeeds, sets EMIsOk and
                                // opens the main page.
                                getRoleFunction(user);
                                loginEM(user);
                            } else {
                                dismissProgress();
                            }

                        }

                        @Override
                        public void onFailure(String data) {
                            showToast(data);
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissProgress();
                }
            });
        }
    }

    /**
     * 登陆环信
     */
    private void loginEM(final User user) {
        // When the device already has a session, the SDK login is skipped and the flag is set at
        // once.
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMIsOk = true;
            toMainPage(user);
        } else {
            EMClient.getInstance().login(user.getId(), "000000", new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    // Groups and conversations are loaded before navigation. A failed
                    // push-nickname update is only logged and does not stop the login.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(user.getName());

                    if (!updatenick) {
                        Log.e("LoginActivity", "update current user nick fail");
                    }
                    EMIsOk = true;
                    toMainPage(user);

                }

                @Override
                public void onError(int code, String message) {
                    // A chat login error closes the dialog but leaves EMIsOk false, so the main
                    // page is not opened.
                    showToast(message);
                    dismissProgress();

                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }

    /**
     * synchronized together with mainPageOpened makes the check and the set one step, so two
     * callers cannot both pass the check.
     */
    private synchronized void toMainPage(User user) {
        if (EMIsOk && functionIsOk && !mainPageOpened) {//全部成功操作才能成功跳转
            mainPageOpened = true;
            MainPageActivity.openActivity(LoginActivity.this, MainPageActivity.class, null);//跳转到主界面
            // The user record is saved right after the main page is started and before this screen
            // finishes.
            ReturnUtil.sharedPreferencdsPut(this, user);
            finish();
        }
    }

    private void getRoleFunction(final User user) {
        // Without a username no request is made, and the role step counts as done at once.
        if (!TextUtils.isEmpty(user.getUsername())) {
            String uri = "http://203.0.113.10:8080/attendance/user/getRoleFunctions?username=" + user.getUsername() + "&loginCode=" + ReturnUtil.getToken(this);
            Log.i("result","---getF---"+user.getUsername()
            );
            OkGoBase.getNetInfo(this, uri, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---loginGetFunction---" + s);
                    ReturnUtil.isOk(LoginActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            RoleParse rp = ReturnUtil.gsonFromJson(data, RoleParse.class);
                            // An empty body skips saving permissions, but the step is still marked
                            // done.
                            if (rp.getBody() != null) {
                                ReturnUtil.sharedPreferencdsPutJurisdiction(LoginActivity.this, rp.getBody().getFunctionId());
                                ReturnUtil.sharedPreferencdsPutIsQuerydown(LoginActivity.this, rp.getBody().getIsQuerydown());
                            }
                            functionIsOk = true;
                            toMainPage(user);
                        }

                        @Override
                        public void onFailure(String data) {
                            // A server-reported failure is treated like success for navigation,
                            // just without storing permissions.
                            functionIsOk = true;
                            toMainPage(user);
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Network errors also complete the step, so the user still reaches the main
                    // page once the chat login is done.
                    functionIsOk = true;
                    toMainPage(user);
                }
            });

        } else {
            functionIsOk = true;
            toMainPage(user);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing a dialog that is still showing keeps it from outliving the activity's window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            dismissProgress();
        }
    }


}

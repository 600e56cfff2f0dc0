/*
 * A two-step password reset screen. In the first step the user enters a phone number and an SMS
 * code. The code button sends a GET request and starts a 60-second countdown driven by the
 * Handler, and the next button checks that both fields are filled before swapping in the
 * new-password panel. In the second step the same button validates the input and posts the phone,
 * the MD5 of the new password, the code and the stored token. On success the screen closes.
 * buttonState records which step the shared button is in.
 */
package cn.galteza.hkoffice.mvc.login.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.util.NetUtil;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述：忘记密码页面
 */
public class ForgetPasswordActivity extends BaseActivity {


    @Bind(R.id.et_forget_password_phone)
    EditText mEt_phone;
    @Bind(R.id.et_forget_password_ver)
    EditText mEt_ver;
    @Bind(R.id.et_forget_password_password)
    EditText mEt_password;
    @Bind(R.id.et_forget_password_confirm_password)
    EditText mEt_confirmPassword;
    @Bind(R.id.tv_forget_password_get_ver)
    TextView mTv_getVer;
    @Bind(R.id.bt_forget_password_next)
    Button mBt_next;

    //倒计时
    private final int MESSAGE_WHAT = 1;
    /**
     * Seconds left on the code-button countdown. getMessage resets it to 60 and each Handler tick
     * lowers it by one.
     */
    int recLen = 60;
    @Bind(R.id.lin_forget_password_phone)
    LinearLayout mLin_phone;
    /**
     * Only showNewPassword sets this to 1, and nothing in this class sets it back to 0, so after
     * the swap the button always submits.
     */
    private int buttonState = 0;//按钮的状态记录 0：时下一步；1：是更改密码
    @Bind(R.id.lin_forget_password_new_password)
    LinearLayout mLin_newPassword;

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @OnClick({R.id.img_back, R.id.tv_forget_password_get_ver, R.id.bt_forget_password_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_forget_password_get_ver:
                // getMessageNet shows its own toast for an empty phone. The countdown starts right
                // after the request is sent, whatever the server answers.
                getMessageNet(mEt_phone.getText().toString());//获取验证码
                if (!TextUtils.isEmpty(mEt_phone.getText().toString())) {
                    getMessage();
                }
                break;
            case R.id.bt_forget_password_next:
                if (buttonState == 0) {
                    showNewPassword();
                } else {
                    postForgetPassword(mEt_phone.getText().toString(), mEt_password.getText().toString(), mEt_ver.getText().toString());
                }
                break;
        }

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pending countdown ticks are removed first, so no tick touches mTv_getVer after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        // A "phone" extra prefills the number and places the cursor at its end; an absent or empty
        // extra leaves the field as is.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String phone = bundle.getString("phone");
            if (!TextUtils.isEmpty(phone)) {
                mEt_phone.setText(phone);
                //将输入框的焦点移动到末尾
                ViewUtil.edittextSelection(mEt_phone);
            }
        }
    }

    private void init() {

    }


    /**
     * Disables the code button, greys it and shows 60, then schedules the first tick one second
     * later.
     */
    private void getMessage() {
        recLen = 60;
        mTv_getVer.setFocusable(false);
        mTv_getVer.setClickable(false);
        mTv_getVer.setEnabled(false);
        mTv_getVer.setBackground(getResources().getDrawable(R.drawable.shape_gray_4));
        mTv_getVer.setText("(   " + recLen + "   )");
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT, 1000);
    }

    private void initMessage() {
        mTv_getVer.setFocusable(true);
        mTv_getVer.setClickable(true);
        mTv_getVer.setEnabled(true);
        mTv_getVer.setBackground(getResources().getDrawable(R.drawable.shape_button_bule_4));
        mTv_getVer.setText("获取验证码");
    }

    /**
     * Each tick lowers recLen and shows it. From 60 the ticks show 59 down to 0. At 0, after about
     * 60 seconds, initMessage re-enables the button and replaces the text. Otherwise the next tick
     * is scheduled.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MESSAGE_WHAT == msg.what) {
                recLen--;
                mTv_getVer.setText("(   " + recLen + "   )");
                if (recLen < 1) {
                    initMessage();
                } else {
                    handler.sendEmptyMessageDelayed(MESSAGE_WHAT, 1000);
                }
            }
        }
    };

    /**
     * 显示新密码栏
     */
    private void showNewPassword() {
        // Only checks that the phone and code fields are not empty; the code is not checked with
        // the server before the panel swap.
        if (TextUtils.isEmpty(mEt_phone.getText().toString())) {
            showToast("电话号码不能为空");
        } else if (TextUtils.isEmpty(mEt_ver.getText().toString())) {
            showToast("验证码不能为空");
        } else {
            mLin_phone.setVisibility(View.GONE);
            mLin_newPassword.setVisibility(View.VISIBLE);
            mBt_next.setText("更改密码");
            buttonState = 1;
        }
    }

    /**
     * Checks run in order: phone, password length, matching confirmation, code. Only the first
     * failure gives a toast, and true is returned only when all pass. The match compares the two
     * password fields directly.
     */
    private boolean isOk(String userName, String newPassword, String code) {
        boolean isOk = false;
        if (TextUtils.isEmpty(userName)) {
            showToast("电话号码不能为空");
        } else if (passwordLength(newPassword)) {
            if (!mEt_password.getText().toString().equals(mEt_confirmPassword.getText().toString())) {
                showToast("两次输入的密码不一致");
            } else if (TextUtils.isEmpty(code)) {
                showToast("验证码不能为空");
            } else {
                isOk = true;
            }
        }
        return isOk;
    }

    /**
     * 修改密码
     *
     * @param userName
     * @param newPassword
     * @param code
     */
    private void postForgetPassword(String userName, String newPassword, String code) {
        if (isOk(userName, newPassword, code)) {
            showProgress();
            Map<String, String> map = new HashMap<String, String>();
            map.put("username", userName);
            // Only the MD5 hash of the new password goes into the request, never the typed text.
            map.put("newPassword", NetUtil.md5(newPassword));
            map.put("rannum", code);
            map.put("loginCode", ReturnUtil.getToken(this));
            // The progress shown above is dismissed on each outcome: server success, server
            // failure, and network error.
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/login/forgetPassword", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(ForgetPasswordActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            showToast("修改成功");
                            dismissProgress();
                            // After a successful reset the activity finishes and returns to the
                            // previous screen.
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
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

    private boolean passwordLength(String newPassword) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(newPassword)) {
            // Accepts 6 to 16 characters inclusive; 5 characters gives the length toast and 16
            // passes. An empty value gets its own toast.
            if (newPassword.length() >= 6 && newPassword.length() <= 16) {
                isValid = true;
            } else {
                showToast("密码为6-16位数字或字符组成");
            }
        } else {
            showToast("密码不能为空");
        }
        return isValid;
    }


    /**
     * 通过网络获取验证码信息
     *
     * @param mUserName
     */
    private void getMessageNet(String mUserName) {
        if (TextUtils.isEmpty(mUserName)) {
            showToast("电话不能为空");
        } else {
            //获取网络数据
            OkGoBase.getNetInfo(this, "http://203.0.113.10:8080/attendance/login/sendPhoneMatcher?username=" + mUserName + "&loginCode=" + ReturnUtil.getToken(this), new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {

                    Log.i("Result", "---message---" + body);
                    // A success answer needs no action because the countdown is already running; a
                    // failure shows the server's message.
                    ReturnUtil.isOk(ForgetPasswordActivity.this, body, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Network errors are only logged, and the countdown keeps running.
                    super.onError(call, response, e);
                    Log.i("result", "onError:" + e.getMessage());
                }
            });
        }
    }
}

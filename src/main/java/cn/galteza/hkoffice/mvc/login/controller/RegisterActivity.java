/*
 * Runs the registration screen. Requesting a verification code sends a GET for the typed phone and
 * starts a 60-second countdown on the code button. A main-thread Handler drives that countdown: it
 * reposts itself once a second and restores the button when done. Registering validates the form
 * in isOk, posts the phone, hashed password, code and stored login code, and closes the screen on
 * success. Other clicks open the agreement text or finish the screen.
 */
package cn.galteza.hkoffice.mvc.login.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.controller.ShowTextInformationActivity;
import cn.galteza.hkoffice.util.NetUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.et_register_phone)
    EditText mEt_phone;//手机号码

    @Bind(R.id.et_register_password)
    EditText mEt_password;//密码

    @Bind(R.id.et_register_ver)
    EditText mEt_ver;//验证码

    @Bind(R.id.et_register_confirm_password)
    EditText mEt_confirmPassword;//认证密码

    @Bind(R.id.tv_register_get_ver)
    TextView mTv_ver;//获取验证码

    @Bind(R.id.cb_register_choose)
    CheckBox mCb_choose;//隐私协议选择


    /*******
     * 以下为获取验证码 定时器
     *********/
    private final int MESSAGE_WHAT = 0x00000002;
    /**
     * Seconds left on the code countdown; getMessage resets it to 60 before each run.
     */
    int recLen = 60;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_WHAT:
                    // Each tick lowers the count and shows it, then reposts itself one second
                    // later or, once the count reaches 0, restores the button. Example: starting
                    // from 60, the label runs 59, 58 … 1, and about 60 s after the start
                    // initMessage replaces the text.
                    recLen--;
                    mTv_ver.setText("(   " + recLen + "   )");
                    if (recLen < 1) {
                        initMessage();

                    } else {
                        handler.sendEmptyMessageDelayed(MESSAGE_WHAT, 1000);

                    }
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.tv_register_get_ver, R.id.lin_register_agreement, R.id.bt_register, R.id.cb_register_choose, R.id.lin_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register_get_ver://获取验证码
                // getMessageNet itself rejects an empty phone with a toast. The countdown starts
                // only for a non-empty phone and does not wait for the server's answer.
                getMessageNet(mEt_phone.getText().toString());
                if (!TextUtils.isEmpty(mEt_phone.getText().toString())) getMessage();
                break;
            case R.id.lin_register_agreement://注册协议
                Bundle b = new Bundle();
                b.putString("title", "隐私政策");
                b.putInt("pageCode", ShowTextInformationActivity.PAGE_CODE_REGISTER);
                ShowTextInformationActivity.openActivity(this, ShowTextInformationActivity.class, b);
                break;
            case R.id.bt_register://注册
                postRegister();
                break;
            case R.id.lin_register:
                finish();
                break;
            default:
                break;
        }
    }


    /*****
     * 系统回调
     *************/
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setTool();
    }


    private void setTool() {
        setNavigationCenter("用户注册");
    }

    @Override
    protected void onDestroy() {
        // Pending countdown messages are removed first, so no later tick touches the views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Reverses getMessage: it re-enables the button and restores the blue background and the
     * original label.
     */
    private void initMessage() {
        mTv_ver.setFocusable(true);
        mTv_ver.setClickable(true);
        mTv_ver.setEnabled(true);
        mTv_ver.setBackground(getResources().getDrawable(R.drawable.shape_button_bule_4));
        mTv_ver.setText("获取验证码");
    }

    private void getMessage() {


        recLen = 60;
        // Focus, clicks and the enabled state are all turned off, so no second code can be
        // requested while the countdown runs.
        mTv_ver.setFocusable(false);
        mTv_ver.setClickable(false);
        mTv_ver.setEnabled(false);
        mTv_ver.setBackground(getResources().getDrawable(R.drawable.shape_gray_4));
        mTv_ver.setText("(   " + recLen + "   )");
        // The first tick is delayed one second to match the 60 already shown.
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT, 1000);
    }


    /**
     * get 请求验证码
     */
    private void getMessageNet(String userNmae) {
        if (TextUtils.isEmpty(userNmae)) {
            showToast("电话不能为空");
        } else {
            // Only a failure gives feedback, by toasting the server's message. Success changes
            // nothing on screen and leaves the countdown running.
            OkGoBase.getNetInfo(RegisterActivity.this, "http://203.0.113.10:8080/attendance/login/sendPhoneMatcher?username=" + userNmae + "&loginCode=" + ReturnUtil.getToken(RegisterActivity.this), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "-----" + s);
                    ReturnUtil.isOk(RegisterActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String data) {
                        }

                        @Override
                        public void onFailure(String data) {
                            showToast(data);
                        }
                    });
                }
            });
        }
    }

    private void postRegister() {
        if (isOk()) {
            showProgress();
            Map<String, String> map = new HashMap<>();
            map.put("username", mEt_phone.getText().toString());
            map.put("password", NetUtil.md5(mEt_password.getText().toString()));
            // rannum carries the code as typed, alongside the MD5 digest of the password.
            map.put("rannum", mEt_ver.getText().toString());
            map.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(RegisterActivity.this, "http://203.0.113.10:8080/attendance/login/register", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                    ReturnUtil.isOk(RegisterActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            showToast("注册成功");
                            dismissProgress();
                            // On success the screen closes and returns to whichever screen opened
                            // it.
                            finish();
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
                    // A transport error shows the exception's message and hides the dialog,
                    // leaving the form filled in for another try.
                    showToast(e.getMessage());
                    dismissProgress();
                }
            });
        }
    }

    /**
     * 往环信注册
     */
    public void registerChat(String userNmae) {
        try {
            // createAccount blocks the calling thread. A HyphenateException is only printed, so
            // callers get no sign of failure.
            EMClient.getInstance().createAccount(userNmae, "123456");//同步方法

        } catch (HyphenateException e) {
            e.printStackTrace();

        }
    }

    private boolean isOk() {
        boolean isOk = false;
        String ver = mEt_ver.getText().toString();
        String password = mEt_password.getText().toString();
        String confirmPassWord = mEt_confirmPassword.getText().toString();
        String phone = mEt_phone.getText().toString();
        // Checks run in a fixed order and only the first problem is toasted: phone, both password
        // fields present, code present, length 6 to 16, passwords equal, agreement checked.
        // Example: with the phone and code filled and "abc12" typed twice, only the length toast
        // from passwordLength appears.
        if (TextUtils.isEmpty(phone)) {
            showToast("电话号码不能为空");
        } else if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassWord)) {
            if (TextUtils.isEmpty(ver)) {
                showToast("请输入验证码");
            } else if (passwordLength(password)) {
                if (!password.equals(confirmPassWord)) {
                    showToast("两次输入密码不一致");
                } else if (!mCb_choose.isChecked()) {
                    showToast("请阅读并同意注册协议");
                } else {
                    isOk = true;
                }
            }
        } else {
            // Reached when either password field is empty, including when only the confirmation is
            // missing.
            showToast("密码不能为空");
        }

        return isOk;
    }

    private boolean passwordLength(String password) {
        boolean isOk = false;
        if (!TextUtils.isEmpty(password)) {
            // Length counts chars, and the range 6..16 is inclusive: lengths 6 and 16 pass, while
            // 5 and 17 get the toast.
            if (password.length() < 6 || password.length() > 16) {
                showToast("密码为6-16位数字或字符组成");
            } else {
                isOk = true;
            }
        }
        return isOk;
    }
}

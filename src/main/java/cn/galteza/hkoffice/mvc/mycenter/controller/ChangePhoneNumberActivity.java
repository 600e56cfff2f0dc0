/*
 * Lets the signed-in user replace their bound phone number in two server round trips. Tapping the
 * code link posts the typed number to request an SMS code, and on success the link is disabled
 * while a 60-second countdown runs. The submit button posts the code and number, and on success
 * the new number is written into the cached user, saved, and the screen finishes with RESULT_OK.
 * user is loaded in onCreateViewAfter, and both requests read its id.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.MyDialog;

import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户改变手机号activity
 */
public class ChangePhoneNumberActivity extends BaseActivity {
    @Bind(R.id.et_change_phone_number)
    EditText mEt_phoneNumber;
    @Bind(R.id.tv_change_phone_number_of_this_phone)
    TextView tv_phone;
    @Bind(R.id.tv_change_phone_number_get_ver)
    TextView mTv_ver;
    @Bind(R.id.et_change_phone_number_ver)
    EditText mEt_ver;
    /**
     * Cached profile read at creation; its id goes into both requests, and it is updated and
     * re-saved after a successful change.
     */
    User user;

    MyDialog.Builder mBuilder;

    private final int MESSAGE_WHAT = 2;
    /**
     * Seconds left on the code link; getMessage resets it to 60 and each handler tick lowers it by
     * one.
     */
    int recLen = 60;//计数tv_ver
    /**
     * Runs the countdown on the main thread: each MESSAGE_WHAT message lowers recLen, shows it,
     * and reposts itself one second later until recLen drops below 1. Example: starting from 60,
     * the link shows 59 after one second and 0 after sixty; at that point initMessage restores the
     * clickable link instead of posting again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MESSAGE_WHAT == msg.what) {
                recLen--;
                mTv_ver.setText("(   " + recLen + "   )");
                if (recLen < 1) {
                    initMessage();
                } else {
                    sendEmptyMessageDelayed(MESSAGE_WHAT, 1000);
                }
            }
        }
    };

    /**
     * One handler serves all three bound views and tells them apart by view id.
     */
    @OnClick({R.id.button, R.id.tv_change_phone_number_header_number, R.id.tv_change_phone_number_get_ver})
    public void onClick(View view) {
        if (R.id.button == view.getId()) {
            updatePhone(mEt_ver.getText().toString(), mEt_phoneNumber.getText().toString());
        } else if (R.id.tv_change_phone_number_header_number == view.getId()) {
            ChooseCityActivity.openActivity(this, ChooseCityActivity.class, null);
        } else if (R.id.tv_change_phone_number_get_ver == view.getId()) {
            sendMessage(mEt_phoneNumber.getText().toString());
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_change_phone_number;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("更换手机号");
        user = ReturnUtil.getUserInfo(this);
        tv_phone.setText("当前手机号+86   " + user.getBindingphone());
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so handleMessage does not touch the views of a
        // destroyed activity.
        handler.removeMessages(MESSAGE_WHAT);
        super.onDestroy();
    }

    private void initDialog() {
        mBuilder = new MyDialog.Builder(this);
        mBuilder.setMessage("我们将发送短信到" + "13000000000" + "这个手机，请注意查收")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    private void initMessage() {
        mTv_ver.setEnabled(true);
        mTv_ver.setFocusable(true);
        mTv_ver.setClickable(true);
        mTv_ver.setBackground(getResources().getDrawable(R.drawable.shape_button_bule_4));
        mTv_ver.setText("获取验证码");
    }

    /**
     * Starts the countdown by disabling and greying the link, showing 60 and posting the first
     * tick; it runs only after the server confirms the SMS, so a failed request leaves the link
     * usable.
     */
    private void getMessage() {
        recLen = 60;
        mTv_ver.setFocusable(false);
        mTv_ver.setClickable(false);
        mTv_ver.setEnabled(false);
        mTv_ver.setBackground(getResources().getDrawable(R.drawable.shape_gray_4));
        mTv_ver.setText("(   " + recLen + "   )");
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT, 1000);
    }

    //发送验证码
    private void sendMessage(String phone) {
        // An empty number is rejected locally without a request; its format is not checked here.
        if (TextUtils.isEmpty(phone)){
            showToast("手机号不能为空");
        }else {
            Map<String, String> map = new HashMap<>();
            map.put("id", user.getId());
            map.put("bindingphone", phone);
            map.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/user/sendUpdatePhone", map, new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    // The body goes to ReturnUtil.isOk, whose onSuccess starts the countdown and
                    // whose onFailure shows the server's message.
                    ReturnUtil.isOk(ChangePhoneNumberActivity.this, body, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            getMessage();
                            showToast("短信已发送,注意查收");
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                        }
                    });
                }
            });
        }
    }
    private void updatePhone(String verification, final String phone) {
        // The code is checked before the number, so with both fields empty only the code prompt
        // shows.
        if (TextUtils.isEmpty(verification)){
            showToast("请输入验证码");
        }else if (TextUtils.isEmpty(phone)){
            showToast("手机号码不能为空");
        }else {
            // 更换手机号
            Map<String, String> map = new HashMap<>();
            map.put("id", user.getId());
            map.put("bindingphone", mEt_phoneNumber.getText().toString());
            map.put("rannum", verification);
            map.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/user/updatePhone", map, new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    Log.i("result", "---changePhone---" + body);
                    ReturnUtil.isOk(ChangePhoneNumberActivity.this, body, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // The new number also becomes the username, and the user is persisted
                            // before finishing so screens that re-read the cache see it.
                            user.setUsername(phone);
                            user.setBindingphone(phone);
                            ReturnUtil.sharedPreferencdsPut(ChangePhoneNumberActivity.this,user);
                            showToast("修改成功");
                            setResult(RESULT_OK);
                            finish();
                        }


                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                        }
                    });
                }
            });
        }
    }
}

/*
 * Runs the account security settings screen. onStart reloads the user record to show the bound
 * phone and whether a gesture lock exists. Taps on four rows branch in onClick: open the
 * protection or password pages, open the lock screen or a lock choice popup, or ask for the
 * password before a phone change. That password is checked on the server. On success the
 * change-number page opens for a result, and onActivityResult refreshes the phone text when it
 * returns OK.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.mycenter.view.ChoosePopuwindow;
import cn.galteza.hkoffice.util.NetUtil;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;
import cn.galteza.hkoffice.widget.MyDialog;

import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AccountSecurityActivity extends BaseActivity {


    @Bind(R.id.tv_account_security_phone)
    TextView tv_phone;

    @Bind(R.id.tv_account_security_lock)
    TextView tv_lock;

    @Bind(R.id.lin_parent)
    LinearLayout lin_parent;

    /**
     * Marks the ChangePhoneNumberActivity launch, so onActivityResult reacts only to that page's
     * result.
     */
    private final int REQUEST_CODE = 0x701;

    /**
     * Loaded in onStart and reloaded after a phone change; onClick and checkPassword read it, so
     * they assume onStart has already run.
     */
    User user;

    ChoosePopuwindow popuwindow;

    private MyDialog.Builder mBuilder;

    private MyDialog myDialog;

    private EditText mEd_password;

    @OnClick({R.id.rel_account_security, R.id.rel_account_security_change_phone_number,
            R.id.rel_account_security_change_password, R.id.rel_account_security_gesture_lock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_account_security_change_phone_number://更改绑定手机号

                showMyDialog();
                break;
            case R.id.rel_account_security://账号保护

                AccountProtectionActivity.openActivity(this, AccountProtectionActivity.class, null);
                break;
            case R.id.rel_account_security_change_password://更改密码
                ChangePasswordActivity.openActivity(this, ChangePasswordActivity.class, null);
                break;
            case R.id.rel_account_security_gesture_lock://手势锁
                // With no gesture lock yet, the user goes straight to creating one. Otherwise a
                // popup offers to change or unbind the lock.
                if (!user.isNeedHandpassword()) {
                    goToLockView(LockViewActivity.NEW_PASSWORD_PAGE);
                } else
                    showPopu();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("账号安全");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading in onStart rather than onCreate also refreshes the lock status after returning
        // from LockViewActivity.
        user = ReturnUtil.getUserInfo(this);
        tv_phone.setText(user.getBindingphone());
        if (user.isNeedHandpassword()) {
            tv_lock.setText("已设置");
        } else {
            tv_lock.setText("未设置");
        }
    }

    /**
     * A pageType of 0 opens LockViewActivity with no extras. Any other value is passed under the
     * key "pageType", so the lock screen can choose its mode.
     */
    private void goToLockView(int pageType) {
        Bundle bundle = new Bundle();
        if (pageType == 0) {
            bundle = null;
        } else {
            bundle.putInt("pageType", pageType);
        }
        LockViewActivity.openActivity(this, LockViewActivity.class, bundle);
    }

    /**
     * 弹出手势密码修改选择框
     */
    private void showPopu() {
        // The popup and its listeners are built once and reused on later taps. Each choice
        // dismisses it before opening the lock screen in the matching mode.
        if (popuwindow == null) {
            popuwindow = new ChoosePopuwindow(this);
            popuwindow.setFirst(
                    "修改手势锁", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popuwindow.dismiss();
                            goToLockView(LockViewActivity.UPDATE_LOCK_PAGE);
                        }
                    });
            popuwindow.setSecondText(
                    "解绑手势锁", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popuwindow.dismiss();
                            goToLockView(LockViewActivity.UNBIND_LOCK_PAGE);
                        }
                    });
            // Restoring full opacity in the dismiss listener covers every way of closing the
            // popup, not just the two buttons.
            popuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ViewUtil.backgroundAlpha(1f, AccountSecurityActivity.this);
                }
            });
        }
        popuwindow.showAtLocation(lin_parent, Gravity.BOTTOM, 0, 0);
        // Dims the window to half opacity while the popup is shown; the dismiss listener above
        // undoes this.
        ViewUtil.backgroundAlpha(0.5f, this);

    }
    private void showMyDialog() {
        // The dialog and its EditText are created on first use and reused after that, so
        // mEd_password stays tied to the same input view.
        if (myDialog == null) {
            mBuilder = new MyDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_input_password_dialog_content, null);
            mEd_password = (EditText) view.findViewById(R.id.et_input_password);
            mBuilder.setContentView(view);
            myDialog = mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The confirm button only starts the check. The dialog is dismissed later, in
                    // the success callback.
                    checkPassword(mEd_password.getText().toString());
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    myDialog.dismiss();
                }
            }).setTitle("请输入密码").creat();
        }
        myDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold: a cancelled phone change, or a result from another page,
        // leaves the shown phone as it is.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            user = ReturnUtil.getUserInfo(this);
            tv_phone.setText(user.getBindingphone());
        }
    }

    private void checkPassword(String password) {
        // An empty entry is rejected here with a toast, with no request sent.
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("Username", user.getUsername());
            // The password is sent as the output of NetUtil.md5, not as typed. The login token
            // goes along with the username.
            map.put("password", NetUtil.md5(password));
            map.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/user/checkPassword",
                    map, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // ReturnUtil.isOk reads the server reply and routes it to onSuccess or
                            // onFailure. A refused password shows the server's message and keeps
                            // the dialog open.
                            ReturnUtil.isOk(AccountSecurityActivity.this, s, new ReturnUtil.IsOkCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    // The page opens with REQUEST_CODE, so its OK result reaches
                                    // onActivityResult and the phone text is reloaded.
                                    ChangePhoneNumberActivity.openActivity(AccountSecurityActivity.this, ChangePhoneNumberActivity.class, REQUEST_CODE, null);
                                    if (myDialog.isShowing()) {
                                        myDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    showToast(msg);
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Network or transport errors show the exception message as a toast,
                            // and the dialog stays open for another try.
                            showToast(e.getMessage());
                        }
                    });
        }
    }

}

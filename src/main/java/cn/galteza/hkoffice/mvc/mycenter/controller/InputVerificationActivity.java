/*
 * Final step of changing the bound phone: the user types the received code, and updatePhone posts
 * it with the user's id, current phone, the new number from the intent and the login token. A
 * successful reply switches the screen to its result panel. The isOk flag makes the same button
 * submit the code first and close the screen after success.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.mycenter.view.VerificationEditText;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class InputVerificationActivity extends BaseActivity {

    @Bind(R.id.et_verification)
    VerificationEditText mVerification;
    @Bind(R.id.lin_input_verification_code)
    LinearLayout lin_code;
    @Bind(R.id.tv_input_verification_code_send_phone)
    TextView tv_phone;
    @Bind(R.id.rel_input_verification_code_result_ok)
    RelativeLayout rel_ok;
    @Bind(R.id.bt_nex)
    Button bt_next;

    private User user;
    /**
     * Set only by changedOK, so it stays false until the server accepts the code.
     */
    private boolean isOk;
    private String phoneNumber;

    @OnClick(R.id.bt_nex)
    public void onClick(View view) {

        if(R.id.bt_nex==view.getId()){

            if(isOk){
                finish();
            }else{
                String verification = mVerification.getResult();
                updatePhone(verification);
            }
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_input_verification_code;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("填写验证码");
        user = ReturnUtil.getUserInfo(this);
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        phoneNumber = bundle.getString("phoneNumber");
        tv_phone.setText("验证码已发送至手机+86"+user.getBindingphone());
    }

    /**
     * Hides the code entry, shows the result panel and relabels the button, so the next tap takes
     * the finish branch in onClick.
     */
    private void changedOK(){
        lin_code.setVisibility(View.GONE);
        rel_ok.setVisibility(View.VISIBLE);
        bt_next.setText("完成");
        isOk = true;
    }

    /**
     * An empty code sends nothing and shows no message. The reply goes to ReturnUtil.isOk, which
     * reports either success, leading to the result state, or a message that is toasted.
     */
    private void updatePhone(String code){
        if(!TextUtils.isEmpty(code)){
            Map<String,String>map = new HashMap<>();
            map.put("id",user.getId());
            map.put("bindingphone",user.getBindingphone());
            map.put("newbindingphone",phoneNumber);
            map.put("rannum",code);
            map.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/user/updatePhone", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                    ReturnUtil.isOk(InputVerificationActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            changedOK();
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

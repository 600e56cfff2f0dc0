/*
 * Gesture-password screen with four modes, chosen by the pageType extra: unlock, set, change and
 * remove. Each finished gesture must pass a length check. In unlock mode it then goes straight to
 * the server check; in the other modes it is held in fristPassword while isSecond asks for a
 * second gesture, and interaction uses the pair. Server replies go through ReturnUtil.isOk:
 * success closes the screen, and failure calls lockedDefult to restart entry. Back needs two
 * presses within two seconds and then clears the whole activity list.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.HKApplication;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.mycenter.view.LockView;
import cn.galteza.hkoffice.util.LoginOutDialogUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LockViewActivity extends BaseActivity {
    /**
     * These are compared only with pageType. Any other value, including 0 when no extras arrive,
     * matches none, and the second gesture then triggers nothing.
     */
    public static final int NEW_PASSWORD_PAGE = 0x1501;//新设置手势密码
    public static final int DEBLOCKING_PAGE = 0x1502;//验证手势密码
    public static final int UNBIND_LOCK_PAGE =0x1503;//解除
    public static final int UPDATE_LOCK_PAGE =0x1504;//修改

    @Bind(R.id.lockView)
    LockView lockView;
    @Bind(R.id.tv_lock_view_title)
    TextView tv_lockTitle;

    /**
     * True between the first and second gesture of a set, change or remove flow; lockedDefult
     * resets it.
     */
    private boolean isSecond;
    /**
     * Holds the first gesture. In change mode it is posted as the current password; in set and
     * remove modes it is compared with the second gesture.
     */
    private String fristPassword;//第一次输入的密码
    private int pageType;

    private User user;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_lock_view;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        user = ReturnUtil.getUserInfo(this);
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle extra = intent.getExtras();
        if(extra!=null){
            pageType = extra.getInt("pageType");
        }
        initView();

    }

    private void initView(){
        tv_lockTitle.setText("输入手势密码");
        lockView.setCallBack(new LockView.CallBack() {
            @Override
            public void onFinish(String password) {

                // For short input, passwordLength toasts and clears the pad itself, so a too-short
                // gesture is dropped here and isSecond does not change.
                if(passwordLength(password)){

                    if(pageType==DEBLOCKING_PAGE){//验证并解锁

                        checkHandPassword(user.getId(),password);
                    }else{//修改或新增锁定

                        if(!isSecond){//没有进行二次确认
                            fristPassword = password;
                            secondLock();
                        }else{//二次确认密码
                            interaction(password);
                        }
                    }
                }
            }
        });
    }
    /**
     * Clears the pad for the second gesture. In change mode the prompt asks for the new password:
     * draw A, the prompt switches, draw B, and addLock(B, true) posts A as current and B as new.
     */
    private void secondLock(){
        isSecond = true;
        lockView.clear();

        if(pageType==NEW_PASSWORD_PAGE){
            tv_lockTitle.setText("请再次输入手势密码");
        }else if(pageType==UPDATE_LOCK_PAGE){
            tv_lockTitle.setText("请输入新手势密码");
        }else if(pageType==UNBIND_LOCK_PAGE){
            tv_lockTitle.setText("请再次输入手势密码");
        }
    }
    /**
     * Set and remove require the two gestures to match before posting. Change posts without
     * comparing, because its two gestures are the old and the new password.
     */
    private void interaction(String newPassword){

        if(pageType==NEW_PASSWORD_PAGE){//新增

            if(isSame(newPassword)){
                addLock(newPassword,false);
            }
        }else if(pageType==UPDATE_LOCK_PAGE){//修改

            addLock(newPassword,true);
        }else if(pageType==UNBIND_LOCK_PAGE){//解锁
            if(isSame(newPassword)){
                unbindLocking(newPassword,user.getId());
            }
        }
    }

    /**
     * fristPassword is non-null here because interaction only runs after secondLock. On a mismatch
     * it toasts and sends the flow back to the first gesture.
     */
    private boolean isSame(String newPassword){
        boolean same = false;

        if(fristPassword.equals(newPassword)){
            same = true;
        }else{
            showToast("两次输入的密码不相同");
            lockedDefult();
        }

        return same;
    }

    /**
     * Both arguments are checked again, so an empty user id sends nothing and shows no progress. A
     * logout reply dismisses the progress and shows the shared logout dialog.
     */
    private void checkHandPassword(String userId,String password){

        if(!TextUtils.isEmpty(userId)&&passwordLength(password)){
            showProgress();
            Map<String,String>params = new HashMap<>();
            params.put("id",userId);
            params.put("handpassword",password);
            params.put("loginCode",ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/user/checkHandPassword", params, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(LockViewActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            dismissProgress();
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            dismissProgress();
                            showToast(msg);
                            lockedDefult();
                        }
                        @Override
                        public void onLoginOut() {
                            super.onLoginOut();
                            dismissProgress();
                            LoginOutDialogUtil.getInstance().showing(LockViewActivity.this);
                        }
                    });
                }
            });
        }
    }
    /**
     * Set and change both post to the update endpoint and differ only in the password fields. On
     * success the cached user is marked as needing a gesture password and is written back before
     * the screen closes.
     */
    private void addLock(String newPassword,boolean isUpdate){
        if(!TextUtils.isEmpty(newPassword)){
            Map<String,String> params = new HashMap<>();
            params.put("id",user.getId());
            if(isUpdate){
                params.put("handpassword",fristPassword);
                params.put("newhandpassword",newPassword);
            }else{
                params.put("handpassword", newPassword);
            }
            params.put("loginCode",ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/user/updateHandPassword", params, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result","---s---"+s);
                    ReturnUtil.isOk(LockViewActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {

                            showToast("设置成功");
                            user.setNeedHandpassword(true);
                            ReturnUtil.sharedPreferencdsPut(LockViewActivity.this,user);
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                            lockedDefult();
                        }
                    });
                }
            });
        }
    }

    /**
     * Takes the password first and the user id second, the reverse of checkHandPassword. On
     * success the stored user is marked as no longer needing a gesture password.
     */
    private void unbindLocking(String password,String userId){

        if(!TextUtils.isEmpty(userId)&&passwordLength(password)){

            Map<String,String>params = new HashMap<>();
            params.put("id",userId);
            params.put("handpassword",password);
            params.put("loginCode",ReturnUtil.getToken(this));

            OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/user/deleteHandPassword", params, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result","---lock---"+s);
                    ReturnUtil.isOk(LockViewActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            showToast("解绑成功");
                            user.setNeedHandpassword(false);
                            ReturnUtil.sharedPreferencdsPut(LockViewActivity.this,user);
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                            lockedDefult();
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns to the first-gesture state. Unlock mode gets a retry prompt, and every other mode
     * gets the initial prompt.
     */
    private void lockedDefult(){

        isSecond = false;
        lockView.defult();

        if(pageType==DEBLOCKING_PAGE){
            tv_lockTitle.setText("请重新输入");
        }else{
            tv_lockTitle.setText("输入手势密码");
        }
    }

    /**
     * A string of 4 or more characters passes; null, empty or 1 to 3 characters toasts and clears
     * the pad. For example, length 3 fails and length 4 passes.
     */
    private boolean passwordLength(String password){
        boolean length = false;

        if(TextUtils.isEmpty(password)||password.length()<=3){
            showToast("手势密码不少于4位");
            lockView.clear();
        }else{
            length = true;
        }
        return length;
    }

    /**
     * Time of the last back press that showed the exit toast. At 0, the first press always exceeds
     * the window and shows the toast.
     */
    private long mExitTime=0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            Boolean re = true;
            // Example: a press at 10000 ms stores 10000. A second press at 11500 ms falls inside
            // the 2000 ms window and exits; one at 12500 ms shows the toast again and restarts the
            // window.
            if ((System.currentTimeMillis()-mExitTime)>2000) {
                showToast("再按一次退出程序");
                mExitTime=System.currentTimeMillis();
            } else {
                HKApplication hkapp = (HKApplication) this.getApplication();
                hkapp.clearActivityList();
                finish();
            }
            return re;
        }else{

            return super.onKeyDown(keyCode,event);
        }
    }

}

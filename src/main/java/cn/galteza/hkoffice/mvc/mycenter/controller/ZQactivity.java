/*
 * Shows the result of a QR scan and lets the user send a friend request to the person scanned. On
 * creation it asks for camera permission through PermissionGen, and only when the permission is
 * granted does it open CaptureActivity for a result. The scanned text is posted as contactUserId,
 * along with the user's own id and token. The parsed UserFriend is then shown as an inflated row
 * in mLin, whose add button reflects isFriend. Clicking that button posts a friend request. On
 * success the same button is disabled, the user is removed from the chat helper's black list and
 * the user is stored locally through DBUtil.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.db.DBUtil;
import cn.galteza.hkoffice.mvc.chat.ChatHelper;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.mycenter.model.UserFriend;
import cn.galteza.hkoffice.mvc.mycenter.model.UserFriendParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.bumptech.glide.Glide;
import com.lanletix.common.view.CircleImageView;
import com.lzy.okgo.callback.StringCallback;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.Response;

public class ZQactivity extends BaseActivity {
    @Bind(R.id.lin_listFragment)
    LinearLayout mLin;

    /**
     * Holds the button from the row inflated most recently by setUserView; the send-request
     * success callback changes whatever button this field refers to at that time.
     */
    Button addFriendButton;

    /**
     * The same code serves both the permission request and the capture result, and the
     * PermissionSuccess and PermissionFail methods are matched on it.
     */
    private final int REQUEST_CODE = 24577;

    private int type;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_qr;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("扫描结果");

        // Nothing else happens here; the scan starts only from onPermissionSuccess, so denying the
        // permission leaves the screen empty apart from a toast.
        permissionGen(new String[]{Manifest.permission.CAMERA});
    }

    private void toCapture() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or one that returns any other result code, is ignored and no row is
        // added.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // The scanner returns its decoded text under the "result" extra, and that text is used
            // directly as the contact user id.
            String result = data.getStringExtra("result");
            getUserInfo(result);
        }
    }

    public class Type{
        public static final int TYPE_USER = 24578;
    }

    /**
     * Inflates one result row and appends it to mLin; it does nothing when user or its friend user
     * is null. id is the scanned id, compared with the logged-in user's id.
     */
    private void setUserView(final UserFriend user, String id){
        if(user!=null&&user.getFriendUser()!=null){
            View view = LayoutInflater.from(this).inflate(R.layout.item_add_user_search,null);
            CircleImageView img_header = (CircleImageView)view.findViewById(R.id.img_header);
            TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
            addFriendButton = (Button) view.findViewById(R.id.bt_add_friend);
            // 扫描到自己时隐藏添加按钮
            if(id.equals(ReturnUtil.getUserInfo(this).getId())){
                addFriendButton.setVisibility(View.GONE);
            }

            tv_name.setText( user.getFriendUser().getName());
            Glide.with(this).load("http://203.0.113.10:8080/attendance" + user.getFriendUser().getHeadportrait()).into(img_header);

            addFriendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("result","--click--"+user.getFriendUser().getId());
                    sendNewsAboutAddFriend(user.getFriendUser());
                }
            });

            // isFriend 1 shows the added label and 2 shows the requested label, both greyed out
            // and not clickable. Any other value leaves the button enabled with the text from the
            // layout.
            switch (user.getIsFriend()){
                case 1:
                    addFriendButton.setText("已添加");
                    addFriendButton.setTextColor(getResources().getColor(R.color.colorTextGrayD));
                    addFriendButton.setBackgroundResource(R.color.colorBackgroundGray);
                    addFriendButton.setEnabled(false);
                    addFriendButton.setFocusable(false);
                    addFriendButton.setClickable(false);
                    break;
                case 2:
                    addFriendButton.setText("已请求");
                    addFriendButton.setTextColor(getResources().getColor(R.color.colorTextGrayD));
                    addFriendButton.setBackgroundResource(R.color.colorBackgroundGray);
                    addFriendButton.setEnabled(false);
                    addFriendButton.setFocusable(false);
                    addFriendButton.setClickable(false);
                    break;
            }
            // Each successful scan result appends one more row; rows already in mLin are never
            // removed.
            mLin.addView(view);
        }

    }

    public void permissionGen(String[] permission) {
        // The result comes back through onRequestPermissionsResult below, or at once if the
        // permission is already granted.
        PermissionGen.needPermission(this, REQUEST_CODE, permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen uses the request code to route the result to the annotated success or fail
        // method.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = REQUEST_CODE)
    public void onPermissionSuccess() {
        toCapture();
    }

    @PermissionFail(requestCode = REQUEST_CODE)
    public void onPermissionFail() {
        showToast("摄像头权限打开失败");
    }

    private void getUserInfo(final String contactUserId){
        // Empty or null scanned text sends no request and shows nothing.
        if(!TextUtils.isEmpty(contactUserId)){
            Map<String,String> map = new HashMap<>();
            map.put("userId", ReturnUtil.getUserInfo(this).getId());
            map.put("contactUserId",contactUserId);
            map.put("loginCode",ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/news/scanningGetUser", map, new StringCallback() {
                @Override
                public void onSuccess(String result, Call call, Response response) {
                    Log.i("result","----Scanning---"+result);
                    ReturnUtil.isOk(ZQactivity.this, result, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String str) {
                            UserFriendParse parse = ReturnUtil.gsonFromJson(str,UserFriendParse.class);
                            // A null parse is skipped here; a null body is handled by the null
                            // check inside setUserView.
                            if(parse!=null)setUserView(parse.getBody(),contactUserId);
                        }

                        @Override
                        public void onFailure(String str) {
                            showToast(str);
                        }
                    });
                }
            });
        }
    }

    /**
     * 发送添加朋友信息
     *
     * @param user
     */
    private void sendNewsAboutAddFriend(final User user) {
        // A null user sends nothing.
        if (user != null) {
            Map<String, String> map = new HashMap<>();
            map.put("toUserId", user.getId());
            map.put("userId", ReturnUtil.getUserInfo(ZQactivity.this).getId());
            map.put("type", "1");
            map.put("loginCode", ReturnUtil.getToken(this));

            OkGoBase.postNetInfo(ZQactivity.this, "http://203.0.113.10:8080/attendance/push/sendNews", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "--s--" + s);
                    ReturnUtil.isOk(ZQactivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String str) {
                            // After success the button gets the same greyed, disabled look as
                            // isFriend 2, so it cannot send a second request.
                            addFriendButton.setText("已请求");
                            addFriendButton.setTextColor(getResources().getColor(R.color.colorTextGrayD));
                            addFriendButton.setBackgroundResource(R.color.colorBackgroundGray);
                            // Removes the user's id from the chat helper's black list at the same
                            // moment the request succeeds.
                            ChatHelper.getInstance().removeUserFromBlack(user.getId());
                            addFriendButton.setEnabled(false);
                            addFriendButton.setClickable(false);
                            addFriendButton.setFocusable(false);
                            ArrayList<User> list  = new ArrayList<>();
                            list.add(user);
                            // DBUtil.addFriendInfo takes a list, so the single user is wrapped in
                            // a new one-element ArrayList.
                            DBUtil.addFriendInfo(ZQactivity.this, list);

                        }

                        @Override
                        public void onFailure(String str) {
                            // A failed request only shows the message, and the button stays
                            // enabled so the user can try again.
                            showToast(str);
                        }
                    });
                }
            });
        }
    }

}

/*
 * Shows one user's profile and offers actions that depend on a page type passed in the starting
 * intent: unblocking a blacklisted user, deleting a friend, or removing a company employee.
 * onReceiveRequestIntent reads the page type, user id and title, then fetches the user by id. The
 * reply fills the views and is kept in user, which the chat and unblock actions need. initTool
 * picks the navigation title and the right-hand action from pageType. Each delete runs after a
 * confirmation dialog, sends a request carrying the login token, and finishes the activity on
 * success.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.chat.ChatActivity;
import cn.galteza.hkoffice.mvc.chat.ChatHelper;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.mycenter.model.UserPares;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.MyDialog;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FriendDetailInfoActivity extends BaseActivity {
    /**
     * Values of the pageType extra: PAGE_TYPE_BLACK shows the unblock button, PAGE_TYPE_FRIEND
     * adds the delete-friend action, and PAGE_COMPANY adds the remove-employee action.
     */
    public static final int PAGE_TYPE_BLACK = 0x2001;
    public static final int PAGE_TYPE_FRIEND = 0x2002;
    public static final int PAGE_COMPANY = 0x2003;
    @Bind(R.id.img_friend_detail_info_header)
    ImageView mImg_header;
    @Bind(R.id.tv_friend_detail_info_of_user_name_title)
    TextView mTv_name;
    @Bind(R.id.tv_friend_detail_info_of_user_company)
    TextView mTv_company;
    @Bind(R.id.tv_friend_detail_info_of_user_department)
    TextView mTv_dept;
    @Bind(R.id.tv_friend_detail_info_of_user_mall)
    TextView mTv_mail;
    @Bind(R.id.tv_friend_detail_info_of_user_name)
    TextView mTv_userName_drown;
    @Bind(R.id.tv_friend_detail_info_of_user_phone)
    TextView mTv_phone;
    @Bind(R.id.bt_friend_detail_info_relieve_BLACK)
    Button mBt_black;

    /**
     * Null until getUserInfo succeeds; the message and unblock actions do nothing while it is
     * null.
     */
    private User user;
    /**
     * Id taken from the intent; it is used to load the profile and as the target of both delete
     * requests.
     */
    private String userId;
    /**
     * Stays 0, which matches no page type, when the intent has no extras.
     */
    private int pageType;
    private String title;
    private ChooseUnitPopupwindow  mPopu;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_friend_detail_info;
    }
    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initTool();
    }

    /**
     * Reads pageType, so the right-hand action only appears if the intent was already read when
     * this method runs. For PAGE_COMPANY the action is added only when ReturnUtil.hasJurisdiction
     * passes for "79". For PAGE_TYPE_BLACK and any other value, only the title is set.
     */
    private void initTool() {
        setNavigationCenter("好友详情");
        if (pageType == PAGE_TYPE_FRIEND) {
            setNavigationRight("删除好友", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });
        }else if (pageType == PAGE_COMPANY) {
            setNavigationCenter("员工信息");
            if (ReturnUtil.hasJurisdiction(this, "79")) {
                setNavigationRight("移除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialogCompany();
                    }
                });
            }
        }
    }

    /**
     * An empty id sends nothing. On success the activity finishes without dismissing the progress;
     * on failure or error the progress is dismissed and the page stays open.
     */
    private void deleteCompanyWorker(String id) {
        if (!TextUtils.isEmpty(id)) {
            showProgress();
            OkGoBase.getNetInfo(this, "http://203.0.113.1:8080/attendance" + "/company/deleteCompanyWorker"
                    + "?id=" + id
                    + "&loginCode=" + ReturnUtil.getToken(this), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "--deleteCompanyWorker--" + s);
                    ReturnUtil.isOk(FriendDetailInfoActivity.this, s, new ReturnUtil.IsOkCallBack() {

                        @Override
                        public void onSuccess(String result) {
                            showToast("删除成功");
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

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        // mBt_black is used here, so the views must be bound before the intent is delivered.
        Bundle bd = intent.getExtras();
        if (bd != null) {
            pageType = bd.getInt("pageType");
            Log.i("result", "---pageType---" + (pageType == PAGE_COMPANY));
            if (pageType == PAGE_TYPE_BLACK) {
                mBt_black.setVisibility(View.VISIBLE);
            }
            userId = bd.getString("id");
            title = bd.getString("title");
            // A non-empty title extra replaces whatever navigation title was set before it.
            if (!TextUtils.isEmpty(title)) {
                setNavigationCenter(title);
            }
            // Called even when id is null or empty; getUserInfo then sends nothing, and the
            // profile views stay unfilled.
            getUserInfo(userId);
        }
    }

    @OnClick({R.id.tv_friend_detail_info_of_sendMessage,R.id.tv_friend_detail_info_of_voice,
            R.id.tv_friend_detail_info_of_view,R.id.tv_friend_detail_info_of_chat,
            R.id.bt_friend_detail_info_relieve_BLACK})
    public void onClick(View view) {
        // All five bound views share this handler; the voice, view and chat entries only show a
        // notice.
        switch (view.getId()) {
            case R.id.tv_friend_detail_info_of_sendMessage:
                // Messaging needs the loaded user, so taps before the profile arrives are ignored.
                if (user != null) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", user.getId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_friend_detail_info_of_voice:
                showToast("敬请期待");
                break;
            case R.id.tv_friend_detail_info_of_view:
                showToast("敬请期待");
                break;
            case R.id.tv_friend_detail_info_of_chat:
                showToast("敬请期待");
                break;
            case R.id.bt_friend_detail_info_relieve_BLACK:
                deleteFriendBlack();
                break;
        }
    }

    private void showDialogCompany() {
        new MyDialog.Builder(this).setMessage("您确定要删除此员工?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the employee using userId from the intent rather than the loaded
                        // user, so the request goes out even if the profile failed to load.
                        deleteCompanyWorker(userId);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).creat().show();
    }

    private void showDialog() {
        new MyDialog.Builder(this).setMessage("您确定要删除此好友?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes using userId from the intent, so this does not depend on the
                        // profile having loaded.
                        deleteFriend(userId);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).creat().show();
    }

    private void setViewinfo(User user) {
        if (user != null) {
            // The head portrait path is appended to the server base; the placeholder image shows
            // while loading and also when loading fails.
            Glide.with(this).load("http://203.0.113.1:8080/attendance" + user.getHeadportrait())
                    .placeholder(R.mipmap.icn_u_header)
                    .error(R.mipmap.icn_u_header)
                    .into(mImg_header);
            mTv_name.setText(user.getName());
            mTv_userName_drown.setText(user.getName());
            // The company name is wrapped in a labelled bracket; a null name appears as the text
            // null.
            mTv_company.setText("企业信息  (" + user.getCompanyname() + ")");
            mTv_phone.setText(user.getPhone());
            mTv_mail.setText(user.getEmail());
            mTv_dept.setText(user.getDeptName());
        }
    }
    /**
     * 获取用户信息
     */
    private void getUserInfo(String id) {
        if (!TextUtils.isEmpty(id)) {
            showProgress();
            OkGoBase.getNetInfo(this, "http://203.0.113.1:8080/attendance" + "/user/getUserById"
                    + "?id=" + id
                    + "&loginCode=" + ReturnUtil.getToken(this), new StringCallback() {

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // A reply that arrives after the activity has started finishing is dropped, so
                    // no views are updated and the progress is left alone.
                    if (isFinishing()) {
                        return;
                    }
                    Log.i("result", "---userInfo--" + s);
                    ReturnUtil.isOk(FriendDetailInfoActivity.this, s, new ReturnUtil.IsOkCallBack() {

                        @Override
                        public void onSuccess(String result) {
                            UserPares up = ReturnUtil.gsonFromJson(result, UserPares.class);
                            // If parsing yields null, the views stay empty but the progress is
                            // still dismissed.
                            if (up != null) {
                                user = up.getBody();
                                setViewinfo(user);
                            }
                            dismissProgress();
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

    /**
     * 解除黑名单
     */
    private void deleteFriendBlack() {
        // user is only set once the user info request has succeeded
        if (user == null) {
            return;
        }
        // Sends the current user's id, the blocked user's id and the token as parameters of a
        // POST, while the other requests put them in the URL.
        Map<String, Object> map = new HashMap<>();
        map.put("id", ReturnUtil.getUserInfo(this).getId());
        map.put("toUserId", user.getId());
        map.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance" + "/news/deleteBlacklist", map,
                new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(FriendDetailInfoActivity.this, s, new ReturnUtil.IsOkCallBack() {

                    @Override
                    public void onSuccess(String result) {
                        showToast("解除成功");
                        // Hiding the button after success stops a second unblock from this page.
                        mBt_black.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
            }
        });
    }


    /**
     * id is final because the success callback reuses it for the local chat cleanup.
     */
    private void deleteFriend(final String id) {
        if (!TextUtils.isEmpty(id)) {
            showProgress();
            OkGoBase.getNetInfo(this, "http://203.0.113.1:8080/attendance" +"/news/deleteFriend"
                    + "?contactUserId=" + id + "&userId=" + ReturnUtil.getUserInfo(this).getId()
                    + "&loginCode=" + ReturnUtil.getToken(this), new StringCallback() {



                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "--deleteFriend---" + s);
                    ReturnUtil.isOk(FriendDetailInfoActivity.this, s, new ReturnUtil.IsOkCallBack() {

                        @Override
                        public void onSuccess(String result) {
                            dismissProgress();
                            showToast("删除成功");
                            // After the server confirms, the local conversation with this id is
                            // deleted and the id is passed to ChatHelper.addUserToBlack before the
                            // page closes.
                            EMClient.getInstance().chatManager().deleteConversation(id, true);
                            ChatHelper.getInstance().addUserToBlack(id,true);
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
                    // On a network error only the progress is dismissed here; any other reporting
                    // is left to the base callback.
                    super.onError(call, response, e);
                    dismissProgress();
                }
            });
        }
    }
}

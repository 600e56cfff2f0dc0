/*
 * Shows the signed-in user's profile header (avatar, name, role, company) and five rows that each
 * open another screen. initView looks up the toolbar and all views and registers this fragment as
 * the click listener for the five rows. Each onStart requests the user record from the server with
 * the username from ReturnUtil.getUserInfo and the stored token. A successful reply fills the
 * header, is saved to shared preferences and the local database, and is kept in user so the
 * profile row can pass it on to UserInfoActivity. onDestroy asks OkGoBase to drop the requests it
 * holds for this context.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.db.DBUtil;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.mycenter.model.UserPares;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCenterFragment extends BaseFragment {

    Toolbar mToolbar;
    TextView mTv_toolbarCenter;           // toolbar title

    LinearLayout mLin_userInfo;           // 个人信息布局
    RelativeLayout mRel_inviteFriend;     // 邀请好友
    RelativeLayout mRel_setting;          // 设置布局
    RelativeLayout mRel_helpCenter;      // 帮助中心
    RelativeLayout mRel_authority_management;      // 权限管理
    ImageView mImg_Header;           // 头像
    TextView mTv_name;
    TextView mTv_position;
    TextView mTv_companyName;

    /**
     * Last user record parsed from the server. It stays null until the first successful reply, so
     * a tap on the profile row before then passes a null "user" extra.
     */
    User user;


    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_user_center;
    }

    @Override
    protected void initView(View view) {
        initToolbar(view);
        // The toolbar is set up before the rows, but neither step depends on the other; both only
        // look up views in the inflated layout.
        initOnclickView(view);
    }

    private void initToolbar(View view) {
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mTv_toolbarCenter = (TextView) view.findViewById(R.id.tv_toolbar_center_text);
        mTv_toolbarCenter.setText("个人中心");
        mTv_toolbarCenter.setVisibility(View.VISIBLE);

    }

    /*
    * 相应的view设置 关联onclick监听事件
    * */
    private void initOnclickView(View view) {

        mLin_userInfo = (LinearLayout) view.findViewById(R.id.lin_userInfo);
        mRel_authority_management = (RelativeLayout) view.findViewById(R.id.rel_authority_management);
        mRel_helpCenter = (RelativeLayout) view.findViewById(R.id.rel_helpCenter);
        mRel_inviteFriend = (RelativeLayout) view.findViewById(R.id.rel_inviteFriend);
        mRel_setting = (RelativeLayout) view.findViewById(R.id.rel_setting);
        // The five ids registered here are the same ids that onViewClick switches on, so a new row
        // needs both a listener and a case below.
        mLin_userInfo.setOnClickListener(this);
        mRel_inviteFriend.setOnClickListener(this);
        mRel_setting.setOnClickListener(this);
        mRel_helpCenter.setOnClickListener(this);
        mRel_authority_management.setOnClickListener(this);

        mImg_Header = (ImageView) view.findViewById(R.id.img_user_center_header);
        mTv_name = (TextView) view.findViewById(R.id.tv_user_center_userName);
        mTv_position = (TextView) view.findViewById(R.id.tv_user_center_position);
        mTv_companyName = (TextView) view.findViewById(R.id.tv_user_center_company);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Running this in onStart rather than once in initView means the header is fetched again
        // whenever the fragment becomes visible, for example after returning from
        // UserInfoActivity.
        getUserInfo(ReturnUtil.getUserInfo(getContext()).getUsername());
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        Intent intent;
        // A view id with no matching case does nothing; only the profile row attaches data to its
        // intent.
        switch (view.getId()) {
            // 点击跳转到个人信息  相应Activity
            case R.id.lin_userInfo:
                intent = new Intent(getContext(), UserInfoActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
                break;

            case R.id.rel_helpCenter:
                intent = new Intent(getContext(), HelpCenterActivity.class);
                startActivity(intent);
                break;

            case R.id.rel_inviteFriend:
                intent = new Intent(getContext(), InviteFriendActivity.class);
                startActivity(intent);
                break;

            case R.id.rel_authority_management:
                intent = new Intent(getContext(), AuthorityManagementActivity.class);
                startActivity(intent);
                break;

            case R.id.rel_setting:
                intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * The head-portrait value is joined straight onto the server base path with no separator
     * added, so it must carry its own leading slash. If the image fails to load, Glide shows
     * icn_u_header; a null user leaves every view as it was.
     */
    private void setUserInfo(User user) {
        if (user != null) {
            Glide.with(getContext())
                    .load("http://203.0.113.10:8080/attendance" + user.getHeadportrait())
                    .error(R.mipmap.icn_u_header)
                    .into(mImg_Header);
            mTv_companyName.setText(user.getCompanyname());
            mTv_position.setText(user.getRoleName());
            mTv_name.setText(user.getName());
        }
    }

    private void getUserInfo(String code) {
        // A null or empty username skips the request entirely, so the header keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(code)) {
            String url = "http://203.0.113.10:8080/attendance/user/getUser" + "?username=" + code + "&loginCode=" + ReturnUtil.getToken(getContext());
            OkGoBase.getNetInfo(getContext(), url, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The reply can arrive after the fragment has left its activity. Returning
                    // here keeps the UI and storage code below from running without a host.
                    if (getActivity() == null) {
                        return;
                    }
                    Log.i("result", "---->" + s);
                    // ReturnUtil.isOk decides from the raw reply whether the call succeeded and
                    // passes the body text to onSuccess. The onFailure branch is empty, so a
                    // rejected reply leaves the screen unchanged.
                    ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String msg) {
                            UserPares userPares = ReturnUtil.gsonFromJson(msg, UserPares.class);
                            if (userPares != null) {
                                // The field is replaced before setUserInfo runs, so a later tap on
                                // the profile row sends this newest record.
                                user = userPares.getBody();
                                Log.i("result", "---sex---" +user.getSex());
                                setUserInfo(user);
                                ReturnUtil.sharedPreferencdsPut(getContext(), user);
                                // DBUtil.addFriendInfo takes a list, so the single user is wrapped
                                // in a one-element list.
                                List<User> users = new ArrayList<User>();
                                users.add(user);
                                DBUtil.addFriendInfo(getContext(), users);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                        }
                    });
                }

            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs through OkGoBase with the same context that started the request in getUserInfo.
        OkGoBase.cancelOkGo(getContext());
    }
}

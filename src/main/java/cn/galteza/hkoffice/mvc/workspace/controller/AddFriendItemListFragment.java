/*
 * Lists users found by a search, each with a button that sends a friend request, in a single list
 * without paging. Rows arrive through setList, and onRequest re-dispatches the current data source
 * instead of fetching anything. onBindView styles each row's button from the user's friend state,
 * and a click posts a request through sendNewsAboutAddFriend. On success the user is marked as
 * requested, the button is greyed out, and the user is saved to the local database.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.db.DBUtil;
import cn.galteza.hkoffice.mvc.chat.ChatHelper;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.bumptech.glide.Glide;
import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddFriendItemListFragment extends BaseListFragment<User>{

    @Override
    protected int setBackground() {
        return getResources().getColor(R.color.colorAlph);
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    @Override
    public void onRequest(int page) {
        // A refresh republishes the data already held, since rows come from setList and load-more
        // is off.
        dispatchResult(getDataSource());
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_add_user_search;
    }

    @Override
    public void onBindView(ViewHolder holder, final User user, int position) {
        // The user's head photo path is appended to a fixed server base; if loading fails the
        // default header icon is shown.
        String headUrl = "http://203.0.113.10:8080/attendance" + user.getHeadphoto();
        Glide.with(getContext()).load(headUrl).error(R.mipmap.icn_u_header).into((ImageView)holder.getView(R.id.img_header));
        holder.setText(R.id.tv_name, user.getName());

        final Button bt = holder.getView(R.id.bt_add_friend);
        // Rows are recycled, so the button's layout defaults (text, colors, background) are stored
        // in its tag on the first bind, before any state styling, and restored later for users who
        // are neither added nor requested.
        if (bt.getTag() == null){
            bt.setTag(new Object[]{bt.getText(), bt.getTextColors(), bt.getBackground()});
        }
        // The button is disabled right away so a second tap cannot send a duplicate request while
        // the first is in flight; the network error path re-enables it.
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("result", "--click--" + user.getUserId());
                sendNewsAboutAddFriend(bt, user);
                bt.setEnabled(false);
            }
        });

        // State 1 shows the added label and state 2 the requested label, both greyed and not
        // clickable; any other value restores the stored defaults.
        if (user.getIsFriends() == 1){
            bt.setText("已添加");
            bt.setTextColor(getResources().getColor(R.color.colorTextGrayD));
            bt.setBackgroundResource(R.color.colorBackgroundGray);
            bt.setEnabled(false);
            bt.setFocusable(false);
            bt.setClickable(false);
        }else if (user.getIsFriends() == 2){
            bt.setText("已请求");
            bt.setTextColor(getResources().getColor(R.color.colorTextGrayD));
            bt.setBackgroundResource(R.color.colorBackgroundGray);
            bt.setEnabled(false);
            bt.setFocusable(false);
            bt.setClickable(false);
        }else{
            Object[] defaults = (Object[]) bt.getTag();
            bt.setText((CharSequence) defaults[0]);
            bt.setTextColor((ColorStateList) defaults[1]);
            bt.setBackgroundDrawable((Drawable) defaults[2]);
            bt.setEnabled(true);
            bt.setFocusable(true);
            bt.setClickable(true);
        }
    }

    /**
     * Replaces the shown rows with a list supplied from outside, such as search results.
     */
    public void setList(List<User> list){
        dispatchResult(list);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, User user) {
    }

    private void sendNewsAboutAddFriend (final Button bt, final User user){
        if (user != null){
            showProgress();
            // The request carries the target user's id, the current user's id, type "1" and the
            // login token; ReturnUtil.isOk then decides from the response text whether the server
            // accepted it.
            Map<String, String> map = new HashMap<>();
            map.put("toUserId", user.getUserId());
            map.put("userId", ReturnUtil.getUserInfo(getContext()).getId());
            map.put("type", "1");
            map.put("loginCode", ReturnUtil.getToken(getContext()));
            OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/push/sendNews",
                    map, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.i("result", "--s--" + s);
                            ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    bt.setText("已请求");
                                    // Setting the state to 2 on the user object means a later
                                    // rebind of this row keeps the requested styling instead of
                                    // restoring the defaults.
                                    user.setIsFriends(2);
                                    bt.setTextColor(getResources().getColor(R.color.colorTextGrayD));
                                    bt.setBackgroundResource(R.color.colorBackgroundGray);
                                    ChatHelper.getInstance().removeUserFromBlack(user.getId());
                                    bt.setEnabled(false);
                                    bt.setClickable(false);
                                    bt.setFocusable(false);

                                    // DBUtil.addFriendInfo takes a list, so the single user is
                                    // wrapped in one.
                                    List<User> userList = new ArrayList<User>();
                                    userList.add(user);
                                    // 将添加的好友保存到本地
                                    DBUtil.addFriendInfo(getContext(), userList);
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
                            // The button is enabled again here, so the user can retry after a
                            // failed request.
                            super.onError(call, response, e);
                            dismissProgress();
                            bt.setEnabled(true);
                            showToast("请求失败");
                        }
                    });
        }
    }
}

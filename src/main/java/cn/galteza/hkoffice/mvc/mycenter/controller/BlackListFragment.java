/*
 * Shows the signed-in user's blacklist as one non-paged list that reloads every time the fragment
 * starts. getUserBlackList fetches the list using the user id and login token from ReturnUtil,
 * parses the body into BlackListPares, and hands the users to dispatchResult. Depending on whether
 * a body came back, the host BlackListActivity is told to hide or show its reminder. Tapping a row
 * opens FriendDetailInfoActivity in its blacklist mode for that contact.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.controller.FriendDetailInfoActivity;
import cn.galteza.hkoffice.mvc.mycenter.model.BlackListPares;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.bumptech.glide.Glide;
import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BlackListFragment extends BaseListFragment<User> {

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, User o) {
        Bundle bundle=new Bundle();
        // The "id" extra carries the contact's user id from getContactUserId, which the detail
        // page receives together with the blacklist page type.
        bundle.putString("id",o.getContactUserId());
        bundle.putInt("pageType",FriendDetailInfoActivity.PAGE_TYPE_BLACK);
        FriendDetailInfoActivity.openActivity(getActivity(),FriendDetailInfoActivity.class,bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshing on every start reloads the list after the user returns from another screen,
        // such as the detail page.
        onRefresh();
    }

    @Override
    public void onRequest(int i) {
        // Only page 1 triggers a request. Load-more is disabled below, so the whole list comes
        // back in one response and any other page number does nothing.
        if( i == 1 ){
            getUserBlackList();
        }
    }
    @Override
    public int getItemLayoutResId() {
        return R.layout.item_contact;
    }

    @Override
    public void onBindView(ViewHolder holder, User o, int i) {
        // Reuses the contact row layout and hides its phone icon, selection checkbox and catalog
        // header, which this list does not use.
        holder.setText(R.id.tv_item_contact_userName,o.getName());
        holder.setText(R.id.tv_item_contact_description,o.getDeptname());
        ImageView img_phone=(ImageView)holder.getView(R.id.img_item_contact_phone);
        img_phone.setVisibility(View.GONE);
        CheckBox cb=(CheckBox)holder.getView(R.id.cb_choose_to_black_list);
        cb.setVisibility(View.GONE);
        TextView tv=(TextView)holder.getView(R.id.catalog);
        tv.setVisibility(View.GONE);
        ImageView img=(ImageView)holder.getView(R.id.img_header);
        // The head photo path is relative, so it is appended to the server base. The default
        // header image shows while loading and on error.
        Glide.with(getContext()).load("http://203.0.113.10:8080/attendance"+o.getHeadphoto()).error(R.mipmap.icn_u_header).placeholder(R.mipmap.icn_u_header).into(img);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }
    @Override
    protected int setBackground() {
        return  getResources().getColor(R.color.colorAlph);
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }
    /**
     * Both reminder helpers cast the host to BlackListActivity, so the cast throws if the fragment
     * is placed in any other activity. A null activity, as when the fragment is detached, is
     * skipped.
     */
    private void showRemind(){
        BlackListActivity activity=(BlackListActivity) getActivity();
        if( activity != null )
        {
            activity.showRemind();
        }
    }
    private void hideRemind(){
        BlackListActivity activity=(BlackListActivity) getActivity();
        if( activity != null )
        {
            activity.hideRemind();
        }
    }
    private void getUserBlackList(){
        String url = "http://203.0.113.10:8080/attendance/news/getUserBlacklists?id=" + ReturnUtil.getUserInfo(getContext()).getId() + "&loginCode=" + ReturnUtil.getToken(getContext());
        OkGoBase.getNetInfo(getContext(), url, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result","---getBlackList---"+ s);
                // If the JSON does not parse or the parsed body is null, the reminder is shown and
                // dispatchResult is not called. A non-null body, even an empty one, hides the
                // reminder and is dispatched.
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        BlackListPares pares= ReturnUtil.gsonFromJson(result,BlackListPares.class);
                        if( pares != null )
                        {
                            List<User> body = pares.getBody();
                            if( body != null ){
                                hideRemind();
                                dispatchResult(body);
                            }
                            else {
                                showRemind();
                            }
                        }
                        else {
                            showRemind();
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        // In both failure paths, the server-reported failure and the network
                        // error, dispatchResult receives null and the message is shown as a toast.
                        showToast(msg);
                        dispatchResult(null);
                    }
                });
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dispatchResult(null);
                showToast(e.getMessage());
            }
        });
    }

}

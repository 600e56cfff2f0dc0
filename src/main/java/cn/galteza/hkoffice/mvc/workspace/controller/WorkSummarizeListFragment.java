/*
 * Pages through work summaries for the current user and opens one when it is tapped. The base list
 * calls onRequest with a page number. getWorkList posts that page with the user id, the current
 * type, the page size and the login token, then passes the parsed body, or null on any failure, to
 * dispatchResult. Each row shows the author's avatar, name, report kind, time and finished work.
 * setType switches between the sent ("1") and received ("2") lists and forces a refresh. The same
 * type is handed to the detail screen so it calls the matching endpoint.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.Summarize;
import cn.galteza.hkoffice.mvc.workspace.model.SummarizesParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.bumptech.glide.Glide;
import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WorkSummarizeListFragment extends BaseListFragment<Summarize> {


    private User mUser;
    /**
     * Starts on the received list. The value is sent as the request's type and forwarded to the
     * detail screen.
     */
    private String type = "2"; // 1发送 2接受

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        // mUser must be set before the first request, because getWorkList reads its id.
        mUser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Summarize o) {

        // The type travels with the id so the detail screen calls report/get for sent summaries
        // and report/getReceive for received ones.
        Bundle bundle = new Bundle();
        bundle.putString("id", o.getId());
        bundle.putString("type", type);
        WorkSummarizeDetailActivity.openActivity(getActivity(), WorkSummarizeDetailActivity.class, bundle);
    }

    @Override
    protected int setBackground() {

        return getResources().getColor(R.color.colorAlph);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onRequest(int page) {

        getWorkList(page);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_work_summarize;
    }

    @Override
    public void onBindView(ViewHolder holder, Summarize o, int position) {

        ImageView img = (ImageView) holder.getView(R.id.img_item_work_space_header);
        // Avatar paths are server-relative and are appended to the server base address before
        // Glide loads them.
        Glide.with(getContext()).load("http://203.0.113.10:8080/attendance" + o.getHeadportrait()).into(img);
        holder.setText(R.id.tv_item_work_space_userName, o.getUserName());
        holder.setText(R.id.tv_item_work_space_about_task, getType(o.getDateType()));
        holder.setText(R.id.tv_item_work_space_about_time, o.getTime());
        holder.setText(R.id.tv_item_work_space_about_work_content, o.getFinishedwork());


    }

    private String getType(int type) {
        // 1, 2 and 3 map to daily, weekly and monthly report labels. Any other value shows an
        // empty label.
        return type == 1 ? "日报" : type == 2 ? "周报" : type == 3 ? "月报" : "";

    }

    public void setType(String type) {
        // Null or empty types are ignored. Otherwise the new type is stored before forceRefresh,
        // so the reload requests the new list.
        if (!TextUtils.isEmpty(type)) {
            this.type = type;
            forceRefresh();
        }

    }

    private void getWorkList(int page) {


        Map<String, String> map = new HashMap<>();
        map.put("userId", mUser.getId());
        map.put("type", type);
        map.put("page", "" + page);
        // pageNum is the fixed page size from RequestConfig. page is the number the base list
        // asked for.
        map.put("pageNum", "" + RequestConfig.PAGE_COUNT);
        map.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/report/getAll", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // Every branch here ends in dispatchResult. Success passes the parsed
                        // body. A failed parse passes null, as does a failure reported by isOk
                        // (after a toast) and a network error, which shows no toast.
                        SummarizesParse parse = ReturnUtil.gsonFromJson(result, SummarizesParse.class);
                        if (parse != null) {
                            dispatchResult(parse.getBody());
                        } else {
                            dispatchResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        dispatchResult(null);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dispatchResult(null);
            }
        });
    }
}

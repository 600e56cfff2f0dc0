/*
 * Loads the paged task list and shows each task as a row with its name, state label, receiver and
 * start date. Three filters (type, state and search text) live in fields, and each setter stores
 * its value and calls forceRefresh. The base list calls onRequest with a page number, which builds
 * the request in getTaskList. That request posts the filters together with the user id and token.
 * Every outcome (success, server failure or network error) ends in dispatchResult, so the base
 * list can stop loading.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.Task;
import cn.galteza.hkoffice.mvc.workspace.model.TasksParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TaskManageListFragment extends BaseListFragment<Task>{

    private String type = "2";//2:我发布的  3:我接收的
    private String state = "";//0:未接收 1:已接收 2:未完成 3:已完成
    private String searchColumn;
    /**
     * Read in initView and used by getTaskList for the userId parameter, so requests rely on
     * initView having run.
     */
    private User mUser;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mUser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the fragment starts, so coming back from a detail or add screen shows
        // fresh data.
        forceRefresh();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position, Task o) {
        Bundle bundle = new Bundle();
        bundle.putString("id", o.getAcceptpersonId());
        // The detail screen is told the task was received only when the list is showing type "3"
        // tasks.
        if (type.equals("3")) bundle.putBoolean("isReceived", true);
        TaskDetailActivity.openActivity(getActivity(), TaskDetailActivity.class, bundle);
    }

    @Override
    public void onRequest(int page) {
        getTaskList(page);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_check_breakage;
    }

    @Override
    public void onBindView(ViewHolder holder, Task o, int position) {
        holder.setText(R.id.tv_item_check_breakage_name, o.getName());
        holder.setText(R.id.tv_item_check_breakage_approver, getState(o.getState()));
        holder.setText(R.id.tv_item_check_breakage_time, o.getReceiveName());
        // Keeps the text before the first space, dropping a time part. An empty start clears the
        // cell, so a reused row holds no old value.
        if (!TextUtils.isEmpty(o.getStart()))
            holder.setText(R.id.tv_item_check_breakage_state, o.getStart().split(" ")[0]);
        else
            holder.setText(R.id.tv_item_check_breakage_state, "");
    }

    private String getState(int state) {
        // Maps states 0 to 3 to the same labels as the activity's state filter; any other value
        // shows empty.
        return state == 0 ? "未接收" : state == 1 ? "已接收" : state == 2 ? "未完成" : state == 3 ? "已完成" : "";
    }

    public void setType(String type) {
        // An empty or null type is ignored, which keeps the previous type and skips the reload.
        if (!TextUtils.isEmpty(type)) {
            this.type = type;
            forceRefresh();
        }
    }

    public void setState(String state) {
        // Unlike setType, an empty state is kept; getTaskList then sends no state, which lists
        // tasks in all states.
        this.state = state;
        forceRefresh();
    }

    public void setSearchColumn(String name) {
        searchColumn = name;
        forceRefresh();
    }

    private void getTaskList(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUser.getId());
        params.put("page", page + "");
        params.put("pageNum", RequestConfig.PAGE_COUNT + "");
        params.put("type", type);
        if (!TextUtils.isEmpty(state)) params.put("state", state);
        if (!TextUtils.isEmpty(searchColumn)) params.put("searchColumn", searchColumn);
        Log.i("result", "---state---" + state);
        params.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/task/getAll", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        TasksParse parse = ReturnUtil.gsonFromJson(result, TasksParse.class);
                        dispatchResult(parse.getBody());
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
                showToast(e.getMessage());
                dispatchResult(null);
            }
        });
    }
}

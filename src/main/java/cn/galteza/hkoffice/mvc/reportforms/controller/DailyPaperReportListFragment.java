/*
 * Lists each person's daily report status for one department and date under the daily report
 * chart. The hosting activity passes the department id and date as arguments, which initView
 * reads. Later date changes arrive through setQueryDate, which stores the date and asks the base
 * list to refresh. onRequest loads the whole list in one request with no paging. Each row shows a
 * head image, a name and a handed-in or not-handed-in label.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Visiter;
import cn.galteza.hkoffice.mvc.client.model.VisiterParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.bumptech.glide.Glide;
import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 日报分析 详细列表
 */
public class DailyPaperReportListFragment extends BaseListFragment<Visiter> {


    /**
     * Both fields must be non-empty before any request is sent; until then, requests return
     * without loading.
     */
    private String deptId;
    private String queryDate;

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);

        // Missing arguments leave both fields null, and the list stays empty until the setters
        // supply values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            deptId = bundle.getString("deptId");
            queryDate = bundle.getString("queryDate");
        }


    }

    @Override
    public void onItemClick(View parent, RecyclerView.ViewHolder holder, int position, Visiter o) {
        // 无点击事件
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    @Override
    public void onRequest(int offset) {
        // The offset is not used because load-more is switched off and each request fetches the
        // full list.
        getReportDetails();
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_user;
    }

    @Override
    public void onBindView(ViewHolder holder, Visiter obj, int position) {
        ImageView imgView_head = (ImageView) holder.getView(R.id.img_user_header);
        // The head image path from the server is appended to the service's base path. If loading
        // fails, the default head icon is shown.
        Glide.with(getActivity()).load("http://203.0.113.1:8080/attendance" + obj.getHeadportrait())
                .error(R.mipmap.icn_u_header)
                .into(imgView_head);

        holder.setText(R.id.tv_user_name, obj.getName());
        // Only an isUp value of exactly 1 counts as handed in; any other value shows "未交".
        holder.setText(R.id.tv_user_state, obj.getIsUp() == 1 ? "已交" : "未交");

    }

    public void setQueryDate(String queryDate) {
        // An empty date is ignored, so the current list and date stay unchanged.
        if (TextUtils.isEmpty(queryDate)) {
            return;
        }
        this.queryDate = queryDate;
        onRefresh();
    }

    public void setDeptId(String deptId) {
        if (TextUtils.isEmpty(deptId)) {
            return;
        }
        this.deptId = deptId;
        onRefresh();
    }


    /**
     * 获取日报提交详情
     */
    private void getReportDetails() {

        // Returns without calling dispatchResult, so the list gets no result for this request.
        if (TextUtils.isEmpty(deptId) || TextUtils.isEmpty(queryDate)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("deptId", deptId);  // 部门id
        params.put("queryDate", queryDate); // 查询日期
        // The user id is read fresh on each request, not cached in a field like the department id.
        params.put("id", ReturnUtil.getUserInfo(getContext()).getId()); // 用户id
        params.put("loginCode", ReturnUtil.getToken(getContext())); // 登录 token

        OkGoBase.postNetInfo(getContext(), "http://203.0.113.1:8080/attendance/statistics/reportDetails", params, new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {

                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String jsonObject) {
                        VisiterParse parse = ReturnUtil.gsonFromJson(jsonObject, VisiterParse.class);

                        dispatchResult(parse.getBody());
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Both a failed result and a network error dispatch null, so the base list
                        // ends its loading state the same way in either case.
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

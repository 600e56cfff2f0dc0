/*
 * List of per-customer rows, each showing name, avatar and count, for one department and user,
 * shown under the client report chart. The ids come from the fragment arguments in initView and
 * can be replaced through setDeptId, which refreshes the list. Load-more is off, so each request
 * fetches the whole list in one call. The parsed rows, or null on failure, go back to
 * BaseListFragment through dispatchResult.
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
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.bumptech.glide.Glide;
import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ClientReportFragment extends BaseListFragment<Visiter> {
    /**
     * Null until the arguments or setDeptId supply it. Requests are skipped while either id is
     * empty.
     */
    private String deptId;
    private String userId;
    private User mUser;

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            deptId = bundle.getString("deptId");
            userId = bundle.getString("userId");
        }
    }

    @Override
    public void onItemClick(View parentView, RecyclerView.ViewHolder viewHolder, int position, Visiter o) {

    }

    @Override
    public void onRequest(int page) {
        // page is ignored because the endpoint returns the full list in one call.
        getCustomerDetails(deptId);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_user;
    }

    @Override
    public void onBindView(ViewHolder holder, Visiter o, int position) {
        holder.setText(R.id.tv_user_name, o.getName());
        // The row's avatar path is appended to the server base. Glide shows the default header
        // icon if loading fails.
        Glide.with(getActivity())
                .load("http://203.0.113.10:8080/attendance" + o.getHeadportrait())
                .error(R.mipmap.icn_u_header)
                .into((ImageView) holder.getView(R.id.img_user_header));
        // The customer count is shown followed by the 个 suffix.
        holder.setText(R.id.tv_user_state, o.getNum() + "个");
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    public void setDeptId(String deptId, String userId) {
        this.deptId = deptId;
        this.userId = userId;
        // Both ids are stored before onRefresh, so any request it starts sees the new values.
        onRefresh();
    }

    /**
     * 获取客户详情，通过网络
     *
     * @param deptId
     */
    private void getCustomerDetails(String deptId) {
        // Returns without a request when either id is empty, and in that case no dispatchResult
        // follows.
        if (TextUtils.isEmpty(deptId) || TextUtils.isEmpty(userId)) return;
        String url = "http://203.0.113.10:8080/attendance/statistics/customerDetails"
                + "?deptId=" + deptId
                + "&id=" + userId
                + "&loginCode=" + ReturnUtil.getToken(getContext());

        OkGoBase.getNetInfo(getContext(), url, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String returnStr) {
                        VisiterParse visiterParse = ReturnUtil.gsonFromJson(returnStr, VisiterParse.class);
                        // The parsed body list is handed to the base list as this request's rows.
                        dispatchResult(visiterParse.getBody());
                    }

                    @Override
                    public void onFailure(String err) {
                        // The server's error text is shown, then null is dispatched in place of
                        // rows. A network error below dispatches null in the same way.
                        showToast(err);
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

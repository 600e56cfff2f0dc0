/*
 * Pages through goods warnings for the current user's company and renders each warning as a list
 * row. onRequest receives a page number and calls getWarning, which posts the company id, current
 * type, page and a fixed page size of 10 to the warning endpoint. The parsed body, or null when
 * nothing was obtained, goes back through dispatchResult. The type field is shared state: setType
 * changes it and reloads page 1, and onBindView reads it to label the quantity column.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.Warning;
import cn.galteza.hkoffice.mvc.workspace.model.WarningsParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商品预警列表
 */

public class GoodsEarlyWarningListFragment extends BaseListFragment<Warning> {
    private final int PAGE_NUM = 10;
    /**
     * Warning category that is sent to the server and used for the row labels. It starts at "1",
     * the code the activity sends for the upLine option.
     */
    private String type = "1";
    /**
     * Loaded in initView. getWarning dereferences it, so no request may run before initView.
     */
    private User mUser;

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        mUser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position, Warning warning) {

    }

    @Override
    public void onRequest(int page) {
        getWarning(page);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_goods_warning;
    }

    @Override
    public void onBindView(ViewHolder holder, Warning warning, int position) {
        holder.setText(R.id.tv_goods_early_warning_name, warning.getSinglename());
        holder.setText(R.id.tv_goods_early_warning_num, warning.getUpnum());
        holder.setText(R.id.tv_goods_early_warning_number, warning.getId());
        holder.setText(R.id.tv_goods_early_warning_warehouse, warning.getStoreName());
        holder.setText(R.id.tv_goods_early_warning_money, warning.getUpmoney() + "元");
        // The title label is the only part of a row that depends on type. A value outside "1" to
        // "4" leaves the label as it was.
        TextView tv = (TextView) holder.getView(R.id.tv_goods_early_warning_numTitle);
        if (type.equals("1")) {
            tv.setText("上线数量");
        } else if (type.equals("2")) {
            tv.setText("下线数量");
        } else if (type.equals("3")) {
            tv.setText("临期商品");
        } else if (type.equals("4")) {
            tv.setText("损坏商品");
        }
    }

    public void setType(String type) {
        // Null or empty input is ignored and nothing reloads. Any other value, even the current
        // one, replaces type and requests page 1 again.
        if (!TextUtils.isEmpty(type)) {
            this.type = type;
            getWarning(1);
        }
    }


    private void getWarning(int page) {
        // The page number and page size are sent as decimal strings; for example, page 2 gives "2"
        // and pageNum is "10".
        Map params = new HashMap<>();
        params.put("companyId", mUser.getCompanyId());
        params.put("type", type);
        params.put("page", page + "");
        params.put("pageNum", PAGE_NUM + "");
        params.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.1:8080/attendance/stock/proWarning", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        WarningsParse parse = ReturnUtil.gsonFromJson(result, WarningsParse.class);
                        // Every branch of both callbacks ends in a single dispatchResult call,
                        // passing null when no data was obtained. A parsed response still passes
                        // getBody() on, which may itself be null.
                        if (parse != null) {
                            dispatchResult(parse.getBody());
                        } else {
                            dispatchResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showErrorToast(msg);
                        dispatchResult(null);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Shows the exception message as a toast, whereas the failure branch uses
                // showErrorToast.
                showToast(e.getMessage());
                dispatchResult(null);
            }
        });
    }

}

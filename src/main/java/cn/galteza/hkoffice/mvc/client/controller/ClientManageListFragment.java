/*
 * Shows a paged, checkable list of clients for the logged-in user, filtered by a numeric type
 * taken from the fragment arguments or from refresh. Each page request posts the user id, type,
 * page number, page size and login token. It then hands the parsed client list, or null on any
 * failure, back through dispatchResult. Ticking a row's checkbox records that client's id in
 * chooseList, which callers read through getChooseList.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.mvc.reportforms.model.ClientsParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ClientManageListFragment extends BaseListFragment<Client> {

    /**
     * Filter sent as the type parameter; it stays 1 unless the arguments or refresh supply another
     * value.
     */
    private int type = 1;

    /**
     * Ids of ticked clients, in the order they were ticked; unticking removes one occurrence of
     * the id.
     */
    private List<String> chooseList = new ArrayList<>();

    private User mUser;

    /**
     * Puts type in the arguments bundle so initData can read it back after the fragment is created
     * or recreated.
     */
    public static ClientManageListFragment getInstense(int type) {
        ClientManageListFragment fragment = new ClientManageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // Loaded here because onRequest reads mUser.getId(); a request before initData would find
        // mUser null.
        mUser = ReturnUtil.getUserInfo(getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 1);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Client o) {
        // Flips only the selection flag; the redraw then rebinds the row so its checkbox shows the
        // new state.
        o.setChoose(!o.isChoose());
        notifyDataSetChanged();
    }

    @Override
    public void onRequest(int page) {
        getCustomers(mUser.getId(), type, page);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_client_choose;
    }

    @Override
    public void onBindView(ViewHolder holder, final Client o, int position) {
        holder.setText(R.id.tv_item_client_choose_name, o.getName());
        final CheckBox cb = holder.getView(R.id.cb_item_client_choose);
        // Tags the checkbox with this client's id so the listener below can tell whether the view
        // still belongs to this client.
        cb.setTag(o.getId());
        if (cb.getTag().equals(o.getId())) {
            cb.setChecked(o.isChoose());
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A recycled row keeps its earlier listener until it is replaced; returning
                    // when the tag names another client stops that listener from changing the
                    // wrong item.
                    if (!o.getId().equals(buttonView.getTag())) {
                        return;
                    }
                    o.setChoose(isChecked);
                    if (isChecked) {
                        chooseList.add(o.getId());
                    } else {
                        chooseList.remove(o.getId());
                    }
                }
            });
        }
    }

    /**
     * Stores the new filter before forcing a reload, so the requests that follow send it.
     */
    public void refresh(int type) {
        this.type = type;
        forceRefresh();
    }

    public List<String> getChooseList() {
        return chooseList;
    }

    /**
     * 获取客户列表
     */
    private void getCustomers(String id, int type, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        // Page size comes from RequestConfig.PAGE_COUNT, while page is the index passed in to
        // onRequest.
        map.put("pageNum", String.valueOf(RequestConfig.PAGE_COUNT));
        map.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.1:8080/attendance/customer/getCustomers", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        ClientsParse parse = ReturnUtil.gsonFromJson(result, ClientsParse.class);
                        if (parse != null) {
                            // Passes the parsed body on; a parse that yields null, a failed status
                            // from ReturnUtil.isOk or a network error all dispatch null instead.
                            dispatchResult(parse.getBody());
                        } else {
                            dispatchResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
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

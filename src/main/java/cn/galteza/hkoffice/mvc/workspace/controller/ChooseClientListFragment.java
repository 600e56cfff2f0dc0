/*
 * Client picker list built on BaseListFragment. onRequest loads one page of the current user's
 * clients from the server and hands the parsed list to dispatchResult, or null on any failure.
 * Each row shows a name, an address and a check mark on the row whose id equals ChooseClientId.
 * Tapping a row moves that mark, redraws the list and reports the client to the registered
 * OnChooseListener. The user is read in initView, so onRequest depends on initView having run
 * first.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择客户列表
 *
 */

public class ChooseClientListFragment  extends BaseListFragment<Client> {
private User mUser;
    /**
     * Id of the marked client; while it is null no row shows the check mark.
     */
    private String ChooseClientId;
    private OnChooseListener mListener;

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        mUser =ReturnUtil.getUserInfo(getContext());
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Client entity) {
       // Storing the id before notifyDataSetChanged makes the redraw move the mark from the old
       // row to the tapped one.
       ChooseClientId=entity.getId();
        notifyDataSetChanged();
        if(mListener!=null){
            mListener.choose(entity);
        }
    }

    @Override
    public void onRequest(int page) {
    // Type 0 makes getCustomers leave out the type parameter, so the request is filtered only by
    // user id and page.
    getCustomers(mUser.getId(),0, page);
    }

    @Override
    public int getItemLayoutResId() {

      return R.layout.item_client_infomation;
    }

    @Override
    public void onBindView(ViewHolder holder, Client entity, int position) {

        holder.setText(R.id.tv_item_client_information_title, entity.getName());
        holder.setText(R.id.tv_item_client_information_address, entity.getAddress());
        ImageView imgTrue=holder.getView(R.id.img_right_true);
        // The else branch matters because holders are recycled: a reused row must hide a mark left
        // over from the client it showed before.
        if(ChooseClientId!=null&&entity.getId().equals(ChooseClientId)){
            imgTrue.setVisibility(View.VISIBLE);
        }else {
            imgTrue.setVisibility(View.GONE);
        }
    }

    public void setChooseClientId(String clientId){
        // An empty or null id is ignored, so an earlier choice is kept.
        if(!TextUtils.isEmpty(clientId)){
            ChooseClientId=clientId;
        }
    }


    /**
     * 客户列表
     */
    private void getCustomers(String ids, int type, int page) {

        Map<String, String> params = new HashMap<>();
        params.put("id", ids);
        if (type != 0){
            params.put("type", String.valueOf(type));
        }
        params.put("page", String.valueOf(page));
        params.put("pageNum", String.valueOf(RequestConfig.PAGE_COUNT));
        params.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/customer/getCustomers", params, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), body, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // Unparsable JSON on the success path sends null, just as the failure path
                        // does, so every outcome reaches dispatchResult with null meaning no data.
                        ClientsParse parse = ReturnUtil.gsonFromJson(result, ClientsParse.class);
                        if (parse != null) {
                            dispatchResult(parse.getBody());
                        } else {
                            dispatchResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        dispatchResult(null);
                    }
                });
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network errors also report null, after the default error handling.
                super.onError(call, response, e);
                dispatchResult(null);
            }
        });
    }

    public static interface OnChooseListener {
        void choose(Client client);
    }
    public void setOnChooseListener(OnChooseListener mListener) {
        this.mListener =  mListener;
    }
}

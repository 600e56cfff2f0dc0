/*
 * Pages through the current user's clients for a list screen. BaseListFragment calls onRequest
 * with a page number, and the fragment then posts the user id, list type, page, a fixed page size
 * and, when set, coordinates, and passes the parsed list to dispatchResult. Every failure path
 * passes null to dispatchResult instead. An optional listener also receives each successfully
 * parsed list. Tapping a row opens ClientInfoActivity for that client.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.mvc.reportforms.model.ClientsParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ClientListFragment extends BaseListFragment<Client> {
    private User mUser;
    /**
     * Optional; when it is null, results only reach the list.
     */
    private OnLocationListener mListener;
    /**
     * Sent as "pageNum", so each request asks for up to 10 clients.
     */
    private final int MAX_PAGE_NUM = 10;
    /**
     * Defaults to 1, and is replaced by the arguments in initView or by refresh(type, location).
     */
    private int type = 1;
    private Location mLocation;

    /**
     * Type and location go into the arguments so that initView reads them back, including after
     * the fragment is recreated.
     */
    public static ClientListFragment getInstence(int type, Location location) {
        ClientListFragment clientListFragment = new ClientListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("location", location);
        clientListFragment.setArguments(bundle);
        return clientListFragment;
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        // A null user makes every onRequest end the load with null without calling the network.
        mUser = ReturnUtil.getUserInfo(getContext());
        ReturnUtil.getUserInfo(getContext());
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Falls back to type 1 when the key is missing.
            type = bundle.getInt("type", 1);
            mLocation = bundle.getParcelable("location");
        }

        Log.i("tag", "---listInitView---");
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Client o) {
        Bundle bundle = new Bundle();
        // "id" is the key that ClientInfoActivity reads in onReceiveRequestIntent.
        bundle.putString("id", o.getId());
        ClientInfoActivity.openActivity(getActivity(), ClientInfoActivity.class, bundle);
    }

    @Override
    public void onRequest(int page) {
        if (null != mUser) {
            Log.i("result", "---page--" + page + "--" + type);
            getCustomers(mUser.getId(), type, page);
        } else {
            dispatchResult(null);
        }

    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_client_infomation;
    }

    @Override
    public void onBindView(ViewHolder holder, Client o, int position) {
        holder.setText(R.id.tv_item_client_information_title, o.getName());
        holder.setText(R.id.tv_item_client_information_address, o.getAddress());
    }


    /**
     * Replaces both values before reloading, so passing a null location drops lng and lat from the
     * following requests.
     */
    public void refresh(int type, Location mapLocation) {
        Log.i("result", "--type--" + type);
        this.type = type;
        this.mLocation = mapLocation;
        forceRefresh();
    }

    /**
     * Does nothing until a user has been loaded in initView.
     */
    public void refresh() {
        if (null != mUser) {
            forceRefresh();
            Log.i("result", "--refresh--" + type);
        }
    }

    /**
     * 获取客户列表
     *
     * @param userId
     * @param type
     * @param page
     */
    private void getCustomers(String userId, int type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("id", userId);
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        params.put("pageNum", String.valueOf(MAX_PAGE_NUM));
        // Coordinates are added only when a location is known; otherwise the request has no lng or
        // lat.
        if (null != mLocation) {
            params.put("lng", String.valueOf(mLocation.getLongitude()));
            params.put("lat", String.valueOf(mLocation.getLatitude()));
        }
        params.put("loginCode", ReturnUtil.getToken(getContext()));
        Log.i("result", "--type--" + type);
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/customer/getCustomers", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "--getClient--" + s);
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        ClientsParse clientsParse = ReturnUtil.gsonFromJson(result, ClientsParse.class);
                        if (null != clientsParse) {
                            // The listener receives the same body after the list does. It is not
                            // called when parsing or the request fails.
                            dispatchResult(clientsParse.getBody());
                            if (null != mListener) {
                                mListener.onLocation(clientsParse.getBody());
                            }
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

    public void setOnLocationListener(OnLocationListener listener) {
        mListener = listener;
    }

    public interface OnLocationListener {
        void onLocation(List<Client> clientList);
    }
}

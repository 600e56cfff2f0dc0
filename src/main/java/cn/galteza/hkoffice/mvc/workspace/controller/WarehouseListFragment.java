/*
 * Shows the company's warehouses as a single-page list with one checkbox per row, loaded by a
 * single POST that sends the login token and company id. Load-more is turned off, so every request
 * reloads the whole list. Selection is stored on each Store object, whether it is toggled by a row
 * click or by the checkbox, and getStoresChoose reads it back as ids. The pageCode argument read
 * in initView decides whether a selection is also pushed to the registered OnStoreChooseListener,
 * which happens in choose mode.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Store;
import cn.galteza.hkoffice.mvc.client.model.StorePares;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WarehouseListFragment extends BaseListFragment<Store> {

    /**
     * Receives picked stores in choose mode; it stays null until setOnStoreChooseListener is
     * called, so each call site checks it first.
     */
    private OnStoreChooseListener listener;

    /**
     * Holds the screen mode and keeps the int default 0 when the fragment has no arguments bundle.
     */
    private int pageCode;

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        Bundle bundle =  getArguments();
        if (bundle!=null){
            pageCode = bundle.getInt("pageCode");
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, final Store store) {
        // Flips the flag on the data object itself and redraws every row so the checkbox rebinds
        // to the new state; in choose mode the store is then reported whether it became selected
        // or deselected.
        store.setChoose(!store.isChoose());
        notifyDataSetChanged();
        // Manage mode only toggles the flag; the selection is collected later through
        // getStoresChoose.
        switch (pageCode){
            case WarehouseListActivity.PAGE_CODE_MANAGE:
                break;
            case WarehouseListActivity.PAGE_CODE_CHOOSE:
                if (listener!=null){
                    listener.storeChoose(store);
                }
                break;
        }
    }

    @Override
    public void onRequest(int page) {
        // The page number is ignored: with load-more off, each request fetches the full warehouse
        // list.
        getWarehouseList();
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_warehouse;
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    public List<String> getStoresChoose(){
        List<String> ids = new ArrayList<>();
        List<Store> stores =getDataSource();
        // A null data source yields an empty list rather than null, so callers can iterate the
        // result directly.
        if (stores!=null){
            for (Store store: stores) {
                if (store.isChoose()){
                    ids.add(store.getId());
                }
            }
        }
        return ids;
    }

    @Override
    public void onBindView(ViewHolder holder, final Store store, int position) {
        holder.setText(R.id.tv_name,store.getName());
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb);
        // The store id is set as the tag before setChecked runs, while the listener from the row's
        // earlier bind is still attached.
        checkBox.setTag(store.getId());
        checkBox.setChecked(store.isChoose());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Because of that ordering, a reused row's old listener sees the new tag, fails
                // this comparison, and does not write the new checked state into the previously
                // bound store.
                if (compoundButton.getTag().equals(store.getId())) {
                    store.setChoose(b);
                    // Unlike a row click, a checkbox change reports the store only when it becomes
                    // checked, and only in choose mode.
                    if (pageCode==WarehouseListActivity.PAGE_CODE_CHOOSE&&listener!=null&&b){
                        listener.storeChoose(store);
                    }
                }
            }
        });
    }

    private void getWarehouseList(){
        Map<String,String> map = new HashMap<>();
        map.put("loginCode", ReturnUtil.getToken(getContext()));
        map.put("companyId",ReturnUtil.getUserInfo(getContext()).getCompanyId());
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/store/getStores",map, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // ReturnUtil.isOk splits the raw response into the success and failure
                        // callbacks below.
                        ReturnUtil.isOk(s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                StorePares pares = ReturnUtil.gsonFromJson(result,StorePares.class);
                                // The parsed body becomes the list's data through the base class's
                                // dispatchResult.
                                dispatchResult(pares.getBody());
                            }

                            @Override
                            public void onFailure(String msg) {
                                showToast(msg);
                                // A failure still dispatches a result, here null, after showing
                                // the server message.
                                dispatchResult(null);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network errors also dispatch null, so every path of the request ends in
                        // dispatchResult.
                        dispatchResult(null);
                    }
                });
    }

    public interface OnStoreChooseListener{
        void storeChoose(Store store);
    }

    /**
     * Replaces any earlier listener; passing null turns off reporting.
     */
    public void setOnStoreChooseListener(OnStoreChooseListener listener){
        this.listener = listener;
    }
}

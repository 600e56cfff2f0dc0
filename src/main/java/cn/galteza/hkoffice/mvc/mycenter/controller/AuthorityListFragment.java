/*
 * Shows the server's list of permission functions as checkboxes, in one request with no paging or
 * pull-to-refresh, and lets the caller read back or preset which entries are ticked. onRequest
 * fetches the list over the network, keeps it in date and hands it to the base list through
 * dispatchResult. onBindView copies each checkbox change into the item's choose flag, so date
 * always holds the current selection. getIdList and setDate both work on date, so they need a
 * successful load first.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.Authority;
import cn.galteza.hkoffice.mvc.mycenter.model.AuthorityListPares;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 权限列表
 */
public class AuthorityListFragment extends BaseListFragment<Authority> {

    /**
     * Items from the last successful fetch; every selection read and preset goes through this
     * list.
     */
    private List<Authority> date;
    private List<String> idList;
    private List<Boolean> chooseList;

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position, Authority authority) {

    }

    @Override
    public void onRequest(int page) {
        // The page number is ignored because paging is off and the whole list comes back in one
        // response.
        getAuthority();
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_authority;
    }


    @Override
    public void onBindView(ViewHolder holder, final Authority item, final int position) {
        // The tag is set before setChecked so a listener left on a recycled checkbox can tell the
        // view now belongs to another item.
        CheckBox mCb = holder.getView(R.id.cb_authority);
        mCb.setTag(item.getId());
        // setChecked runs while the previous bind's listener is still attached, so that old
        // listener fires for the old item.
        mCb.setChecked(item.isChoose());
        mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Guards against that recycled call: the tag already holds the new item's id, so
                // the old item (say id "3") is left alone when the view now shows id "7".
                if (buttonView.getTag().equals(item.getId())){
                    item.setChoose(isChecked);
                }

            }
        });
        holder.setText(R.id.tv_authority, item.getName());
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    @Override
    public boolean isSupportRefresh() {
        return false;
    }

    /**
     * Rebuilds the list on every call from the choose flags in date, in list order; for items a,
     * b, c with only b ticked it returns ["b"], and an empty list when nothing is ticked.
     */
    public List<String> getIdList() {
        idList = new ArrayList<>();
        for (int i = 0,size = date.size(); i < size; i++) {
            if (date.get(i).isChoose()){
                idList.add(date.get(i).getId());

            }
        }
        return idList;
    }

    /**
     * Presets ticks by matching ids against the loaded list, then redisplays it. It only sets
     * flags to true and never clears them, and a null argument just redisplays the list.
     */
    public void setDate(List<Authority> date) {
        if (date != null){
            for (Authority authority:date
                    ) {
                // Nested scan, so cost is incoming size times loaded size; duplicate or unknown
                // ids only set a flag again or match nothing.
                for (int i = 0,size = this.date.size(); i < size ; i++) {
                    if (authority.getId().equals(this.date.get(i).getId()))this.date.get(i).setChoose(true);
                }
            }
        }
        dispatchResult(this.date);
    }

    private void getAuthority() {
        // A GET request whose query carries the login token; the reply is checked by
        // ReturnUtil.isOk before parsing.
        OkGoBase.getNetInfo(getContext(), "http://203.0.113.10:8080/attendance/role/getFunctions?"+"loginCode="+ReturnUtil.getToken(getContext()), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        AuthorityListPares authorityListPares = ReturnUtil.gsonFromJson(json,AuthorityListPares.class);
                        // Stored before dispatch so getIdList and setDate see the same objects the
                        // adapter binds.
                        date = authorityListPares.getBody();
                        dispatchResult(authorityListPares.getBody());
                    }

                    @Override
                    public void onFailure(String head) {
                        // A server-side failure only shows the message and does not call
                        // dispatchResult, unlike the network error path below.
                        showToast(head);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast("网络请求失败");
                // Passing null tells the base list the load ended without data.
                dispatchResult(null);
            }
        });
    }
}

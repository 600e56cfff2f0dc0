/*
 * Shows users as rows of name and phone number, filled only from outside through refresh; it
 * requests nothing itself, ignores taps, and turns off both pull-to-refresh and load-more.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.mvc.mycenter.model.User;

import com.lanletix.common.adapter.base.ViewHolder;

import java.util.List;

public class PhoneContactListFragment extends BaseListFragment<User> {

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, User o) {

    }

    @Override
    public void onRequest(int page) {

    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_phone_contact;
    }

    @Override
    public void onBindView(ViewHolder holder, User user, int position) {
        Log.i("result", "---onBindView---" + user.getPhone());
        holder.setText(R.id.tv_item_phone_contact_name, user.getName());
        holder.setText(R.id.tv_item_phone_contact_phoneNumber, user.getPhone());
    }

    @Override
    public boolean isSupportRefresh() {
        return false;
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    /**
     * This is the only way rows reach this list; the given list is passed straight to
     * dispatchResult.
     */
    public void refresh(List<User> list) {
        Log.i("result", "---refresh---");

        dispatchResult(list);
    }
}

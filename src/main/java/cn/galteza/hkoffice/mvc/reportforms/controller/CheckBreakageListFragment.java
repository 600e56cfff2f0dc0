/*
 * Gives BaseListFragment the item_check_breakage row layout for breakage report rows. It is
 * untyped, so its hooks receive items as plain Object.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;

import com.lanletix.common.adapter.base.ViewHolder;

public class CheckBreakageListFragment extends BaseListFragment {

    @Override
    public void onItemClick(View parentView, RecyclerView.ViewHolder viewHolder, int position, Object o) {

    }

    @Override
    public void onRequest(int page) {

    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_check_breakage;
    }

    @Override
    public void onBindView(ViewHolder holder, Object o, int position) {

    }
}

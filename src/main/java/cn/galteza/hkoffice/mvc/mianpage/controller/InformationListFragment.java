/*
 * Shows a fixed list that uses no server data. Each request dispatches eight identical strings,
 * and rows use item_information without binding anything, so every row shows the layout as
 * declared.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;

import com.lanletix.common.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InformationListFragment extends BaseListFragment{
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vholder, int position, Object o) {
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * page is ignored, so every request yields the same eight items.
     */
    @Override
    public void onRequest(int page) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            list.add("d");
        }
        dispatchResult(list);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_information;
    }

    @Override
    public void onBindView(ViewHolder holder, Object o, int position) {

    }
}

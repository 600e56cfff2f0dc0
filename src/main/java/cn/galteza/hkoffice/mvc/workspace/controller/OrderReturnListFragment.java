/*
 * Lists return-money entries handed in through the fragment arguments instead of loading them.
 * Every request, whatever the page, dispatches the same stored list. Each row shows an entry's
 * time and back amount in the visit-item layout.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.mvc.workspace.model.ReturnMoney;

import com.lanletix.common.adapter.base.ViewHolder;

import java.util.List;

public class OrderReturnListFragment extends BaseListFragment<ReturnMoney> {
    private List<ReturnMoney> list;

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        // The arguments must be set, since getArguments() returns null otherwise and this call
        // would throw.
        list = getArguments().getParcelableArrayList("returnMoneyList");
    }

    @Override
    public void onItemClick(View convertView, RecyclerView.ViewHolder holder, int position, ReturnMoney item) {

    }

    @Override
    public void onRequest(int page) {
        // The page number is ignored, so each refresh or further page delivers the same entries.
        dispatchResult(list);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_my_visit;
    }

    @Override
    public void onBindView(ViewHolder viewHolder, ReturnMoney bean, int position) {
        viewHolder.setText(R.id.tv_item_my_visit_name, bean.getTime());
        viewHolder.setText(R.id.tv_my_visit_state, bean.getBackamount());
    }
}

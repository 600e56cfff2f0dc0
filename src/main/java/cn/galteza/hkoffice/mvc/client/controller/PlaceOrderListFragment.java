/*
 * Shows the order lines added on this screen, kept in memory and not loaded from the network.
 * addOrder appends one order and refresh replaces the whole list, and each passes the list to
 * dispatchResult. onRequest replays that same list whenever the base class asks for data. Refresh
 * and load-more are turned off and no item divider is used. A fully-expanding linear layout
 * manager is returned, and the header is built from the item row layout.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.mvc.client.model.Order;
import cn.galteza.hkoffice.util.ViewUtil;
import cn.galteza.hkoffice.widget.FullyLinearLayoutManager;

import com.lanletix.common.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加的订单
 */

public class PlaceOrderListFragment extends BaseListFragment<Order> {
    /**
     * Stays null until the first addOrder or refresh, and onRequest passes that null on to
     * dispatchResult.
     */
    private List<Order> list;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onItemClick(View item, RecyclerView.ViewHolder holder, int position, Order model) {

    }

    @Override
    public void onRequest(int p) {
        // The page number is ignored, and every request returns the whole held list.
        dispatchResult(list);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_place_order_form;
    }

    @Override
    public void onBindView(ViewHolder holder, Order model, int position) {
        holder.setText(R.id.tv_item_place_order_product_name,model.getName());
        // Counts are turned into strings by concatenation because setText takes text. Prices are
        // formatted through ViewUtil.changTwo.
        holder.setText(R.id.tv_item_place_order_number,""+model.getNum());
        holder.setText(R.id.tv_item_place_order_price,ViewUtil.changTwo(model.getPrice()));
        holder.setText(R.id.tv_item_place_order_total_price,ViewUtil.changTwo(model.getTotalPrice()));
        holder.setText(R.id.tv_item_place_order_gift_name,model.getGiftName());
        holder.setText(R.id.tv_item_place_order_gift_num,""+model.getGiftNum());
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public View getHeaderView() {
        // The header reuses the item row layout. It is inflated without a parent, so the layout
        // params set below decide its width and its 12dp side margins.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_place_order_form, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ViewUtil.dp2px(getContext(),12),0,ViewUtil.dp2px(getContext(),12),0);
        view.setLayoutParams(layoutParams);

        return view;
    }

    @Override
    public boolean isSupportLoadMore() {

        return false;
    }

    @Override
    public boolean isSupportRefresh() {

        return false;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new FullyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Null orders are ignored, and the list is created on the first add.
     */
    public void addOrder(Order order){
        if (order!=null){
            if (list==null)
                list = new ArrayList<>();
            list.add(order);
            dispatchResult(list);
        }
    }

    /**
     * Keeps the caller's list reference with no copy made, and a null list is stored and
     * dispatched as is.
     */
    public void refresh(List<Order> lists){
        list = lists;
        dispatchResult(list);
    }
}

/*
 * A RecyclerView contact list built on BaseListFragment. It reuses the item_contact row layout and
 * hides either the checkbox or the phone icon depending on isAddBlack.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;

import com.lanletix.common.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactListFragment extends BaseListFragment{

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int p, Object o) {
        if (isAddBlack) {
        }
    }

    boolean isAddBlack;
    private void addBlackOnclick(int position, Object o) {

    }

    /**
     * Fills a list with eight identical string entries, whatever page is asked for, and hands it
     * to dispatchResult.
     */
    @Override
    public void onRequest(int page) {
        List list = new ArrayList();
        for (int i = 0; i < 8; i++) {
            list.add("d");
        }
        dispatchResult(list);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_contact;
    }

    /**
     * In plain mode the row's checkbox is hidden. In add-black mode the phone icon is hidden
     * instead.
     */
    @Override
    public void onBindView(ViewHolder holder, Object obj, int position) {
        if (!isAddBlack) {
            CheckBox cb = ((CheckBox) holder.getView(R.id.cb_choose_to_black_list));
            cb.setVisibility(View.GONE);

        } else {
            ImageView imageView = (ImageView) holder.getView(R.id.img_item_contact_phone);
            imageView.setVisibility(View.GONE);

        }
    }
}

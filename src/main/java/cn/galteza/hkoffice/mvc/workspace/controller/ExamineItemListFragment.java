/*
 * Shows the approval timeline as a fixed list with no pull-to-refresh and no load-more. Each row
 * shows the person's name, a state label with the date, and a state icon. Rows come only from
 * refrsh, which the detail activity calls with the sponsor entry followed by the approvers. Taps
 * on rows do nothing.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.mvc.workspace.model.Examine;

import com.lanletix.common.adapter.base.ViewHolder;

import java.util.List;

public class ExamineItemListFragment extends BaseListFragment<Examine> {
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Examine entity) {

    }

    @Override
    public void onRequest(int page) {
        // The base class's own page requests are answered with null, so entries arrive only
        // through refrsh.
        dispatchResult(null);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_examine;
    }

    @Override
    public void onBindView(ViewHolder holder, Examine entity, int position) {
        holder.setText(R.id.tv_item_examine_name, entity.getApproveUserName());
        // A null or empty date leaves just the state label and three spaces.
        holder.setText(R.id.tv_item_examine_content, getState(entity.getState()) + "   " + (TextUtils.isEmpty(entity.getDate()) ? "" : entity.getDate()));
        // Pending (1) gets the waiting icon and rejected (3) the fail icon. Every other state,
        // including the sponsor's 0 and approved 2, gets the green check.
        if (entity.getState() == 1) {
            holder.setImageResource(R.id.img_icn, R.mipmap.icn_wait);
        } else if (entity.getState() == 3) {
            holder.setImageResource(R.id.img_icn, R.mipmap.icn_nopass);
        } else {
            holder.setImageResource(R.id.img_icn, R.mipmap.icn_true_green);
        }
    }

    @Override
    protected int setBackground() {
        return getResources().getColor(R.color.colorPageBackgroundGray);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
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
     * Codes 0 to 3 map to the sponsor, pending, approved and rejected labels, and any other code
     * gives an empty label.
     */
    private String getState(int state) {
        String str = state == 1 ? "待审批" : state == 2 ? "通过" :
                state == 3 ? "不通过" : state == 0 ? "发起审批" : "";

        return str;
    }

    /**
     * 刷新 列表
     *
     * @param entities
     */
    public void refrsh(List<Examine> entities) {
        dispatchResult(entities);
    }

}

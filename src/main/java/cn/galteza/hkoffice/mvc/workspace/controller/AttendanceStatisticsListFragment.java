/*
 * Shows the department staff rows handed over by the activity. Each row gets the person's name,
 * the status label the activity set, and an avatar loaded with Glide. Pull-to-refresh and paging
 * are both off, so new rows come only through refresh, and a request just re-dispatches the
 * current data source.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.mvc.workspace.model.AttendancePer;

import com.bumptech.glide.Glide;
import com.lanletix.common.adapter.base.ViewHolder;

import java.util.List;

public class AttendanceStatisticsListFragment extends BaseListFragment<AttendancePer> {
    /**
     * Rows have no click action.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, int position, AttendancePer bean) {

    }

    @Override
    public void onRequest(int page) {
        // Re-dispatches the data already held instead of fetching anything.
        dispatchResult(getDataSource());
    }

    @Override
    public boolean isSupportRefresh() {
        return false;
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_user;
    }

    @Override
    public void onBindView(ViewHolder holder, AttendancePer bean, int position) {
        holder.setText(R.id.tv_user_name, bean.getName());
        holder.setText(R.id.tv_user_state, bean.getState());
        ImageView imageView = (ImageView) holder.getView(R.id.img_user_header);
        // The avatar URL is the server root with getHeadportrait appended directly, with no
        // separator added in between.
        Glide.with(getContext()).load("http://203.0.113.10:8080/attendance" + bean.getHeadportrait()).into(imageView);
    }

    /**
     * Entry point for the activity's merged list; it goes through the same dispatchResult path as
     * onRequest.
     */
    public void refresh(List<AttendancePer> list) {
        dispatchResult(list);
    }
}

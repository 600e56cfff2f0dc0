/*
 * Shows the current user's work notices in a list, with further pages fetched by pull-to-refresh
 * rather than load-more. Each refresh raises loadPage and posts a request. The response body is
 * reversed, and items already shown are appended after the new page. The list then scrolls so the
 * previous first item stays in view. Tapping a notice opens a detail screen chosen by its type and
 * then sends a request marking that notice read.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.model.News;
import cn.galteza.hkoffice.mvc.mianpage.model.NewsParse;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.controller.ExamineDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.TaskDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.WorkSummarizeDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.model.Examine;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.hyphenate.util.DateUtils;
import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.common.view.NormalLoadFootView;
import com.lzy.okgo.callback.StringCallback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WorkNoticeListFragment extends BaseListFragment<News> {

    /**
     * Last result built by getNewsList: the reversed response, with already shown items appended
     * on pages after the first; null when the body was empty or missing.
     */
    private List<News> list;
    /**
     * Read in initView; getNewsList uses its id, so no request may run before initView.
     */
    private User mUser;
    /**
     * Pattern the server's time strings must match for onBindView to show a time.
     */
    private DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Point point;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mUser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position, final News o) {
        // Navigation uses the notice's type fields, while marking read uses its own id; the read
        // request is sent even for type 1, which opens nothing.
        itemClick(o);
        updateNews(o.getId());
    }

    @Override
    public void onRequest(int page) {
        getNewsList(page);
    }

    @Override
    protected void initData() {
        // Reset to 0 because onRefresh increments before requesting, so the first refresh after
        // this asks for page 1.
        loadPage = 0;
        super.initData();
    }

    @Override
    public void onRefresh() {
        // Skip while a request is still running
        if (isRefresh || isLoadMore) {
            return;
        }
        isRefresh = true;
        // Each refresh asks for the next page, e.g. 1 then 2, so pulling down adds a further page
        // instead of reloading page 1.
        loadPage++;
        onRequest(loadPage);
    }

    @Override
    public boolean isSupportLoadMore() {
        // Load-more is off; further pages come only through onRefresh.
        return false;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_work_notice_content;
    }

    @Override
    public void onBindView(ViewHolder holder, News o, int position) {

        try {
            // Parses the stored time and hands the Date to the library timestamp formatter; on a
            // ParseException the time view is not set by this call.
            holder.setText(R.id.tv_time, DateUtils.getTimestampString(format.parse(o.getTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Title is the fixed label for the notice type; types outside 1 to 6 get an empty string.
        holder.setText(R.id.tv_work_notice_title, getType(o.getType()));
        holder.setText(R.id.tv_work_notice_message, o.getContent());
        Log.i("result", o.getTime() + "---bind---" + position);
    }

    @Override
    public NormalLoadFootView getLoadFootView() {
        return null;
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void itemClick(News o) {
        Bundle bundle = new Bundle();
        // Type 1 opens no screen.
        if ("1".equals(o.getType())) {
            return;
        } else if ("2".equals(o.getType())) {
            bundle.putString("id", o.getTypeId());
            bundle.putString("type", "2");
            WorkSummarizeDetailActivity.openActivity(getActivity(), WorkSummarizeDetailActivity.class, bundle);
        } else if ("3".equals(o.getType())) {
            // Types 3 and 4 build the same Examine from the approval fields, with the notice's
            // typeId as the Examine id.
            Examine examine = new Examine();
            examine.setType(o.getApproveType());
            examine.setTypeId(o.getApproveTypeId());
            examine.setSponsorName(o.getUserName());
            examine.setId(o.getTypeId());
            bundle.putParcelable("Examine", examine);
            ExamineDetailActivity.openActivity(getActivity(), ExamineDetailActivity.class, bundle);
        } else if ("4".equals(o.getType())) {
            Examine examine = new Examine();
            examine.setType(o.getApproveType());
            examine.setTypeId(o.getApproveTypeId());
            examine.setSponsorName(o.getUserName());
            examine.setId(o.getTypeId());
            bundle.putParcelable("Examine", examine);
            ExamineDetailActivity.openActivity(getActivity(), ExamineDetailActivity.class, bundle);
        } else if ("5".equals(o.getType())) {
            //发布通知
            bundle.putString("id", o.getTypeId());
            // isReceived is the only difference between types 5 and 6; both pass typeId as the
            // task id.
            bundle.putBoolean("isReceived", true);
            TaskDetailActivity.openActivity(getActivity(), TaskDetailActivity.class, bundle);
        } else if ("6".equals(o.getType())) {
            //回复通知
            bundle.putString("id", o.getTypeId());
            bundle.putBoolean("isReceived", false);
            TaskDetailActivity.openActivity(getActivity(), TaskDetailActivity.class, bundle);
        }
    }

    private String getType(String type) {
        // Starts empty, so a null type or one outside 1 to 6 yields an empty title.
        String str = "";
        if ("1".equals(type)) {
            str = "添加好友消息通知";
        } else if ("2".equals(type)) {
            str = "工作报告通知";
        } else if ("3".equals(type)) {
            str = "审批通知";
        } else if ("4".equals(type)) {
            str = "最终审批反馈通知";
        } else if ("5".equals(type)) {
            str = "任务发布通知";
        } else if ("6".equals(type)) {
            str = "任务回馈通知";
        }
        return str;
    }

    private List<News> transformList(List<News> list) {
        // Null or empty input returns null, which getNewsList treats as no more data; otherwise
        // the order is reversed, e.g. [a, b, c] becomes [c, b, a].
        if (list != null && list.size() > 0) {
            List<News> newsList = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0; i--) {
                newsList.add(list.get(i));
            }
            return newsList;
        }
        return null;
    }

    private void getNewsList(int page) {
        Map<String, String> params = new HashMap<>();
        Log.i("result", "---page---" + page);
        params.put("page", String.valueOf(page));
        // mUser must already be set by initView; pageNum is the page size from RequestConfig.
        params.put("userId", mUser.getId());
        params.put("pageNum", String.valueOf(RequestConfig.PAGE_COUNT));
        params.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/news/getUserNews", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---getNews---" + s);
                // ReturnUtil.isOk decides which of the two inner callbacks runs for the response
                // text.
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String o) {
                        NewsParse parse = ReturnUtil.gsonFromJson(o, NewsParse.class);
                        list = transformList(parse.getBody());
                        if (list != null) {
                            // On any page but the first, items already shown go after the new
                            // ones, so a page 2 result [d, e] with [a, b, c] shown becomes [d, e,
                            // a, b, c].
                            if (page != 1) {
                                if (getDataSource() != null) {
                                    list.addAll(getDataSource());
                                }
                            }
                            dispatchResult(list);
                        } else {
                            // An empty or missing body turns off pull-to-refresh, so no further
                            // pages are requested.
                            mRefreshLayout.setEnabled(false);
                        }
                        if(parse.getBody()!=null) {
                            // Scrolls to the index just past the new items, e.g. 2 in the example
                            // above, which is where the previously first item now sits.
                            mRecyclerView.scrollToPosition(parse.getBody().size());
                        }
                    }

                    @Override
                    public void onFailure(String str) {
                        showToast(str);
                        // Both failure paths show a message and hand null to dispatchResult.
                        dispatchResult(null);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
                dispatchResult(null);
            }
        });
    }

    private void updateNews(String id) {
        // Marks the notice read with a GET; the reply is ignored, so a failed update goes
        // unreported and the list is not changed.
        OkGoBase.getNetInfo(getContext(),
                "http://203.0.113.10:8080/attendance/news/updateIsRead" + "?newsId=" + id + "&loginCode=" + ReturnUtil.getToken(getContext()),
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });
    }
}

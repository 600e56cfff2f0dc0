package cn.galteza.hkoffice.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.common.view.NormalLoadFootView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载更多的列表
 * <p>
 * 子类在onRequest(page)里请求第page页（从1开始），结果交给dispatchResult（失败时传null）。
 * 一页不足RequestConfig.PAGE_COUNT条时视为没有更多。视图建好后自动刷新一次。
 */
public abstract class BaseListFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    protected SwipeRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    /**
     * 当前页（WorkNoticeListActivity会直接改它）
     */
    public int loadPage = 1;
    protected boolean isRefresh;
    protected boolean isLoadMore;

    private List<T> mDataSource = new ArrayList<>();
    private ListAdapter mAdapter;
    private View mHeaderView;
    private NormalLoadFootView mLoadFootView;
    private boolean hasMore;
    /** 已有结果（页面直接给的数据）时，不再自动刷新而把它冲掉 */
    private boolean hasResult;

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View parentView) {
        parentView.setBackgroundColor(setBackground());
        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.srl_base_list);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.rv_base_list);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnabled(isSupportRefresh());
        mRecyclerView.setLayoutManager(getLayoutManager());
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mHeaderView = getHeaderView();
        mLoadFootView = isSupportLoadMore() ? getLoadFootView() : null;
        if (mLoadFootView != null) {
            mLoadFootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadFootView.getState() == NormalLoadFootView.STATE_NETWORK_ERROR) {
                        loadMore();
                    }
                }
            });
        }
        mAdapter = new ListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滑到底部（或内容不满一屏）时加载下一页；布局中不能改数据，所以post
                if (mLoadFootView != null && hasMore && !isRefresh && !isLoadMore
                        && mLoadFootView.getState() == NormalLoadFootView.STATE_LOADING
                        && !recyclerView.canScrollVertically(1)) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (hasMore && !isRefresh && !isLoadMore) {
                                loadMore();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 视图建好后自动刷新第一页（post，子类initData里super之后的初始化先完成；其间已有结果则不刷新）
     */
    @Override
    protected void initData() {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || hasResult) {
                    return;
                }
                mRefreshLayout.setRefreshing(isSupportRefresh());
                onRefresh();
            }
        });
    }

    /**
     * 请求第一页
     */
    @Override
    public void onRefresh() {
        if (mRecyclerView == null) {
            return;
        }
        isRefresh = true;
        isLoadMore = false;
        loadPage = 1;
        onRequest(loadPage);
    }

    /**
     * 显示刷新状态并重新请求第一页（查询条件改变时调用）
     */
    public void forceRefresh() {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setRefreshing(isSupportRefresh());
        mRecyclerView.scrollToPosition(0);
        onRefresh();
    }

    private void loadMore() {
        isLoadMore = true;
        loadPage++;
        mLoadFootView.setState(NormalLoadFootView.STATE_LOADING);
        onRequest(loadPage);
    }

    /**
     * 请求结果：刷新时替换全部数据，加载更多时追加；失败传null
     */
    public void dispatchResult(List<T> list) {
        if (mRecyclerView == null) {
            return;
        }
        hasResult = true;
        List<T> result = list == null ? null : new ArrayList<T>(list);
        mRefreshLayout.setRefreshing(false);
        if (isLoadMore) {
            if (result == null) {
                loadPage--;
                if (mLoadFootView != null) {
                    mLoadFootView.setState(NormalLoadFootView.STATE_NETWORK_ERROR);
                }
            } else {
                mDataSource.addAll(result);
                setHasMore(result.size() >= RequestConfig.PAGE_COUNT);
            }
        } else {
            mDataSource.clear();
            if (result != null) {
                mDataSource.addAll(result);
            }
            setHasMore(result != null && result.size() >= RequestConfig.PAGE_COUNT);
        }
        isRefresh = false;
        isLoadMore = false;
        mAdapter.notifyDataSetChanged();
    }

    private void setHasMore(boolean more) {
        hasMore = more;
        if (mLoadFootView != null) {
            mLoadFootView.setState(more ? NormalLoadFootView.STATE_LOADING : NormalLoadFootView.STATE_NO_MORE);
        }
    }

    public List<T> getDataSource() {
        return mDataSource;
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    }

    /**
     * 列表头，默认没有
     */
    public View getHeaderView() {
        return null;
    }

    /**
     * 加载更多的底部视图，返回null则不显示
     */
    public NormalLoadFootView getLoadFootView() {
        return new NormalLoadFootView(getContext());
    }

    public boolean isSupportLoadMore() {
        return true;
    }

    public boolean isSupportRefresh() {
        return true;
    }

    /**
     * 列表背景色
     */
    protected int setBackground() {
        return 0;
    }

    /**
     * 请求第page页
     */
    public abstract void onRequest(int page);

    public abstract int getItemLayoutResId();

    public abstract void onBindView(ViewHolder holder, T t, int position);

    public abstract void onItemClick(View view, RecyclerView.ViewHolder holder, int position, T t);

    private class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int headerCount() {
            return mHeaderView == null ? 0 : 1;
        }

        private boolean showFooter() {
            return mLoadFootView != null && mDataSource.size() > 0;
        }

        @Override
        public int getItemCount() {
            return headerCount() + mDataSource.size() + (showFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            if (position >= headerCount() + mDataSource.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new ViewHolder(detach(mHeaderView));
            }
            if (viewType == TYPE_FOOTER) {
                View foot = detach(mLoadFootView);
                foot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(foot);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutResId(), parent, false);
            final ViewHolder holder = new ViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - headerCount();
                    if (position >= 0 && position < mDataSource.size()) {
                        onItemClick(v, holder, position, mDataSource.get(position));
                    }
                }
            });
            return holder;
        }

        private View detach(View view) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_ITEM) {
                int index = position - headerCount();
                onBindView((ViewHolder) holder, mDataSource.get(index), index);
            }
        }
    }
}

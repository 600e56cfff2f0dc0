package cn.galteza.hkoffice.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView适配器的父类：保存context和数据，子类只写getView
 */
public abstract class ParentAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> mDataList;

    public ParentAdapter(Context context, List<T> data) {
        this.context = context;
        this.mDataList = data == null ? new ArrayList<T>() : data;
    }

    /**
     * 换成新数据并刷新
     */
    public void refreshData(List<T> data) {
        this.mDataList = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * 显示给定的数据（ContactFragment筛选后调用，数据可能就是原来的list，所以换引用而不是清空再加）
     */
    public void appendData(List<T> data) {
        refreshData(data);
    }

    /**
     * 在末尾加一条并刷新（工作圈的评论）
     */
    public void appendData(T item) {
        mDataList.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

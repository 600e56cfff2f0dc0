/*
 * Shows a list of choices in a popup built on BasePopuwindow, which gets this class's layout id
 * from getRecLayoutId. initView wires a ChooseTextAdapter over the data given to the constructor
 * into the ListView. Each item click closes the popup and then hands the click to the caller's
 * listener. The other public methods restyle the list or read and replace its items.
 */
package cn.galteza.hkoffice.mvc.client.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BasePopuwindow;
import cn.galteza.hkoffice.mvc.client.controller.ChooseTextAdapter;

import java.util.List;

/**
 * 类描述：选择单项表的弹出popuwindow
 */
public class ChooseUnitPopupwindow extends BasePopuwindow {

    ListView mListView;
    ChooseTextAdapter textAdapter;

    AdapterView.OnItemClickListener mListener;


    /**
     * The item listener is stored after super(...) returns, but the click handler in initView
     * reads mListener only when an item is clicked, so it always sees this value.
     */
    public ChooseUnitPopupwindow(Context mContext, List datas, AdapterView.OnItemClickListener mListener) {
        super(mContext, datas);
        this.mListener = mListener;
    }

    @Override
    protected int getRecLayoutId() {
        return R.layout.view_choose_unit_popu;
    }

    @Override
    protected void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.listView);
        // With null data no adapter or click handler is created, so textAdapter stays null.
        if (mDatas != null) {
            textAdapter = new ChooseTextAdapter(mContext, mDatas);
            mListView.setAdapter(textAdapter);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The popup is dismissed before the caller's listener runs, so the listener
                    // sees it already closed.
                    dismiss();
                    mListener.onItemClick(parent, view, position, id);
                }
            });
        }

    }

    /**
     * 刷新数据
     *
     * @param datas
     */
    public void refresh(List datas) {
        // Uses textAdapter without a null check, so this needs the popup to have been built with
        // non-null data.
        textAdapter.refreshData(datas);
    }

    /**
     * 设置字体颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        if (textAdapter != null) {
            textAdapter.setTextCorlor(color);
        }
    }

    public void setListBackground(int color) {
        if (mListView != null)
            mListView.setBackgroundColor(color);
    }

    public void setListBackground(Drawable drawable) {
        if (mListView != null)
            mListView.setBackground(drawable);
    }

    /**
     * Needs the same non-null data as refresh; position is passed straight to the adapter.
     */
    public Object getItem(int position) {
        return textAdapter.getItem(position);
    }
}

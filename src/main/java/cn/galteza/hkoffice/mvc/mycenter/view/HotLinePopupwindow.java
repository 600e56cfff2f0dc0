/*
 * Popup that inflates the hot-line layout and looks up its two text views in initView. Nothing
 * here changes their text or adds click handling, so the layout's own content is shown as is.
 */
package cn.galteza.hkoffice.mvc.mycenter.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BasePopuwindow;

public class HotLinePopupwindow extends BasePopuwindow {

    public HotLinePopupwindow(Context context) {
        super(context);
    }

    @Override
    protected int getRecLayoutId() {
        return R.layout.view_hot_line_popuwindow;
    }

    TextView tv_hotLine,tv_service;

    @Override
    protected void initView(View parentView) {
        tv_hotLine = (TextView) parentView.findViewById(R.id.tv_hot_line);
        tv_service = (TextView) parentView.findViewById(R.id.tv_service);
    }
}

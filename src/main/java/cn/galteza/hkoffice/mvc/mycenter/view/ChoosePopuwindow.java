/*
 * Popup offering two labelled options plus a cancel row, built on BasePopuwindow's getRecLayoutId
 * and initView hooks. Callers fill in each option's text and click handler with setFirst and
 * setSecondText after initView has found the views. The cancel row is the only one wired to this
 * class, and it only closes the popup.
 */
package cn.galteza.hkoffice.mvc.mycenter.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BasePopuwindow;

public class ChoosePopuwindow extends BasePopuwindow implements View.OnClickListener {
    /**
     * Filled by initView and null until the base class has inflated the layout, which is why the
     * setters check before use.
     */
    TextView tv_first,tv_second;

    public ChoosePopuwindow(Context context) {
        super(context);
    }

    @Override
    protected int getRecLayoutId() {
        return R.layout.view_choose_popuwindow;
    }

    LinearLayout lin_cancel,lin_second,lin_first;

    @Override
    protected void initView(View parentView) {
        lin_cancel = (LinearLayout) parentView.findViewById(R.id.lin_cancel);
        lin_second = (LinearLayout) parentView.findViewById(R.id.lin_second);
        lin_first = (LinearLayout) parentView.findViewById(R.id.lin_first);
        tv_first = (TextView) parentView.findViewById(R.id.tv_first);
        tv_second = (TextView) parentView.findViewById(R.id.tv_second);
        // The two option rows get their listeners from callers through the setters, not from this
        // class.
        lin_cancel.setOnClickListener(this);

    }

    /**
     * Sets the first option's label and row listener. A null listener keeps whatever listener the
     * row already had. Nothing happens if initView has not run yet.
     */
    public void setFirst(String name, View.OnClickListener listener){
        if (tv_first!=null){
            tv_first.setText(name);
            if (listener!=null) {
                lin_first.setOnClickListener(listener);
            }
        }
    }

    public void setSecondText(String name, View.OnClickListener listener){
        if (tv_first!=null){
            tv_second.setText(name);
            if (listener!=null) {
                lin_second.setOnClickListener(listener);
            }
        }
    }

    /**
     * Only the cancel row calls this, so every click here just closes the popup.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}

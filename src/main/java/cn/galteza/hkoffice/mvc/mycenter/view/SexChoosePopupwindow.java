/*
 * Popup for choosing between man and woman that reports the choice through a callback and then
 * closes. The constructor stores the listener and a sex value. initView wires both text views to
 * onClick, which tells them apart by view id.
 */
package cn.galteza.hkoffice.mvc.mycenter.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BasePopuwindow;

public class SexChoosePopupwindow extends BasePopuwindow implements View.OnClickListener {
    TextView mTv_man;
    TextView mTv_woman;
    onChooseListener mListener;
    /**
     * Stored by the constructor but not read anywhere in this class.
     */
    String sex;

    public SexChoosePopupwindow(Context context, String sex, onChooseListener listener) {
        super(context);
        this.mListener = listener;
        this.sex = sex;
    }

    @Override
    protected int getRecLayoutId() {
        return R.layout.view_sex_choose;
    }

    @Override
    protected void initView(View parentView) {
        mTv_man = (TextView) parentView.findViewById(R.id.tv_choose_sex_of_man);
        mTv_woman = (TextView) parentView.findViewById(R.id.tv_choose_sex_of_woman);
        mTv_man.setOnClickListener(this);
        mTv_woman.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The man view sends "男" with pos 1, and the woman view sends "女" with pos 0. dismiss sits
        // inside the null check, so with no listener the popup stays open.
        if (v.getId() == R.id.tv_choose_sex_of_man) {
            if (mListener != null) {
                mListener.choose("男", v, 1);
                dismiss();
            }
        } else if (v.getId() == R.id.tv_choose_sex_of_woman) {
            if (mListener != null) {
                mListener.choose("女", v, 0);
                dismiss();
            }
        }
    }

    public interface onChooseListener {
        /**
         * sex is the label text, v is the clicked view, and pos is 1 for man and 0 for woman.
         */
        void choose(String sex, View v, int pos);
    }
}

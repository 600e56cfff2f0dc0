package com.lanletix.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanletix.lib_common.R;

/**
 * 列表底部的加载更多视图：加载中 / 网络错误（点击重试）/ 没有更多
 */
public class NormalLoadFootView extends FrameLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_NETWORK_ERROR = 1;
    public static final int STATE_NO_MORE = 2;

    private TextView mTv;
    private int mState = STATE_LOADING;

    public NormalLoadFootView(Context context) {
        this(context, null);
    }

    public NormalLoadFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTv = (TextView) LayoutInflater.from(context).inflate(R.layout.view_load_foot, this, false);
        addView(mTv);
        setState(STATE_LOADING);
    }

    public void setState(int state) {
        mState = state;
        if (state == STATE_NETWORK_ERROR) {
            mTv.setText(R.string.load_footer_network_error);
        } else if (state == STATE_NO_MORE) {
            mTv.setText(R.string.load_footer_no_more);
        } else {
            mTv.setText(R.string.load_footer_loading);
        }
    }

    public int getState() {
        return mState;
    }
}

package cn.galteza.hkoffice.mvc.mianpage.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.util.ViewUtil;

/**
 * 绘制主界面底部菜单布局
 */

public class MenuView extends LinearLayout implements View.OnClickListener {

    /**
     * 客户端控件
     */
    TextView mTv_client;

    /**
     * 消息控件
     */
    TextView mTv_information;

    /**
     * 我的
     */
    TextView mTv_MyCenter;

    /**
     * 报表
     */
    TextView mTv_reportForms;

    /**
     * 工作
     */
    TextView mTv_work;

    /**
     * 未读消息
     */
    TextView mTv_label;

    /**
     * 菜单选择监听器
     */
    OnMenuCheckedChangeListener mListener;

    private int checkedId = R.id.tv_menuInformation;

    public MenuView(Context context) {
        super(context);
        init();
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_menu_layout, this, true);
        mTv_client = (TextView) view.findViewById(R.id.tv_menuClient);
        mTv_information = (TextView) view.findViewById(R.id.tv_menuInformation);
        mTv_MyCenter = (TextView) view.findViewById(R.id.tv_menuMyCenter);
        mTv_reportForms = (TextView) view.findViewById(R.id.tv_menuReportForms);
        mTv_work = (TextView) view.findViewById(R.id.tv_menuWork);
        mTv_label = (TextView) view.findViewById(R.id.tv_label);
        mTv_work.setOnClickListener(this);
        mTv_reportForms.setOnClickListener(this);
        mTv_MyCenter.setOnClickListener(this);
        mTv_information.setOnClickListener(this);
        mTv_client.setOnClickListener(this);
        initMenu();
        chooseMenu(mTv_information, R.mipmap.icn_information2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_menuInformation: //消息
                if (checkedId != v.getId()) {
                    initMenu();
                    chooseMenu(mTv_information, R.mipmap.icn_information2);
                    checkedId = R.id.tv_menuInformation;
                    if (mListener != null) {
                        mListener.checkedChange(v, 0);
                    }
                }
                break;
            case R.id.tv_menuReportForms: //报表
                if (checkedId != v.getId()) {
                    initMenu();
                    chooseMenu(mTv_reportForms, R.mipmap.icn_report_forms2);
                    checkedId = R.id.tv_menuReportForms;
                    if (mListener != null) {
                        mListener.checkedChange(v, 1);
                    }
                }
                break;
            case R.id.tv_menuWork: //工作
                if (checkedId != v.getId()) {
                    initMenu();
                    chooseMenu(mTv_work, R.mipmap.icn_work2);
                    checkedId = R.id.tv_menuWork;
                    if (mListener != null) {
                        mListener.checkedChange(v, 2);
                    }
                }
                break;
            case R.id.tv_menuClient: //客户
                if (checkedId != v.getId()) {
                    initMenu();
                    chooseMenu(mTv_client, R.mipmap.icn_contacts2);
                    checkedId = R.id.tv_menuClient;
                    if (mListener != null) {
                        mListener.checkedChange(v, 3);
                    }
                }
                break;
            case R.id.tv_menuMyCenter: //我的
                if (checkedId != v.getId()) {
                    initMenu();
                    chooseMenu(mTv_MyCenter, R.mipmap.icn_menu2);
                    checkedId = R.id.tv_menuMyCenter;
                    if (mListener != null) {
                        mListener.checkedChange(v, 4);
                    }
                }
                break;
        }
    }

    /**
     * 菜单初始化
     */
    private void initMenu() {
        int color = getResources().getColor(R.color.colorTextGray);
        mTv_client.setTextColor(color);
        mTv_client.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icn_contacts, 0, 0);
        mTv_information.setTextColor(color);
        mTv_information.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icn_information, 0, 0);
        mTv_MyCenter.setTextColor(color);
        mTv_MyCenter.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icn_menu, 0, 0);
        mTv_reportForms.setTextColor(color);
        mTv_reportForms.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icn_report_forms, 0, 0);
        mTv_work.setTextColor(color);
        mTv_work.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icn_work, 0, 0);
    }

    /**
     * 设置未读消息通知数量
     *
     * @param text
     */
    public void setmTv_label(String text) {
        if (TextUtils.isEmpty(text) || Integer.parseInt(text) < 1) {
            mTv_label.setVisibility(View.INVISIBLE);
            return;
        }
        //最大为99+
        if (Integer.parseInt(text) > 99) {
            text = "99+";
            mTv_label.setTextSize(ViewUtil.sp2px(getContext(), 10));
        }
        mTv_label.setVisibility(View.VISIBLE);
        mTv_label.setText(text);
    }

    /**
     * 获取显示的通知数量
     *
     * @return
     */
    public String getTv_label() {
        return mTv_label != null ? mTv_label.getText().toString() : null;
    }

    /**
     * 设置选择菜单样式
     *
     * @param textView
     * @param drawablesRes
     */
    private void chooseMenu(TextView textView, int drawablesRes) {
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.colorTextBlue));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, drawablesRes, 0, 0);
        }
    }

    public void setOnMenuCheckedChangeListener(OnMenuCheckedChangeListener listener) {
        if (listener != null) {
            mListener = listener;
        }
    }

    /**
     * 设置选中
     *
     * @param position
     */
    public void checked(int position) {
        View view = null;
        if (position == 0) {
            view = mTv_information;
        } else if (position == 1) {
            view = mTv_reportForms;
        } else if (position == 2) {
            view = mTv_work;
        } else if (position == 3) {
            view = mTv_client;
        } else {
            view = mTv_MyCenter;
        }
        onClick(view);
    }

    /**
     * 菜单选择监听器
     */
    public interface OnMenuCheckedChangeListener {
        public void checkedChange(View view, int position);
    }
}

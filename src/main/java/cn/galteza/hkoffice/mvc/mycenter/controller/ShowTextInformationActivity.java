/*
 * Displays one of three fixed agreement texts, chosen by the pageCode intent extra: service,
 * privacy or registration. The navigation title also comes from the intent. onReceiveRequestIntent
 * stores the code, and init maps it to a heading and a string resource.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

/**
 * 描述 :显示服务协议，注册协议，隐私协议
 */
public class ShowTextInformationActivity extends BaseActivity {
    public static final int PAGE_CODE_SERVICE = 0X9101;//服务协议
    public static final int PAGE_CODE_PRIVACY = 0X9102;//隐私协议
    public static final int PAGE_CODE_REGISTER = 0X9103;//注册协议
    /**
     * Stays 0 until onReceiveRequestIntent stores the extra; any value other than the three codes
     * leaves both text views as the layout defines them.
     */
    private int pageCode;
    @Bind(R.id.tv)
    TextView mTv;
    @Bind(R.id.tv_title)
    TextView mTv_title;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_show_text_information;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        // Both extras are read from getExtras with no null check, so callers must launch this
        // screen with a bundle.
        String title = bundle.getString("title");
        pageCode = bundle.getInt("pageCode");
        setNavigationCenter(title);
    }

    private void init() {
        if (pageCode == PAGE_CODE_SERVICE) {
            mTv_title.setText("\"豆豆营销\"服务协议");
            mTv.setText(getResources().getString(R.string.douDouServiceAgreement));
        } else if (pageCode == PAGE_CODE_PRIVACY) {
            mTv_title.setText("豆豆营销隐私政策");
            mTv.setText(getResources().getString(R.string.douDouPrivacyPolicy));
        } else if (pageCode == PAGE_CODE_REGISTER) {
            mTv_title.setText("豆豆营销用户使用协议");
            mTv.setText(getResources().getString(R.string.douDouRegistrationProtocol));
        }
    }
}

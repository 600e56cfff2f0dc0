package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.os.Bundle;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

/**
 * 设置：账号安全、新消息通知、隐私、多语言、用户反馈
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("设置");
        findViewById(R.id.rel_setting_account_security).setOnClickListener(this);
        findViewById(R.id.rel_setting_new_information).setOnClickListener(this);
        findViewById(R.id.rel_setting_privacy).setOnClickListener(this);
        findViewById(R.id.rel_setting_multilingual).setOnClickListener(this);
        findViewById(R.id.rel_setting_feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_setting_account_security:
                openActivity(this, AccountSecurityActivity.class, null);
                break;
            case R.id.rel_setting_new_information:
                openActivity(this, NewInformationActivity.class, null);
                break;
            case R.id.rel_setting_privacy:
                openActivity(this, PrivacyActivity.class, null);
                break;
            case R.id.rel_setting_multilingual:
                openActivity(this, MultilingualChooseActivity.class, null);
                break;
            case R.id.rel_setting_feedback:
                openActivity(this, UserFeedBackActivity.class, null);
                break;
        }
    }
}

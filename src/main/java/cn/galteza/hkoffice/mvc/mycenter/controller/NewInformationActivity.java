/*
 * Settings screen with three switches: new-message notification, sound and vibration. Each switch
 * starts from the value ReturnUtil reads for it, and every toggle writes the new value back
 * through ReturnUtil right away. The activity keeps no state of its own apart from the bound
 * switches.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.os.Bundle;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.suke.widget.SwitchButton;

public class NewInformationActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    @Bind(R.id.sb_new_information)
    SwitchButton mSb_newInformations;      // 新消息通知
    @Bind(R.id.sb_sing)
    SwitchButton mSb_sing;                 // 声音
    @Bind(R.id.sb_shake)
    SwitchButton mSb_shake;                // 震动开关

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_new_information_setting;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("新消息通知");
        initSwitchButton();
    }


    private void initSwitchButton() {
        // The checked states are set before any listener is attached, so loading the stored values
        // does not fire onCheckedChanged and write those same values back.
        mSb_newInformations.setChecked(ReturnUtil.getNotification(this));
        mSb_shake.setChecked(ReturnUtil.getNotificationVibrate(this));
        mSb_sing.setChecked(ReturnUtil.getNotificationVoice(this));
        mSb_newInformations.setOnCheckedChangeListener(this);
        mSb_shake.setOnCheckedChangeListener(this);
        mSb_sing.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Each switch id maps to its own writer; sb_sing is the sound toggle, and an id with no
        // matching case is ignored.
        switch (view.getId()) {
            case R.id.sb_new_information:
                ReturnUtil.sharedPreferencdNotification(this, isChecked);
                break;
            case R.id.sb_sing:
                ReturnUtil.sharedPreferencdNotificationVoice(this, isChecked);
                break;
            case R.id.sb_shake:
                ReturnUtil.sharedPreferencdNotificationVibrate(this, isChecked);
                break;
        }
    }


}

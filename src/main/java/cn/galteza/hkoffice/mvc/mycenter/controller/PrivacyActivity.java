/*
 * Privacy screen with two bound switches and a row that opens the blacklist. Its only action is
 * that row: a tap starts BlackListActivity through openActivity without a bundle.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

import com.suke.widget.SwitchButton;

public class PrivacyActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    @Bind(R.id.sb_privacy_matching_phoneBook)
    SwitchButton mSb_phoneBook;
    @Bind(R.id.sb_privacy_verify_friends)
    SwitchButton mSb_verifyFriends;

    /**
     * Only the blacklist row is bound to this method, so the switch has a single case and any
     * other id does nothing.
     */
    @OnClick(R.id.rel_privacy_of_add_black_list)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_privacy_of_add_black_list:
                BlackListActivity.openActivity(this, BlackListActivity.class, null);
                break;
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // Sets only the centered title; the switches keep the states given in the layout.
        setNavigationCenter("隐私");
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {

    }
}

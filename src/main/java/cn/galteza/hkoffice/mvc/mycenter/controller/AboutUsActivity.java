package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

/**
 * 关于我们：应用名称和版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("关于我们");
        ((TextView) findViewById(R.id.tv_about_us_app_name)).setText(R.string.app_name);
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_about_us_version)).setText("版本 V" + versionName);
    }
}

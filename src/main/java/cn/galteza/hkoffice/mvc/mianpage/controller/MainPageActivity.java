package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.galteza.hkoffice.HKApplication;
import cn.galteza.hkoffice.MainPageViewPagerAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.mianpage.view.BanScrollViewPager;
import cn.galteza.hkoffice.mvc.client.controller.ClientFragment;
import cn.galteza.hkoffice.mvc.mycenter.controller.LockViewActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.MyCenterFragment;
import cn.galteza.hkoffice.mvc.workspace.controller.WorkSpaceFragment;
import cn.galteza.hkoffice.mvc.reportforms.controller.ReportFormsFragment;
import cn.galteza.hkoffice.mvc.mianpage.view.MenuView;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：底部菜单（0 消息, 1 报表, 2 工作, 3 客户, 4 我的）切换五个页面
 */
public class MainPageActivity extends BaseActivity implements MenuView.OnMenuCheckedChangeListener {

    private static final int REQUEST_CODE_STORAGE = 0x1001;

    /**
     * 推送与环信消息到达时用来刷新主界面
     */
    public static MainPageActivity instance;

    BanScrollViewPager mViewPager;

    MenuView mMenuView;

    private List<Fragment> mFragments;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_main_page;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        instance = this;
        mViewPager = (BanScrollViewPager) findViewById(R.id.vp_main_page);
        mMenuView = (MenuView) findViewById(R.id.menu_main_page);
        mFragments = new ArrayList<>();
        mFragments.add(new InformationFragment());//消息
        mFragments.add(new ReportFormsFragment());//报表
        mFragments.add(new WorkSpaceFragment());//工作
        mFragments.add(new ClientFragment());//客户
        mFragments.add(new MyCenterFragment());//我的
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new MainPageViewPagerAdapter(getSupportFragmentManager(), mFragments));
        mMenuView.setOnMenuCheckedChangeListener(this);
        requestStorage();
        PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, "YOUR_BAIDU_PUSH_API_KEY");//绑定成功后PushReceiver上传channelId
        if (ReturnUtil.getUserInfo(this).isNeedHandpassword()) {//设置了手势锁：先验证手势密码
            Bundle lock = new Bundle();
            lock.putInt("pageType", LockViewActivity.DEBLOCKING_PAGE);
            openActivity(this, LockViewActivity.class, lock);
        }
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        if (intent != null && intent.getBooleanExtra("information", false)) {
            notificationClicked();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onReceiveRequestIntent(intent);
    }

    /**
     * 好友数据库需要读写权限，授权后才能缓存好友信息
     */
    private void requestStorage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ((HKApplication) getApplication()).setIsJurisdiction(true);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_STORAGE) {
            ((HKApplication) getApplication()).setIsJurisdiction(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    public void checkedChange(View view, int position) {
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLabel();
    }

    /**
     * 推送、环信消息到达时也会调用，刷新未读消息数
     */
    public void refreshLabel() {
        if (mMenuView != null) {
            mMenuView.setmTv_label(String.valueOf(ReturnUtil.getBadge(this)));
        }
    }

    /**
     * 点击通知后显示消息页
     */
    public void notificationClicked() {
        if (mMenuView != null) {
            mMenuView.checked(0);
        }
        refreshLabel();
    }

    /**
     * 权限变更后刷新各页面的权限显示（报表、客户页面的initAttention）
     */
    public void refreshAttention() {
        ((ReportFormsFragment) mFragments.get(1)).initAttention();
        ((ClientFragment) mFragments.get(3)).initAttention();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}

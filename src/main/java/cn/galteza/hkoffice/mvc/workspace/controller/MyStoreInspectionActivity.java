/*
 * Hosts the store inspection list screen. init sets the title and the mine/subordinates toggle,
 * whose callbacks pass type "1" or "2" to the list fragment. initAttention then applies
 * permissions: code "33" adds a toolbar button that opens a new inspection, a false getIsQuerydown
 * closes the subordinates side of the toggle, and code "58" decides between attaching the list and
 * showing a notice. The search button sends the text field's content to the fragment. Every
 * forward to mFragment is skipped while it is null, as it stays without the list permission.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.client.controller.StoreInspectionActivity;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.ClientChooseButton;

/**
 * 我的巡店
 */

public class MyStoreInspectionActivity extends BaseActivity {
    @Bind(R.id.clientChooseButton_my_store_inspection)
    ClientChooseButton mChooseButoon;//我的下属的选择按钮
    @Bind(R.id.et_seek)
    EditText mEt_seek;
    /**
     * Set by addFragment either to the fragment already in the container or to a new one; null
     * when the "58" check fails.
     */
    private InspectionListFragment mFragment;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_my_store_inspection;
    }
    //提示语
    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_attention;
    @Bind(R.id.tv_text_error)
    TextView mTv_attention;

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        initAttention();
    }

    private void initAttention() {
        //判断有没有巡店管理的操作权限(转到新增巡店页面)
        if (ReturnUtil.hasJurisdiction(this,"33")){
            setNavigationRight(R.mipmap.icn_add_w);
            setNavigationRight(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle=new Bundle();
                    // The "pageCode" key carries StoreInspectionActivity's own PAGE_CODE to the
                    // opened screen.
                    bundle.putInt("pageCode",StoreInspectionActivity.PAGE_CODE);  //4868
                    StoreInspectionActivity.openActivity(MyStoreInspectionActivity.this, StoreInspectionActivity.class,bundle);
                }
            });
        }
        //判断是否有下属权限
        if (!ReturnUtil.getIsQuerydown(this)){// 无下属权限时关闭"下属巡店"（原先条件写反）
            if (mChooseButoon!=null){
                mChooseButoon.closeRight();
            }
        }
        //判断巡店管理权限(列表)
        if (ReturnUtil.hasJurisdiction(this,"58")){
            // Hidden explicitly so the notice stays out of view whenever the list is shown.
            mRel_attention.setVisibility(View.GONE);
            //显示我的巡店列表fragment
            addFragment();
        }else {
            //没有巡店管理的权限 显示提示语句
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText(R.string.attention_text);
        }
    }

    private void init() {
        setNavigationCenter("巡店管理");
        mChooseButoon.setLeftText("我的巡店");
        mChooseButoon.setRightText("下属巡店");
        //选择 我的下属
        mChooseButoon.setOnChooseListener(new ClientChooseButton.OnChooseListener() {
            @Override
            public void onLeftClick(View view) {
                if (mFragment!=null){
                    mFragment.settype("1");
                }
            }
            @Override
            public void onRightClick(View view) {
                if (mFragment!=null){
                    mFragment.settype("2");
                }
            }
        });
    }
    /**
     * 添加巡店列表fragment
     */
    private void addFragment() {
        // After recreation the container may already hold the list fragment. Adopting it and
        // returning avoids a duplicate and keeps toggle and search forwarding to the fragment
        // actually shown.
        if (getSupportFragmentManager().findFragmentById(R.id.lin_listFragment) instanceof InspectionListFragment){
            mFragment = (InspectionListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
            return;
        }
        if (mFragment==null){
            mFragment =new InspectionListFragment();
        }
        //开启事务
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the add go through even after state was saved, though the
        // change may then be lost on restore.
        transaction.add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
    }

    @OnClick({R.id.bt_search})
    public void onClick(View view){
        switch (view.getId()){
            //模糊搜索
            case R.id.bt_search:
                if (mFragment!=null){
                    // The text is sent as typed, so an empty field passes an empty string to the
                    // fragment.
                    mFragment.setSearchColumn(mEt_seek.getText().toString());
                }
                break;
            default:break;
        }
    }
}

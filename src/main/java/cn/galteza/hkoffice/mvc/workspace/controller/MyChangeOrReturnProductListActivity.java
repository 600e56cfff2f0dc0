/*
 * Hosts the return and exchange list screen. init sets the title, the mine/subordinates toggle and
 * the grade and state filter lists. initAttention then checks permissions: it either attaches the
 * list fragment or shows a notice, and it may add a toolbar button that opens a new return
 * request. Every toggle, filter and search callback forwards its value to the shared mFragment,
 * and does nothing when the fragment was never attached. The back key first closes an open search
 * box before normal back handling.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.client.controller.ChangeOrRefundingActivity;
import cn.galteza.hkoffice.mvc.client.model.ItemText;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.ChooseButtonFragmentView;
import cn.galteza.hkoffice.widget.ClientChooseButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的退换货
 */

public class MyChangeOrReturnProductListActivity extends BaseActivity implements ClientChooseButton.OnChooseListener,ChooseButtonFragmentView.OnCheckedButtonListener {
    @Bind(R.id.clientChooseButton_change_or_return_product)
    ClientChooseButton mClientChooseButton;//我的下属的选择按钮
    @Bind(R.id.chooseButtonView)
    ChooseButtonFragmentView mChooseButtonFragmentView;
    /**
     * Grade options; their ids "1" and "2" reach the fragment's setType when picked.
     */
    private List<ItemText> gradyList;
    /**
     * State options; the first has an empty id for all states, the others ids "1" to "3", passed
     * to setState.
     */
    private List<ItemText> stateList;
    /**
     * Stays null unless addFragment runs, which happens only when the "60" permission check
     * passes.
     */
    private ChangeOrReturnProductListFragment mFragment;
    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_attention;
    @Bind(R.id.tv_text_error)
    TextView mTv_attention;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_my_change_or_return_product_list;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // init runs first so the choose view already has its lists and listener when addFragment
        // hands the fragment to it.
        init();
        initAttention();
    }

    private void initAttention() {
        //如果有退换货的权限(60是退换货的编码)
        if (ReturnUtil.hasJurisdiction(this,"60")){
            addFragment();
        }else {
            //没有管理退换货的权限 显示提示语句
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText(R.string.attention_text);
        }
        //判断有没有退换货的操作权限,有发起退货申请的权限
        if (ReturnUtil.hasJurisdiction(this, "35")){
            setNavigationRight(R.mipmap.icn_add_w);
            // The click handler is set apart from the icon; it opens ChangeOrRefundingActivity
            // with its PAGE_CODE under the "pageCode" key.
            setNavigationRight(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("pageCode",ChangeOrRefundingActivity.PAGE_CODE); // 发起退货申请 状态码   16641
                    ChangeOrRefundingActivity.openActivity(MyChangeOrReturnProductListActivity.this,
                            ChangeOrRefundingActivity.class,bundle);
                }
            });
        }
    }

    private void init() {
        setNavigationCenter("退换货表");
        mClientChooseButton.setLeftText("我的退换货");
        mClientChooseButton.setRightText("下属的退换货");
        mClientChooseButton.setOnChooseListener(this);
        gradyList=new ArrayList<>();
        gradyList.add(new ItemText("1","退货单"));
        gradyList.add(new ItemText("2","换货单"));
        stateList=new ArrayList<>();
        stateList.add(new ItemText("","全部"));
        stateList.add(new ItemText("1","待审批"));
        stateList.add(new ItemText("2","已审批"));
        stateList.add(new ItemText("3","被打回"));
        // The starting labels match the first grade option and the all-states option.
        mChooseButtonFragmentView.setmCb_grady("退货单");
        mChooseButtonFragmentView.setmCb_state("全部");
        mChooseButtonFragmentView.setGradyList(gradyList);
        mChooseButtonFragmentView.setStateList(stateList);
        mChooseButtonFragmentView.setOnCheckedButtonListener(this);

    }

    private void addFragment() {
        if (mFragment==null){
            // After recreation the container may already hold the list fragment; it is adopted and
            // the method returns, so no second copy is added.
            mFragment=(ChangeOrReturnProductListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
            if (mFragment!=null){
                return;
            }
            mFragment=new ChangeOrReturnProductListFragment();
        }
        // The fragment is given to the choose view, which attaches it through the supplied
        // fragment manager.
        mChooseButtonFragmentView.addFragment(getSupportFragmentManager(),mFragment);

    }

    /**
     * 我的
     * @param view
     */
    @Override
    public void onLeftClick(View view) {
        if (mFragment!=null){
            // Query type "1" selects own records and "2" subordinates' records, matching the left
            // and right toggle labels.
            mFragment.setQueryType("1");
        }
    }

    /**
     * 下属的
     * @param view
     */
    @Override
    public void onRightClick(View view) {
        if (mFragment!=null){
            mFragment.setQueryType("2");
        }
    }

    @Override
    public void onCheckedLeft(ItemText itemText) {
        if (mFragment!=null){
            mFragment.setType(itemText.getId());
        }
    }

    @Override
    public void onCheckedRight(ItemText itemText) {
        if (mFragment!=null){
            mFragment.setState(itemText.getId());
        }
    }

    @Override
    public void onSearch(String seek) {
        if (mFragment!=null){
            mFragment.setSearchColumn(seek);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断 搜索框是否显示了 如果显示了,让他返回到正常的状态
        if(keyCode == KeyEvent.KEYCODE_BACK && mChooseButtonFragmentView.isSeekShowing()){
            mChooseButtonFragmentView.setSearchBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Hosts the approval list. A two-option toggle picks which approvals to query, and a filter view
 * offers type, state and a text search. Each listener callback forwards its choice to
 * ExamineAndApproveFragment, which reloads, and every forward is skipped when mFragment is null,
 * as it is when the list permission check fails. init configures the widgets before initAttention
 * runs, because initAttention attaches the fragment through chooseButtonFragmentView.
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
import cn.galteza.hkoffice.mvc.client.model.ItemText;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.ChooseButtonFragmentView;
import cn.galteza.hkoffice.widget.ClientChooseButton;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 审批列表页面
 */
public class ExamineApproveActivity extends BaseActivity implements ChooseButtonFragmentView.OnCheckedButtonListener, ClientChooseButton.OnChooseListener {
    @Bind(R.id.chooseButtonView)
    ChooseButtonFragmentView chooseButtonFragmentView;
    /**
     * Each ItemText pairs the id sent as a filter with its label, and the empty id means no
     * filter.
     */
    private List<ItemText> gradyList;
    private List<ItemText> stateList;
    @Bind(R.id.clientChooseButton_change_or_return_product)
    ClientChooseButton clientChooseButton;
    @Bind(R.id.tv_text_error)
    TextView mTv_attention;
    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_attention;
    private ExamineAndApproveFragment mFragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_my_change_or_return_product_list;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        initAttention();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the list each time the screen starts again, for example after returning from the
        // add or detail screen.
        if (mFragment != null) {
            mFragment.refresh();
        }
    }

    private void init() {
        setNavigationCenter("审批");
        clientChooseButton.setLeftText("我发起的");
        clientChooseButton.setRightText("我审批的");
        chooseButtonFragmentView.setmCb_grady("所有类型");
        chooseButtonFragmentView.setmCb_state("全部状态");
        // The type ids match the codes that the fragment's getType maps. 8 is listed before 7, so
        // an option's position does not equal its code.
        gradyList = new ArrayList<>();
        gradyList.add(new ItemText("", "所有类型"));
        gradyList.add(new ItemText("1", "拜访"));
        gradyList.add(new ItemText("2", "巡店"));
        gradyList.add(new ItemText("3", "订单"));
        gradyList.add(new ItemText("4", "退换货"));
        gradyList.add(new ItemText("5", "报损"));
        gradyList.add(new ItemText("6", "请假"));
        gradyList.add(new ItemText("8", "出差"));
        gradyList.add(new ItemText("7", "报销"));
        gradyList.add(new ItemText("9", "加班"));

        stateList = new ArrayList<>();
        // These ids match the fragment's getState, where 3 and every other code show the rejected
        // label.
        stateList.add(new ItemText("", "全部状态"));
        stateList.add(new ItemText("1", "待审批"));
        stateList.add(new ItemText("2", "通过"));
        stateList.add(new ItemText("3", "未通过"));

        chooseButtonFragmentView.setGradyList(gradyList);
        chooseButtonFragmentView.setStateList(stateList);

        chooseButtonFragmentView.setOnCheckedButtonListener(this);

        clientChooseButton.setOnChooseListener(this);
    }


    private void initAttention() {
        if (ReturnUtil.hasJurisdiction(this, "65")) {
            // Looks the fragment up first, so a fragment that the FragmentManager restored is
            // reused rather than added a second time.
            mFragment = (ExamineAndApproveFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
            if (mFragment == null) {
                mFragment = new ExamineAndApproveFragment();
                chooseButtonFragmentView.addFragment(getSupportFragmentManager(), mFragment);
            }
        } else {
            // Without the list permission no fragment is created, so every filter and toggle
            // callback does nothing.
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText(R.string.attention_text);
        }
        // The add action appears when any one of the four checks passes, whatever the outcome of
        // the list permission check above.
        if (ReturnUtil.hasJurisdiction(this, "42") || ReturnUtil.hasJurisdiction(this, "43") || ReturnUtil.hasJurisdiction(this, "44") || ReturnUtil.hasJurisdiction(this, "45")) {
            setNavigationRight("新增", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddExamineApproveActivity.openActivity(ExamineApproveActivity.this, AddExamineApproveActivity.class,
                            null);
                }
            });
        }
    }

    /**
     * 左边选中回调
     *
     * @param itemText
     */
    @Override
    public void onCheckedLeft(ItemText itemText) {
        if (mFragment != null) {
            mFragment.setType(itemText.getId());
        }

    }

    /**
     * 右边边选中回调
     *
     * @param itemText
     */
    @Override
    public void onCheckedRight(ItemText itemText) {
        if (mFragment != null) {
            mFragment.setState(itemText.getId());
        }
    }

    /**
     * 搜索回调
     *
     * @param text
     */
    @Override
    public void onSearch(String text) {
        if (mFragment != null) {
            mFragment.setSearchCloumn(text);
        }
    }

    @Override
    public void onLeftClick(View leftView) {
        if (mFragment != null) {
            // Left sends "2", the fragment's initial query type, so the first load already matches
            // the left option.
            mFragment.setQueryType("2");
        }
    }

    @Override
    public void onRightClick(View rightView) {
        if (mFragment != null) {
            // Right sends "1". setQueryType accepts it because it is non-empty, and the list
            // reloads.
            mFragment.setQueryType("1");
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first closes an open search panel and consumes the key. Only when no search
                // is showing does the key reach the default handling.
                if(chooseButtonFragmentView.isSeekShowing()){
                    chooseButtonFragmentView.setSearchBack();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }
}

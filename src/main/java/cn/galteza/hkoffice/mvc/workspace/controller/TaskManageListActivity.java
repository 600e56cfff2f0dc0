/*
 * Hosts the task-management screen: a two-sided switch for own tasks versus subordinates' tasks,
 * and a filter bar with a state list. Each choice is forwarded to an embedded
 * TaskManageListFragment, which reloads. onCreateViewAfter builds the labels and lists in init.
 * initAttention then uses two permission checks to decide whether to show an add button, and
 * whether to attach the fragment or show an attention panel instead. Every callback tolerates a
 * missing fragment, so without the list permission a choice only changes the filter bar.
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

public class TaskManageListActivity extends BaseActivity implements ChooseButtonFragmentView.OnCheckedButtonListener,
        ClientChooseButton.OnChooseListener{

    @Bind(R.id.clientChooseButton_change_or_return_product)
    ClientChooseButton clientChooseButton;

    /**
     * Filter entries for the own-tasks side; their ids match the fragment's type codes, "2" for
     * published and "3" for received.
     */
    private List<ItemText> leftList;
    /**
     * State filters; the empty id means all tasks, and the fragment then leaves the state
     * parameter out.
     */
    private List<ItemText> rightList;

    @Bind(R.id.chooseButtonView)
    ChooseButtonFragmentView chooseButtonFragmentView;
    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_attention;
    @Bind(R.id.tv_text_error)
    TextView mTv_attention;

    /**
     * Stays null when the list permission check fails, which is why each filter callback checks
     * it.
     */
    private TaskManageListFragment mFragment;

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

    private void initAttention() {
        if (ReturnUtil.hasJurisdiction(this, "40"))
            setNavigationRight("新增", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //新增
                    AddTaskActivity.openActivity(TaskManageListActivity.this, AddTaskActivity.class, null);
                }
            });
        if (!ReturnUtil.getIsQuerydown(this) && clientChooseButton != null)
            clientChooseButton.closeRight();
        if (ReturnUtil.hasJurisdiction(this, "63")) {
            addFragment();
        }
        else {
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText(R.string.attention_text);
        }
    }

    private void init() {
        setNavigationCenter("任务管理");
        clientChooseButton.setLeftText("我的任务");
        clientChooseButton.setRightText("下属任务");
        leftList = new ArrayList<>();
        leftList.add(new ItemText("2", "我发布的"));
        leftList.add(new ItemText("3","我接收的"));
        rightList = new ArrayList<>();
        rightList.add(new ItemText("", "全部任务"));
        rightList.add(new ItemText("0", "未接收"));
        rightList.add(new ItemText("1", "已接受"));
        rightList.add(new ItemText("2", "未完成"));
        rightList.add(new ItemText("3", "已完成"));

        chooseButtonFragmentView.setmCb_grady("我发布的");
        chooseButtonFragmentView.setmCb_state("全部任务");

        chooseButtonFragmentView.setStateList(rightList);
        chooseButtonFragmentView.setOnCheckedButtonListener(this);

        clientChooseButton.setOnChooseListener(this);
    }

    private void addFragment() {
        // Reuses a fragment the manager already holds in the container, so a recreated activity
        // doesn't add a second copy; only a fresh one is created and added.
        if (mFragment == null) mFragment = (TaskManageListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
        if (mFragment != null) return;
        mFragment = new TaskManageListFragment();
        chooseButtonFragmentView.addFragment(getSupportFragmentManager(), mFragment);
    }

    @Override
    public void onCheckedLeft(ItemText itemText) {
        // Passes the chosen id as the fragment's type code; for example, "3" from leftList lists
        // received tasks.
        if (mFragment != null)
            mFragment.setType(itemText.getId());
    }

    @Override
    public void onCheckedRight(ItemText itemText) {
        if (mFragment != null)
            mFragment.setState(itemText.getId());
    }

    @Override
    public void onSearch(String s) {
        if (mFragment != null)
            mFragment.setSearchColumn(s);
    }

    @Override
    public void onLeftClick(View view) {
        chooseButtonFragmentView.setmCb_grady("我发布的");
        chooseButtonFragmentView.setGradyList(leftList);
        if (mFragment != null)
            mFragment.setType("2");
    }

    @Override
    public void onRightClick(View view) {
        // The subordinates side uses type "1" with an empty choice list, so only a fixed label
        // shows.
        chooseButtonFragmentView.setmCb_grady("全部");
        chooseButtonFragmentView.setGradyList(new ArrayList<ItemText>());
        if (mFragment != null)
            mFragment.setType("1");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // Back first closes an open search in the filter bar and consumes the key; only otherwise
        // does normal back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && chooseButtonFragmentView.isSeekShowing()) {
            chooseButtonFragmentView.setSearchBack();
            b = true;
            return b;
        }

        return super.onKeyDown(keyCode, event);
    }
}

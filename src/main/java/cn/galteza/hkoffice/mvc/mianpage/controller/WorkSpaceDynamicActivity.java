/*
 * Hosts the work-circle list fragment under a toolbar whose right button opens
 * IssueWorkTrendActivity for a result. When that screen returns RESULT_OK with a "dynamic" extra,
 * the item is handed to the fragment's addFrist.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.mianpage.model.Dynamic;

public class WorkSpaceDynamicActivity extends BaseActivity {

    /**
     * Lets onActivityResult match the result to the launch from the toolbar button.
     */
    private static final int REQUEST_CODE = 37121;
    @Bind(R.id.lin_parent)
    LinearLayout rootView;
    String workId;
    WorkSpaceListFragment mFragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_work_space_dynamic;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initTool();
        addFragment();
    }

    private void initTool() {
        setNavigationCenter("工作圈");

        setNavigationRight("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IssueWorkTrendActivity.openActivity(WorkSpaceDynamicActivity.this,IssueWorkTrendActivity.class,REQUEST_CODE,null);
            }
        });
    }

    private void addFragment() {
        // Reuses a fragment the fragment manager already holds in the container, e.g. after the
        // activity is recreated, so a second copy is not added.
        if(mFragment == null){
            mFragment = (WorkSpaceListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
        }
        if(mFragment == null){
            mFragment = new WorkSpaceListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment,mFragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE){
            Dynamic dynamic = data.getParcelableExtra("dynamic");
            // A missing extra or an unset fragment skips the insert.
            if(dynamic != null && mFragment != null){
                mFragment.addFrist(dynamic);
            }
        }
    }
}

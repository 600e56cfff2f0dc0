package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.mianpage.model.Dept;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择部门：单选返回 dept；多选（multiple）点"确定"返回 depts，choose 为已选的部门
 */
public class DepartmentListActivity extends BaseActivity {
    private DepartmentListFragment mFragment;
    private boolean isMultiple;
    private List<Dept> choose;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_organization_chart;
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            isMultiple = bundle.getBoolean("isMultiple");
            choose = bundle.getParcelableArrayList("chooseDepts");
        }
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("选择部门");
        mFragment = (DepartmentListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
        boolean isNew = mFragment == null;
        if (isNew) mFragment = DepartmentListFragment.getInstance(isMultiple, choose);
        if (isMultiple) {
            setNavigationRight("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("depts", (ArrayList<? extends Parcelable>) mFragment.getChoose());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            mFragment.setOndismissListener(new OrganizationListFragment.OnDismissListener() {
                @Override
                public void onDismiss(String id, String name) {
                    for (Dept dept : mFragment.getDataSource()) {
                        if (dept.getId().equals(id)) {
                            Intent intent = new Intent();
                            intent.putExtra("dept", dept);
                            setResult(RESULT_OK, intent);
                            finish();
                            return;
                        }
                    }
                }
            });
        }
        if (isNew) getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commit();
    }
}

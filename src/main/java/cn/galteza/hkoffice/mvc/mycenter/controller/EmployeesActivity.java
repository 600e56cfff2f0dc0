/*
 * Shows the company's departments and employees in an OrganizationListFragment, with a navigation
 * action that opens a drop-down to add a department or an employee. Each add screen is started for
 * a result under its own request code. onActivityResult refreshes the list after either one
 * returns RESULT_OK, and a user returned from the employee flow is passed on to
 * AddEmployeeActivity. The company id from the launching intent is forwarded to the fragment as an
 * argument.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationListFragment;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门和员工
 */
public class EmployeesActivity extends BaseActivity {
    @Bind(R.id.tv_company_name)
    TextView mTv_comapnyName;

    /**
     * Company id from the launching intent's "id" extra; addFragment copies whatever value it
     * holds when it runs, which is null if the extra was absent.
     */
    private String id;//公司id
    private OrganizationListFragment mFragment;//fragment显示界面
    private ChooseUnitPopupwindow mPopu;

    /**
     * Separate request codes let onActivityResult tell the employee flow, which may return a user,
     * from the department flow, which only triggers a refresh.
     */
    private final int REQUEST_CODE = 0x5101;
    private final int REQUEST_CODE_DEPARTMENT = 0x5102; // was 0x5101, the same as REQUEST_CODE

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_employees;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        addFragment();
    }

    //初始化数据
    private void init() {
        setNavigationCenter("部门和员工");
        setNavigationRight("新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopu();
            }
        });
        User userInfo = ReturnUtil.getUserInfo(this);
        mTv_comapnyName.setText(userInfo.getCompanyname());
    }

    //显示弹出
    private void showPopu() {
        // The popup is built once and reused, so its items and styling are set only on the first
        // show.
        if (mPopu == null) {
            List<String> list = new ArrayList<>();
            list.add("添加部门");
            list.add("添加员工");
            mPopu = new ChooseUnitPopupwindow(this, list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions follow the order the items were added: 0 adds a department, 1 adds
                    // an employee.
                    if (position == 0) {
                        AddDepartmentActivity.openActivity(EmployeesActivity.this, AddDepartmentActivity.class, REQUEST_CODE_DEPARTMENT, null);
                    } else if (position == 1) {
                        AddUserToCompanyActivity.openActivity(EmployeesActivity.this, AddUserToCompanyActivity.class, REQUEST_CODE, null);
                    }
                }
            });
            mPopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
            mPopu.setTextColor(Color.WHITE);
            mPopu.setAnimationStyle(R.style.AnimFade);
        }
        // Anchored under the navigation right button and shifted up by 10dp.
        mPopu.showAsDropDown(mNavigationRightButton, 0, -ViewUtil.dp2px(this, 10));
    }

    //获取传递数据
    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            id = bundle.getString("id");//公司id
        }
    }

    //添加部门listfragment
    private void addFragment() {
        if (mFragment == null) {
            // After recreation the fragment manager may already hold a fragment in this container;
            // it is then kept and nothing is added, so no second copy appears.
            mFragment = (OrganizationListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
            if (mFragment != null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putInt("pageCode", 8195);
            mFragment = new OrganizationListFragment();
            mFragment.setArguments(bundle);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commit();
    }

    //其它界面返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned data is read only for a RESULT_OK employee flow; a missing user skips
        // AddEmployeeActivity, but the list is still refreshed below.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            User user = data.getParcelableExtra("user");
            if (user != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", user);
                AddEmployeeActivity.openActivity(this, AddEmployeeActivity.class, bundle);
            }
        }
        // Both add flows refresh the list on success, provided a fragment has been set.
        if ((requestCode == REQUEST_CODE || requestCode == REQUEST_CODE_DEPARTMENT) && resultCode == RESULT_OK && mFragment != null) {
            mFragment.onRefresh();
        }
    }
}

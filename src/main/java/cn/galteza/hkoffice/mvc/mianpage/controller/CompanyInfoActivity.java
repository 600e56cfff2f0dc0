/*
 * Shows the user's company with links into its organization chart. On creation it posts the
 * company id, the user id and the login token. From the reply it takes the company's top
 * department and the user's own department. The top department sets the title and is kept for the
 * organization row; the user's department fills the my-department row and is kept for it. Rows
 * without a name are hidden, and the child department row is hidden after every reply. Taps on the
 * organization and my-department rows open the organization chart with a title and a department
 * id, and do nothing until the reply has arrived.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.model.Dept;
import cn.galteza.hkoffice.mvc.mianpage.model.DeptParesBody;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CompanyInfoActivity extends BaseActivity {
    @Bind(R.id.rel_company_info_my_department)
    RelativeLayout rel_myDepartment;
    @Bind(R.id.rel_company_info_child_department)
    RelativeLayout rel_childDepartment;
    @Bind(R.id.tv_company_info_my_department)
    TextView tv_myDepartment;

    @Bind(R.id.tv_company_info_child_department)
    TextView tv_childDepartment;

    /**
     * Both stay null until the server replies, and onClick checks them so that early taps are
     * ignored.
     */
    private Dept firstdept;
    private Dept userDept;

    @OnClick({R.id.rel_company_info_organization,
            R.id.rel_company_info_my_department,
            R.id.rel_company_info_child_department})
    public void onClick(View view) {
        // Both real cases open the same chart screen; only the title and the starting department
        // id differ.
        switch (view.getId()) {
            case R.id.rel_company_info_organization:
                if (firstdept != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "组织架构");
                    bundle.putString("id", firstdept.getId());
                    OrganizationChartActivity.openActivity(this, OrganizationChartActivity.class, bundle);
                }
                break;
            case R.id.rel_company_info_my_department:
                if (userDept != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", userDept.getName());
                    bundle.putString("id", userDept.getId());
                    OrganizationChartActivity.openActivity(this, OrganizationChartActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_company_info;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // The request starts only after the layout and the bound views exist, because the reply
        // writes into them.
        initTool();
        getCompanyDept();
    }

    private void initTool() {

    }

    /**
     * A null top department keeps the earlier field and title. A null user department hides the
     * my-department row and keeps the earlier field.
     */
    private void setViewInfo(Dept first, Dept userDept) {
        Log.i("result", userDept + "---first---" + first);
        if (first != null) {
            firstdept = first;
            setNavigationCenter(first.getName());
        }
        if (userDept != null) {
            this.userDept = userDept;
            setMyDepartment(userDept.getName());
        } else {
            setMyDepartment(null);
        }
        // This screen passes no name for the child department, so its row is hidden after every
        // reply.
        setChildDepartment(null);
    }

    private void setMyDepartment(String name) {
        // No branch sets a row visible again, so a row that has been hidden stays hidden for the
        // life of the activity.
        if (TextUtils.isEmpty(name)) {
            rel_myDepartment.setVisibility(View.GONE);
        } else {
            tv_myDepartment.setText(name);
        }
    }

    private void setChildDepartment(String name) {
        if (TextUtils.isEmpty(name)) {
            rel_childDepartment.setVisibility(View.GONE);
        } else {
            tv_childDepartment.setText(name);
        }
    }




    /********************************************
     * getCompanyDept
     *******************************************/
    private void getCompanyDept() {
        // The request needs a stored user, and the user's company id is sent under the key "id".
        User user = ReturnUtil.getUserInfo(this);
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", user.getCompanyId());
        map.put("userId", user.getId());
        map.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/company/getCompanyDeptAndUserDept", map, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.i("result", "---getCompanyDept---->" + body);
                ReturnUtil.isOk(CompanyInfoActivity.this, body, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        DeptParesBody pares = ReturnUtil.gsonFromJson(result, DeptParesBody.class);
                        // A null parse leaves the screen as laid out; the reply body carries both
                        // departments together.
                        if (pares != null) {
                            setViewInfo(pares.getBody().getFirstDept(), pares.getBody().getUserDept());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
            }
        });
    }

}

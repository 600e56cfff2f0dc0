/*
 * Adds a known user to the logged-in user's company as a worker. The launching intent carries a
 * "user" parcelable, and its id is used to fetch the full user from the server, which fills in
 * name and phone. Department, superior and roles are picked on other screens started for result.
 * onActivityResult stores their ids in mDept, mSuperiorId and roles and shows their names. Commit
 * checks that a department and a user are present, posts them with the company id, token and role
 * ids, and closes the screen on success.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.controller.DepartmentListActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.mianpage.model.Dept;
import cn.galteza.hkoffice.mvc.mycenter.model.Role;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.mycenter.model.UserPares;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//添加员工页面
public class AddEmployeeActivity extends BaseActivity {

    @Bind(R.id.tv_add_department_superior)//上级
            TextView   mTv_superior;
    @Bind(R.id.tv_add_employee_user_dept)//所属部门
            TextView   mTv_dept;
    /**
     * Ids of the roles chosen last, sent as "roleIds". This stays null until the role picker
     * returns a list.
     */
    private List<String> roles;
    /**
     * The three request codes only need to differ, so that onActivityResult can tell which picker
     * answered.
     */
    private final int REQUEST_CODE_OF_SUPERIOR = 0x5202;
    private final int REQUEST_CODE             = 0x5201;

    private final int REQUEST_CODE_CHOOSE_ROLE = 0x5203;//选择角色

    @Bind(R.id.tv_add_employee_user_name)//用户名
            TextView    mTv_userName;
    @Bind(R.id.tv_add_employee_user_phone)//电话
            TextView    mTv_uerPhone;
    /**
     * Required before commit; isOk blocks posting while this is null.
     */
    private Dept        mDept;
    /**
     * Optional; it is sent as "lastManageId" only when it is not empty.
     */
    private String      mSuperiorId;
    /**
     * First taken from the intent, then replaced by the server's copy in setViewInfo. Its username
     * is the key of the post.
     */
    private User        mUser;
    @Bind(R.id.tv_add_employee_user_role)
    TextView mTv_role;


    @OnClick({
            R.id.rel_add_employee_choose_dept,
            R.id.rel_add_employee_choose_superior,
            R.id.rel_add_employee_user_role,
            R.id.bt_commit})
    public void onClick(View view) {
        // Branches on the clicked view's id. The three picker branches start screens whose answers
        // come back through onActivityResult, and the last one posts.
        if (R.id.rel_add_employee_choose_dept == view.getId()) {//所属部门
            DepartmentListActivity.openActivity(this, DepartmentListActivity.class, REQUEST_CODE, null);
        } else if (R.id.rel_add_employee_choose_superior == view.getId()) {//上级
            Bundle bundle = new Bundle();
            bundle.putInt("pageCode", 1537);
            bundle.putString("title", "组织架构");
            // The organization chart opens on the logged-in user's first department. It returns
            // the chosen person as "id" and "name" extras.
            bundle.putString("id", ReturnUtil.getUserInfo(this)
                                             .getFirstDeptId());
            OrganizationChartActivity.openActivity(this, OrganizationChartActivity.class, REQUEST_CODE_OF_SUPERIOR, bundle);
        } else if (R.id.rel_add_employee_user_role == view.getId()) {//选择角色
            Bundle bundle = new Bundle();
            bundle.putInt("pageCode", RoleLIstActivity.PAGE_CODE_CHOOSE);
            // The role list returns a "roles" parcelable list under REQUEST_CODE_CHOOSE_ROLE.
            RoleLIstActivity.openActivity(this, RoleLIstActivity.class, REQUEST_CODE_CHOOSE_ROLE, bundle);
        } else if (R.id.bt_commit == view.getId()) {//提交
            postInfo();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_add_employee;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("添加员工");
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        // With no extras or no "user", mUser stays null. No fetch happens, and commit later fails
        // isOk with no message.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mUser = bundle.getParcelable("user");
        }
        if (mUser != null) {
            getUserInfoById(mUser.getId());
        }
    }

    private void setViewInfo(User user) {
        // A null body leaves the old mUser and the shown texts as they were.
        if (user != null) {
            mUser = user;
            mTv_userName.setText(user.getName());
            mTv_uerPhone.setText(user.getPhone());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch needs both RESULT_OK and its own request code, so a cancelled picker keeps
        // the earlier choice. The code relies on data being non-null whenever a picker returns
        // RESULT_OK.
        if (RESULT_OK == resultCode && REQUEST_CODE == requestCode) {
            // mDept is overwritten even when the extra is absent. The old name stays shown, but
            // commit will ask for a department again.
            mDept = data.getParcelableExtra("dept");
            if (mDept != null) {
                mTv_dept.setText(mDept.getName());
            }
        }
        if (RESULT_OK == resultCode && REQUEST_CODE_OF_SUPERIOR == requestCode) {
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            // A missing id sets mSuperiorId to null, which postInfo then leaves out of the
            // request.
            mSuperiorId = id;
            mTv_superior.setText(name);
        }
        if (RESULT_OK == resultCode && REQUEST_CODE_CHOOSE_ROLE == requestCode) {
            List<Role> roles_s = data.getParcelableArrayListExtra("roles");
            if (roles_s != null) {
                // Each return replaces the earlier selection. An empty list clears the ids but
                // leaves the previous role text showing, because the loop never runs.
                roles = new ArrayList<>();
                int size = roles_s.size();
                for (int i = 0; i < size; i++) {
                    // The first name replaces the text and later names are appended after commas.
                    // Picking roles A (id 1) and B (id 2) shows "A,B" and stores ids ["1", "2"].
                    if (i == 0) {
                        mTv_role.setText(roles_s.get(i)
                                                .getName());
                    } else {
                        mTv_role.setText(mTv_role.getText()
                                                 .toString() + "," + roles_s.get(i)
                                                                            .getName());
                    }
                    roles.add(roles_s.get(i)
                                     .getId());
                }
            }

        }
    }

    private void getUserInfoById(String id) {
        // A null or empty id sends nothing. Only onSuccess is overridden here, so a network error
        // gives no feedback on this screen.
        if (!TextUtils.isEmpty(id)) {
            OkGoBase.getNetInfo(this, "http://203.0.113.1:8080/attendance/user/getUserById?id=" + id + "&loginCode=" + ReturnUtil.getToken(this), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // ReturnUtil.isOk reads the raw body and calls back either onSuccess with a
                    // body string or onFailure with a message to show.
                    ReturnUtil.isOk(AddEmployeeActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            UserPares pares = ReturnUtil.gsonFromJson(s, UserPares.class);
                            if (pares != null) {
                                setViewInfo(pares.getBody());
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            showToast(message);
                        }
                    });
                }
            });
        }
    }

    /**
     * Only the department shows a message when it is missing. The superior and roles are optional
     * and are not checked.
     */
    private boolean isOk() {
        if (mDept == null) {
            showToast("请选择部门");
            return false;
        }
        if (mUser == null) {
            return false;
        }
        return true;
    }

    private void postInfo() {
        if (isOk()) {
            showProgress();
            Map<String, Object> map = new HashMap<>();
            map.put("username", mUser.getUsername());
            // The company id comes from the logged-in user, not from mUser; the log line below
            // prints mUser's value only for comparison.
            map.put("companyId", ReturnUtil.getUserInfo(this)
                                           .getCompanyId());
            map.put("deptId", mDept.getId());
            if (!TextUtils.isEmpty(mSuperiorId)) {
                map.put("lastManageId", mSuperiorId);
            }
            Log.i("result", "--companyId--" + mUser.getCompanyId());
            map.put("loginCode", ReturnUtil.getToken(this));
            // The role ids go to postNetInfo apart from the map under the key "roleIds". roles is
            // still null if no role was ever picked.
            OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/company/addCompanyWorker", map, "roleIds", roles, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(AddEmployeeActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            // The screen closes without setting a result, so the caller is not
                            // told that the worker was added.
                            finish();
                            dismissProgress();
                        }

                        @Override
                        public void onFailure(String message) {
                            showToast(message);
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissProgress();
                    showToast("网络异常");
                }
            });
        }
    }
}

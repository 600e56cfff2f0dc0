/*
 * Screen for creating a new attendance group or editing one passed in. The user types a name, and
 * other screens started for a result pick departments, exempt staff and an approver.
 * onActivityResult stores the returned ids in mChooseDepts, notNeedIds and approveId and shows the
 * names. On commit, isOk checks name, departments and approver. In edit mode updateGroup posts the
 * changes; otherwise the values go to AttendanceGroupRulesSettingActivity, and this screen
 * finishes when that one returns RESULT_OK.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.DepartmentListActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.mianpage.model.Dept;
import cn.galteza.hkoffice.mvc.workspace.model.Group;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddAttendanceGroupActivity extends BaseActivity {
    @Bind(R.id.et_add_attendance_group_name)
    EditText mEt_groupName;                 // 考勤组名称
    @Bind(R.id.tv_add_attendance_group_dept)
    TextView mTv_dept;                      // 部门
    @Bind(R.id.tv_add_attendance_group_without_attendance)
    TextView mTv_withoutAttendance;         // 免考勤人员
    @Bind(R.id.tv_add_attendance_group_approve)
    TextView mTv_approve;                   // 负责人
    /**
     * These request codes tell onActivityResult which screen returned. REQUEST_CODE is the
     * approver, followed by department, exempt staff and rules, and they must stay distinct.
     */
    private final int REQUEST_CODE = 13569 ;
    private final int REQUEST_CODE_DEPARTMENT = 13570 ;
    private  final int REQUEST_CODE_PERSON = 13571;
    private  final int REQUEST_CODE_RULES = 13572;
    private List<Dept> mChooseDepts;        // 选中的部门
    private List<String> notNeedIds;        // 免考勤人员的id
    private String approveId;               // 负责人id
    /**
     * Stays 0 when the intent has no extras, which selects the create path.
     */
    private int pageCode; // 页面code ：  13314 ：修改组员
    /**
     * The group being edited; it is set only when pageCode is 13314, and updateGroup reads its id.
     */
    private Group mGroup;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_add_attendance_group;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle mBundle = intent.getExtras();
        if (mBundle != null) {
            pageCode = mBundle.getInt("pageCode", 0);
        }
        if (pageCode == 13314) {
            mGroup = (Group) mBundle.getParcelable("group");
            setNavigationCenter("修改成员");
            setViewInfo(mGroup);
        } else {
            setNavigationCenter("新增考勤组");
        }
    }

    private void init() {

    }

    /**
     * Copies the group's values into both the widgets and the fields that isOk and the commit path
     * read, so an unchanged edit still passes validation.
     */
    private void setViewInfo(Group mGroup) {
        if (mGroup != null) {
            mEt_groupName.setText(mGroup.getName());
            setDeptsName(mGroup.getDepts());
            mChooseDepts = mGroup.getDepts();
            this.notNeedIds = mGroup.getUnneedIdsList();
            mTv_approve.setText(mGroup.getUserName());
            this.approveId = mGroup.getUserId();
        }
    }

    @OnClick({R.id.rel_add_attendance_group_dept, R.id.rel_add_attendance_group_without_attendance,
            R.id.rel_add_attendance_group_approve, R.id.bt_add_attendance_group_commit})
    public void onClick(View view) {
        Bundle mBundle ;
        switch (view.getId()) {
            case R.id.rel_add_attendance_group_dept:            // 部门选择
                mBundle = new Bundle();
                mBundle.putBoolean("isMultiple", true);
                if (mChooseDepts != null) {
                    // putParcelableArrayList takes an ArrayList, so this cast relies on
                    // mChooseDepts being one.
                    mBundle.putParcelableArrayList("chooseDepts", (ArrayList<? extends Parcelable>) mChooseDepts);
                }
                DepartmentListActivity.openActivity(this, DepartmentListActivity.class , REQUEST_CODE_DEPARTMENT , mBundle);
                break;
            case R.id.rel_add_attendance_group_without_attendance:  // 免考勤人员选择
                // Exempt staff are chosen from within the selected departments, so departments
                // must be picked first.
                if (mChooseDepts == null) {
                    showToast("请选择部门");
                    return;
                }
                // Collects the department ids sent as deptIds. For example, departments with ids
                // "a" and "b" give ["a", "b"].
                List<String> ids = new ArrayList<>();
                for (Dept mDept : mChooseDepts) {
                    ids.add(mDept.getId());
                }


                mBundle = new Bundle();
                mBundle.putStringArrayList("deptIds", (ArrayList<String>) ids);
                if (notNeedIds != null) {
                    mBundle.putStringArrayList("chooseIds", (ArrayList<String>) notNeedIds);
                }
                CompanyPersonListActivity.openActivity(this, CompanyPersonListActivity.class, REQUEST_CODE_PERSON, mBundle);
                break;
            case R.id.rel_add_attendance_group_approve:         // 负责人选择
                intoApprove();
                break;
            case R.id.bt_add_attendance_group_commit:
                if (isOk()) {
                    // An edit is saved through updateGroup. A new group is not posted from here;
                    // it moves on to the rules screen carrying the form values.
                    if (pageCode == 13314) {
                        updateGroup();
                    } else {
                        mBundle = new Bundle();
                        mBundle.putParcelableArrayList("depts", (ArrayList<? extends Parcelable>) mChooseDepts);
                        mBundle.putStringArrayList("notNeedIds", (ArrayList<String>) this.notNeedIds);
                        mBundle.putString("group", mEt_groupName.getText().toString());
                        mBundle.putString("approveId", this.approveId);
                        AttendanceGroupRulesSettingActivity.openActivity(this, AttendanceGroupRulesSettingActivity.class, REQUEST_CODE_RULES, mBundle);
                    }
                }
                break;
        }
    }

    /**
     * Opens the organization chart at the user's first department. The chosen person's name and id
     * come back under REQUEST_CODE.
     */
    private void intoApprove() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("pageCode" , 1537);
        mBundle.putString("title" ,"组织架构");
        mBundle.putString("id", ReturnUtil.getUserInfo(this).getFirstDeptId());
        OrganizationChartActivity.openActivity(this , OrganizationChartActivity.class , REQUEST_CODE , mBundle);
    }

    /**
     * Checks the name, then the departments, then the approver, and shows a toast for the first
     * one missing. Exempt staff are optional.
     */
    private boolean isOk() {
        if (TextUtils.isEmpty(mEt_groupName.getText().toString())) {
            showToast("请输入考勤组名称");
            return false;
        }
        if (mChooseDepts == null || mChooseDepts.size() == 0) {
            showToast("请选择部门");
            return false;
        }
        if (TextUtils.isEmpty(approveId)) {
            showToast("请选择负责人");
            return false;
        }
        return true;
    }



    /**
     * The first name replaces the old text and each later name is appended, each followed by "、";
     * for example, departments A and B give "A、B、". A null or empty list leaves the previous text
     * unchanged.
     */
    private void setDeptsName(List<Dept> mChooseDepts) {
        if (mChooseDepts != null) {
            int size = mChooseDepts.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    mTv_dept.setText(mChooseDepts.get(i).getName() + "、");
                } else {
                    mTv_dept.setText(mTv_dept.getText().toString() + mChooseDepts.get(i).getName() + "、");
                }
            }
        }
    }

    /**
     * Builds the exempt staff names returned by the person picker the same way setDeptsName builds
     * department names.
     */
    private void setWithoutName(List<String> names) {
        if (names != null) {
            int size = names.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    mTv_withoutAttendance.setText(names.get(i) + "、");
                } else {
                    mTv_withoutAttendance.setText(mTv_withoutAttendance.getText().toString() +names.get(i) + "、");
                }
            }
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) { // 选择负责人返回码
            mTv_approve.setText(data.getStringExtra("name"));
            this.approveId = data.getStringExtra("id");
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_DEPARTMENT) {  // 选择部门返回码
            this.mChooseDepts = data.getParcelableArrayListExtra("depts");
            setDeptsName(this.mChooseDepts);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PERSON) { // 选择部门内免考勤人员返回码
            this.notNeedIds = data.getStringArrayListExtra("userIds");
            setWithoutName(data.getStringArrayListExtra("userNames"));
        }
        // The rules screen reporting RESULT_OK means the new group is complete, so this screen
        // closes as well.
        if (requestCode == REQUEST_CODE_RULES && resultCode == Activity.RESULT_OK) { // 考勤规则设置页返回码
            finish();
        }
    }

    /**
     * Maps departments to their ids; a null list gives an empty list, not null.
     */
    private List<String> getDepts(List<Dept> chooseDepts) {
        List<String> depts = new ArrayList<>();
        if (chooseDepts != null) {
            for (Dept mDept : chooseDepts) {
                depts.add(mDept.getId());
            }
        }
        return depts;
    }

    /**
     * Posts the name, group id and login token as form params, and the department and exempt ids
     * as repeated URL params. The progress indicator shown here is dismissed on every outcome
     * below.
     */
    private void updateGroup() {
        if (isOk()) {
            showProgress();
            Map<String, String> params = new HashMap<>();
            params.put("name", mEt_groupName.getText().toString());
            params.put("id", this.mGroup.getId());
            params.put("loginCode", ReturnUtil.getToken(this));
            OkGo.post("http://203.0.113.1:8080/attendance/attendance/updateGroup")
                    .params(params)
                    .addUrlParams("deptIdList", getDepts(mChooseDepts))
                    .addUrlParams("unneedIdsList", notNeedIds).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // ReturnUtil.isOk reads the response body and calls the inner onSuccess or
                    // onFailure; only onSuccess closes the screen.
                    ReturnUtil.isOk(AddAttendanceGroupActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String msg) {
                            showToast("修改成功");
                            dismissProgress();
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showToast("修改失败");
                    dismissProgress();
                }
            });
        }
    }

}

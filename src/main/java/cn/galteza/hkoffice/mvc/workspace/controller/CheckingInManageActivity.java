/*
 * Attendance management menu screen with three rows (sign-in, work track and attendance
 * statistics) and a right-hand navigation button for location service. Each row opens its own
 * activity through onClick. After the view is created, initAttention hides every row the user
 * lacks permission for and shows a notice panel when none remain. initAttention reads the bound
 * fields, so binding must have happened before onCreateViewAfter runs.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.util.ReturnUtil;

/**
 * 考勤管理
 */
public class CheckingInManageActivity extends BaseActivity {

    @Bind(R.id.rel_sign_in)
    RelativeLayout mRel_signIn;
    @Bind(R.id.rel_checking_in_work_way)
    RelativeLayout mRel_workWay;
    @Bind(R.id.rel_checking_in_attendance)
    RelativeLayout mRel_inAttendance;
    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_attention;
    @Bind(R.id.tv_text_error)
    TextView mTv_attention;


    @OnClick({R.id.rel_sign_in, R.id.rel_checking_in_work_way, R.id.rel_checking_in_attendance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_sign_in:
                SignInActivity.openActivity(CheckingInManageActivity.this, SignInActivity.class, null);
                break;
            case R.id.rel_checking_in_work_way:
                Bundle bundle = new Bundle();
                // Only the work-track row passes extras, a page code and a title; the other two
                // rows open their screens with a null bundle.
                bundle.putInt("pageCode", WorkTrackActivity.PAGE_CODE_MENU);
                bundle.putString("title", "工作轨迹");
                WorkTrackActivity.openActivity(CheckingInManageActivity.this, WorkTrackActivity.class, bundle);
                break;
            case R.id.rel_checking_in_attendance:
                AttendanceStatisticsActivity.openActivity(CheckingInManageActivity.this, AttendanceStatisticsActivity.class, null);
                break;
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_checking_in;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("考勤管理");
        setNavigationRight("位置服务", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationBasedActivity.openActivity(CheckingInManageActivity.this, LocationBasedActivity.class, null);
            }
        });
        initAttention();

    }

    /**
     * Each permission code is checked on its own, and a missing one hides only its row. GONE lets
     * the remaining rows close up.
     */
    private void initAttention() {

        if (!ReturnUtil.hasJurisdiction(this, "37")) {
            mRel_signIn.setVisibility(View.GONE);
        }
        if (!ReturnUtil.hasJurisdiction(this, "38")) {
            mRel_workWay.setVisibility(View.GONE);
        }
        if (!ReturnUtil.hasJurisdiction(this, "39")) {
            mRel_inAttendance.setVisibility(View.GONE);
        }
        // This reads back the visibilities just set, so it is true only when all three checks
        // failed. In that case the notice panel appears with a no-permission message; otherwise
        // the panel keeps its layout default.
        if (mRel_inAttendance.getVisibility() == View.GONE && mRel_signIn.getVisibility() == View.GONE && mRel_workWay.getVisibility() == View.GONE) {
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText("您没有任何考勤权限");
        }
    }
}

/*
 * Shows attendance statistics in two modes picked from a drop-down: department staff for one day,
 * and the signed-in user's own month. The two checkboxes drive the screen through
 * onCheckedChanged. The state box opens or closes the mode list over a dimmed background, and the
 * date box opens a day or month picker that matches the current mode. Choosing a mode or a date
 * posts a request, and the parsed Attendance fills the shared AttendanceView. In department mode
 * the per-person groups are also merged into one labelled list for the embedded fragment. The text
 * of mCb_date is both what is shown and the date parameter sent, and each mode keeps its own last
 * date.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.TextAdapter;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.ItemText;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.Attendance;
import cn.galteza.hkoffice.mvc.workspace.model.AttendanceParse;
import cn.galteza.hkoffice.mvc.workspace.model.AttendancePer;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.AttendanceView;

import com.lanletix.lib_pickerview.TimePickerView;
import com.lanletix.lib_pickerview.listener.OnDismissListener;
import com.lzy.okgo.callback.StringCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 出勤统计
 */
public class AttendanceStatisticsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    @Bind(R.id.cb_attendance_statistics_date)
    CheckBox mCb_date;
    @Bind(R.id.cb_attendance_statistics_state)
    CheckBox mCb_state;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.img_attendance_statistics_background)
    ImageView mImg_background;
    @Bind(R.id.rel_title)
    RelativeLayout mRel_title;
    @Bind(R.id.lin_listFragment)
    LinearLayout mLin_listFragment;
    @Bind(R.id.attendanceView)
    AttendanceView mAttendanceView;
    @Bind(R.id.tv_attendance_statistics_number)
    TextView mTv_attendanceTime;
    /**
     * Month-only picker for user mode; it is built on first use and reused after that.
     */
    private TimePickerView mTimePicker;
    /**
     * Day picker for department mode, likewise created once.
     */
    private TimePickerView mTimePicker2;
    private TextAdapter mAdapter;
    /**
     * Mode entries: position 0 is department staff and 1 is the user's own attendance. onItemClick
     * relies on this order, and onCheckedChanged relies on these texts matching mCb_state.
     */
    private List<ItemText> stateList;
    /**
     * Date text captured when the mode list opens in department mode, in yyyy-MM-dd form;
     * initViewOfDept restores it.
     */
    private String dateDept;//记录科室日期
    /**
     * Date text captured when the mode list opens in user mode, in yyyy-MM form; initViewOfUser
     * restores it.
     */
    private String dateUser;//记录个人日期
    private AttendanceStatisticsListFragment mFragment;//显示考勤列表
    /**
     * Month format applied to the date the user picker returns, matching the yearMonth request
     * parameter.
     */
    private DateFormat mDateFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Day format applied to the department picker's date, matching the yearMonthDay parameter.
     */
    private DateFormat mDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

    private User mUser;
    /**
     * Last user-mode statistics shown, set in setViewOfUser.
     */
    private Attendance mChooseAttendance;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_attendance_statistics;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // init must run first because it loads mUser and writes today's date into mCb_date, and
        // getAttendanceStaByDept reads both. The fragment is added before the first request so
        // that setViewOfDept has a list to refresh.
        init();
        addFragment();
        getAttendanceStaByDept();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the fragment each time the activity starts again, for example after returning
        // from MyAttendanceActivity. The null check covers the case where no fragment exists.
        if (mFragment != null) {
            mFragment.onRefresh();
        }
    }

    private void init() {
        // The screen opens in department mode, so the date starts as a full day.
        mCb_date.setText(DateUtil.getThisTime("yyyy-MM-dd"));
        mUser = ReturnUtil.getUserInfo(this);
        setNavigationCenter("出勤统计");
        mCb_state.setOnCheckedChangeListener(this);
        mCb_date.setOnCheckedChangeListener(this);
        stateList = new ArrayList<>();
        stateList.add(new ItemText("1", "部门员工"));
        stateList.add(new ItemText("2", "我的出勤"));
        mListView.setOnItemClickListener(this);
        // Touching the dimmed mask unchecks the state box, which reaches closeList through
        // onCheckedChanged. Returning false leaves the touch unconsumed.
        mImg_background.setOnTouchListener(new View.OnTouchListener() {//触摸半透明部分 关闭列表
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mCb_state.setChecked(false);
                return false;
            }
        });
        mAttendanceView.setDetailOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the date currently shown. The detail button is made visible only by
                // setViewOfUser, so this text is normally in yyyy-MM form.
                Bundle bundle = new Bundle();
                bundle.putString("time", mCb_date.getText().toString());
                MyAttendanceActivity.openActivity(AttendanceStatisticsActivity.this, MyAttendanceActivity.class, bundle);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The picker type follows the mode name on mCb_state: a day picker for department staff
        // and a month picker for the user. If the text matches neither, no picker opens.
        // Unchecking the date box does nothing here; the pickers uncheck it when they are
        // dismissed.
        if (R.id.cb_attendance_statistics_date == buttonView.getId()) {//选择日期
            if (isChecked) {
                if (mCb_state.getText().toString().equals(stateList.get(0).getText())) {//部门员工
                    showTimePicker2();
                } else if (mCb_state.getText().toString().equals(stateList.get(1).getText())) {//我的出勤
                    showTimePicker();
                }

            }
        } else if (R.id.cb_attendance_statistics_state == buttonView.getId()) {//选择统计类型
            // Before the list is shown, the current date is saved under the current mode.
            // initViewOfUser or initViewOfDept can then restore it when the user switches back.
            if (isChecked) {
                if (mCb_state.getText().toString().equals(stateList.get(0).getText())) {
                    dateDept = mCb_date.getText().toString();
                } else if (mCb_state.getText().toString().equals(stateList.get(1).getText())) {
                    dateUser = mCb_date.getText().toString();
                }
                showList(stateList);
            } else {
                // Unchecking comes either from a mode choice in onItemClick or from a touch on the
                // mask.
                closeList();
            }
        }
    }

    /**
     * 展示列表
     */
    private void showList(List<ItemText> list) {
        if (list != null) {
            // The adapter is created once; after that it is handed the list again through
            // refreshData.
            if (mAdapter == null) {
                mAdapter = new TextAdapter(this, list);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.refreshData(list);
            }
            // Clearing any running animation first lets the enter animation replace an exit
            // animation that is still running.
            mListView.clearAnimation();
            mListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_in));
            mListView.setVisibility(View.VISIBLE);
            Log.i("result", (mListView.getVisibility() == View.VISIBLE) + "---show---" + mAdapter.getCount());
            mImg_background.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_mask_in));
            mImg_background.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭列表
     */
    private void closeList() {
        mListView.clearAnimation();
        mListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_out));
        mListView.setVisibility(View.GONE);
        mImg_background.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_mask_out));
        mImg_background.setVisibility(View.GONE);
    }

    /**
     * 添加科室列表到界面上
     */
    private void addFragment() {
        // A fragment already in the container, such as one restored by the fragment manager, is
        // reused rather than adding a second one.
        if (mFragment == null) mFragment = (AttendanceStatisticsListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
        if (mFragment != null) return;
        mFragment = new AttendanceStatisticsListFragment();
        // commitAllowingStateLoss lets the add go through even after the state has been saved, in
        // which case the add is not part of that saved state.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.lin_listFragment, mFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes stateList directly because the adapter was built from that same list.
        ItemText itemText = stateList.get(position);
        mCb_state.setText(itemText.getText());
        if (position == 0) {//部门员工
            initViewOfDept();

        } else if (position == 1) {//我的出勤
            initViewOfUser();
        }
        // Unchecking the state box closes the list through onCheckedChanged.
        mCb_state.setChecked(false);
    }

    /**
     * 显示个人出勤界面
     */
    private void initViewOfUser() {
        //初始化View
        mRel_title.setVisibility(View.GONE);
        // Hides the department title row and staff list. The date comes back from dateUser, or
        // falls back to the current month in yyyy-MM form, before the user stats are fetched.
        mLin_listFragment.setVisibility(View.GONE);
        if (TextUtils.isEmpty(dateUser)) {
            mCb_date.setText(DateUtil.getThisTime("yyyy-MM"));
        } else {
            mCb_date.setText(dateUser);
        }
        getInforAboutUser();
    }

    private void initViewOfDept() {
        //初始化View
        mRel_title.setVisibility(View.VISIBLE);
        // Shows the title row and list again, restores the saved day or uses today, then reloads
        // the department stats.
        mLin_listFragment.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(dateDept)) {
            mCb_date.setText(DateUtil.getThisTime("yyyy-MM-dd"));
        } else {
            mCb_date.setText(dateDept);
        }
        getAttendanceStaByDept();
    }

    /**
     * 我的出勤 展示日期
     */
    private void showTimePicker() {
        if (mTimePicker == null) {
            // YEAR_MONTH matches the yearMonth parameter. The chosen date is formatted with
            // mDateFormat and the user stats are fetched again.
            mTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
            mTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    mCb_date.setText(mDateFormat.format(date));
                    getInforAboutUser();
                }
            });
            // Dismissing the picker unchecks the date box, so the next tap checks it again and
            // reopens the picker. onCheckedChanged ignores this unchecked event.
            mTimePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    mCb_date.setChecked(false);
                }
            });
        }
        mTimePicker.show();
    }

    /**
     * 部门员工 展示日期
     */
    private void showTimePicker2() {
        if (mTimePicker2 == null) {
            // Works like showTimePicker but picks a full day, formats it with mDateFormat2 and
            // then reloads the department stats.
            mTimePicker2 = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            mTimePicker2.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    mCb_date.setText(mDateFormat2.format(date));
                    getAttendanceStaByDept();
                }
            });
            mTimePicker2.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    mCb_date.setChecked(false);
                }
            });
        }
        mTimePicker2.show();
    }

    /**
     * 设置个人出勤统计的信息
     */
    private void setViewOfUser(Attendance attendance) {
        // A null attendance leaves the view unchanged.
        if (attendance != null) {
            // Counts here are occurrences (次), whereas setViewOfDept counts persons.
            String unit = "次";
            mChooseAttendance = attendance;
            mAttendanceView.setmTv_signInNormal(attendance.getNormalNum(), unit);
            mAttendanceView.setmTv_notSign(attendance.getMissCardNum(), unit);
            mAttendanceView.setmTv_beLate(attendance.getLateNum(), unit);
            mAttendanceView.setmTv_leave_early(attendance.getLeaveEarlyNum(), unit);
            mAttendanceView.setmTv_absenteeism(attendance.getAbsenteeismNum(), unit);
            mAttendanceView.setmTv_leave(attendance.getLeaveNum(), unit);
            mAttendanceView.setmTv_businessTrip(attendance.getBusinessTravelNum(), unit);
            // The detail button is shown only in user mode; clicking it opens
            // MyAttendanceActivity.
            mAttendanceView.setDetailVisibility(View.VISIBLE);
            // Shows signed days over counted days. For example, signDays 18 and acountDays 22 give
            // 本月已签到18/22次.
            mTv_attendanceTime.setText("本月已签到" + attendance.getSignDays() + "/" + attendance.getAcountDays() + "次");
        }
    }

    /**
     * 设置部门员工的出勤统计的信息
     */
    private void setViewOfDept(Attendance attendance) {
        if (attendance != null) {
            String unit = "人";
            mAttendanceView.setmTv_signInNormal(attendance.getNormalPersNum(), unit);
            mAttendanceView.setmTv_notSign(attendance.getMissCardPersNum(), unit);
            mAttendanceView.setmTv_beLate(attendance.getLatePersNum(), unit);
            mAttendanceView.setmTv_leave_early(attendance.getLeaveEarlyPersNum(), unit);
            mAttendanceView.setmTv_absenteeism(attendance.getAbsenteeismPersNum(), unit);
            mAttendanceView.setmTv_leave(attendance.getLeavePersNum(), unit);
            mAttendanceView.setmTv_businessTrip(attendance.getBusinessTravelPersNum(), unit);
            // INVISIBLE hides the detail button but keeps its space in the layout, unlike GONE.
            mAttendanceView.setDetailVisibility(View.INVISIBLE);
            // Shows persons signed today over persons counted. For example, 12 and 15 give
            // 本日签到12/15人.
            mTv_attendanceTime.setText("本日签到" + attendance.getSignPersonNum() + "/" + attendance.getAcountPesNum() + "人");
            refreshFragmentDetail(attendance);
        }

    }

    /**
     * 刷新科室出勤统计列表
     */
    private void refreshFragmentDetail(Attendance attendance) {
        // Builds one flat list from the seven per-status groups in a fixed order: normal, missed
        // card, late, leave early, absent, leave, business trip. Each AttendancePer is labelled in
        // place with its status text, which the fragment then displays. A null group is skipped.
        // For example, 2 normal and 1 late give three rows: two 已打卡 followed by one 迟到. A person
        // listed in two groups appears twice.
        List<AttendancePer> list = new ArrayList<>();
        AttendancePer attendancePer;
        if (attendance.getNormalPers() != null) {
            for (int i = 0; i < attendance.getNormalPers().size(); i++) {
                attendancePer = attendance.getNormalPers().get(i);
                attendancePer.setState("已打卡");
                list.add(attendancePer);
            }
        }
        if (attendance.getMissCardPers() != null) {

            for (int i = 0; i < attendance.getMissCardPers().size(); i++) {

                attendancePer = attendance.getMissCardPers().get(i);
                attendancePer.setState("未打卡");
                list.add(attendancePer);
            }
        }
        if (attendance.getLatePers() != null) {
            for (int i = 0; i < attendance.getLatePers().size(); i++) {

                attendancePer = attendance.getLatePers().get(i);
                attendancePer.setState("迟到");
                list.add(attendancePer);
            }
        }
        if (attendance.getLeaveEarlyPers() != null) {
            for (int i = 0; i < attendance.getLeaveEarlyPers().size(); i++) {
                attendancePer = attendance.getLeaveEarlyPers().get(i);
                attendancePer.setState("早退");
                list.add(attendancePer);
            }
        }
        if (attendance.getAbsenteeismPers() != null) {
            for (int i = 0; i < attendance.getAbsenteeismPers().size(); i++) {
                attendancePer = attendance.getAbsenteeismPers().get(i);
                attendancePer.setState("旷工");
                list.add(attendancePer);
            }
        }
        if (attendance.getLeavePers() != null) {
            for (int i = 0; i < attendance.getLeavePers().size(); i++) {
                attendancePer = attendance.getLeavePers().get(i);
                attendancePer.setState("请假");
                list.add(attendancePer);
            }
        }
        if (attendance.getBusinessTravelPers() != null) {
            for (int i = 0; i < attendance.getBusinessTravelPers().size(); i++) {
                attendancePer = attendance.getBusinessTravelPers().get(i);
                attendancePer.setState("出差");
                list.add(attendancePer);
            }
        }
        // Without a fragment, the built list is dropped.
        if (mFragment != null) {
            mFragment.refresh(list);
        }
    }

    /**
     * 获取个人的出勤统计数据
     */
    private void getInforAboutUser() {
        // Sends userId, the yyyy-MM text of mCb_date as yearMonth, and the login token. The
        // progress shown here is dismissed in each callback below.
        Map params = new HashMap<>();
        showProgress();
        params.put("userId", mUser.getId());
        params.put("yearMonth", mCb_date.getText().toString());
        params.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/attendance/attendanceSta", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "--info--" + s);
                // ReturnUtil.isOk routes the raw response to the success or failure branch below;
                // only the success branch parses the body.
                ReturnUtil.isOk(AttendanceStatisticsActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        AttendanceParse body = ReturnUtil.gsonFromJson(result, AttendanceParse.class);
                        // When parsing yields nothing, the view is filled from a fresh Attendance,
                        // so the previous figures are overwritten.
                        if (body != null) {
                            setViewOfUser(body.getBody());
                        } else {
                            setViewOfUser(new Attendance());
                        }
                        dismissProgress();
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
                showToast(e.getMessage());
                dismissProgress();
            }
        });
    }

    /**
     * 获取按科室的出勤统计数据
     */
    private void getAttendanceStaByDept() {
        Map params = new HashMap<>();
        showProgress();
        // Sends deptId and userId from mUser, the yyyy-MM-dd text as yearMonthDay, and the login
        // token. mUser must already have been loaded by init.
        params.put("deptId", mUser.getDeptId());
        params.put("yearMonthDay", mCb_date.getText().toString());
        params.put("userId", mUser.getId());
        params.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/attendance/attendanceStaByDept", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---" + s);
                ReturnUtil.isOk(AttendanceStatisticsActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        AttendanceParse body = ReturnUtil.gsonFromJson(result, AttendanceParse.class);
                        // Unlike the user request, a null parse here leaves the previous
                        // department figures and list in place.
                        if (body != null)
                            setViewOfDept(body.getBody());
                        dismissProgress();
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
                showToast(e.getMessage());
                dismissProgress();
            }
        });

    }
}

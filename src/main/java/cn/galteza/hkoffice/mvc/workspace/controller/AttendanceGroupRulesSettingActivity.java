/*
 * Screen for the rules of an attendance group: working days, either one fixed start and end time
 * or a list of shifts, check-in location, radius and the outside-check-in switch.
 * onReceiveRequestIntent reads the extras, and pageCode decides between creating a group and
 * editing the Group passed in. In edit mode, setviewInfo fills the widgets and fields from that
 * Group. Pickers, popups and returning activities then update the fields type, dateType,
 * startTime/endTime, startTimeList/endTimeList, mLocation and distance. On commit, isOk gates a
 * request to add or update the group. In shift mode, that request is followed by one request per
 * shift, and the call marked isEnd finishes the activity when it succeeds.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.mvc.mianpage.model.Dept;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.mycenter.model.UserPares;
import cn.galteza.hkoffice.mvc.workspace.model.Attdept;
import cn.galteza.hkoffice.mvc.workspace.model.Group;
import cn.galteza.hkoffice.util.LocationUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.help.Tip;
import com.lanletix.lib_pickerview.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.suke.widget.SwitchButton;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AttendanceGroupRulesSettingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Value of the "pageCode" extra that switches the screen to edit mode: the form is prefilled
     * from the "group" Parcelable and commit calls the update endpoints.
     */
    public static final int PAGE_CODE_UPDATE = 0X3402;
    @Bind({R.id.rg_attendance_group_setting})
    RadioGroup mRg;
    @Bind({R.id.tv_attendance_group_time})
    TextView mTv_attendanceTime;
    @Bind({R.id.img_group_right_time})
    ImageView mImg_timeRight;
    @Bind({R.id.tv_attendance_date})
    TextView mTv_attendanceDate;
    @Bind({R.id.tv_attendance_scope})
    TextView mTv_scope;
    @Bind({R.id.tv_attendance_group_wifi})
    TextView mTv_wifi;
    @Bind({R.id.tv_attendance_address})
    TextView mTv_address;
    @Bind({R.id.sb_attendance_without})
    SwitchButton mSb_without;
    @Bind({R.id.rb_attendance_group_setting_left})
    RadioButton mRb_left;
    @Bind({R.id.rb_attendance_group_setting_right})
    RadioButton mRb_right;
    /**
     * Request code for the shift-arrangement screen; its result carries the "startTime" and
     * "endTime" string lists.
     */
    private final int REQUEST_CODE = 0X3401;
    /**
     * Request code for the POI location picker; its result carries a Tip under "tip".
     */
    private final int REQUEST_CODE_LOCATION = 0X3403;
    private TimePickerView timePickerViewStart;
    /**
     * Formats picker results as hour and minute, for example 09:05.
     */
    private DateFormat dateFormat = new SimpleDateFormat("HH:mm");
    private TimePickerView timePickerViewEnd;
    /**
     * "1" means one fixed start/end time per day and "2" means a list of shifts; onCheckedChanged
     * switches it, and it is sent as the "type" parameter.
     */
    private String type = "1";
    private String startTime = "09:00";
    private String endTime = "18:00";
    /**
     * Source of the lat/lng sent on commit; isOk rejects the commit while it is null.
     */
    private AMapLocation mLocation;
    private ChooseUnitPopupwindow mPopu;
    private ChooseUnitPopupwindow mPopuScope;
    /**
     * Index into the day-set choices, 0 to 3, matching the order of the popup in showPopu;
     * getDateType turns it into weekday codes.
     */
    private int dateType = 0;
    private List<Dept> chooseDepts;
    private List<String> notNeed;
    private String groupName;
    /**
     * Check-in radius in meters, kept as a string because it goes straight into the "range"
     * parameter; the default matches the initial "100米" label set in init.
     */
    private String distance = "100";
    /**
     * Parallel to endTimeList: entry i of each list is one shift, and it is sent with class order
     * i + 1.
     */
    private List<String> startTimeList;
    private List<String> endTimeList;
    private User mUser;
    /**
     * Parses server timestamps that carry both date and time; dateFormat2 then keeps only HH:mm.
     */
    private DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private DateFormat dateFormat2 = new SimpleDateFormat("HH:mm");
    private Group mGroup;
    private String approveId;
    private int pageCode;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_attendance_group_rules_setting;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    /**
     * Reads pageCode and mGroup, so it depends on onReceiveRequestIntent having stored the extras
     * before it runs.
     */
    private void init() {
        setNavigationCenter("规则设置");
        mRg.setOnCheckedChangeListener(this);
        mUser = ReturnUtil.getUserInfo(this);
        mTv_scope.setText("100米");
        if (pageCode == PAGE_CODE_UPDATE) {
            setviewInfo(mGroup);
        }
    }

    /**
     * Choosing shifts hides the time text, shows the arrow to the arrangement screen and forces
     * every day (dateType 3 gives all seven weekday codes). Choosing fixed time resets only type;
     * dateType keeps its last value.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (R.id.rb_attendance_group_setting_left == checkedId) {
            mImg_timeRight.setVisibility(View.GONE);
            mTv_attendanceTime.setVisibility(View.VISIBLE);
            type = "1";
        } else if (R.id.rb_attendance_group_setting_right == checkedId) {
            mImg_timeRight.setVisibility(View.VISIBLE);
            mTv_attendanceTime.setVisibility(View.GONE);
            mTv_attendanceDate.setText("每天");
            type = "2";
            dateType = 3;
        }
    }

    /**
     * The "group" key is read as a String name in create mode and as a Group Parcelable in edit
     * mode. When there are no extras, pageCode stays 0, which means create mode.
     */
    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            chooseDepts = bundle.getParcelableArrayList("depts");
            notNeed = bundle.getStringArrayList("notNeedIds");
            groupName = bundle.getString("group");
            approveId = bundle.getString("approveId");
            pageCode = bundle.getInt("pageCode", 0x0000);
            if (pageCode == PAGE_CODE_UPDATE) {
                mGroup = bundle.getParcelable("group");
            }
        }
    }

    /**
     * Copies a stored Group into the widgets and into the fields that postInfo and updateGroup
     * later send, so that an unchanged edit resubmits the same values.
     */
    private void setviewInfo(Group mGroup) {
        if (mGroup != null) {
            groupName = mGroup.getName();// "group" holds the Parcelable Group in edit mode, not the name
            try {
                if (mGroup.getType().equals("1")) {
                    mRb_left.setChecked(true);
                    // Parses the times only when both values are non-empty and contain a space (a
                    // date part and a time part). Otherwise the default times stay in place.
                    if (!TextUtils.isEmpty(mGroup.getStarttime()) && !TextUtils.isEmpty(mGroup.getEndtime()) && mGroup.getStarttime().split(" ").length > 1 && mGroup.getEndtime().split(" ").length > 1) {
                        // Assigns both the field sent on commit and the local used for the label.
                        // A stored value whose time part is 09:30:00 becomes 09:30.
                        String start = startTime = dateFormat2.format(dateFormat1.parse(mGroup.getStarttime()));
                        String end = endTime = dateFormat2.format(dateFormat1.parse(mGroup.getEndtime()));
                        mTv_attendanceTime.setText(start + "——" + end);
                    }
                    // getDate also sets dateType, so the weekdays resubmitted match the stored
                    // group when they form one of the four preset sets.
                    mTv_attendanceDate.setText(getDate(mGroup.getWeekdaysList()));
                } else if (mGroup.getType().equals("2")) {
                    mRb_right.setChecked(true);
                    // Rebuilds the shift lists in HH:mm form from the stored classes. A
                    // ParseException on one class is caught inside the loop, so the other classes
                    // are still read.
                    List<Attdept> att = mGroup.getAttdeptclasses();
                    if (att != null) {
                        startTimeList = new ArrayList<String>();
                        endTimeList = new ArrayList<String>();
                        int size = att.size();
                        for (int i = 0; i < size; i++) {
                            Log.i("result", "---att---" + att.get(i).getStarttime());
                            try {
                                startTimeList.add(dateFormat2.format(dateFormat1.parse(att.get(i).getStarttime())));
                                endTimeList.add(dateFormat2.format(dateFormat1.parse(att.get(i).getEndtime())));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                mTv_address.setText(mGroup.getAddress());
                // Creates a placeholder location with an empty provider so that the stored
                // coordinates satisfy isOk without relocating.
                if (mLocation == null)
                    mLocation = new AMapLocation("");
                mLocation.setLatitude(mGroup.getLat());
                mLocation.setLongitude(mGroup.getLng());
                mLocation.setAddress(mGroup.getAddress());
                mTv_scope.setText(mGroup.getRange() + "米");
                // Any nonzero isNeedouter value turns the switch on; submission always sends back
                // "1" or "0".
                if (mGroup.getIsNeedouter() == 0) {
                    mSb_without.setChecked(false);
                } else {
                    mSb_without.setChecked(true);
                }
                distance = mGroup.getRange() + "";
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the label for a list of weekday codes ("1" to "6" for Monday to Saturday, "0" for
     * Sunday) and sets dateType for the four preset cases. Lists of 5, 6 or 7 entries are labeled
     * by size alone. Two entries of "6" and "0" mean the weekend. For example, ["1","3"] gives
     * 星期一星期三 and leaves dateType unchanged. A null list gives an empty label.
     */
    private String getDate(List<String> weekList) {
        String content = "";
        if (weekList == null)
            return content;
        if (weekList.size() == 5) {
            content = "周一至周五";
            dateType = 0;
        } else if (weekList.size() == 6) {
            content = "周一至周六";
            dateType = 1;
        } else if (weekList.size() == 7) {
            content = "每天";
            dateType = 3;
        } else if (weekList.size() == 2 && weekList.contains("6") && weekList.contains("0")) {
            content = "周末";
            dateType = 2;
        } else {
            for (String i : weekList) {
                if (i.equals("1")) {
                    content += "星期一";
                } else if (i.equals("2")) {
                    content += "星期二";
                } else if (i.equals("3")) {
                    content += "星期三";
                } else if (i.equals("4")) {
                    content += "星期四";
                } else if (i.equals("5")) {
                    content += "星期五";
                } else if (i.equals("6")) {
                    content += "星期六";
                } else if (i.equals("0")) {
                    content += "星期日";
                }
            }
        }
        return content;
    }

    /**
     * The picker is built once and reused. Choosing a start time writes "09:00—" and opens the end
     * picker, whose choice is appended, giving for example "09:00—18:00".
     */
    private void showStartTimePicker() {
        if (null == timePickerViewStart) {
            timePickerViewStart = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
            //显示时间
            timePickerViewStart.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    mTv_attendanceTime.setText(dateFormat.format(date) + "—");
                    startTime = dateFormat.format(date);
                    showEndTimePicker();
                }
            });

        }
        timePickerViewStart.show();
    }

    /**
     * Appends to whatever text is currently shown, so the label is only complete when the end
     * picker follows the start picker.
     */
    private void showEndTimePicker() {
        if (null == timePickerViewEnd) {
            timePickerViewEnd = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
            //显示时间
            timePickerViewEnd.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    mTv_attendanceTime.setText(mTv_attendanceTime.getText().toString() + dateFormat.format(date));
                    endTime = dateFormat.format(date);
                }
            });

        }
        timePickerViewEnd.show();
    }

    @OnClick({R.id.rel_attendance_time, R.id.rel_attendance_date, R.id.rel_attendance_scope, R.id.rel_attendance_address, R.id.tv_attendance_group_wifi, R.id.bt_attendance_group_rules_setting_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            // In fixed-time mode the start/end pickers open. In shift mode the arrangement screen
            // receives the current group and pageCode, and its lists return in onActivityResult.
            case R.id.rel_attendance_time:
                if (mRb_left.isChecked()) {
                    showStartTimePicker();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("group", mGroup);
                    bundle.putInt("pageCode", pageCode);
                    AttendanceGroupRulesSettingArrangeActivity.openActivity(this, AttendanceGroupRulesSettingArrangeActivity.class, REQUEST_CODE, bundle);
                }
                break;
            // The day set can only be chosen in fixed-time mode; shift mode keeps every day.
            case R.id.rel_attendance_date:
                if (mRb_left.isChecked()) {
                    showPopu();
                }
                break;
            case R.id.rel_attendance_scope:
                showPopuScope();
                break;
            case R.id.rel_attendance_address:
                POILocationActivity.openActivity(this, POILocationActivity.class, REQUEST_CODE_LOCATION, null);
                break;
            // Edit mode sends the update for the existing group id; otherwise a new group is
            // created.
            case R.id.bt_attendance_group_rules_setting_commit:
                if (pageCode == PAGE_CODE_UPDATE) {
                    updateGroup(mGroup.getId());
                } else {
                    postInfo();
                }
                break;
        }
    }

    /**
     * The list order defines dateType: position 0 Monday–Friday, 1 Monday–Saturday, 2 weekend, 3
     * every day. getDateType and getDate use the same numbering. The popup is built once and
     * reused.
     */
    private void showPopu() {
        if (null == mPopu) {
            List<String> list = new ArrayList<String>();
            list.add("周一至周五");
            list.add("周一至周六");
            list.add("周末");
            list.add("每天");
            mPopu = new ChooseUnitPopupwindow(this, list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mTv_attendanceDate.setText((String) mPopu.getItem(position));
                    dateType = position;
                }
            });
            mPopu.setListBackground(getResources().getDrawable(R.drawable.shape_gray_4));
            mPopu.setAnimationStyle(R.style.AnimFade);
        }
        mPopu.showAsDropDown(mTv_attendanceDate);
    }

    /**
     * Position maps to the radius in meters: 0→100, 1→200, 2→300, 3→500, 4→1000. The label and
     * distance are changed together.
     */
    private void showPopuScope() {
        if (null == mPopuScope) {
            final List<String> list = new ArrayList<String>();
            list.add("100米");
            list.add("200米");
            list.add("300米");
            list.add("500米");
            list.add("1000米");
            mPopuScope = new ChooseUnitPopupwindow(this, list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mTv_scope.setText(list.get(position));
                    if (position == 0) {
                        distance = 100 + "";
                    } else if (position == 1) {
                        distance = 200 + "";
                    } else if (position == 2) {
                        distance = 300 + "";
                    } else if (position == 3) {
                        distance = 500 + "";
                    } else if (position == 4) {
                        distance = 1000 + "";
                    }
                }
            });
            mPopuScope.setListBackground(getResources().getDrawable(R.drawable.shape_gray_4));
            mPopuScope.setAnimationStyle(R.style.AnimFade);
        }
        mPopuScope.showAsDropDown(mTv_scope);
    }

    /**
     * Requests a location with the battery-saving mode and shows a progress dialog until the
     * callback stores the result and its address.
     */
    private void locationAddress() {
        showProgress("正在定位");
        LocationUtil.location(this, AMapLocationClientOption.AMapLocationMode.Battery_Saving, true, new LocationUtil.OnLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                mTv_address.setText(aMapLocation.getAddress());
                dismissProgress();
                mLocation = aMapLocation;
            }
        });
    }

    /**
     * Stops location updates and closes any dialog still showing when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationUtil.stopLocation();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            dismissProgress();
        }
    }

    /**
     * Both branches run only on RESULT_OK. The shift result replaces both lists; the POI result
     * becomes a new location built from the tip's point and address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            startTimeList = data.getStringArrayListExtra("startTime");
            endTimeList = data.getStringArrayListExtra("endTime");
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOCATION) {
            Tip tip = data.getParcelableExtra("tip");
            mTv_address.setText(tip.getAddress());
            AMapLocation aMapLocation = new AMapLocation(tip.getAddress());
            aMapLocation.setLatitude(tip.getPoint().getLatitude());
            aMapLocation.setLongitude(tip.getPoint().getLongitude());
            aMapLocation.setAddress(tip.getAddress());
            mLocation = aMapLocation;
        }
    }

    /**
     * Expands a dateType into weekday codes. For example, 1 gives "1" to "6" and 2 gives "6","0".
     * Any value outside 0 to 3 yields an empty list.
     */
    private List<String> getDateType(int type) {
        List<String> list = new ArrayList<>();
        if (type == 0) {
            list.add("1");
            list.add("2");
            list.add("3");
            list.add("4");
            list.add("5");
        } else if (type == 1) {
            list.add("1");
            list.add("2");
            list.add("3");
            list.add("4");
            list.add("5");
            list.add("6");
        } else if (type == 2) {
            list.add("6");
            list.add("0");
        } else if (type == 3) {
            list.add("1");
            list.add("2");
            list.add("3");
            list.add("4");
            list.add("5");
            list.add("6");
            list.add("0");
        }
        return list;
    }

    /**
     * Collects the ids of the chosen departments; with no selection it returns an empty list.
     */
    private List<String> getDepts() {
        List<String> list = new ArrayList<>();
        if (chooseDepts != null) {
            for (Dept dept : chooseDepts) {
                list.add(dept.getId());
            }
        }
        return list;
    }

    /**
     * Requires a location and a non-empty address, and in shift mode at least one shift, before
     * any request is sent.
     */
    private boolean isOk() {
        if (mLocation == null || TextUtils.isEmpty(mTv_address.getText().toString())) {
            showToast("请重新定位");
            return false;
        }
        if (mRb_right.isChecked()) {
            if (startTimeList == null || startTimeList.size() == 0) {
                showToast("请选择排班次数");
                return false;
            }
        }
        return true;
    }

    /**
     * Creates the group with its basic fields as form parameters and sends the department ids,
     * excluded ids and weekday codes as list URL parameters. The response body's id then links the
     * shifts.
     */
    private void postInfo() {
        if (isOk()) {
            showProgress();
            Map<String, String> map = new HashMap<>();
            map.put("userId", approveId);
            map.put("name", groupName);
            map.put("type", type);
            map.put("lng", mLocation.getLongitude() + "");
            map.put("lat", mLocation.getLatitude() + "");
            map.put("range", distance);
            map.put("isNeedouter", mSb_without.isChecked() ? "1" : "0");
            map.put("companyId", mUser.getCompanyId());
            map.put("address", mTv_address.getText().toString());
            // Start and end times are sent only in fixed-time mode; in shift mode, times come from
            // the shift list instead.
            if (!TextUtils.isEmpty(startTime) && mRb_left.isChecked()) {
                map.put("starttime", startTime);
                map.put("endtime", endTime);
            }
            map.put("loginCode", ReturnUtil.getToken(this));
            OkGo.getInstance().post("http://203.0.113.1:8080/attendance/attendance/addGroup").params(map).addUrlParams("deptIdList", getDepts()).addUrlParams("unneedIds", notNeed).addUrlParams("weekdaysList", getDateType(dateType)).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "------>" + s);
                    ReturnUtil.isOk(AttendanceGroupRulesSettingActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            UserPares pares = ReturnUtil.gsonFromJson(result, UserPares.class);
                            // In shift mode, one postAtt is started per shift without waiting for
                            // the previous one. Only the call for the last index has isEnd set, so
                            // the screen closes when that request succeeds.
                            if (pares != null && mRb_right.isChecked()) {
                                if (startTimeList != null) {
                                    int size = startTimeList.size();
                                    for (int i = 0; i < size; i++) {
                                        postAtt(pares.getBody().getId(), startTimeList.get(i), endTimeList.get(i), (i + 1) + "", i == size - 1 ? true : false);
                                    }
                                }
                            } else {
                                // In fixed-time mode the group request is the only one, so its
                                // success closes the screen with RESULT_OK.
                                if (mProgressDialog.isShowing()) {
                                    dismissProgress();
                                    showToast("创建成功");
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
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

    /**
     * Adds one shift to the group identified by id; order is the 1-based position, for example "2"
     * for the second shift. The request is skipped when id is empty.
     */
    private void postAtt(String id, String startTime, String endTime, String order, final boolean isEnd) {
        if (!TextUtils.isEmpty(id)) {
            Map<String, String> map = new HashMap<>();
            map.put("classOrder", order);
            map.put("attendancedeptId", id);
            map.put("starttime", startTime);
            map.put("endtime", endTime);
            map.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/attendance/addAttDeptClass", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---s---" + s);
                    ReturnUtil.isOk(AttendanceGroupRulesSettingActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // Only the call marked isEnd closes the screen. Errors from any call
                            // show a toast and close the progress dialog.
                            if (isEnd) {
                                dismissProgress();
                                showToast("创建成功");
                                setResult(RESULT_OK);
                                finish();
                            }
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

    /**
     * Sends the same basic fields as postInfo but keyed by the group id. It omits companyId and
     * the department lists, and passes the weekday codes through OkGoBase as a named list.
     */
    private void updateGroup(String id) {
        if (isOk()) {
            showProgress();
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("name", groupName);
            map.put("type", type);
            map.put("lng", mLocation.getLongitude() + "");
            map.put("lat", mLocation.getLatitude() + "");
            map.put("range", distance);
            map.put("isNeedouter", mSb_without.isChecked() ? "1" : "0");
            map.put("address", mTv_address.getText().toString());
            if (!TextUtils.isEmpty(startTime) && mRb_left.isChecked()) {
                map.put("starttime", startTime);
                map.put("endtime", endTime);
            }
            map.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/attendance/updateGroup", map, "weekdaysList", getDateType(dateType), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---update---" + s);
                    ReturnUtil.isOk(AttendanceGroupRulesSettingActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // In shift mode, the group update is followed by syncing the shift
                            // list in updateInfo; fixed mode is finished.
                            if (mRb_right.isChecked()) {
                                updateInfo();
                            } else {
                                showToast("修改成功");
                                finish();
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
    }

    /**
     * Reconciles the new shift list with the stored classes by position. With no stored classes,
     * every shift is added. Equal counts update each class in place. Extra new shifts are updated
     * up to the stored count and then added. For 2 stored and 3 new, classes 1 and 2 are updated
     * and a third is posted with order "3" and isEnd. For 3 stored and 1 new, class 1 is updated
     * and classes 2 and 3 are deleted, the last with isEnd.
     */
    private void updateInfo() {
        showProgress();
        if (mGroup.getAttdeptclasses() == null || mGroup.getAttdeptclasses().size() == 0) {
            if (startTimeList != null) {
                int size = startTimeList.size();
                for (int i = 0; i < size; i++) {
                    postAtt(mGroup.getId(), startTimeList.get(i), endTimeList.get(i), (i + 1) + "", i == size - 1 ? true : false);
                }
            }
        } else {
            if (startTimeList.size() == mGroup.getAttdeptclasses().size()) {
                if (startTimeList != null) {
                    int size = startTimeList.size();
                    for (int i = 0; i < size; i++) {
                        updateAttdept(mGroup.getAttdeptclasses().get(i).getId(), mGroup.getId(), startTimeList.get(i), endTimeList.get(i), i == size - 1 ? true : false);
                    }
                }
            } else if (startTimeList.size() > mGroup.getAttdeptclasses().size()) {
                int i = 0;
                int size = mGroup.getAttdeptclasses().size();
                for (; i < size; i++) {
                    updateAttdept(mGroup.getAttdeptclasses().get(i).getId(), mGroup.getId(), startTimeList.get(i), endTimeList.get(i), false);
                }
                size = startTimeList.size();
                for (; i < size; i++) {
                    postAtt(mGroup.getId(), startTimeList.get(i), endTimeList.get(i), (i + 1) + "", i == size - 1 ? true : false);
                }
            } else if (startTimeList.size() < mGroup.getAttdeptclasses().size()) {
                int i = 0;
                int size = startTimeList.size();
                for (; i < size; i++) {
                    updateAttdept(mGroup.getAttdeptclasses().get(i).getId(), mGroup.getId(), startTimeList.get(i), endTimeList.get(i), false);
                }
                size = mGroup.getAttdeptclasses().size();
                for (; i < size; i++) {
                    deleteAttDept(mGroup.getAttdeptclasses().get(i).getId(), i == size - 1 ? true : false);
                }
            }
        }

    }

    /**
     * Rewrites an existing class, given by id, with new times under the same group; it closes the
     * screen only when isEnd is set.
     */
    private void updateAttdept(String id, String attendanceId, String starttime, String endtime, final boolean isEnd) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("attendancedeptId", attendanceId);
        map.put("starttime", starttime);
        map.put("endtime", endtime);
        map.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/attendance/updateAttDeptClass", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---updateAttdept---" + s);
                ReturnUtil.isOk(AttendanceGroupRulesSettingActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        if (isEnd) {
                            showToast("修改完成");
                            dismissProgress();
                            finish();
                        }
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
     * Deletion uses a GET request with the id and login code in the query string. The request is
     * skipped when id is empty.
     */
    private void deleteAttDept(String id, final boolean isEnd) {
        if (!TextUtils.isEmpty(id)) {
            OkGoBase.getNetInfo(this, "http://203.0.113.1:8080/attendance/attendance/deleteAttDeptClass" + "?id=" + id + "&loginCode=" + ReturnUtil.getToken(this), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---deleteAttDept---" + s);
                    ReturnUtil.isOk(AttendanceGroupRulesSettingActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            if (isEnd) {
                                showToast("修改成功");
                                dismissProgress();
                                finish();
                            }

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
}

/*
 * Shows one user's attendance for a chosen month as an expandable list of eight categories, with a
 * count on each group and a date on each child. After the layout is bound, init fills the header
 * from the stored user. The permission check then either shows the no-permission layout or posts
 * the user id, the month from the month label and the login token. A successful reply is parsed,
 * and initAttendance rebuilds the shared map and parentList and sets a new adapter that reads
 * both. Tapping the user row opens a year-month picker whose choice rewrites the month label and
 * repeats the request.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.model.SignTime;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.Attendance;
import cn.galteza.hkoffice.mvc.workspace.model.AttendanceParse;
import cn.galteza.hkoffice.mvc.workspace.model.ExGroup;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.bumptech.glide.Glide;
import com.lanletix.common.view.CircleImageView;
import com.lanletix.lib_pickerview.TimePickerView;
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

public class MyAttendanceActivity extends BaseActivity {


    @Bind(R.id.img_my_attendance_header)
    CircleImageView mImg_header;
    @Bind(R.id.tv_my_attendance_user_name)
    TextView mTv_userName;
    @Bind(R.id.tv_my_attendance_time)
    TextView mTv_attendanceTime;
    @Bind(R.id.elv_my_attendance)
    ExpandableListView mExListView;
    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_attention;
    @Bind(R.id.tv_text_error)
    TextView mTv_attention;

    private TimePickerView mTimePicker;

    /**
     * Maps each group title to the display strings of its children. Every ExGroup title in
     * parentList must be a key here, or the adapter's get(...).size() lookups have no list to work
     * on.
     */
    private Map<String, List<String>> map = new HashMap<>();
    /**
     * Groups in display order, so a group's index here is its position in the list. getChildView
     * relies on positions 3 and 5 being the two date-range groups.
     */
    private List<ExGroup> parentList = new ArrayList<>();
    /**
     * Uses the same yyyy-MM pattern as the default label in onReceiveRequestIntent, so a picked
     * month yields label text in the form later sent as yearMonth.
     */
    private DateFormat mDateFormat = new SimpleDateFormat("yyyy-MM");

    private User mUser;

    @OnClick(R.id.rel_user)
    public void onClick(View v) {
        // Only rel_user is wired to this method by the binder, so this single case is the one
        // reached.
        switch (v.getId()) {
            case R.id.rel_user:
                showTimePicker();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_my_attendance;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        // init must run first because it sets mUser, which getInforAboutUser reads for the userId
        // parameter.
        initAttention();
    }

    /**
     * 权限检查
     */
    private void initAttention() {
        // When the check fails no request is sent and the list stays empty, with the no-permission
        // layout and its message shown instead.
        if (ReturnUtil.hasJurisdiction(this, "39")) {
            getInforAboutUser();
        } else {
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText(R.string.attention_text);
        }
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle b = intent.getExtras();
        String time = "";
        if (b != null) {
            time = b.getString("time");
        }
        // If the extras are absent or lack "time", getString gives null or the string stays empty;
        // isEmpty accepts both, and the label falls back to the current month in yyyy-MM form.
        if (TextUtils.isEmpty(time)) {
            mTv_attendanceTime.setText(DateUtil.getThisTime("yyyy-MM"));
        } else {
            mTv_attendanceTime.setText(time);
        }

    }

    private void init() {

        setNavigationCenter("我的出勤");
        // mUser is kept for the life of the activity, and every request reads its id.
        mUser = ReturnUtil.getUserInfo(this);
        // The head portrait value is appended to a fixed server prefix to form the image address.
        Glide.with(this).load("http://203.0.113.1:8080/attendance" + mUser.getHeadportrait()).into(mImg_header);
        mTv_userName.setText(mUser.getName());
        // With the default indicator removed, the arrow in each group row, switched in
        // getGroupView, is the only expand cue.
        mExListView.setGroupIndicator(null);
    }


    private void showTimePicker() {
        // The picker is built once and reused, so its listener is set only on first use.
        if (mTimePicker == null) {

            mTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
            mTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // The label is set before the request because getInforAboutUser reads the
                    // month from the label text.
                    mTv_attendanceTime.setText(mDateFormat.format(date));
                    getInforAboutUser();
                }
            });
        }

        mTimePicker.show();

    }


    private void initAttendance(Attendance mAttendance) {
        // A null Attendance changes nothing and leaves the previous groups on screen. Otherwise
        // both collections are cleared first so a second load does not append eight more groups to
        // parentList.
        if (mAttendance != null) {
            map.clear();
            parentList.clear();
            //正常打卡
            List<String> normalDates = new ArrayList<>();
            // Each category is built the same way: its records become strings, and the group's
            // count text is the source list's size, or "0" when the list is null. For example,
            // three late records give a group reading "3" with three children.
            if (mAttendance.getNormalDates() != null) {
                for (SignTime t : mAttendance.getNormalDates()) {
                    normalDates.add(t.getSigntime());
                }
            }
            ExGroup eg1 = new ExGroup("正常打卡", mAttendance.getNormalDates() == null ? 0 + "" : mAttendance.getNormalDates().size() + "");
            map.put(eg1.getTitle(), normalDates);

            //迟到
            List<String> beLate = new ArrayList<>();
            if (mAttendance.getLateDates() != null) {
                for (SignTime t : mAttendance.getLateDates()) {
                    beLate.add(t.getSigntime());
                }
            }

            ExGroup eg2 = new ExGroup("迟到", mAttendance.getLateDates() == null ? 0 + "" : mAttendance.getLateDates().size() + "");
            map.put(eg2.getTitle(), beLate);

            //旷工
            List<String> absenteeismDates = new ArrayList<>();
            if (mAttendance.getAbsenteeismDates() != null) {
                for (SignTime t : mAttendance.getAbsenteeismDates()) {
                    absenteeismDates.add(t.getSigntime());
                }
            }

            ExGroup eg3 = new ExGroup("旷工", mAttendance.getAbsenteeismDates() == null ? 0 + "" : mAttendance.getAbsenteeismDates().size() + "");
            map.put(eg3.getTitle(), absenteeismDates);

            //出差
            List<String> businessTravelDates = new ArrayList<>();
            if (mAttendance.getBusinessTravelDates() != null) {
                for (SignTime t : mAttendance.getBusinessTravelDates()) {
                    // Business trips show a range rather than a time: the part of start and of end
                    // before the first space, joined by "--". So a start of "D1 T1" and an end of
                    // "D2 T2" give "D1--D2", which getChildView shows unchanged.
                    businessTravelDates.add(t.getStart().split(" ")[0] + "--" + t.getEnd().split(" ")[0]);
                }
            }

            ExGroup eg4 = new ExGroup("出差", mAttendance.getBusinessTravelDates() == null ? 0 + "" : mAttendance.getBusinessTravelDates().size() + "");
            map.put(eg4.getTitle(), businessTravelDates);

            //早退
            List<String> leaveEarlyDates = new ArrayList<>();
            if (mAttendance.getLeaveEarlyDates() != null) {
                for (SignTime t : mAttendance.getLeaveEarlyDates()) {
                    leaveEarlyDates.add(t.getSigntime());
                }
            }

            ExGroup eg5 = new ExGroup("早退", mAttendance.getLeaveEarlyDates() == null ? 0 + "" : mAttendance.getLeaveEarlyDates().size() + "");
            map.put(eg5.getTitle(), leaveEarlyDates);

            //请假

            List<String> leaveDates = new ArrayList<>();
            if (mAttendance.getLeaveDates() != null) {
                for (SignTime t : mAttendance.getLeaveDates()) {
                    leaveDates.add(t.getStart().split(" ")[0] + "--" + t.getEnd().split(" ")[0]);
                }
            }

            ExGroup eg6 = new ExGroup("请假", mAttendance.getLeaveDates() == null ? 0 + "" : mAttendance.getLeaveDates().size() + "");
            map.put(eg6.getTitle(), leaveDates);


            //未打卡
            List<String> missCardDates = new ArrayList<>();
            if (mAttendance.getMissCardDates() != null) {
                for (SignTime t : mAttendance.getMissCardDates()) {
                    // Missed-card entries take the creation time, not the sign time.
                    missCardDates.add(t.getGmtCreate());
                }
            }


            ExGroup eg7 = new ExGroup("未打卡", mAttendance.getMissCardDates() == null ? 0 + "" : mAttendance.getMissCardDates().size() + "");
            map.put(eg7.getTitle(), missCardDates);


            //外勤
            List<String> outDates = new ArrayList<>();
            if (mAttendance.getOutDates() != null) {
                for (SignTime t : mAttendance.getOutDates()) {
                    outDates.add(t.getSigntime());
                }
            }


            ExGroup eg8 = new ExGroup("外勤", mAttendance.getOutDates() == null ? 0 + "" : mAttendance.getOutDates().size() + "");
            map.put(eg8.getTitle(), outDates);

            // This add order fixes the positions: the business-trip group lands at 3 and the leave
            // group at 5, the two range groups getChildView checks for.
            parentList.add(eg1);
            parentList.add(eg2);
            parentList.add(eg3);
            parentList.add(eg4);
            parentList.add(eg5);
            parentList.add(eg6);
            parentList.add(eg7);
            parentList.add(eg8);


            // A new adapter is set on each load instead of notifying the old one. It reads the
            // outer map and parentList live, so both must be complete by this point.
            MyExpandableListViewAdapter adapter = new MyExpandableListViewAdapter();
            mExListView.setAdapter(adapter);
        }
    }

    private void getInforAboutUser() {
        // Holds the local request parameters and is separate from the map field that holds the
        // list data.
        Map map = new HashMap<>();
        map.put("userId", mUser.getId());
        // The month is read back from the label, which onReceiveRequestIntent or the picker has
        // filled.
        map.put("yearMonth", mTv_attendanceTime.getText().toString());
        map.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/attendance/attendanceSta"
                , map
                , new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("result", "--info--" + s);
                        // ReturnUtil.isOk hands the reply to one of the two callbacks below;
                        // onSuccess receives a string that is parsed as AttendanceParse.
                        ReturnUtil.isOk(MyAttendanceActivity.this,s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                AttendanceParse mParse = ReturnUtil.gsonFromJson(result, AttendanceParse.class);
                                // A reply that does not parse still rebuilds the list from a new,
                                // empty Attendance, so the previous month's groups are not left on
                                // screen.
                                if (mParse != null) {
                                    initAttendance(mParse.getBody());
                                }else {
                                    initAttendance(new Attendance());
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                showToast(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network errors surface only as a toast with the exception message, and
                        // the current list is kept.
                        showToast(e.getMessage());
                    }
                });
    }

    public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            // The group count is the number of map keys, which equals parentList's size because
            // the eight titles are distinct.
            return map.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Children are found through the group's title, so parentList positions and map keys
            // must be kept in step.
            return map.get(parentList.get(groupPosition).getTitle()).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Returns the group's child list rather than its ExGroup, while getGroupView reads
            // titles and counts from parentList directly.
            return map.get(parentList.get(groupPosition).getTitle());
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return map.get(parentList.get(groupPosition).getTitle()).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, and hasStableIds reports false, so ids are not kept across
            // data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder mGroupHolder;
            // Rows are recycled: a row is inflated and its holder stored as the tag only when no
            // row is given, otherwise the tagged holder is reused. Because of this, every label
            // must be set again below.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyAttendanceActivity.this).inflate(R.layout.item_expandable_group, parent, false);
                mGroupHolder = new GroupHolder(convertView);
                convertView.setTag(mGroupHolder);
            } else {
                mGroupHolder = (GroupHolder) convertView.getTag();
            }
            mGroupHolder.tv_title.setText(parentList.get(groupPosition).getTitle());
            mGroupHolder.tv_time.setText(parentList.get(groupPosition).getTime());
            // The arrow shows down for an expanded group and right for a collapsed one, replacing
            // the removed group indicator.
            if (isExpanded) {
                mGroupHolder.img_right.setImageResource(R.mipmap.icn_arrow_down);
            } else {
                mGroupHolder.img_right.setImageResource(R.mipmap.icn_arrow_right);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder mChildHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(MyAttendanceActivity.this).inflate(R.layout.item_expandable_child, parent, false);
                mChildHolder = new ChildHolder(convertView);
                convertView.setTag(mChildHolder);
            } else {
                mChildHolder = (ChildHolder) convertView.getTag();
            }
            // Positions 3 and 5 hold ready-made date ranges and are shown unchanged; every other
            // group holds a single timestamp string.
            if (groupPosition == 3 || groupPosition == 5) {
                mChildHolder.tv_time.setText((String) getChild(groupPosition, childPosition));
            } else {
                // A null or empty entry blanks the label and returns early, before the date
                // parsing below.
                if(TextUtils.isEmpty((String)getChild(groupPosition, childPosition))){
                    mChildHolder.tv_time.setText("");
                    return convertView;
                }
                // The text is the part before the first space, followed by a weekday in
                // parentheses. The weekday comes from DateUtil.changeweek on the whole entry
                // parsed with yyyy-MM-dd HH:mm:ss.
                mChildHolder.tv_time.setText(((String)getChild(groupPosition, childPosition)).split(" ")[0] + "(" + DateUtil.changeweek(DateUtil.getTimestamp((String)getChild(groupPosition, childPosition),
                        "yyyy-MM-dd HH:mm:ss")) + ")");
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are display only, so tapping them does nothing.
            return false;
        }

        /**
         * Holds the group row's views. The constructor binds them through ButterKnife, so it needs
         * a view inflated from the group row layout.
         */
        public class GroupHolder {
            @Bind(R.id.tv_expandable_group_title)
            TextView tv_title;
            @Bind(R.id.tv_expandable_group_time)
            TextView tv_time;
            @Bind(R.id.img_expandable_right)
            ImageView img_right;

            public GroupHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }

        /**
         * Holds the child row's single time label, bound the same way from the child row layout.
         */
        public class ChildHolder {
            @Bind(R.id.tv_expandable_child_time)
            TextView tv_time;

            public ChildHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }
}

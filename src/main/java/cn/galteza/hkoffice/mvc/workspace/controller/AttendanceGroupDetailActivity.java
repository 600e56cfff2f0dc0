/*
 * Shows one attendance group, loaded from the server by the id in the launching intent. It fills
 * in the name, the address, the department names and a label for the working days. The group is
 * fetched again on every onResume, so edits made in the two screens that onClick opens appear when
 * the user comes back. The right-hand navigation button deletes the loaded group and closes the
 * screen on success.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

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
import cn.galteza.hkoffice.mvc.mianpage.model.Dept;
import cn.galteza.hkoffice.mvc.workspace.model.Group;
import cn.galteza.hkoffice.mvc.workspace.model.GroupParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AttendanceGroupDetailActivity extends BaseActivity {
    @Bind(R.id.tv_attendance_group_detail_name)
    TextView mTv_groupName;
    @Bind(R.id.tv_attendance_group_detail_dept)
    TextView mTv_dept;
    @Bind(R.id.tv_attendance_group_detail_number)
    TextView mTv_number;
    @Bind(R.id.tv_attendance_group_detail_system)
    TextView mTv_system;
    @Bind(R.id.tv_attendance_group_detail_address)
    TextView mTv_address;
    /**
     * Read from the intent extras and placed into the detail request URL.
     */
    private String id;
    /**
     * Stays null until a detail request succeeds. onClick passes it on as it is, and deleteGroup
     * does nothing while it is null or has an empty id.
     */
    private Group mGroup;

    /**
     * Both buttons receive the same bundle, with the update page code and the loaded group, and
     * differ only in which screen they open.
     */
    @OnClick({R.id.bt_attendance_group_setting_detail_to_change_person, R.id.bt_attendance_group_setting_detail_to_change_rules})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageCode", AttendanceGroupRulesSettingActivity.PAGE_CODE_UPDATE);
        bundle.putParcelable("group", mGroup);
        switch (view.getId()) {
            case R.id.bt_attendance_group_setting_detail_to_change_person:
                AddAttendanceGroupActivity.openActivity(this, AddAttendanceGroupActivity.class, bundle);
                break;
            case R.id.bt_attendance_group_setting_detail_to_change_rules:
                AttendanceGroupRulesSettingActivity.openActivity(this, AttendanceGroupRulesSettingActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_attendance_group_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        getGroupDetail();
    }

    private void init() {
        setNavigationCenter("考勤设置");
        setNavigationRight("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteGroup();

            }
        });
    }

    /**
     * Builds the label from the count alone when there are 5, 6 or 7 entries. Two entries "6" and
     * "0" give the weekend label. Any other list is turned into day names in list order with no
     * separator, where "0" is Sunday and "1" to "6" are Monday to Saturday; values outside that
     * range add nothing. For example, ["1","3"] gives "星期一星期三", and null gives "".
     */
    private String getDate(List<String> list) {
        String str = "";
        if (list == null) {
            str = "";
        } else if (list.size() == 5) {
            str = "周一至周五";
        } else if (list.size() == 6) {
            str = "周一至周六";
        } else if (list.size() == 7) {
            str = "每天";
        } else if (list.size() == 2 && list.contains("6") && list.contains("0")) {
            str = "周末";
        } else {
            for (String string : list) {
                if (string.equals("1")) {
                    str += "星期一";
                } else if (string.equals("2")) {
                    str += "星期二";
                } else if (string.equals("3")) {
                    str += "星期三";
                } else if (string.equals("4")) {
                    str += "星期四";
                } else if (string.equals("5")) {
                    str += "星期五";
                } else if (string.equals("6")) {
                    str += "星期六";
                } else if (string.equals("0")) {
                    str += "星期日";
                }
            }
        }
        return str;
    }

    private void setViewInfo(Group group) {
        // A null group leaves the screen and mGroup as they were. Groups of type "2" always show
        // "每天", without looking at their weekday list.
        if (group != null) {
            mGroup = group;
            mTv_groupName.setText(group.getName());
            mTv_address.setText(group.getAddress());
            mTv_dept.setText(getDepts(group));
            if (group.getType().equals("2")) {
                mTv_system.setText("每天");
            } else {
                mTv_system.setText(getDate(group.getWeekdaysList()));
            }

        }
    }

    /**
     * Adds "、" after every name except the last, so departments A, B and C become "A、B、C". Both a
     * null and an empty department list give "".
     */
    private String getDepts(Group group) {
        String string = "";
        List<Dept> depts = group.getDepts();
        if (depts != null) {
            int size = depts.size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    string += depts.get(i).getName();
                } else {
                    string += depts.get(i).getName() + "、";
                }
            }
        }
        return string;
    }

    private void getGroupDetail() {
        String url = "http://203.0.113.1:8080/attendance/attendance/getGroup?id=" + id + "&loginCode=" + ReturnUtil.getToken(this);
        // Only a successful response is handled here: the parsed body goes to setViewInfo, and an
        // unparseable body changes nothing.
        OkGoBase.getNetInfo(this, url, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---getGroup---" + s);
                ReturnUtil.isOk(AttendanceGroupDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        GroupParse groupParse = ReturnUtil.gsonFromJson(result, GroupParse.class);
                        if (groupParse != null) {
                            setViewInfo(groupParse.getBody());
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


    private void deleteGroup() {
        if (mGroup == null || TextUtils.isEmpty(mGroup.getId())) {
            return;
        }
        // Deletion uses the id of the loaded group rather than the id from the intent.
        String url = "http://203.0.113.1:8080/attendance/attendance/deleteGroup?id=" + mGroup.getId() + "&loginCode=" + ReturnUtil.getToken(this);

        OkGoBase.getNetInfo(this, url, new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("result", "---delete---");
                        ReturnUtil.isOk(AttendanceGroupDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                showToast("删除成功");
                                // Closes the screen only after the server confirms the deletion; a
                                // failure shows the server's message and keeps the screen open.
                                finish();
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
                        showToast(e.getMessage());
                    }
                });
    }

}

package cn.galteza.hkoffice;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galteza.hkoffice.mvc.mianpage.controller.DepartmentListActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.AuthorityManagementActivity;
import cn.galteza.hkoffice.mvc.navimap.MapNaviActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.AddAttendanceGroupActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.AttendanceGroupDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.AttendanceGroupRulesSettingActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.AttendanceGroupRulesSettingArrangeActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.AttendanceGroupSettingActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.AttendanceStatisticsActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.CheckingInManageActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.ClientListActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.CompanyPersonListActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.LocationBasedActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.MyAttendanceActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.POILocationActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.SignInActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.WorkTrackActivity;
import cn.galteza.hkoffice.service.MyLocationService;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.amap.api.location.AMapLocationClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static cn.galteza.hkoffice.AppDriver.waitForText;
import static cn.galteza.hkoffice.AppDriver.code;
import static cn.galteza.hkoffice.AppDriver.user;
import static cn.galteza.hkoffice.AppDriver.call;
import static cn.galteza.hkoffice.AppDriver.click;
import static cn.galteza.hkoffice.AppDriver.findText;
import static cn.galteza.hkoffice.AppDriver.follow;
import static cn.galteza.hkoffice.AppDriver.idle;
import static cn.galteza.hkoffice.AppDriver.logIn;
import static cn.galteza.hkoffice.AppDriver.loginElsewhere;
import static cn.galteza.hkoffice.AppDriver.newPhone;
import static cn.galteza.hkoffice.AppDriver.openTile;
import static cn.galteza.hkoffice.AppDriver.register;
import static cn.galteza.hkoffice.AppDriver.server;
import static cn.galteza.hkoffice.AppDriver.start;
import static cn.galteza.hkoffice.AppDriver.texts;
import static cn.galteza.hkoffice.AppDriver.text;
import static cn.galteza.hkoffice.AppDriver.approvedToday;
import static cn.galteza.hkoffice.AppDriver.type;
import static cn.galteza.hkoffice.AppDriver.waitForToast;
import static cn.galteza.hkoffice.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Attendance jobs. The workspace tab's screens (考勤管理, 签到, 我的出勤) start from its
 * tiles; 考勤组设置 starts from 权限管理.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    private static final String PW = "secret1";
    /** the office (a group's place) and the device when it is there */
    private static final double LAT = 29.56301, LNG = 106.55156;
    private static final String ADDRESS = "重庆市渝中区解放碑";

    @Before
    public void setUp() {
        server();
        AMapLocationClient.setTestLocation(LAT, LNG, ADDRESS, "重庆市");
    }

    @After
    public void tearDown() {
        idle();
    }

    // ------------------------------------------------------------------ set-up through the server

    /** A new account that made a company through /company/add. */
    private static String owner() throws Exception {
        String phone = newPhone();
        register(phone, PW);
        loginElsewhere(phone, PW);
        call("POST company/add", "name", "考勤公司" + phone.substring(7), "remark", "", "loginCode", code(phone));
        return phone;
    }

    /** A group of the owner's top department at the office, every day; type "1" 23:58–23:59 or "2" with two shifts. */
    private static String group(String owner, String type, String isNeedouter) throws Exception {
        JSONObject u = user(owner);
        List<String> kv = new ArrayList<>(Arrays.asList("userId", u.getString("id"), "name", "考勤一组", "type", type,
                "lat", "" + LAT, "lng", "" + LNG, "range", "300", "isNeedouter", isNeedouter, "companyId", u.getString("companyId"),
                "address", ADDRESS, "deptIdList", u.getString("firstDeptId"), "loginCode", code(owner)));
        if (type.equals("1")) {
            // the day's punches must come before 23:58: in the last minutes of a day, wait for the next one
            while (java.time.LocalTime.now().isAfter(java.time.LocalTime.of(23, 56))) {
                Thread.sleep(1000);
            }
            kv.addAll(Arrays.asList("starttime", "23:58", "endtime", "23:59"));
        }
        for (String day : new String[]{"1", "2", "3", "4", "5", "6", "0"}) {
            kv.addAll(Arrays.asList("weekdaysList", day));
        }
        String id = new JSONObject(call("POST attendance/addGroup", kv.toArray(new String[0]))).getJSONObject("body").getString("id");
        if (type.equals("2")) {
            call("POST attendance/addAttDeptClass", "classOrder", "1", "attendancedeptId", id, "starttime", "08:00", "endtime", "12:00", "loginCode", code(owner));
            call("POST attendance/addAttDeptClass", "classOrder", "2", "attendancedeptId", id, "starttime", "13:00", "endtime", "23:59", "loginCode", code(owner));
        }
        return id;
    }

    private static JSONObject groupOnServer(String owner, String id) throws Exception {
        return new JSONObject(call("attendance/getGroup", "id", id, "loginCode", code(owner)));
    }

    /** The user's tracks of today on the server. */
    private static JSONArray tracks(String owner) throws Exception {
        return new JSONObject(call("POST attendance/getTrajectory", "id", user(owner).getString("id"),
                "nowDate", DateUtil.getThisTime("yyyy-MM-dd"), "loginCode", code(owner))).getJSONArray("body");
    }

    // ------------------------------------------------------------------ screens

    private static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private static void tapToolbarRight(Activity activity) {
        click(activity, R.id.tv_toolbar_right_text);
    }

    /** Taps the map view at its centre (where the camera, and the marker it was moved to, is). */
    private static void tapMapCentre(View map) {
        long t = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f - 2;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps the map's centre until the marker there (added when the server answers) shows this text. */
    private static void tapMarkerUntil(final View map, final String text) throws Exception {
        waitUntil(() -> {
            if (!texts(map).contains(text)) {
                tapMapCentre(map);
            }
            return texts(map).contains(text);
        });
    }

    /** 考勤管理 as the workspace tab's 考勤打卡 tile opens it. */
    private static CheckingInManageActivity hub(String phone) throws Exception {
        return openTile(logIn(phone, PW), R.id.gridViewOfInternalOrOfficeWork, 0, CheckingInManageActivity.class);
    }

    /** 考勤组设置 as 权限管理 opens it. */
    private static AttendanceGroupSettingActivity groupSettings(String phone) throws Exception {
        logIn(phone, PW);
        AuthorityManagementActivity authority = start(AuthorityManagementActivity.class, new Intent());
        click(authority, R.id.rel_authority_management_attendance_manage);
        return follow(authority, AttendanceGroupSettingActivity.class);
    }

    private static AttendanceGroupDetailActivity openGroup(String phone) throws Exception {
        AttendanceGroupSettingActivity list = groupSettings(phone);
        waitForText(list, "考勤一组\n考勤公司" + phone.substring(7));
        ListView rows = (ListView) list.findViewById(R.id.lv_attendance_group);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        AttendanceGroupDetailActivity detail = follow(list, AttendanceGroupDetailActivity.class);
        waitForText(detail, "每天");
        return detail;
    }

    // ------------------------------------------------------------------ jobs

    /** 考勤组设置 → 新增: name, department, exempt staff, responsible person, then the rules. */
    @Test
    public void createGroup() throws Exception {
        String owner = owner();
        AttendanceGroupSettingActivity list = groupSettings(owner);
        waitForText(list, "还没有考勤组，点击右上角新增");
        tapToolbarRight(list);
        AddAttendanceGroupActivity add = follow(list, AddAttendanceGroupActivity.class);
        click(add, R.id.bt_add_attendance_group_commit);
        assertEquals("请输入考勤组名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_add_attendance_group_name, "销售考勤");

        click(add, R.id.rel_add_attendance_group_dept);
        DepartmentListActivity depts = follow(add, DepartmentListActivity.class);
        String company = "考勤公司" + owner.substring(7);
        click((View) waitForText(depts, company).getParent());
        tapToolbarRight(depts);
        returnTo(add, depts);
        assertEquals(company + "、", ((TextView) add.findViewById(R.id.tv_add_attendance_group_dept)).getText().toString());

        click(add, R.id.rel_add_attendance_group_without_attendance);
        CompanyPersonListActivity staff = follow(add, CompanyPersonListActivity.class);
        CheckBox exempt = (CheckBox) ((View) waitForText(staff, owner + "(" + company + ")").getParent()).findViewById(R.id.cb_choose);
        assertFalse(exempt.isChecked()); // nobody is chosen yet
        click(exempt);
        assertTrue(exempt.isChecked()); // a ticked box is a chosen person
        tapToolbarRight(staff);
        returnTo(add, staff);

        click(add, R.id.rel_add_attendance_group_approve);
        OrganizationChartActivity chart = follow(add, OrganizationChartActivity.class);
        click((View) waitForText(chart, owner).getParent());
        click(findText(AppDriver.popup("确定将选择此人？").getWindow().getDecorView(), "确定"));
        returnTo(add, chart);
        assertEquals(owner, ((TextView) add.findViewById(R.id.tv_add_attendance_group_approve)).getText().toString());

        click(add, R.id.bt_add_attendance_group_commit);
        AttendanceGroupRulesSettingActivity rules = follow(add, AttendanceGroupRulesSettingActivity.class);
        click(rules, R.id.bt_attendance_group_rules_setting_commit);
        assertEquals("请重新定位", ShadowToast.getTextOfLatestToast());
        click(rules, R.id.rel_attendance_address);
        POILocationActivity poi = follow(rules, POILocationActivity.class);
        tapToolbarRight(poi);
        returnTo(rules, poi);
        assertEquals(ADDRESS, ((TextView) rules.findViewById(R.id.tv_attendance_address)).getText().toString());
        click(rules, R.id.bt_attendance_group_rules_setting_commit);
        waitForToast("创建成功");
        returnTo(add, rules);
        assertTrue(add.isFinishing());

        JSONObject g = new JSONArray(new JSONObject(call("attendance/getGroupList", "loginCode", code(owner))).getJSONArray("body").toString()).getJSONObject(0);
        assertEquals("销售考勤", g.getString("name"));
        assertEquals(ADDRESS, g.getString("address"));
        assertEquals(user(owner).getString("id"), g.getString("userId"));
        assertEquals(5, g.getJSONArray("weekdaysList").length());
        assertEquals(user(owner).getString("id"), g.getJSONArray("unneedIdsList").getString(0));
    }

    /** A group's detail, then 删除. */
    @Test
    public void viewAndDeleteGroup() throws Exception {
        String owner = owner();
        String id = group(owner, "1", "0");
        AttendanceGroupDetailActivity detail = openGroup(owner);
        assertEquals(ADDRESS, ((TextView) detail.findViewById(R.id.tv_attendance_group_detail_address)).getText().toString());
        assertEquals("考勤公司" + owner.substring(7), ((TextView) detail.findViewById(R.id.tv_attendance_group_detail_dept)).getText().toString());
        tapToolbarRight(detail);
        waitForToast("删除成功");
        assertTrue(detail.isFinishing());
        assertEquals("考勤组不存在", groupOnServer(owner, id).getString("message"));
    }

    /** 修改成员 renames the group and keeps its department. */
    @Test
    public void editGroupMembers() throws Exception {
        String owner = owner();
        String id = group(owner, "1", "0");
        AttendanceGroupDetailActivity detail = openGroup(owner);
        click(detail, R.id.bt_attendance_group_setting_detail_to_change_person);
        AddAttendanceGroupActivity add = follow(detail, AddAttendanceGroupActivity.class);
        assertEquals("考勤一组", ((TextView) add.findViewById(R.id.et_add_attendance_group_name)).getText().toString());
        type(add, R.id.et_add_attendance_group_name, "考勤二组");
        click(add, R.id.bt_add_attendance_group_commit);
        waitForToast("修改成功");
        JSONObject g = groupOnServer(owner, id).getJSONObject("body");
        assertEquals("考勤二组", g.getString("name"));
        assertEquals(1, g.getJSONArray("depts").length());
    }

    /** 修改规则: a new range alone keeps the hours; then fixed hours turn into two shifts (排班设置). */
    @Test
    public void editGroupRules() throws Exception {
        String owner = owner();
        String id = group(owner, "1", "0");
        AttendanceGroupDetailActivity detail = openGroup(owner);
        click(detail, R.id.bt_attendance_group_setting_detail_to_change_rules);
        AttendanceGroupRulesSettingActivity scope = follow(detail, AttendanceGroupRulesSettingActivity.class);
        assertEquals("23:58——23:59", ((TextView) scope.findViewById(R.id.tv_attendance_group_time)).getText().toString());
        click(scope, R.id.rel_attendance_scope);
        ListView ranges = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        ranges.performItemClick(ranges.getAdapter().getView(3, null, ranges), 3, 3);
        click(scope, R.id.bt_attendance_group_rules_setting_commit);
        waitForToast("修改成功");
        JSONObject kept = groupOnServer(owner, id).getJSONObject("body");
        assertEquals(500, kept.getInt("range"));
        assertTrue(kept.getString("starttime").endsWith("23:58:00"));

        click(detail, R.id.bt_attendance_group_setting_detail_to_change_rules);
        AttendanceGroupRulesSettingActivity rules = follow(detail, AttendanceGroupRulesSettingActivity.class);
        click(rules, R.id.rb_attendance_group_setting_right);
        click(rules, R.id.bt_attendance_group_rules_setting_commit);
        assertEquals("请选择排班次数", ShadowToast.getTextOfLatestToast());
        click(rules, R.id.rel_attendance_time);
        AttendanceGroupRulesSettingArrangeActivity arrange = follow(rules, AttendanceGroupRulesSettingArrangeActivity.class);
        click(arrange, R.id.rb_arrange_two);
        tapToolbarRight(arrange);
        returnTo(rules, arrange);
        click(rules, R.id.bt_attendance_group_rules_setting_commit);
        waitUntil(() -> rules.isFinishing());
        JSONObject g = groupOnServer(owner, id).getJSONObject("body");
        assertEquals("2", g.getString("type"));
        assertEquals("考勤一组", g.getString("name"));
        assertEquals("13:00-17:00", g.getJSONArray("attdeptclasses").getJSONObject(1).getString("time"));
    }

    /** Out of range is refused; at the office 上班签到, then 下班签到. */
    @Test
    public void signInAndOut() throws Exception {
        String owner = owner();
        group(owner, "1", "0");
        AMapLocationClient.setTestLocation(LAT + 0.1, LNG, "重庆市江北区", "重庆市");
        final SignInActivity sign = openTile(logIn(owner, PW), R.id.lin_signIn, -1, SignInActivity.class);
        final Button button = (Button) sign.findViewById(R.id.bt_sign);
        waitForText(sign, "不在考勤范围内");
        assertFalse(button.isEnabled());
        AMapLocationClient.setTestLocation(LAT, LNG, ADDRESS, "重庆市");
        waitForText(sign, "上班签到");
        click(button);
        waitForText(sign, "下班签到");
        assertEquals(ADDRESS, ((TextView) sign.findViewById(R.id.tv_sign_in_address)).getText().toString());
        click(button);
        waitUntil(() -> button.getVisibility() == View.GONE);
        assertEquals(ADDRESS, ((TextView) sign.findViewById(R.id.tv_sign_out_address)).getText().toString());
    }

    /** Two shifts, out of office: the punch starts MyLocationService, which uploads the positions. */
    @Test
    public void outOfOfficeShiftStartsLocationUpload() throws Exception {
        String owner = owner();
        group(owner, "2", "1");
        AMapLocationClient.setTestLocation(LAT + 0.1, LNG, "重庆市江北区", "重庆市");
        SignInActivity sign = openTile(logIn(owner, PW), R.id.lin_signIn, -1, SignInActivity.class);
        waitForText(sign, "外勤上班签到");
        assertEquals("班次二", ((TextView) sign.findViewById(R.id.rb_sign_in_thrice)).getText().toString());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearStartedServices();
        click(sign, R.id.bt_sign);
        waitUntil(() -> app.peekNextStartedService() != null);
        Intent started = app.getNextStartedService();
        assertEquals(MyLocationService.class.getName(), started.getComponent().getClassName());
        assertTrue(ReturnUtil.getIsLocation(sign));

        ServiceController<MyLocationService> service = Robolectric.buildService(MyLocationService.class, started).create().startCommand(0, 1);
        waitUntil(() -> tracks(owner).length() == 1 && tracks(owner).getJSONArray(0).getJSONObject(0).getString("state").equals("0"));
        service.destroy();
        waitUntil(() -> tracks(owner).getJSONArray(0).length() == 2 && tracks(owner).getJSONArray(0).getJSONObject(1).getString("state").equals("3"));
    }

    /** Three shifts: after the first shift's punch the screen shows it and offers 下班签到. */
    @Test
    public void threeShiftsShowThePunch() throws Exception {
        String owner = owner();
        String id = group(owner, "2", "0");
        call("POST attendance/addAttDeptClass", "classOrder", "3", "attendancedeptId", id, "starttime", "00:00", "endtime", "07:00", "loginCode", code(owner));
        SignInActivity sign = openTile(logIn(owner, PW), R.id.lin_signIn, -1, SignInActivity.class);
        waitForText(sign, "上班签到");
        click(sign, R.id.bt_sign);
        waitForText(sign, "下班签到");
        assertEquals(ADDRESS, ((TextView) sign.findViewById(R.id.tv_sign_in_address)).getText().toString());
    }

    /** 我的出勤 (the 出勤天数 tile) lists today's punch under 正常打卡. */
    @Test
    public void myMonth() throws Exception {
        String owner = owner();
        group(owner, "1", "0");
        call("POST attendance/sign?userId=" + user(owner).getString("id") + "&signType=0", "lat", "" + LAT, "lng", "" + LNG,
                "address", ADDRESS, "isOut", "false", "loginCode", code(owner));
        MyAttendanceActivity my = openTile(logIn(owner, PW), R.id.lin_attendance_day, -1, MyAttendanceActivity.class);
        assertEquals(DateUtil.getThisTime("yyyy-MM"), ((TextView) my.findViewById(R.id.tv_my_attendance_time)).getText().toString());
        final ExpandableListView list = (ExpandableListView) my.findViewById(R.id.elv_my_attendance);
        waitUntil(() -> list.getExpandableListAdapter() != null);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        assertTrue(texts(list).contains("正常打卡\n1"));
    }

    /** 出勤统计 by department for the day, then 我的出勤 for the month and its detail; a half day's approved leave counts. */
    @Test
    public void statistics() throws Exception {
        String owner = owner();
        group(owner, "1", "0");
        call("POST attendance/sign?userId=" + user(owner).getString("id") + "&signType=0", "lat", "" + LAT, "lng", "" + LNG,
                "address", ADDRESS, "isOut", "false", "loginCode", code(owner));
        approvedToday(owner, owner, "6");
        CheckingInManageActivity hub = hub(owner);
        click(hub, R.id.rel_checking_in_attendance);
        AttendanceStatisticsActivity stats = follow(hub, AttendanceStatisticsActivity.class);
        waitForText(stats, "本日签到1/1人");
        assertEquals("1人", text(stats, R.id.tv_leave));
        assertTrue(texts(stats.findViewById(R.id.lin_listFragment)).contains("已打卡")); // the staff list stands on first opening
        Instrumentation lifecycle = new Instrumentation(); // the phone sleeps and wakes: the screen stops and starts again
        lifecycle.callActivityOnPause(stats);
        lifecycle.callActivityOnStop(stats);
        lifecycle.callActivityOnRestart(stats);
        lifecycle.callActivityOnStart(stats);
        lifecycle.callActivityOnResume(stats);
        idle();
        waitForText(stats, "已打卡"); // the staff list stands again
        ListView states = (ListView) stats.findViewById(R.id.listView);
        for (int position = 0; position < 2; position++) {
            click(stats, R.id.cb_attendance_statistics_state);
            states.performItemClick(states.getAdapter().getView(position, null, states), position, position);
            idle();
            if (position == 0) {
                waitForText(stats, "已打卡");
            }
        }
        waitForText(stats, "本月已签到1/1次");
        click(stats.findViewById(R.id.rel_detail));
        MyAttendanceActivity my = follow(stats, MyAttendanceActivity.class);
        assertEquals(DateUtil.getThisTime("yyyy-MM"), ((TextView) my.findViewById(R.id.tv_my_attendance_time)).getText().toString());
        waitForText(my, "正常打卡");
        assertTrue(texts(my.findViewById(R.id.elv_my_attendance)).contains("请假\n1"));
    }

    /** 工作轨迹 shows where out-of-office staff were last; 查看轨迹 shows one person's track of the day. */
    @Test
    public void workTracks() throws Exception {
        String owner = owner();
        String userId = user(owner).getString("id");
        call("attendance/addTrajectory", "userId", userId, "lat", "" + LAT, "lng", "" + LNG, "state", "0", "loginCode", code(owner));
        call("attendance/addTrajectory", "userId", userId, "lat", "" + LAT, "lng", "" + LNG, "state", "2", "loginCode", code(owner));
        CheckingInManageActivity hub = hub(owner);
        click(hub, R.id.rel_checking_in_work_way);
        WorkTrackActivity menu = follow(hub, WorkTrackActivity.class);
        View map = menu.findViewById(R.id.mapView);
        String company = "考勤公司" + owner.substring(7);
        tapMarkerUntil(map, owner + "-" + company);
        click((View) waitForText(menu, "查看轨迹").getParent());
        WorkTrackActivity track = follow(menu, WorkTrackActivity.class);
        waitForText(track, "查看轨迹");
        tapMarkerUntil(track.findViewById(R.id.mapView), owner + "-" + company);
        assertTrue(texts(track.findViewById(R.id.mapView)).contains(ADDRESS));
    }

    /** 位置服务 turns the upload on (the service posts positions) and off. */
    @Test
    public void locationUpload() throws Exception {
        String owner = owner();
        CheckingInManageActivity hub = hub(owner);
        tapToolbarRight(hub);
        LocationBasedActivity based = follow(hub, LocationBasedActivity.class);
        Button button = (Button) based.findViewById(R.id.bt_commit);
        assertEquals("开启位置上传", button.getText().toString());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearStartedServices();
        click(button);
        Intent started = app.getNextStartedService();
        assertEquals(MyLocationService.class.getName(), started.getComponent().getClassName());
        ServiceController<MyLocationService> service = Robolectric.buildService(MyLocationService.class, started).create().startCommand(0, 1);
        // the system now lists the service as running
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(based, MyLocationService.class);
        shadowOf((ActivityManager) based.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        waitUntil(() -> tracks(owner).length() == 1);
        based.finish();
        LocationBasedActivity again = start(LocationBasedActivity.class, new Intent());
        Button stop = (Button) again.findViewById(R.id.bt_commit);
        assertEquals("停止位置上传", stop.getText().toString());
        click(stop);
        assertFalse(ReturnUtil.getIsLocation(again));
        assertEquals(MyLocationService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        service.destroy();
        waitUntil(() -> {
            JSONArray run = tracks(owner).getJSONArray(0);
            return run.getJSONObject(run.length() - 1).getString("state").equals("1");
        });
    }

    /** 附近客户 on the map; a tapped customer and 导航 to it. */
    @Test
    public void customersAndNavigation() throws Exception {
        String owner = owner();
        call("POST customer/add", "userId", user(owner).getString("id"), "name", "解放碑超市", "address", ADDRESS, "lat", "" + LAT, "lng", "" + LNG,
                "phone", "13800000000", "type", "1", "loginCode", code(owner));
        CheckingInManageActivity hub = hub(owner);
        tapToolbarRight(hub);
        LocationBasedActivity based = follow(hub, LocationBasedActivity.class);
        tapToolbarRight(based);
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        items.performItemClick(items.getChildAt(0), 0, 0);
        idle();
        final View go = based.findViewById(R.id.bt_go);
        final View map = based.findViewById(R.id.mapView);
        waitUntil(() -> {
            tapMapCentre(map);
            return go.getVisibility() == View.VISIBLE;
        });
        click(go);
        MapNaviActivity navi = follow(based, MapNaviActivity.class);
        assertEquals("全程约0米", ((TextView) navi.findViewById(R.id.tv_navi_info)).getText().toString());
        // 客户选择 redraws the map, so 导航 waits for a tap on the chosen customer
        tapToolbarRight(based);
        items.performItemClick(items.getChildAt(1), 1, 0);
        ClientListActivity pick = follow(based, ClientListActivity.class);
        View row = waitForText(pick, "解放碑超市");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
        returnTo(based, pick);
        assertEquals(View.GONE, go.getVisibility());
    }
}

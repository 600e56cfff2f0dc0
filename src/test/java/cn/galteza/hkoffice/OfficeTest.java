package cn.galteza.hkoffice;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.galteza.hkoffice.mvc.mianpage.controller.MainPageActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.WorkNoticeListActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.AddExamineApproveActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.AddTaskActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.ApplyForReimbursementActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.ExamineApproveActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.ExamineDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.LeaveOrBusinessTripActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.OverTimeActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.TaskDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.TaskManageListActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.WorkSummarizeActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.WorkSummarizeDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.WorkSummarizeListActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.WorkSummarizeManageActivity;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static cn.galteza.hkoffice.AppDriver.waitForText;
import static cn.galteza.hkoffice.AppDriver.code;
import static cn.galteza.hkoffice.AppDriver.user;
import static cn.galteza.hkoffice.AppDriver.call;
import static cn.galteza.hkoffice.AppDriver.click;
import static cn.galteza.hkoffice.AppDriver.findText;
import static cn.galteza.hkoffice.AppDriver.texts;
import static cn.galteza.hkoffice.AppDriver.follow;
import static cn.galteza.hkoffice.AppDriver.idle;
import static cn.galteza.hkoffice.AppDriver.logIn;
import static cn.galteza.hkoffice.AppDriver.loginElsewhere;
import static cn.galteza.hkoffice.AppDriver.newPhone;
import static cn.galteza.hkoffice.AppDriver.openTile;
import static cn.galteza.hkoffice.AppDriver.popup;
import static cn.galteza.hkoffice.AppDriver.register;
import static cn.galteza.hkoffice.AppDriver.server;
import static cn.galteza.hkoffice.AppDriver.start;
import static cn.galteza.hkoffice.AppDriver.text;
import static cn.galteza.hkoffice.AppDriver.toast;
import static cn.galteza.hkoffice.AppDriver.type;
import static cn.galteza.hkoffice.AppDriver.waitForToast;
import static cn.galteza.hkoffice.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Approvals, tasks and work summaries, with two accounts of one company: the owner (every right) and a
 * member (a role with 41, 63, 64, 65). Each screen opens from its tile of the 工作 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeTest {

    private static final String PW = "secret1";

    @Before
    public void setUp() {
        server();
    }

    @After
    public void tearDown() {
        idle();
    }

    // ------------------------------------------------------------------ set-up through the server

    private static String id(String phone) throws Exception {
        return user(phone).getString("id");
    }

    /** {owner, member}: the owner made the company, the member is under the owner with a role of 41, 63, 64, 65. */
    private static String[] company() throws Exception {
        String owner = newPhone(), member = newPhone();
        for (String phone : new String[]{owner, member}) {
            register(phone, PW);
            loginElsewhere(phone, PW);
        }
        call("POST company/add", "name", "办公" + owner.substring(7), "remark", "", "loginCode", code(owner));
        JSONObject o = user(owner);
        String companyId = o.getString("companyId");
        call("POST role/addRole", "name", "职员", "companyId", companyId, "isQuerydown", "0", "functionId", "41",
                "functionId", "63", "functionId", "64", "functionId", "65", "loginCode", code(owner));
        String role = new JSONObject(call("role/companyRoles", "companyId", companyId, "loginCode", code(owner)))
                .getJSONArray("body").getJSONObject(0).getString("id");
        call("POST company/addCompanyWorker", "username", member, "companyId", companyId, "deptId", o.getString("firstDeptId"),
                "lastManageId", o.getString("id"), "roleIds", role, "loginCode", code(owner));
        return new String[]{owner, member};
    }

    /** A task from one to the other, due in 2099; returns its acceptpersonId. */
    private static String task(String from, String to, String name) throws Exception {
        call("POST task/add", "userId", id(from), "name", name, "start", "2024-01-01 08:00", "end", "2099-01-01 09:00",
                "acceptpersonUserIds", id(to), "grade", "2", "content", name + "的内容", "type", "4", "loginCode", code(from));
        return tasks(to, "3").getJSONObject(0).getString("acceptpersonId");
    }

    private static JSONArray tasks(String phone, String type) throws Exception {
        return new JSONObject(call("POST task/getAll", "userId", id(phone), "type", type, "loginCode", code(phone))).getJSONArray("body");
    }

    private static void report(String from, String to, String dateType, String finished) throws Exception {
        call("POST report/add", "userId", id(from), "dateType", dateType, "finishedwork", finished, "remarks", "备注" + finished,
                "accepterUserIds", id(to), "loginCode", code(from));
    }

    /** An approval request from one to the other, as the request screens post it. */
    private static void approval(String from, String to, String... kv) throws Exception {
        String[] all = java.util.Arrays.copyOf(kv, kv.length + 6);
        System.arraycopy(new String[]{"userId", id(from), "approveUserIds", id(to), "loginCode", code(from)}, 0, all, kv.length, 6);
        call("POST approve/addApprove", all);
    }

    /** The detail of the newest approval waiting for this approver. */
    private static JSONObject waiting(String phone) throws Exception {
        JSONObject row = new JSONObject(call("POST approve/getAll", "queryType", "1", "loginCode", code(phone))).getJSONArray("body").getJSONObject(0);
        return new JSONObject(call("POST approve/getReceive", "type", row.getString("type"), "typeId", row.getString("typeId"),
                "loginCode", code(phone))).getJSONObject("body").getJSONObject("detail");
    }

    private static JSONArray notices(String phone) throws Exception {
        return new JSONObject(call("news/getUserNews", "userId", id(phone), "loginCode", code(phone))).getJSONArray("body");
    }

    // ------------------------------------------------------------------ screens

    /** Taps the list row (of a RecyclerView) that shows this text. */
    private static void tapRow(Activity activity, String text) throws Exception {
        View v = waitForText(activity, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private static void tapToolbarRight(Activity activity) {
        click(activity, R.id.tv_toolbar_right_text);
    }

    private static void pickItem(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Picks a row of the ChooseUnitPopupwindow shown last. */
    private static void pickFromPopup(int position) {
        pickItem((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView), position);
    }

    /** Waits until no request is in flight and its answer is handled (a list's earlier load can't overwrite a later one). */
    private static void settle() throws Exception {
        idle();
        waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** Switches a list screen to its right tab once its first load is in. */
    private static void rightTab(Activity activity) throws Exception {
        settle();
        click(activity, R.id.tv_clientOfDealer);
    }

    /** Opens a list screen's left (or right) dropdown and picks a row. */
    private static void pickFromDropdown(Activity activity, boolean left, int position) throws Exception {
        settle();
        click(activity, left ? R.id.cb_order_manage_grady : R.id.cb_order_manage_state);
        pickItem((ListView) activity.findViewById(R.id.chooseButtonView).findViewById(R.id.listView), position);
    }

    /** Taps a photo or people grid's "add" cell. */
    private static void tapAdd(Activity activity, int gridId) {
        RecyclerView grid = (RecyclerView) activity.findViewById(gridId);
        click(grid.getChildAt(grid.getChildCount() - 1));
    }

    /** Picks these members (several allowed) in the org chart opened from a grid's "add" cell. */
    private static void pickPeople(Activity form, String... names) throws Exception {
        tapAdd(form, R.id.rv_approve);
        OrganizationChartActivity chart = follow(form, OrganizationChartActivity.class);
        for (String name : names) {
            click(((View) waitForText(chart, name).getParent()).findViewById(R.id.cb_choose));
        }
        tapToolbarRight(chart);
        returnTo(form, chart);
    }

    /** Puts a picture on the device and picks it into the form's photo grid. */
    private static void pickPhoto(Activity form) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "office.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tapAdd(form, R.id.rv_report_defect_photo);
        ImageGridActivity picker = follow(form, ImageGridActivity.class);
        GridView grid = (GridView) findByClass(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        if (!picker.isFinishing()) {
            click(findByClass(picker.getWindow().getDecorView(), Button.class));
        }
        returnTo(form, picker);
    }

    private static View findByClass(View view, Class<?> cls) {
        if (cls.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findByClass(((android.view.ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a time row, sets the picker that opens and confirms it. */
    private static void pickTime(Activity activity, int rowId, int year, int month, int day, int hour, int minute) {
        click(activity, rowId);
        Dialog picker = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min};
        int[] values = {year, month, day, hour, minute};
        for (int i = 0; i < ids.length; i++) {
            ((NumberPicker) picker.findViewById(ids[i])).setValue(values[i]);
        }
        click(picker.findViewById(R.id.btnSubmit));
    }

    /** 审批 → 新增 → the request screen of this tile (0 请假, 1 报销, 2 出差, 3 加班). */
    private static <T extends Activity> T newRequest(String phone, int tile, Class<T> cls) throws Exception {
        ExamineApproveActivity list = openTile(logIn(phone, PW), R.id.gridViewOfInternalOrOfficeWork, 3, ExamineApproveActivity.class);
        tapToolbarRight(list);
        AddExamineApproveActivity add = follow(list, AddExamineApproveActivity.class);
        GridView grid = (GridView) add.findViewById(R.id.gridViewOfMarketing);
        grid.performItemClick(grid.getAdapter().getView(tile, null, grid), tile, tile);
        return follow(add, cls);
    }

    // ------------------------------------------------------------------ approvals

    /** 审批 lists what waits for me (我审批的), filtered by type. */
    @Test
    public void browseApprovals() throws Exception {
        String[] c = company();
        approval(c[0], c[1], "type", "6", "leaveType", "2", "reason", "看病");
        approval(c[0], c[1], "type", "9", "reason", "上线", "starttime", "2030-01-01 19:00", "endttime", "2030-01-01 21:00", "longtime", "120");
        ExamineApproveActivity list = openTile(logIn(c[1], PW), R.id.lin_approval_is_pending, -1, ExamineApproveActivity.class);
        rightTab(list); // 我审批的
        waitForText(list, c[0] + "的加班申请");
        waitForText(list, c[0] + "的请假申请");
        pickFromDropdown(list, true, 6); // 请假
        waitUntil(() -> findText(list.getWindow().getDecorView(), c[0] + "的加班申请") == null);
        assertEquals("待审批", ((TextView) ((View) waitForText(list, c[0] + "的请假申请").getParent())
                .findViewById(R.id.tv_examine_approve_state)).getText().toString());
    }

    /**
     * The approver opens a leave request from its work notice (事假 shows as 事假) and agrees; the sender sees
     * it passed in the list, and its detail offers no answer.
     */
    @Test
    public void reviewApproval() throws Exception {
        String[] c = company();
        approval(c[0], c[1], "type", "6", "leaveType", "1", "reason", "家里有事", "starttime", "2030-03-01 09:00", "endttime", "2030-03-02 18:00");
        MainPageActivity main = logIn(c[1], PW);
        Fragment messages = main.getSupportFragmentManager().getFragments().get(0);
        click(messages.getView().findViewById(R.id.lin_information_toolbar_button_information));
        click(messages.getView().findViewById(R.id.tv_information_open));
        WorkNoticeListActivity notices = follow(main, WorkNoticeListActivity.class);
        tapRow(notices, c[0] + "的请假申请等待您审批");
        ExamineDetailActivity detail = follow(notices, ExamineDetailActivity.class);
        waitForText(detail, "家里有事");
        assertTrue(texts(detail.findViewById(R.id.lin_listFragment)).contains("待审批")); // the chain stands on first opening
        assertEquals("事假", text(detail, R.id.tv_examine_detail_cause_type));
        assertEquals("2030-03-01 09:00——2030-03-02 18:00", text(detail, R.id.tv_examine_detail_time));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rel_do_something).getVisibility());
        click(detail, R.id.tv_examine_detail_agreement);
        waitUntil(() -> detail.findViewById(R.id.rel_do_something).getVisibility() == View.GONE);
        ExamineApproveActivity mine = openTile(logIn(c[0], PW), R.id.gridViewOfInternalOrOfficeWork, 3, ExamineApproveActivity.class);
        assertEquals("通过", ((TextView) ((View) waitForText(mine, c[0] + "的请假申请").getParent())
                .findViewById(R.id.tv_examine_approve_state)).getText().toString());
        tapRow(mine, c[0] + "的请假申请");
        ExamineDetailActivity sent = follow(mine, ExamineDetailActivity.class);
        waitForText(sent, "家里有事");
        assertEquals(View.GONE, sent.findViewById(R.id.rel_do_something).getVisibility());
    }

    /** 请假 with a type from the list and an approver; without an approver it is refused. */
    @Test
    public void leaveRequest() throws Exception {
        String[] c = company();
        LeaveOrBusinessTripActivity form = newRequest(c[0], 0, LeaveOrBusinessTripActivity.class);
        tapToolbarRight(form);
        assertEquals("请选择审批人", toast());
        pickPeople(form, c[1]);
        click(form, R.id.rel_leave_or_business_choose_type);
        pickFromPopup(5);
        assertEquals("产假", text(form, R.id.tv_leave_type));
        type(form, R.id.et_leave_content, "休产假");
        tapToolbarRight(form);
        waitForToast("上传成成功");
        JSONObject d = waiting(c[1]);
        assertEquals(6, d.getInt("type"));
        assertEquals(6, d.getInt("leaveType"));
        assertEquals("休产假", d.getString("reason"));
    }

    /** 出差 needs a place; it is sent with the picked times. */
    @Test
    public void businessTripRequest() throws Exception {
        String[] c = company();
        LeaveOrBusinessTripActivity form = newRequest(c[0], 2, LeaveOrBusinessTripActivity.class);
        assertEquals("出差地点", text(form, R.id.tv_leave_type_title));
        pickPeople(form, c[1]);
        tapToolbarRight(form);
        assertEquals("请输入地点", toast());
        type(form, R.id.et_leave_type, "上海");
        type(form, R.id.et_leave_content, "参加展会");
        pickTime(form, R.id.lin_leave_start, 2030, 3, 1, 9, 0);
        pickTime(form, R.id.lin_leave_end, 2030, 3, 3, 18, 0);
        tapToolbarRight(form);
        waitForToast("上传成成功");
        JSONObject d = waiting(c[1]);
        assertEquals(8, d.getInt("type"));
        assertEquals("上海", d.getString("address"));
        assertTrue(d.getString("starttime").endsWith("-03-01 09:00"));
        assertTrue(d.getString("endttime").endsWith("-03-03 18:00"));
    }

    /** 报销 with a receipt photo; it makes a reimbursement bill waiting for approval. */
    @Test
    public void reimbursementRequest() throws Exception {
        String[] c = company();
        ApplyForReimbursementActivity form = newRequest(c[0], 1, ApplyForReimbursementActivity.class);
        pickPeople(form, c[1]);
        tapToolbarRight(form);
        assertEquals("请输入报销金额", toast());
        type(form, R.id.et_apply_for_money, "128.5");
        type(form, R.id.et_apply_for_type, "差旅费");
        type(form, R.id.et_apply_for_content, "高铁票");
        pickPhoto(form);
        tapToolbarRight(form);
        waitForToast("上传成成功");
        JSONObject d = waiting(c[1]);
        assertEquals(7, d.getInt("type"));
        assertEquals("差旅费", d.getString("reimbursementType"));
        JSONObject bill = new JSONObject(call("POST makeOrder/getReimbursements", "queryType", "1", "loginCode", code(c[0])))
                .getJSONArray("body").getJSONObject(0);
        assertTrue(bill.getString("reimbursementMoney").startsWith("128.5"));
        assertEquals("1", bill.getString("approveState"));
    }

    /** 加班 from two picked times, counted in minutes; a missing reason is refused. */
    @Test
    public void overtimeRequest() throws Exception {
        String[] c = company();
        OverTimeActivity form = newRequest(c[0], 3, OverTimeActivity.class);
        pickPeople(form, c[1]);
        pickTime(form, R.id.rel_over_time_start, 2030, 1, 1, 19, 0);
        pickTime(form, R.id.rel_over_time_end, 2030, 1, 1, 21, 0);
        assertEquals("120分", text(form, R.id.tv_over_time_all));
        tapToolbarRight(form);
        assertEquals("请输入加班原因", toast());
        type(form, R.id.et_over_time_content, "版本上线");
        tapToolbarRight(form);
        waitForToast("上传成成功");
        JSONObject d = waiting(c[1]);
        assertEquals(9, d.getInt("type"));
        assertEquals("120", d.getString("longtime"));
        assertEquals("2030-01-01 19:00", d.getString("starttime"));
    }

    // ------------------------------------------------------------------ tasks

    /** 任务管理 lists what I published, filtered by state, and my subordinates' tasks. */
    @Test
    public void browseTasks() throws Exception {
        String[] c = company();
        String accepted = task(c[0], c[1], "整理货架");
        task(c[0], c[1], "季度会议");
        call("task/updateState", "acceptpersonId", accepted, "state", "1", "loginCode", code(c[1]));
        TaskManageListActivity list = openTile(logIn(c[0], PW), R.id.gridViewOfInternalOrOfficeWork, 1, TaskManageListActivity.class);
        waitForText(list, "整理货架");
        waitForText(list, "季度会议");
        pickFromDropdown(list, false, 2); // 已接受
        waitUntil(() -> findText(list.getWindow().getDecorView(), "季度会议") == null);
        assertEquals("已接收", ((TextView) ((View) waitForText(list, "整理货架").getParent())
                .findViewById(R.id.tv_item_check_breakage_approver)).getText().toString());
        pickFromDropdown(list, false, 0); // 全部任务
        rightTab(list); // 下属任务
        waitForText(list, "季度会议");
        assertEquals(c[1], ((TextView) ((View) waitForText(list, "整理货架").getParent().getParent())
                .findViewById(R.id.tv_item_check_breakage_time)).getText().toString());
        System.setProperty("hkoffice.server", "http://127.0.0.1:1/"); // offline, 已完成 shows no other state's tasks
        try {
            pickFromDropdown(list, false, 4);
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.findViewById(R.id.srl_base_list);
            waitUntil(() -> !refresh.isRefreshing());
            assertNull(findText(list.getWindow().getDecorView(), "季度会议"));
        } finally {
            server();
        }
    }

    /** 新增任务 with a receiver picked in the org chart and a deadline; an empty name is refused. */
    @Test
    public void publishTask() throws Exception {
        String[] c = company();
        TaskManageListActivity list = openTile(logIn(c[0], PW), R.id.gridViewOfInternalOrOfficeWork, 1, TaskManageListActivity.class);
        tapToolbarRight(list);
        AddTaskActivity add = follow(list, AddTaskActivity.class);
        click(add, R.id.bt_task_commit);
        assertEquals("请输入任务名称", toast());
        type(add, R.id.et_task_name, "拜访新客户");
        type(add, R.id.et_task_content, "本周内拜访三家");
        click(add, R.id.rel_task_grady);
        pickFromPopup(1); // 中
        click(add, R.id.rel_task_receive_per);
        OrganizationChartActivity chart = follow(add, OrganizationChartActivity.class);
        click((View) waitForText(chart, c[1]).getParent());
        click(findText(popup("确定将选择此人？").getWindow().getDecorView(), "确定"));
        returnTo(add, chart);
        pickTime(add, R.id.rel_task_end_time, 2099, 6, 1, 18, 0);
        assertEquals("2099-06-01 18:00", text(add, R.id.tv_task_end_time));
        click(add, R.id.bt_task_commit);
        waitForToast("发布成功");
        assertTrue(add.isFinishing());
        JSONObject t = new JSONObject(call("task/get", "acceptpersonId", tasks(c[1], "3").getJSONObject(0).getString("acceptpersonId"),
                "loginCode", code(c[1]))).getJSONObject("body");
        assertEquals("拜访新客户", t.getString("name"));
        assertEquals(2, t.getInt("grade"));
        assertEquals("2099-06-01 18:00:00", t.getString("end"));
        assertEquals("5", notices(c[1]).getJSONObject(0).getString("type"));
    }

    /** The receiver opens the task from 我接收的, accepts it, then completes it; the publisher is told. */
    @Test
    public void acceptAndCompleteTask() throws Exception {
        String[] c = company();
        task(c[0], c[1], "盘点仓库");
        TaskManageListActivity list = openTile(logIn(c[1], PW), R.id.gridViewOfInternalOrOfficeWork, 1, TaskManageListActivity.class);
        pickFromDropdown(list, true, 1); // 我接收的
        tapRow(list, "盘点仓库");
        TaskDetailActivity detail = follow(list, TaskDetailActivity.class);
        waitForText(detail, "未接收");
        assertEquals(c[0], text(detail, R.id.tv_send_dept));
        assertEquals("会议", text(detail, R.id.tv_task_type));
        click(detail, R.id.bt_task_commit); // 接收
        waitUntil(detail::isFinishing);
        tapRow(list, "盘点仓库");
        detail = follow(list, TaskDetailActivity.class);
        waitForText(detail, "已接收");
        assertEquals("完成", text(detail, R.id.bt_task_commit));
        click(detail, R.id.bt_task_commit);
        waitUntil(detail::isFinishing);
        assertEquals(3, tasks(c[0], "2").getJSONObject(0).getInt("state"));
        assertEquals("6", notices(c[0]).getJSONObject(0).getString("type"));
    }

    // ------------------------------------------------------------------ work summaries

    /** 工作总结管理 → 日报 with a photo and a receiver; without a receiver it is refused. */
    @Test
    public void writeDailyReport() throws Exception {
        String[] c = company();
        WorkSummarizeManageActivity hub = openTile(logIn(c[0], PW), R.id.gridViewOfInternalOrOfficeWork, 2, WorkSummarizeManageActivity.class);
        GridView grid = (GridView) hub.findViewById(R.id.gridView);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // 日报
        WorkSummarizeActivity form = follow(hub, WorkSummarizeActivity.class);
        assertEquals("今日完成：", text(form, R.id.tv_work_summarize_accomplish_title));
        type(form, R.id.et_work_summarize_accomplish, "拜访三家客户");
        click(form, R.id.bt_commit);
        assertEquals("请选择审批人", toast());
        pickPeople(form, c[1]);
        pickPhoto(form);
        type(form, R.id.et_work_summarize_remark, "明天跟进");
        click(form, R.id.bt_commit);
        waitForToast("提交成功");
        JSONObject row = new JSONObject(call("POST report/getAll", "type", "2", "loginCode", code(c[1]))).getJSONArray("body").getJSONObject(0);
        assertEquals(1, row.getInt("dateType"));
        JSONObject r = new JSONObject(call("POST report/getReceive", "id", row.getString("id"), "loginCode", code(c[1]))).getJSONObject("body");
        assertEquals("明天跟进", r.getString("remarks"));
        assertTrue(r.getJSONArray("photos").getString(0).startsWith("/upload/2/"));
        assertEquals("2", notices(c[1]).getJSONObject(0).getString("type"));
    }

    /** 查看总结 lists the reports I received, and those I sent. */
    @Test
    public void browseReports() throws Exception {
        String[] c = company();
        report(c[0], c[1], "2", "完成季度计划");
        report(c[1], c[0], "1", "整理客户资料");
        WorkSummarizeListActivity list = openTile(logIn(c[1], PW), R.id.lin_daily, -1, WorkSummarizeListActivity.class);
        waitForText(list, "完成季度计划");
        assertEquals("周报", ((TextView) ((View) waitForText(list, c[0]).getParent())
                .findViewById(R.id.tv_item_work_space_about_task)).getText().toString());
        assertNull(findText(list.getWindow().getDecorView(), "整理客户资料"));
        rightTab(list); // 我发送的
        waitForText(list, "整理客户资料");
        assertNull(findText(list.getWindow().getDecorView(), "完成季度计划"));
    }

    /** A received report opens from the list, read-only, and is then read. */
    @Test
    public void readReport() throws Exception {
        String[] c = company();
        report(c[0], c[1], "3", "新增客户十家");
        WorkSummarizeListActivity list = openTile(logIn(c[1], PW), R.id.lin_daily, -1, WorkSummarizeListActivity.class);
        tapRow(list, "新增客户十家");
        WorkSummarizeDetailActivity detail = follow(list, WorkSummarizeDetailActivity.class);
        waitForText(detail, "备注新增客户十家");
        assertEquals("本月完成：", text(detail, R.id.tv_work_summarize_accomplish_title));
        assertEquals("新增客户十家", text(detail, R.id.et_work_summarize_accomplish));
        assertEquals(View.GONE, detail.findViewById(R.id.bt_commit).getVisibility());
        assertEquals(1, new JSONObject(call("POST report/getAll", "type", "2", "loginCode", code(c[1])))
                .getJSONArray("body").getJSONObject(0).getInt("isRead"));
    }
}

package cn.galteza.hkoffice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;

import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.mvc.client.controller.AddNewClientActivity;
import cn.galteza.hkoffice.mvc.client.controller.AddPlanActivity;
import cn.galteza.hkoffice.mvc.client.controller.ClientFragment;
import cn.galteza.hkoffice.mvc.client.controller.ClientInfoActivity;
import cn.galteza.hkoffice.mvc.client.controller.ClientManageActivity;
import cn.galteza.hkoffice.mvc.client.controller.ClientVisitActivity;
import cn.galteza.hkoffice.mvc.client.controller.MyVisitActivity;
import cn.galteza.hkoffice.mvc.client.controller.PlanDetailActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.MainPageActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.ClientListActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.POILocationActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.VisitDetailActivity;

import com.amap.api.location.AMapLocationClient;
import com.github.mikephil.charting.charts.LineChart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static cn.galteza.hkoffice.AppDriver.waitForText;
import static cn.galteza.hkoffice.AppDriver.code;
import static cn.galteza.hkoffice.AppDriver.user;
import static cn.galteza.hkoffice.AppDriver.account;
import static cn.galteza.hkoffice.AppDriver.call;
import static cn.galteza.hkoffice.AppDriver.click;
import static cn.galteza.hkoffice.AppDriver.findText;
import static cn.galteza.hkoffice.AppDriver.follow;
import static cn.galteza.hkoffice.AppDriver.idle;
import static cn.galteza.hkoffice.AppDriver.logIn;
import static cn.galteza.hkoffice.AppDriver.openTile;
import static cn.galteza.hkoffice.AppDriver.popup;
import static cn.galteza.hkoffice.AppDriver.server;
import static cn.galteza.hkoffice.AppDriver.start;
import static cn.galteza.hkoffice.AppDriver.text;
import static cn.galteza.hkoffice.AppDriver.texts;
import static cn.galteza.hkoffice.AppDriver.type;
import static cn.galteza.hkoffice.AppDriver.waitForToast;
import static cn.galteza.hkoffice.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Client jobs from the log-in: 客户 tab → list, "+" menu, a client's profile and its action
 * grid; my visits start with the intent the workspace tile sends. Data is made through the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest {

    private static final String PW = "secret1";
    private static final double LAT = 29.56, LNG = 106.55;

    @Before
    public void setUp() {
        server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        AMapLocationClient.setTestLocation(LAT, LNG, "重庆市渝中区解放碑", "重庆");
    }

    @After
    public void tearDown() {
        idle();
    }

    // ------------------------------------------------------------------ set-up through the server

    /** A new account that made a company (so it holds every right), with a shop client at the device's place. */
    private static String owner() throws Exception {
        String phone = account(PW);
        call("POST company/add", "name", "好帮手" + phone.substring(7), "remark", "", "loginCode", code(phone));
        client(phone, "一号门店", "1");
        return phone;
    }

    /** A colleague in the owner's company: a seller who may see their clients (right 56), or one without a role. */
    private static String hire(String owner, boolean seller) throws Exception {
        String phone = account(PW);
        JSONObject o = user(owner);
        String companyId = o.getString("companyId");
        String role = null;
        if (seller) {
            call("POST role/addRole", "name", "业务员", "companyId", companyId, "isQuerydown", "0", "functionId", "56",
                    "loginCode", code(owner));
            role = new JSONObject(call("role/companyRoles", "companyId", companyId, "loginCode", code(owner)))
                    .getJSONArray("body").getJSONObject(0).getString("id");
        }
        call("POST company/addCompanyWorker", "username", phone, "companyId", companyId, "deptId",
                o.getString("firstDeptId"), seller ? "roleIds" : "remark", seller ? role : "", "loginCode", code(owner));
        return phone;
    }

    private static void client(String phone, String name, String type) throws Exception {
        call("POST customer/add", "userId", user(phone).getString("id"), "type", type, "name", name, "grade", "A",
                "address", "解放碑", "lat", "" + LAT, "lng", "" + LNG, "phone", "13912345678", "contactperson", "王经理",
                "loginCode", code(phone));
    }

    /** The user's clients (all types) as the server lists them. */
    private static JSONArray clients(String phone) throws Exception {
        return new JSONObject(call("POST customer/getCustomers", "id", user(phone).getString("id"),
                "loginCode", code(phone))).getJSONArray("body");
    }

    private static String clientId(String phone, String name) throws Exception {
        JSONArray list = clients(phone);
        for (int i = 0; i < list.length(); i++) {
            if (name.equals(list.getJSONObject(i).getString("name"))) {
                return list.getJSONObject(i).getString("id");
            }
        }
        throw new AssertionError("no client " + name);
    }

    private static JSONArray visits(String phone, String name) throws Exception {
        return new JSONObject(call("customer/getVisitsByCustomer", "id", user(phone).getString("id"), "customerId",
                clientId(phone, name), "loginCode", code(phone))).getJSONArray("body");
    }

    // ------------------------------------------------------------------ driving the screens

    /** Taps the row (or grid cell) that shows this text. */
    private static void tap(Activity activity, String text) throws Exception {
        View view = waitForText(activity, text);
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof GridView)
                && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof GridView) {
            GridView grid = (GridView) view.getParent();
            int position = grid.getPositionForView(view);
            grid.performItemClick(view, position, position);
            idle();
        } else {
            click(view);
        }
    }

    /** Taps an item of the showing drop-down menu. */
    private static void menu(String text) {
        View item = findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
        ListView list = (ListView) item.getParent();
        list.performItemClick(item, list.getPositionForView(item), 0);
        idle();
    }

    private static void confirm(String message) {
        click(findText(popup(message).getWindow().getDecorView(), "确定"));
    }

    private static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Logs in and opens the 客户 tab. */
    private static MainPageActivity clientTab(String phone) throws Exception {
        MainPageActivity main = logIn(phone, PW);
        click(main, R.id.tv_menuClient);
        return main;
    }

    /** The 客户 tab's own view (other tabs have toolbars with the same ids). */
    private static View clientTabView(MainPageActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClientFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no client tab");
    }

    /** 客户 tab → the client's row → its profile. */
    private static ClientInfoActivity profile(String phone, String name) throws Exception {
        MainPageActivity main = clientTab(phone);
        tap(main, name);
        ClientInfoActivity info = follow(main, ClientInfoActivity.class);
        waitForText(info, "负责人：" + user(phone).getString("name"));
        return info;
    }

    /** Picks the member in the org chart that the screen opened and hands the answer back. */
    private static void pickColleague(Activity from, String member) throws Exception {
        OrganizationChartActivity chart = follow(from, OrganizationChartActivity.class);
        tap(chart, user(member).getString("name"));
        confirm("确定将选择此人？");
        returnTo(from, chart);
    }

    // ------------------------------------------------------------------ jobs

    /** The tab lists shop clients, and dealers on the right tab; the map shows them. */
    @Test
    public void browseClients() throws Exception {
        String owner = owner();
        client(owner, "二号经销商", "2");
        MainPageActivity main = clientTab(owner);
        waitForText(main, "一号门店");
        assertNull(findText(main.getWindow().getDecorView(), "二号经销商"));
        click(waitForText(main, "经销商"));
        waitForText(main, "二号经销商");
        assertNull(findText(main.getWindow().getDecorView(), "一号门店"));
    }

    /** "+" → 新增客户; an empty form is refused, a filled one with a located address is added. */
    @Test
    public void addClient() throws Exception {
        String owner = owner();
        MainPageActivity main = clientTab(owner);
        click(clientTabView(main).findViewById(R.id.img_toolbar_right_icon));
        menu("新增客户");
        AddNewClientActivity add = follow(main, AddNewClientActivity.class);
        click(add, R.id.tv_toolbar_right_text);
        assertEquals("请输入客户名称", AppDriver.toast());
        type(add, R.id.et_add_new_client_input_name, "三号门店");
        type(add, R.id.et_add_new_client_input_sales_are, "渝中区");
        type(add, R.id.et_add_new_client_input_phone, "13911112222");
        type(add, R.id.et_add_new_client_input_email, "shop3@example.com");
        type(add, R.id.et_add_new_client_input_contact, "李店长");
        click(add, R.id.rel_add_new_client_location);
        POILocationActivity poi = follow(add, POILocationActivity.class);
        idle();
        click(poi, R.id.tv_toolbar_right_text);
        returnTo(add, poi);
        click(add, R.id.tv_toolbar_right_text);
        waitForToast("上传成功");
        assertTrue(clients(owner).toString().contains("三号门店"));
    }

    /** "+" → 客户管理: tick two clients and share them with a colleague at once. */
    @Test
    public void manageClients() throws Exception {
        String owner = owner();
        client(owner, "四号门店", "1");
        String member = hire(owner, true);
        MainPageActivity main = clientTab(owner);
        click(clientTabView(main).findViewById(R.id.img_toolbar_right_icon));
        menu("客户管理");
        ClientManageActivity manage = follow(main, ClientManageActivity.class);
        tap(manage, "一号门店");
        tap(manage, "四号门店");
        click(manage, R.id.bt_client_manage_share);
        pickColleague(manage, member);
        waitForToast("共享成功");
        assertEquals(2, clients(member).length());
    }

    /** The profile shows the client; 移除 after the confirmation removes it. */
    @Test
    public void profileAndRemove() throws Exception {
        String owner = owner();
        ClientInfoActivity info = profile(owner, "一号门店");
        String shown = texts(info.getWindow().getDecorView());
        assertTrue(shown.contains("门店客户") && shown.contains("王经理") && shown.contains("报损管理"));
        click(info, R.id.tv_toolbar_right_text);
        confirm("您确定删除此客户？");
        waitForToast("移除成功");
        assertEquals(0, clients(owner).length());
    }

    /** 共享客户 in the action grid shares the client with the colleague picked. */
    @Test
    public void shareClient() throws Exception {
        String owner = owner();
        String member = hire(owner, true);
        ClientInfoActivity info = profile(owner, "一号门店");
        tap(info, "共享客户");
        pickColleague(info, member);
        waitForToast("共享成功");
        assertEquals(1, clients(member).length());
        assertEquals(1, clients(owner).length());
    }

    /** 移交客户 hands the client over: it leaves the owner's list. */
    @Test
    public void handOverClient() throws Exception {
        String owner = owner();
        String member = hire(owner, true);
        ClientInfoActivity info = profile(owner, "一号门店");
        tap(info, "移交客户");
        pickColleague(info, member);
        waitForToast("移交成功");
        assertEquals(1, clients(member).length());
        assertEquals(0, clients(owner).length());
    }

    /** 加入计划: times are required; a plan for today is added. */
    @Test
    public void schedulePlan() throws Exception {
        String owner = owner();
        ClientInfoActivity info = profile(owner, "一号门店");
        tap(info, "加入计划");
        AddPlanActivity plan = follow(info, AddPlanActivity.class);
        click(plan, R.id.tv_toolbar_right_text);
        assertEquals("请选择起始时间", AppDriver.toast());
        pickTime(plan, R.id.rel_add_plan_choose_time_begin, 9);
        pickTime(plan, R.id.rel_add_plan_choose_time_end, 10);
        type(plan, R.id.et_add_plan_remark, "送新品样品");
        click(plan, R.id.tv_toolbar_right_text);
        waitForToast("添加成功");
        JSONObject added = visits(owner, "一号门店").getJSONObject(0);
        assertTrue(added.getString("starttime").endsWith(" 09:00"));
        assertEquals("送新品样品", added.getString("remarks"));
    }

    private static void pickTime(Activity activity, int row, int hour) {
        click(activity, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.hour)).setValue(hour);
        ((NumberPicker) dialog.findViewById(R.id.min)).setValue(0);
        click(dialog.findViewById(R.id.btnSubmit));
    }

    private static void addPlan(String owner) throws Exception {
        call("POST customer/addPlan", "userId", user(owner).getString("id"), "customerId", clientId(owner, "一号门店"),
                "starttime", "2030-1-2 09:00", "endtime", "2030-1-2 10:30", "type", "4", "remarks", "查看陈列",
                "loginCode", code(owner));
    }

    /** The 拜访情况 tab lists the client's plans; a pending one is cancelled. */
    @Test
    public void cancelPlan() throws Exception {
        String owner = owner();
        addPlan(owner);
        ClientInfoActivity info = profile(owner, "一号门店");
        click(info, R.id.tv_client_info_of_visit_info);
        waitForText(info, "巡店");
        click(waitForText(info, "取消"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(info.getWindow().getDecorView(), "巡店") == null;
            }
        });
        assertEquals(0, visits(owner, "一号门店").length());
    }

    /** A plan's row opens its details. */
    @Test
    public void planDetails() throws Exception {
        String owner = owner();
        addPlan(owner);
        ClientInfoActivity info = profile(owner, "一号门店");
        click(info, R.id.tv_client_info_of_visit_info);
        tap(info, "巡店");
        PlanDetailActivity detail = follow(info, PlanDetailActivity.class);
        waitForText(detail, "2030-1-2  09:00--10:30");
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("一号门店") && shown.contains("查看陈列") && shown.contains("待完成"));
    }

    /** The 趋势 tab charts the twelve months of the client's amounts, received with the order or collected later. */
    @Test
    public void amountTrend() throws Exception {
        String owner = owner();
        String me = user(owner).getString("id");
        String order = new JSONObject(call("POST order/add", "userId", me, "customerId", clientId(owner, "一号门店"), "amountreived", "120",
                "reivedtime", DateUtil.getThisTime("yyyy-MM-dd"), "approveUserId", me, "loginCode", code(owner)))
                .getJSONObject("body").getString("id");
        call("POST payment/add", "orderId", order, "backamount", "30", "loginCode", code(owner));
        ClientInfoActivity info = profile(owner, "一号门店");
        click(info, R.id.tv_client_info_of_trend);
        final LineChart chart = (LineChart) info.findViewById(R.id.lc_client_info_of_trend);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chart.getAxisLeft().getAxisMaximum() == 200f;
            }
        });
        int month = Integer.parseInt(DateUtil.getThisTime("M"));
        assertEquals(150f, chart.getData().getDataSetByIndex(0).getEntryForIndex(month - 1).getY(), 0f);
    }

    /** 拜访 at the client's place: the distance lets the user sign, with a photo and a summary. */
    @Test
    public void recordVisit() throws Exception {
        String owner = owner();
        ClientInfoActivity info = profile(owner, "一号门店");
        tap(info, "拜访");
        ClientVisitActivity visit = follow(info, ClientVisitActivity.class);
        waitForText(visit, "距离客户0米");
        assertTrue(visit.findViewById(R.id.bt_client_visit_sign).isEnabled());
        RecyclerView photos = (RecyclerView) visit.findViewById(R.id.rv_client_visit_photo);
        click(photos.getChildAt(0));
        Intent camera = shadowOf(visit).getNextStartedActivity();
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, file);
        }
        shadowOf(visit).receiveResult(camera, Activity.RESULT_OK, new Intent());
        idle();
        type(visit, R.id.et_client_visit_input, "新品已上架");
        click(visit, R.id.bt_client_visit_sign);
        waitForToast("拜访成功");
        JSONObject done = visits(owner, "一号门店").getJSONObject(0);
        assertEquals("1", done.getString("state"));
        assertEquals(1, done.getJSONArray("photos").length());
    }

    private static MyVisitActivity myVisits(String owner) throws Exception {
        return openTile(logIn(owner, PW), R.id.gridViewOfMarketing, 0, MyVisitActivity.class);
    }

    /** My visits list a visit made through the server; its row opens the visit's details. */
    @Test
    public void browseVisits() throws Exception {
        String owner = owner();
        call("POST visit/add", "userId", user(owner).getString("id"), "customerId", clientId(owner, "一号门店"),
                "distance", "0", "lat", "" + LAT, "lng", "" + LNG, "summary", "补货两箱", "loginCode", code(owner));
        MyVisitActivity mine = myVisits(owner);
        tap(mine, "一号门店");
        VisitDetailActivity detail = follow(mine, VisitDetailActivity.class);
        waitForText(detail, "补货两箱");
        waitForText(detail, "重庆市渝中区解放碑");
    }

    /** My visits' "+" picks a client in the client list, then opens the visit screen for it; a client gone meanwhile is told. */
    @Test
    public void pickClientForVisit() throws Exception {
        String owner = owner();
        MyVisitActivity mine = myVisits(owner);
        click(mine, R.id.tv_toolbar_right_text);
        ClientListActivity pick = follow(mine, ClientListActivity.class);
        tap(pick, "一号门店");
        returnTo(mine, pick);
        ClientVisitActivity visit = follow(mine, ClientVisitActivity.class);
        waitForText(visit, "一号门店");

        click(mine, R.id.tv_toolbar_right_text);
        pick = follow(mine, ClientListActivity.class);
        tap(pick, "一号门店");
        returnTo(mine, pick);
        call("POST customer/delete", "customerId", clientId(owner, "一号门店"), "loginCode", code(owner));
        follow(mine, ClientVisitActivity.class);
        waitForToast("客户不存在");
    }

    /** A member without a role sees the tab's notice instead of clients, and my visits' notice. */
    @Test
    public void withoutRights() throws Exception {
        String member = hire(owner(), false);
        MainPageActivity main = clientTab(member);
        waitForText(main, main.getString(R.string.attention_text));
        assertNull(findText(main.getWindow().getDecorView(), "一号门店"));
        MyVisitActivity mine = openTile(main, R.id.gridViewOfMarketing, 0, MyVisitActivity.class);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rel_has_no_jurisdiction).getVisibility());
        click(mine, R.id.cb_order_manage_state);
        ((ListView) mine.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        idle();
        assertEquals("已完成", text(mine, R.id.cb_order_manage_state));
    }
}

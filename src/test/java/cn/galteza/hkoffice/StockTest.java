package cn.galteza.hkoffice;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import cn.galteza.hkoffice.mvc.mianpage.controller.MainPageActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.AddGoodsActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.AddWarehouseActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.CheckWarehouseListActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.CrateWarehouseActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.GoodsDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.GoodsEarlyWarningActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.GoodsManageActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.MyBillListActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.OutOrInDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.PaymentReceivedActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.ReimbursementBillsActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.WarehouseListActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.WarehouseSettingActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static cn.galteza.hkoffice.AppDriver.call;
import static cn.galteza.hkoffice.AppDriver.click;
import static cn.galteza.hkoffice.AppDriver.findText;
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
import static cn.galteza.hkoffice.AppDriver.type;
import static cn.galteza.hkoffice.AppDriver.waitForToast;
import static cn.galteza.hkoffice.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Warehouse, stock and finance jobs, from the screens the workspace tab's tiles open. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {

    private static final String PW = "abc12345";
    private String phone;
    private static MainPageActivity main;

    /** A user who made a company through /company/add (every right), logged in on the real screen. */
    @Before
    public void setUp() throws Exception {
        server();
        phone = newPhone();
        register(phone, PW);
        loginElsewhere(phone, PW);
        call("POST company/add", "name", "仓储公司" + phone.substring(7), "remark", "", "loginCode", code());
        main = logIn(phone, PW);
    }

    @After
    public void tearDown() {
        idle();
    }

    // ------------------------------------------------------------------ set-up through the server

    private String code() {
        return server().loginCode(phone);
    }

    private String store(String name) throws Exception {
        call("POST store/addStore", "name", name, "address", "北京路1号", "size", "100", "cotroller", "老王",
                "phone", "13812345678", "loginCode", code());
        JSONArray list = new JSONObject(call("store/getStores", "loginCode", code())).getJSONArray("body");
        return list.getJSONObject(list.length() - 1).getString("id");
    }

    /** A stock item; productdate yyyy-MM-dd, protectdate in days. */
    private void stock(String storeId, String name, int number, int max, int min, String supplier) throws Exception {
        call("POST stock/addStock", "storeId", storeId, "singlename", name, "number", "" + number, "maxnum", "" + max,
                "minnum", "" + min, "unitprice", "2", "saleprice", "3", "spec", "箱", "productdate", "2024-01-01",
                "protectdate", "3650", "insouce", supplier, "loginCode", code());
    }

    private JSONObject item(String storeId, String name) throws Exception {
        JSONArray list = new JSONObject(call("POST stock/getAll", "storeId", storeId, "isShow", "1", "loginCode", code()))
                .getJSONObject("body").getJSONArray("stockList");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("singlename").equals(name)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ screens

    private static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    private static View waitForText(final Activity activity, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(activity, text);
            }
        });
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row showing this text (a row of a list fragment, or of a ListView). */
    private static void tapRow(Activity activity, String text) throws Exception {
        View view = waitForText(activity, text);
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof ListView) {
                ListView list = (ListView) row.getParent();
                list.performItemClick(row, list.getPositionForView(row), 0);
                idle();
                return;
            }
            if (row.hasOnClickListeners()) {
                click(row);
                return;
            }
        }
    }

    private static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** 仓库查看 as the 仓库管理 tile opens it. */
    private static CheckWarehouseListActivity warehouses() {
        return openTile(main, R.id.gridViewOfFinance, 5, CheckWarehouseListActivity.class);
    }

    /** Opens an item of the "+" menu of 仓库查看. */
    private static <T extends Activity> T menu(CheckWarehouseListActivity list, String item, Class<T> cls) throws Exception {
        click(list, R.id.tv_toolbar_right_text);
        choose(item);
        return follow(list, cls);
    }

    /** Taps a SwitchButton (it toggles on a short touch, animated). */
    private static void flip(View button) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Picks a warehouse on 仓库选择, which the screen opened, and hands it back. */
    private static void pickStore(Activity screen, String name) throws Exception {
        WarehouseListActivity pick = follow(screen, WarehouseListActivity.class);
        tapRow(pick, name);
        returnTo(screen, pick);
    }

    private static void choose(final String text) throws Exception {
        waitUntil(() -> menuIndex(text) >= 0);
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView);
        menu.performItemClick(null, menuIndex(text), 0);
        idle();
    }

    /** The position of this text in the latest popup menu, or -1. */
    private static int menuIndex(String text) {
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView);
        for (int i = 0; i < menu.getCount(); i++) {
            if (text.equals(menu.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }

    // ------------------------------------------------------------------ jobs

    /** 初期建库 → 新建仓库; an empty name is refused, then the warehouse is made. */
    @Test
    public void createWarehouse() throws Exception {
        CrateWarehouseActivity hub = openTile(main, R.id.gridViewOfFinance, 0, CrateWarehouseActivity.class);
        click(hub, R.id.rel_crate_warehouse_goods);
        AddWarehouseActivity add = follow(hub, AddWarehouseActivity.class);
        click(add, R.id.tv_toolbar_right_text);
        waitForToast("请输入仓库名");
        type(add, R.id.et_add_warehouse_name, "东区仓库");
        type(add, R.id.et_add_warehouse_address, "东区3号");
        type(add, R.id.et_et_add_warehouse_size, "200");
        type(add, R.id.et_add_warehouse_phone, "13812345678");
        type(add, R.id.et_add_warehouse_approve, "老李");
        click(add, R.id.tv_toolbar_right_text);
        waitForToast("新增成功");
        assertTrue(add.isFinishing());
        assertTrue(call("store/getStores", "loginCode", code()).contains("东区仓库"));
    }

    /** 初期建库 → 新增库存, the warehouse picked on 仓库选择, the production date on the date picker. */
    @Test
    public void addStockItem() throws Exception {
        String storeId = store("一号仓");
        CrateWarehouseActivity hub = openTile(main, R.id.gridViewOfFinance, 0, CrateWarehouseActivity.class);
        click(hub, R.id.rel_crate_warehouse);
        AddGoodsActivity add = follow(hub, AddGoodsActivity.class);
        click(add, R.id.bt_add_goods_commit);
        waitForToast("请选择仓库");
        click(add, R.id.rel_add_goods_warehouseName);
        pickStore(add, "一号仓");
        assertTrue(shows(add, "一号仓"));
        type(add, R.id.et_add_goods_name, "矿泉水");
        type(add, R.id.et_add_goods_num, "40");
        type(add, R.id.et_add_goods_unit, "箱");
        type(add, R.id.et_add_goods_unit_price, "12.5");
        type(add, R.id.et_add_goods_sale_price, "20");
        type(add, R.id.et_add_goods_insouce, "甲供应商");
        type(add, R.id.et_add_goods_expiration_date, "365");
        type(add, R.id.et_add_goods_upLine, "100");
        type(add, R.id.et_add_goods_downLine, "10");
        add.findViewById(R.id.et_add_goods_upLine).requestFocus();
        type(add, R.id.et_add_goods_upLine, "1"); // retyping the upper limit keeps the lower one
        type(add, R.id.et_add_goods_upLine, "100");
        assertTrue(shows(add, "500.00"));
        click(add, R.id.rel_add_goods_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 2, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(shows(add, "2024-03-05"));
        click(add, R.id.bt_add_goods_commit);
        waitForToast("添加成功");
        JSONObject item = item(storeId, "矿泉水");
        assertEquals(40, item.getInt("number"));
        assertEquals("2024-03-05", item.getString("productdate"));
    }

    /** 仓库查看 lists every warehouse's stock, then one warehouse's after it is picked from the dropdown. */
    @Test
    public void stockByWarehouse() throws Exception {
        stock(store("一号仓"), "矿泉水", 40, 100, 10, "甲");
        stock(store("二号仓"), "面包", 30, 100, 10, "乙");
        CheckWarehouseListActivity list = warehouses();
        waitForText(list, "矿泉水");
        waitForText(list, "面包");
        click(list, R.id.cb_warehouse_choose);
        tapRow(list, "二号仓");
        waitUntil(() -> !shows(list, "矿泉水"));
        assertTrue(shows(list, "面包"));
        assertTrue(shows(list, "30  箱"));
    }

    /** The in/out log, and one entry's detail. */
    @Test
    public void inOutLog() throws Exception {
        stock(store("一号仓"), "矿泉水", 40, 100, 10, "甲");
        CheckWarehouseListActivity list = warehouses();
        click(list, R.id.rb_warehouse_list_output_record);
        waitForText(list, "进货");
        tapRow(list, "进货");
        OutOrInDetailActivity detail = follow(list, OutOrInDetailActivity.class);
        assertTrue(shows(detail, "进货  (新增库存)"));
        assertTrue(shows(detail, "一号仓"));
        assertTrue(shows(detail, "40"));
    }

    /** A stock row opens the item's detail. */
    @Test
    public void itemDetail() throws Exception {
        stock(store("一号仓"), "矿泉水", 40, 100, 10, "甲供应商");
        CheckWarehouseListActivity list = warehouses();
        tapRow(list, "矿泉水");
        GoodsDetailActivity detail = follow(list, GoodsDetailActivity.class);
        waitForText(detail, "甲供应商");
        assertTrue(shows(detail, "一号仓"));
        assertTrue(shows(detail, "80.00"));
        assertTrue(shows(detail, "2024-01-01"));
    }

    /** 商品预警 shows items over the upper limit, then those under the lower one. */
    @Test
    public void stockWarnings() throws Exception {
        String storeId = store("一号仓");
        stock(storeId, "矿泉水", 500, 100, 10, "甲");
        stock(storeId, "面包", 5, 100, 10, "乙");
        GoodsEarlyWarningActivity warnings = menu(warehouses(), "商品预警", GoodsEarlyWarningActivity.class);
        waitForText(warnings, "矿泉水");
        assertTrue(shows(warnings, "400"));
        assertFalse(shows(warnings, "面包"));
        click(warnings, R.id.rb_goods_early_warning_outLine);
        waitForText(warnings, "面包");
        assertFalse(shows(warnings, "矿泉水"));
        assertTrue(shows(warnings, "10.00元"));
    }

    /** 仓库设置's switches (on at first) hide the items out of stock and the cost price in the list. */
    @Test
    public void displayOptions() throws Exception {
        String storeId = store("一号仓");
        stock(storeId, "矿泉水", 40, 100, 10, "甲");
        stock(storeId, "面包", 0, 100, 10, "乙");
        CheckWarehouseListActivity list = warehouses();
        waitForText(list, "面包");
        assertTrue(shows(list, "2"));
        WarehouseSettingActivity settings = menu(list, "仓库设置", WarehouseSettingActivity.class);
        flip(settings.findViewById(R.id.sb_warehouse_setting_show_lose));
        flip(settings.findViewById(R.id.sb_warehouse_setting_show_price));
        CheckWarehouseListActivity again = warehouses();
        waitForText(again, "矿泉水");
        assertFalse(shows(again, "面包"));
        assertFalse(shows(again, "2"));
    }

    /** 仓库设置 → 仓库移除, a warehouse ticked and removed after the confirmation. */
    @Test
    public void removeWarehouses() throws Exception {
        store("一号仓");
        store("旧仓库");
        WarehouseSettingActivity settings = menu(warehouses(), "仓库设置", WarehouseSettingActivity.class);
        click(settings, R.id.rel_delete_warehouse);
        WarehouseListActivity remove = follow(settings, WarehouseListActivity.class);
        tapRow(remove, "旧仓库");
        click(remove, R.id.tv_toolbar_right_text);
        click(findText(popup("移除仓库后将失去该仓库的库存信息，建议移除前调拨库存，确定要移除该仓库么?").getWindow().getDecorView(), "确定"));
        waitForToast("删除成功");
        String stores = call("store/getStores", "loginCode", code());
        assertFalse(stores.contains("旧仓库"));
        assertTrue(stores.contains("一号仓"));
    }

    /** 货品管理 → 调价; a product can't be listed before a warehouse is picked. */
    @Test
    public void changePrice() throws Exception {
        String storeId = store("一号仓");
        stock(storeId, "矿泉水", 40, 100, 10, "甲");
        GoodsManageActivity manage = menu(warehouses(), "货品管理", GoodsManageActivity.class);
        click(manage, R.id.tv_change_price_add_product);
        waitForToast("请先选择仓库");
        click(manage, R.id.rel_change_price_choose_warehouse);
        pickStore(manage, "一号仓");
        click(manage, R.id.tv_change_price_add_product);
        choose("矿泉水");
        assertTrue(shows(manage, "3"));
        type(manage, R.id.et_change_price_price, "3.5");
        click(manage, R.id.bt_change_price_commit);
        waitForToast("调价成功");
        assertEquals("3.5", item(storeId, "矿泉水").getString("saleprice"));
    }

    /** 货品管理 → 调拨 moves goods from one warehouse to another; both counts change. */
    @Test
    public void moveStock() throws Exception {
        String one = store("一号仓");
        String two = store("二号仓");
        stock(one, "矿泉水", 40, 100, 10, "甲");
        GoodsManageActivity manage = menu(warehouses(), "货品管理", GoodsManageActivity.class);
        click(manage, R.id.rb_right);
        click(manage, R.id.rel_warehouse_of_out);
        pickStore(manage, "一号仓");
        click(manage, R.id.rel_warehouse_of_in);
        pickStore(manage, "二号仓");
        click(manage, R.id.tv_comment_goods_add_product);
        choose("矿泉水");
        type(manage, R.id.et_comment_goods_num, "50");
        click(manage, R.id.bt_comment_goods_commit);
        waitForToast("库存不足");
        type(manage, R.id.et_comment_goods_num, "99999999999");
        assertEquals("", text(manage, R.id.tv_comment_goods_totalMoney));
        click(manage, R.id.bt_comment_goods_commit);
        type(manage, R.id.et_comment_goods_num, "15");
        click(manage, R.id.bt_comment_goods_commit);
        waitForToast("调拨成功");
        assertEquals(25, item(one, "矿泉水").getInt("number"));
        assertEquals(15, item(two, "矿泉水").getInt("number"));
    }

    /** 收付款 lists this month's purchase payments, and narrows them by a search. */
    @Test
    public void paymentsByMonth() throws Exception {
        String storeId = store("一号仓");
        stock(storeId, "矿泉水", 40, 100, 10, "甲供应商");
        stock(storeId, "面包", 30, 100, 10, "乙供应商");
        PaymentReceivedActivity pay = openTile(main, R.id.gridViewOfFinance, 4, PaymentReceivedActivity.class);
        waitForText(pay, "甲供应商");
        waitForText(pay, "乙供应商");
        assertTrue(shows(pay, "80.00"));
        click(pay, R.id.rel_order_manage_seek);
        type(pay, R.id.et_seek, "面包");
        click(pay, R.id.bt_search);
        waitUntil(() -> !shows(pay, "甲供应商"));
        assertTrue(shows(pay, "乙供应商"));
    }

    /** 我的账单 lists my purchase bills; the sales tab has none yet. */
    @Test
    public void myBills() throws Exception {
        stock(store("一号仓"), "矿泉水", 40, 100, 10, "甲");
        MyBillListActivity bills = openTile(main, R.id.gridViewOfFinance, 1, MyBillListActivity.class);
        waitForText(bills, "矿泉水");
        assertTrue(shows(bills, "80.00"));
        assertTrue(shows(bills, new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime())));
        click(findText(bills.getWindow().getDecorView(), "出货单"));
        waitUntil(() -> !shows(bills, "矿泉水"));
    }

    /** 账单汇报 lists my reimbursement requests with their approval state. */
    @Test
    public void reimbursementBills() throws Exception {
        String me = new JSONObject(call("user/getUser", "username", phone, "loginCode", code())).getJSONObject("body").getString("id");
        call("POST approve/addApprove", "type", "7", "userId", me, "reimbursementType", "差旅", "reimbursementMoney", "88.5",
                "reimbursementDetailed", "出差车费", "approveUserIds", me, "loginCode", code());
        ReimbursementBillsActivity bills = openTile(main, R.id.gridViewOfFinance, 2, ReimbursementBillsActivity.class);
        waitForText(bills, "88.50");
        assertTrue(shows(bills, "待审批"));
    }
}

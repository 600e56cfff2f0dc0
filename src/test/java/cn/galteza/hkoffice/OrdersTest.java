package cn.galteza.hkoffice;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galteza.hkoffice.mvc.client.controller.ChangeOrRefundingActivity;
import cn.galteza.hkoffice.mvc.client.controller.ClientInfoActivity;
import cn.galteza.hkoffice.mvc.client.controller.PlaceOrderActivity;
import cn.galteza.hkoffice.mvc.client.controller.ReportDefectActivity;
import cn.galteza.hkoffice.mvc.client.controller.StoreInspectionActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.MainPageActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.AddReturnMoneyActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.BreakageDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.ChangeOrReturnDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.CheckBreakageListActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.CheckReturnedMoneyActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.ClientListActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.MyChangeOrReturnProductListActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.MyStoreInspectionActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.OrderDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.OrderGoodsListActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.OrderManageActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.ReturnMoneyDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.StoreInspectionDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.WarehouseListActivity;

import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.OkGo;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InterruptedIOException;
import java.util.concurrent.atomic.AtomicInteger;

import static cn.galteza.hkoffice.AppDriver.waitForText;
import static cn.galteza.hkoffice.AppDriver.account;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders and what follows them. The client screens open from the client's profile
 * (客户 tab → row → action grid); the lists start from the workspace tab's tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private static final String PW = "secret1";

    private String owner;
    private String ownerName;
    private String clientId;
    private MainPageActivity main;

    /** A company owner (every right, sees subordinates) with one client, logged in on the app. */
    @Before
    public void setUp() throws Exception {
        server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        owner = newPhone();
        register(owner, PW);
        loginElsewhere(owner, PW);
        call("POST company/add", "name", "好帮手" + owner.substring(7), "remark", "", "loginCode", code());
        call("POST customer/add", "name", "华联超市", "type", "1", "grade", "A", "lat", "31.23", "lng", "121.47", "address", "上海", "loginCode", code());
        clientId = body(call("POST customer/getCustomers", "id", me().getString("id"), "loginCode", code())).getJSONObject(0).getString("id");
        ownerName = me().getString("name");
        main = logIn(owner, PW);
    }

    @After
    public void tearDown() {
        idle();
    }

    // ------------------------------------------------------------------ set-up through the server

    private String code() {
        return server().loginCode(owner);
    }

    private JSONObject me() throws Exception {
        return new JSONObject(call("user/getUser", "username", owner, "loginCode", code())).getJSONObject("body");
    }

    private static JSONArray body(String json) throws Exception {
        return new JSONObject(json).getJSONArray("body");
    }

    /** A warehouse 总仓 holding this many of the goods; returns the stock item's id. */
    private String stock(String name, int number, String price) throws Exception {
        call("POST store/addStore", "name", "总仓", "loginCode", code());
        String storeId = body(call("store/getStores", "loginCode", code())).getJSONObject(0).getString("id");
        call("POST stock/addStock", "storeId", storeId, "singlename", name, "number", "" + number, "unitprice", price,
                "saleprice", price, "spec", "箱", "loginCode", code());
        return body(call("POST stock/getStockList", "singlename", name, "loginCode", code())).getJSONObject(0).getString("id");
    }

    private int stockLeft(String stockId) throws Exception {
        return new JSONObject(call("stock/getStockById", "id", stockId, "loginCode", code())).getJSONObject("body").getInt("number");
    }

    /** An order of 2 of the goods for the client, made as the app makes it; returns its id. */
    private String order(String goods, String received) throws Exception {
        String stockId = stock(goods, 10, "25");
        String id = new JSONObject(call("POST order/add", "userId", me().getString("id"), "customerId", clientId,
                "amountreived", received, "reivedtime", "2024-05-01", "approveUserId", me().getString("id"), "loginCode", code()))
                .getJSONObject("body").getString("id");
        call("POST order/addProduct", "orderId", id, "singleproduct", goods, "number", "2", "unitprice", "25.0",
                "totalprice", "50.0", "unit", "箱", "stockId", stockId, "loginCode", code());
        return id;
    }

    /** An upload's path on the server. */
    private String upload() throws Exception {
        RequestBody file = RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3});
        MultipartBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "2")
                .addFormDataPart("loginCode", code()).addFormDataPart("file", "a.jpg", file).build();
        String json = new OkHttpClient().newCall(new Request.Builder().url(server().url() + "attendance/file/upFile")
                .post(form).build()).execute().body().string();
        return body(json).getJSONObject(0).getString("file");
    }

    // ------------------------------------------------------------------ screens

    /** The screen that the workspace tab's marketing tile opens. */
    private <T extends Activity> T open(Class<T> cls) {
        return openTile(main, R.id.gridViewOfMarketing, java.util.Arrays.asList(null, null, OrderManageActivity.class,
                MyStoreInspectionActivity.class, CheckReturnedMoneyActivity.class, MyChangeOrReturnProductListActivity.class,
                CheckBreakageListActivity.class).indexOf(cls), cls);
    }

    private static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Taps the list row or grid cell that shows this text. */
    private static void tapRow(Activity activity, String text) throws Exception {
        View view = waitForText(activity, text);
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof GridView) && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof GridView) {
            GridView grid = (GridView) view.getParent();
            grid.performItemClick(view, grid.getPositionForView(view), 0);
            idle();
        } else {
            click(view);
        }
    }

    /** 客户 tab → the client's row → its profile → the action grid's cell: the screen it opens. */
    private <T extends Activity> T fromProfile(String action, Class<T> cls) throws Exception {
        click(main, R.id.tv_menuClient);
        tapRow(main, "华联超市");
        ClientInfoActivity info = follow(main, ClientInfoActivity.class);
        tapRow(info, action);
        return follow(info, cls);
    }

    private static void tapToolbarRight(Activity activity) {
        click(activity, R.id.tv_toolbar_right_text);
    }

    /** Taps the item at this position of the open dropdown. */
    private static void choose(Activity activity, int position) {
        ((ListView) activity.findViewById(R.id.listView)).performItemClick(null, position, position);
        idle();
    }

    /** Touches the goods field and picks the goods in the goods search that opens. */
    private static void pickGoods(Activity form, int fieldId, String goods) throws Exception {
        View field = form.findViewById(fieldId);
        field.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        SeekActivity seek = follow(form, SeekActivity.class);
        tapRow(seek, goods + "  （仓库：总仓)");
        tapToolbarRight(seek);
        returnTo(form, seek);
    }

    /** Taps the approver row and picks the owner in the org chart. */
    private void pickApprover(Activity form, int rowId) throws Exception {
        click(form, rowId);
        OrganizationChartActivity chart = follow(form, OrganizationChartActivity.class);
        tapRow(chart, ownerName);
        click(findText(popup("确定将选择此人？").getWindow().getDecorView(), "确定"));
        returnTo(form, chart);
    }

    /** Taps the grid's add cell and takes a photo with the camera that opens. */
    private static void takePhoto(Activity form, int gridId) throws Exception {
        RecyclerView grid = (RecyclerView) form.findViewById(gridId);
        click(grid.getChildAt(grid.getChildCount() - 1));
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
    }

    // ------------------------------------------------------------------ client screens

    /** An order with goods from stock; the gift's quantity check clears the gift's quantity. */
    @Test
    public void placeOrder() throws Exception {
        String stockId = stock("矿泉水", 10, "12.5");
        PlaceOrderActivity form = fromProfile("下订单", PlaceOrderActivity.class);
        assertEquals("华联超市", text(form, R.id.tv_place_an_order_clientName));
        pickGoods(form, R.id.et_place_an_order_goodsName, "矿泉水");
        type(form, R.id.et_place_order_num, "4");
        waitUntil(() -> "50.00".equals(text(form, R.id.tv_place_an_order_money)));
        type(form, R.id.et_place_an_order_giftNum, "1");
        waitForToast("请先选择商品");
        assertEquals("", text(form, R.id.et_place_an_order_giftNum));
        assertEquals("4", text(form, R.id.et_place_order_num));
        tapToolbarRight(form);
        waitForToast("请选择审批人");
        pickApprover(form, R.id.tv_place_order_choose_approver);
        type(form, R.id.et_place_an_order_amountReceived, "20");
        tapToolbarRight(form);
        waitForToast("提交成功");
        assertTrue(form.isFinishing());
        assertEquals(6, stockLeft(stockId));
    }

    /** After a first line is added, a quantity typed before the goods still gets its total. */
    @Test
    public void placeOrderQuantityFirst() throws Exception {
        stock("矿泉水", 10, "12.5");
        PlaceOrderActivity form = fromProfile("下订单", PlaceOrderActivity.class);
        pickGoods(form, R.id.et_place_an_order_goodsName, "矿泉水");
        type(form, R.id.et_place_order_num, "1");
        click(form, R.id.tv_place_order_add_again);
        type(form, R.id.et_place_order_num, "2");
        pickGoods(form, R.id.et_place_an_order_goodsName, "矿泉水");
        assertEquals("25.00", text(form, R.id.tv_place_an_order_money));
    }

    /** A breakage report with a photo. */
    @Test
    public void reportBreakage() throws Exception {
        stock("饼干", 5, "8");
        ReportDefectActivity form = fromProfile("报损管理", ReportDefectActivity.class);
        tapToolbarRight(form);
        assertTrue(ShadowToast.showedToast("请选择商品"));
        pickGoods(form, R.id.et_report_defect_goodsName, "饼干");
        type(form, R.id.et_report_defect_goodsNum, "2");
        takePhoto(form, R.id.rv_report_defect_photo);
        pickApprover(form, R.id.rel_report_defect_choosePerson);
        type(form, R.id.et_report_defect_remark, "包装破损");
        tapToolbarRight(form);
        waitForToast("提交成功");
        JSONObject loss = body(call("POST loss/getAll", "queryType", "1", "loginCode", code())).getJSONObject(0);
        JSONObject detail = new JSONObject(call("loss/get", "id", loss.getString("id"), "loginCode", code())).getJSONObject("body");
        assertEquals("饼干", detail.getString("stockName"));
        assertEquals("包装破损", detail.getString("remarks"));
        assertTrue(detail.getString("photo").startsWith("/upload/"));
    }

    /** The quantity typed before the goods are picked gives the total; a report without a photo is sent too. */
    @Test
    public void reportBreakageWithoutPhoto() throws Exception {
        stock("饼干", 5, "8");
        ReportDefectActivity form = fromProfile("报损管理", ReportDefectActivity.class);
        type(form, R.id.et_report_defect_goodsNum, "2");
        pickGoods(form, R.id.et_report_defect_goodsName, "饼干");
        assertEquals("16.00", text(form, R.id.tv_report_defect_totalPrice));
        pickApprover(form, R.id.rel_report_defect_choosePerson);
        tapToolbarRight(form);
        waitForToast("提交成功");
        JSONObject loss = body(call("POST loss/getAll", "queryType", "1", "loginCode", code())).getJSONObject(0);
        assertEquals("2", new JSONObject(call("loss/get", "id", loss.getString("id"), "loginCode", code())).getJSONObject("body").getString("number"));
    }

    /** A store inspection with a photo in each of the three groups, kept whichever upload answers last. */
    @Test
    public void recordInspection() throws Exception {
        final AtomicInteger uploads = new AtomicInteger();
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/file/upFile")) {
                try {
                    Thread.sleep(700 * (3 - uploads.incrementAndGet())); // the last upload sent answers first
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
            return chain.proceed(chain.request());
        }).build());
        StoreInspectionActivity form = fromProfile("巡店管理", StoreInspectionActivity.class);
        tapToolbarRight(form);
        waitForToast("请拍摄门头形象图片");
        takePhoto(form, R.id.rv_store_inspection_of_storefront);
        takePhoto(form, R.id.rv_store_inspection_of_product);
        takePhoto(form, R.id.rv_store_inspection_of_price);
        type(form, R.id.et_store_inspection_storefront_remark, "门头整洁");
        pickApprover(form, R.id.rel_store_inspection_approver);
        tapToolbarRight(form);
        waitUntil(form::isFinishing);
        JSONObject shop = body(call("POST shop/getAll", "type", "1", "loginCode", code())).getJSONObject(0);
        assertEquals("华联超市", shop.getString("customerName"));
        for (String group : new String[]{"doorPhotos", "heapPhotos", "pricePhotos"}) {
            assertEquals(group, 1, shop.getJSONArray(group).length());
        }
    }

    /** A return of goods into a warehouse; the goods come back into stock. */
    @Test
    public void applyForReturn() throws Exception {
        String stockId = stock("可乐", 10, "3");
        ChangeOrRefundingActivity form = fromProfile("退换管理", ChangeOrRefundingActivity.class);
        tapToolbarRight(form);
        waitForToast("请选择收货仓库");
        fillReturn(form, "可乐", "3");
        tapToolbarRight(form);
        waitForToast("上传成功");
        assertEquals(13, stockLeft(stockId));
    }

    /** 换货: the goods given in exchange leave stock, the slip keeps their name and the difference in cents. */
    @Test
    public void applyForExchange() throws Exception {
        stock("可乐", 10, "3.5");
        String spriteId = stock("雪碧", 10, "2.1");
        ChangeOrRefundingActivity form = fromProfile("退换管理", ChangeOrRefundingActivity.class);
        click(form, R.id.rb_change_or_refunding_of_refunding);
        idle();
        fillReturn(form, "可乐", "2");
        form.findViewById(R.id.et_change_or_refunding_fragment_refunding_goodsName).requestFocus();
        SeekActivity seek = follow(form, SeekActivity.class);
        tapRow(seek, "雪碧  （仓库：总仓)");
        tapToolbarRight(seek);
        returnTo(form, seek);
        type(form, R.id.et_change_or_refunding_fragment_refunding_goodsNum, "3");
        tapToolbarRight(form);
        waitForToast("上传成功");
        assertEquals(7, stockLeft(spriteId));
        MyChangeOrReturnProductListActivity list = open(MyChangeOrReturnProductListActivity.class);
        click(list, R.id.cb_order_manage_grady);
        choose(list, 1); // 换货单
        waitForText(list, "￥ 0.70");
        tapRow(list, "华联超市");
        ChangeOrReturnDetailActivity detail = follow(list, ChangeOrReturnDetailActivity.class);
        waitUntil(() -> "雪碧".equals(text(detail, R.id.tv_change_or_refunding_fragment_refunding_goodsName)));
    }

    // ------------------------------------------------------------------ workspace lists

    /** Orders filtered and searched, one opened, and re-ordered. */
    @Test
    public void browseOrdersAndReorder() throws Exception {
        order("啤酒", "0");
        OrderManageActivity list = open(OrderManageActivity.class);
        waitForText(list, "华联超市");
        click(list, R.id.cb_order_manage_state);
        choose(list, 2);
        assertEquals("已审批", text(list, R.id.cb_order_manage_state));
        waitUntil(() -> findText(list.getWindow().getDecorView(), "华联超市") == null);
        click(list, R.id.cb_order_manage_state);
        choose(list, 1);
        click(list, R.id.rel_order_manage_seek);
        type(list, R.id.et_seek, "华联");
        click(list, R.id.bt_search);
        tapRow(list, "华联超市");
        OrderDetailActivity detail = follow(list, OrderDetailActivity.class);
        waitForText(detail, "啤酒");
        assertEquals("华联超市", text(detail, R.id.tv_order_detail_client_name));
        assertEquals("50.0", text(detail, R.id.tv_order_detail_all_money));
        tapToolbarRight(detail);
        PlaceOrderActivity again = follow(detail, PlaceOrderActivity.class);
        assertEquals("华联超市", text(again, R.id.tv_place_an_order_clientName));
    }

    /** Orders without right 57: the list is withheld, and a state picked from the dropdown only changes the label. */
    @Test
    public void ordersWithoutRight() throws Exception {
        String member = account(PW);
        call("POST company/addCompanyWorker", "username", member, "companyId", me().getString("companyId"), "deptId",
                me().getString("firstDeptId"), "remark", "", "loginCode", code());
        main = logIn(member, PW);
        OrderManageActivity list = open(OrderManageActivity.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.rel_has_no_jurisdiction).getVisibility());
        click(list, R.id.cb_order_manage_state);
        choose(list, 2);
        assertEquals("已审批", text(list, R.id.cb_order_manage_state));
    }

    /** An order's collection, its goods and received lists, and a new payment that raises the sum. */
    @Test
    public void collectPayment() throws Exception {
        order("白酒", "30");
        CheckReturnedMoneyActivity list = open(CheckReturnedMoneyActivity.class);
        waitForText(list, "30.00");
        tapRow(list, "华联超市");
        ReturnMoneyDetailActivity detail = follow(list, ReturnMoneyDetailActivity.class);
        waitUntil(() -> "50.00".equals(text(detail, R.id.tv_return_money_total)));
        click(detail, R.id.rel_goods_list);
        waitForText(follow(detail, OrderGoodsListActivity.class), "白酒  ×2");
        click(detail, R.id.rel_received);
        waitForText(follow(detail, OrderGoodsListActivity.class), "30.00");
        tapToolbarRight(detail);
        AddReturnMoneyActivity add = follow(detail, AddReturnMoneyActivity.class);
        type(add, R.id.et_return_money, "15");
        tapToolbarRight(add);
        waitForToast("提交成功");
        waitForText(open(CheckReturnedMoneyActivity.class), "45.00");
    }

    /** Return slips, one opened, and "+" to start another. */
    @Test
    public void browseReturns() throws Exception {
        String stockId = stock("雪碧", 10, "3");
        String storeId = body(call("store/getStores", "loginCode", code())).getJSONObject(0).getString("id");
        String id = new JSONObject(call("POST return/add", "type", "1", "approveUserIds", me().getString("id"), "customerId", clientId,
                "returnStoreId", storeId, "returndate", "2024-06-01", "returnadress", "南京路", "remarks", "", "userId", me().getString("id"),
                "phone", "13800001111", "returnmoney", "6.00", "loginCode", code())).getJSONObject("body").getString("id");
        call("POST return/addProduct", "returngoodsId", id, "singleproduct", "雪碧", "number", "2", "unitprice", "3", "stockId", stockId,
                "loginCode", code());
        MyChangeOrReturnProductListActivity list = open(MyChangeOrReturnProductListActivity.class);
        waitForText(list, "￥ 6.00");
        tapRow(list, "华联超市");
        ChangeOrReturnDetailActivity detail = follow(list, ChangeOrReturnDetailActivity.class);
        waitUntil(() -> "雪碧".equals(text(detail, R.id.et_change_or_refunding_goodsName)));
        assertEquals("总仓", text(detail, R.id.tv_change_or_refunding_fragment_warehouse));
        assertEquals("2024-06-01", text(detail, R.id.tv_change_or_refunding_of_date));
        tapToolbarRight(list);
        ChangeOrRefundingActivity form = follow(list, ChangeOrRefundingActivity.class);
        // a refused slip, then the client changed: the next slip goes to the client now shown
        call("POST customer/add", "name", "联华超市", "type", "1", "lat", "31.23", "lng", "121.47", "loginCode", code());
        pickClient(form, "华联超市");
        fillReturn(form, "雪碧", "0");
        tapToolbarRight(form);
        waitForToast("商品不存在");
        pickClient(form, "联华超市");
        type(form, R.id.et_change_or_refunding_goodsNum, "1");
        tapToolbarRight(form);
        waitForToast("上传成功");
        assertEquals("联华超市", body(call("POST return/getAll", "loginCode", code())).getJSONObject(0).getString("customerName"));
    }

    /** The return form's warehouse 总仓, goods, quantity, address, phone and approver. */
    private void fillReturn(Activity form, String goods, String quantity) throws Exception {
        click(form, R.id.rel_choose_store);
        WarehouseListActivity stores = follow(form, WarehouseListActivity.class);
        tapRow(stores, "总仓");
        returnTo(form, stores);
        pickGoods(form, R.id.et_change_or_refunding_goodsName, goods);
        type(form, R.id.et_change_or_refunding_goodsNum, quantity);
        type(form, R.id.et_change_or_refunding_address, "上海市南京路1号");
        type(form, R.id.tv_change_or_refunding_of_phone, "13800001111");
        pickApprover(form, R.id.rel_change_or_refunding_approver);
    }

    private static void pickClient(Activity form, String name) throws Exception {
        click(form, R.id.rel_change_or_refunding_client_name);
        ClientListActivity pick = follow(form, ClientListActivity.class);
        tapRow(pick, name);
        returnTo(form, pick);
    }

    /** Breakage reports, one opened with its photo, and "+" to report another. */
    @Test
    public void browseBreakage() throws Exception {
        String stockId = stock("面包", 5, "6");
        call("POST loss/add", "number", "2", "price", "6", "customerId", clientId, "userId", me().getString("id"),
                "approveUserId", me().getString("id"), "stockId", stockId, "remarks", "过期", "photos", upload(), "loginCode", code());
        CheckBreakageListActivity list = open(CheckBreakageListActivity.class);
        tapRow(list, "华联超市");
        BreakageDetailActivity detail = follow(list, BreakageDetailActivity.class);
        waitUntil(() -> "12.00".equals(text(detail, R.id.tv_breakage_totalPrice)));
        assertEquals("面包", text(detail, R.id.tv_breakage_goodsName));
        assertEquals(ownerName, text(detail, R.id.tv_report_defect_approves));
        assertEquals(1, ((NineGridView) detail.findViewById(R.id.breakage_detail_nineGridView)).getChildCount());
        tapToolbarRight(list);
        assertNotNull(follow(list, ReportDefectActivity.class));
    }

    /** Inspections, mine and subordinates' (the owner may see them), one opened. */
    @Test
    public void browseInspections() throws Exception {
        call("POST shop/add", "customerId", clientId, "userId", me().getString("id"), "approveUserId", me().getString("id"),
                "doorRemarks", "干净", "doorPhotos", upload(), "heapPhotos", upload(), "pricePhotos", upload(), "loginCode", code());
        MyStoreInspectionActivity list = open(MyStoreInspectionActivity.class);
        assertNotNull(findText(list.getWindow().getDecorView(), "下属巡店"));
        tapRow(list, "华联超市");
        StoreInspectionDetailActivity detail = follow(list, StoreInspectionDetailActivity.class);
        waitUntil(() -> "干净".equals(text(detail, R.id.tv_store_inspection_storefront_remark)));
        assertEquals(1, ((NineGridView) detail.findViewById(R.id.nineGridView_price)).getChildCount());
        tapToolbarRight(list);
        assertNotNull(follow(list, StoreInspectionActivity.class));
    }
}

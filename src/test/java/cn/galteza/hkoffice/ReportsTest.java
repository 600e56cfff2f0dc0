package cn.galteza.hkoffice;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.galteza.hkoffice.mvc.mianpage.controller.MainPageActivity;
import cn.galteza.hkoffice.mvc.reportforms.controller.ClientReportActivity;
import cn.galteza.hkoffice.mvc.reportforms.controller.DailyPaperReportActivity;
import cn.galteza.hkoffice.mvc.reportforms.controller.SalesReportDetailActivity;
import cn.galteza.hkoffice.mvc.reportforms.controller.SalesUserListActivity;
import cn.galteza.hkoffice.mvc.reportforms.controller.VisitReportDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.AttendanceStatisticsActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.OrderDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.RankingListActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.RankingListFragment;

import com.github.mikephil.charting.charts.PieChart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static cn.galteza.hkoffice.AppDriver.waitForText;
import static cn.galteza.hkoffice.AppDriver.code;
import static cn.galteza.hkoffice.AppDriver.user;
import static cn.galteza.hkoffice.AppDriver.account;
import static cn.galteza.hkoffice.AppDriver.approvedToday;
import static cn.galteza.hkoffice.AppDriver.call;
import static cn.galteza.hkoffice.AppDriver.click;
import static cn.galteza.hkoffice.AppDriver.findText;
import static cn.galteza.hkoffice.AppDriver.follow;
import static cn.galteza.hkoffice.AppDriver.idle;
import static cn.galteza.hkoffice.AppDriver.logIn;
import static cn.galteza.hkoffice.AppDriver.server;
import static cn.galteza.hkoffice.AppDriver.text;
import static cn.galteza.hkoffice.AppDriver.waitForRequests;
import static cn.galteza.hkoffice.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

/**
 * The report tab from the log-in: 报表 tab → dashboard → each report.
 * One company: its owner has two clients, a visit, an order of 100元 and today's daily report; a colleague has none.
 * Both attend every day; today the owner is on approved leave and the colleague on an approved business trip.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private static final String PW = "secret1";
    private static String owner, colleague;

    @Before
    public void setUp() throws Exception {
        server();
        if (owner == null) {
            owner = account(PW);
            call("POST company/add", "name", "报表" + owner.substring(7), "remark", "", "loginCode", code(owner));
            JSONObject me = user(owner);
            colleague = account(PW);
            call("POST role/addRole", "name", "职员", "companyId", me.getString("companyId"), "isQuerydown", "0",
                    "functionId", "44", "loginCode", code(owner));
            String role = body(call("role/companyRoles", "companyId", me.getString("companyId"), "loginCode", code(owner)))
                    .getJSONObject(0).getString("id");
            call("POST company/addCompanyWorker", "username", colleague, "companyId", me.getString("companyId"),
                    "deptId", me.getString("firstDeptId"), "roleIds", role, "loginCode", code(owner));
            call("POST attendance/addGroup", "userId", me.getString("id"), "name", "一组", "type", "1", "starttime", "00:00",
                    "endtime", "23:59", "lat", "31.23", "lng", "121.47", "range", "300", "isNeedouter", "0", "companyId",
                    me.getString("companyId"), "address", "上海", "deptIdList", me.getString("firstDeptId"), "weekdaysList", "0",
                    "weekdaysList", "1", "weekdaysList", "2", "weekdaysList", "3", "weekdaysList", "4", "weekdaysList", "5",
                    "weekdaysList", "6", "loginCode", code(owner));
            approvedToday(owner, owner, "6");
            approvedToday(colleague, owner, "8");
            for (String name : new String[]{"华联超市", "好又多"}) {
                call("POST customer/add", "userId", me.getString("id"), "type", "1", "name", name, "grade", "A",
                        "address", "上海", "lat", "31.23", "lng", "121.47", "loginCode", code(owner));
            }
            String clientId = new JSONObject(call("POST customer/getCustomers", "id", me.getString("id"), "loginCode",
                    code(owner))).getJSONArray("body").getJSONObject(0).getString("id");
            call("POST visit/add", "userId", me.getString("id"), "customerId", clientId, "distance", "0", "lat", "31.23",
                    "lng", "121.47", "address", "上海", "summary", "谈妥", "loginCode", code(owner));
            call("POST store/addStore", "name", "总仓", "loginCode", code(owner));
            String storeId = body(call("store/getStores", "loginCode", code(owner))).getJSONObject(0).getString("id");
            call("POST stock/addStock", "storeId", storeId, "singlename", "可乐", "number", "10", "unitprice", "50",
                    "saleprice", "50", "spec", "箱", "loginCode", code(owner));
            String stockId = body(call("POST stock/getStockList", "singlename", "可乐", "loginCode", code(owner)))
                    .getJSONObject(0).getString("id");
            String orderId = new JSONObject(call("POST order/add", "userId", me.getString("id"), "customerId", clientId,
                    "amountreived", "0", "reivedtime", "", "approveUserId", me.getString("id"), "loginCode", code(owner)))
                    .getJSONObject("body").getString("id");
            call("POST order/addProduct", "orderId", orderId, "singleproduct", "可乐", "number", "2", "unitprice", "50",
                    "totalprice", "100", "unit", "箱", "stockId", stockId, "loginCode", code(owner));
            call("POST report/add", "finishedwork", "拜访华联超市", "userId", me.getString("id"), "dateType", "1",
                    "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                    "accepterUserIds", user(colleague).getString("id"), "loginCode", code(owner));
        }
    }

    @After
    public void tearDown() {
        idle();
    }

    private static JSONArray body(String json) throws Exception {
        return new JSONObject(json).getJSONArray("body");
    }

    /** Logs in and opens the 报表 tab. */
    private static MainPageActivity reportTab(String phone) throws Exception {
        MainPageActivity main = logIn(phone, PW);
        click(main, R.id.tv_menuReportForms);
        return main;
    }

    /** Waits for the row showing both texts and returns it. */
    private static View row(Activity activity, String name, String state) throws Exception {
        View row = (View) waitForText(activity, name).getParent();
        waitUntil(() -> findText(row, state) != null);
        return row;
    }

    /** 报表 tab → one of the dashboard's links → the screen it opens. */
    private static <T extends Activity> T open(int link, Class<T> screen) throws Exception {
        MainPageActivity main = reportTab(owner);
        click(main, link);
        return follow(main, screen);
    }

    /**
     * The dashboard counts the company's orders, visits, clients, reports and who is away; its link opens
     * attendance statistics, which count the same.
     */
    @Test
    public void dashboard() throws Exception {
        MainPageActivity main = reportTab(owner);
        waitUntil(() -> "1人".equals(text(main, R.id.tv_leave)) && "1人".equals(text(main, R.id.tv_business_trip)));
        for (String text : new String[]{"订单金额：100.0", "订单数量：1", "今日订单金额：100.0元", "今日出访人数：1人",
                "今日出访次数：1次", "今日新增客户2人", "总客户数2人", "出访次数1次", "销售金额100元", "新增客户2人"}) {
            waitForText(main, text);
        }
        final PieChart pie = (PieChart) main.findViewById(R.id.pieChart);
        click(main, R.id.lin_parent);   // 日: today's daily reports, 1 of the 2 handed in
        waitUntil(() -> pie.getData().getDataSet().getEntryForIndex(1).getValue() == 1f);
        assertEquals(1f, pie.getData().getDataSet().getEntryForIndex(0).getValue(), 0f);
        final View detail = main.findViewById(R.id.rel_detail);
        waitUntil(detail::isShown);
        click(detail);
        AttendanceStatisticsActivity stats = follow(main, AttendanceStatisticsActivity.class);
        waitUntil(() -> "1人".equals(text(stats, R.id.tv_leave)) && "1人".equals(text(stats, R.id.tv_business_trip)));
    }

    /** Without a company the tab says so instead of the figures. */
    @Test
    public void dashboardWithoutCompany() throws Exception {
        MainPageActivity main = reportTab(account(PW));
        waitForText(main, "您还没有加入公司");
    }

    /** The sales report lists each salesperson's amount and orders of the month. */
    @Test
    public void salesReport() throws Exception {
        SalesReportDetailActivity report = open(R.id.lin_lookDetailsOfForms, SalesReportDetailActivity.class);
        row(report, owner, "100元 (1单)");
        row(report, colleague, "0元 (0单)");
    }

    /** A salesperson's row lists their orders; an order opens its detail. */
    @Test
    public void salespersonOrders() throws Exception {
        SalesReportDetailActivity report = open(R.id.lin_lookDetailsOfForms, SalesReportDetailActivity.class);
        click(row(report, owner, "100元 (1单)"));
        SalesUserListActivity orders = follow(report, SalesUserListActivity.class);
        click((View) waitForText(orders, "华联超市").getParent());
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        waitForText(detail, "华联超市");
    }

    /** Today's daily reports: who handed one in and who did not. */
    @Test
    public void dailyReports() throws Exception {
        DailyPaperReportActivity report = open(R.id.lin_lookDetailsOfDaily, DailyPaperReportActivity.class);
        row(report, owner, "已交");
        row(report, colleague, "未交");
    }

    /** Visits of the month per salesperson; a row opens to the clients visited. */
    @Test
    public void visitReport() throws Exception {
        VisitReportDetailActivity report = open(R.id.lin_lookDetailsOfVisit, VisitReportDetailActivity.class);
        View group = row(report, owner, "1次");
        ExpandableListView list = (ExpandableListView) ((ViewGroup) report.findViewById(R.id.lin_listFragment)).getChildAt(0);
        list.performItemClick(group, list.getPositionForView(group), 0);
        idle();
        waitForText(report, "华联超市");
    }

    /** Clients per salesperson. */
    @Test
    public void clientReport() throws Exception {
        ClientReportActivity report = open(R.id.lin_lookDetailsOfClient, ClientReportActivity.class);
        row(report, owner, "2个");
        row(report, colleague, "0个");
    }

    /** The sales ranking of the month, best first, each person once. */
    @Test
    public void ranking() throws Exception {
        RankingListActivity ranking = open(R.id.lin_the_top_of_sales, RankingListActivity.class);
        View first = row(ranking, owner, "100元");
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_good_man).getVisibility());
        View second = row(ranking, colleague, "0元");
        assertEquals("2", ((TextView) second.findViewById(R.id.tv_ranking)).getText().toString());

        // a company of more than a page comes in one answer: scrolled to its end, the list stays one row a person
        String boss = account(PW);
        call("POST company/add", "name", "榜单" + boss.substring(7), "remark", "", "loginCode", code(boss));
        JSONObject company = user(boss);
        for (int i = 0; i < 20; i++) {
            call("POST company/addCompanyWorker", "username", account(PW), "companyId", company.getString("companyId"),
                    "deptId", company.getString("firstDeptId"), "loginCode", code(boss));
        }
        MainPageActivity main = reportTab(boss);
        click(main, R.id.lin_the_top_of_sales);
        ranking = follow(main, RankingListActivity.class);
        row(ranking, boss, "0元");
        RecyclerView list = (RecyclerView) ranking.findViewById(R.id.rv_base_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        waitForRequests();
        assertEquals(21, ((RankingListFragment) ranking.getSupportFragmentManager().getFragments().get(0)).getDataSource().size());
    }
}

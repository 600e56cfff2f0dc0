package cn.galteza.hkoffice;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteza.hkoffice.mvc.client.controller.ClientFragment;
import cn.galteza.hkoffice.mvc.client.controller.MyVisitActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.MainPageActivity;
import cn.galteza.hkoffice.mvc.reportforms.controller.SalesReportDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.*;
import cn.galteza.hkoffice.stubserver.BackOffice;
import cn.galteza.hkoffice.util.DateUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static cn.galteza.hkoffice.AppDriver.code;
import static cn.galteza.hkoffice.AppDriver.user;
import static cn.galteza.hkoffice.AppDriver.account;
import static cn.galteza.hkoffice.AppDriver.call;
import static cn.galteza.hkoffice.AppDriver.click;
import static cn.galteza.hkoffice.AppDriver.findText;
import static cn.galteza.hkoffice.AppDriver.idle;
import static cn.galteza.hkoffice.AppDriver.logIn;
import static cn.galteza.hkoffice.AppDriver.newPhone;
import static cn.galteza.hkoffice.AppDriver.openTile;
import static cn.galteza.hkoffice.AppDriver.server;
import static cn.galteza.hkoffice.AppDriver.waitForToast;
import static cn.galteza.hkoffice.AppDriver.waitUntil;
import static cn.galteza.hkoffice.AppDriver.workTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 工作 tab: its home counts, its notice without a company, and every tile and grid position it opens. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceTest {

    private static final String PW = "secret1";

    @Before
    public void setUp() {
        server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() {
        idle();
    }

    /** A new account that made a company through /company/add (so it holds every right). */
    private static String owner() throws Exception {
        String phone = account(PW);
        call("POST company/add", "name", "工作台" + phone.substring(7), "remark", "", "loginCode", code(phone));
        return phone;
    }

    private static void waitForText(final View root, final int id, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.contentEquals(((TextView) root.findViewById(id)).getText());
            }
        });
    }

    /** The home shows the published banner picture and counts the approvals waiting for the user and the days punched. */
    @Test
    public void homeCounts() throws Exception {
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", picture);
        BackOffice.publishBanner(server(), "banner.png", picture.toByteArray());
        String owner = owner();
        JSONObject u = user(owner);
        call("POST approve/addApprove", "type", "6", "leaveType", "1", "starttime", "2099-01-01 08:00", "endttime",
                "2099-01-02 08:00", "longtime", "1", "reason", "事假", "userId", u.getString("id"), "approveUserIds",
                u.getString("id"), "loginCode", code(owner));
        String group = new JSONObject(call("POST attendance/addGroup", "userId", u.getString("id"), "name", "一组", "type", "1",
                "starttime", "00:00", "endtime", "23:59", "lat", "29.56", "lng", "106.55", "range", "300", "isNeedouter", "0",
                "companyId", u.getString("companyId"), "address", "解放碑", "deptIdList", u.getString("firstDeptId"),
                "weekdaysList", "1", "weekdaysList", "2", "weekdaysList", "3", "weekdaysList", "4", "weekdaysList", "5",
                "weekdaysList", "6", "weekdaysList", "0", "loginCode", code(owner))).getJSONObject("body").getString("id");
        assertTrue(group, call("POST attendance/sign", "userId", u.getString("id"), "signType", "0", "lat", "29.56", "lng",
                "106.55", "address", "解放碑", "isOut", "false", "loginCode", code(owner)).contains("打卡成功"));

        MainPageActivity main = logIn(owner, PW);
        click(main, R.id.tv_menuWork);
        View tab = workTab(main);
        waitForText(tab, R.id.tv_approval_is_pending, "1");
        waitForText(tab, R.id.tv_attendance_day, "1");
        assertEquals(DateUtil.getThisTime("dd"), ((TextView) tab.findViewById(R.id.tv_daily)).getText().toString());
        waitUntil(() -> {
            ImageView slide = (ImageView) tab.findViewById(R.id.daimajia_slider_image);
            return slide != null && slide.getDrawable() != null && shadowOf(slide.getDrawable()).getCreatedFromResId() != R.mipmap.default_image;
        });
    }

    /** Without a company: only the screen's notice shows. */
    @Test
    public void noticeWithoutCompany() throws Exception {
        MainPageActivity main = logIn(newPhone(), PW);
        click(main, R.id.tv_menuWork);
        View tab = workTab(main);
        assertEquals(View.GONE, tab.findViewById(R.id.lin_content).getVisibility());
        assertTrue(findText(tab, RuntimeEnvironment.getApplication().getString(R.string.attention_text)) != null);
    }

    /** 客户信息 of the marketing grid hosts the client list with the user's clients. */
    @Test
    public void clientInformation() throws Exception {
        String owner = owner();
        call("POST customer/add", "userId", user(owner).getString("id"), "type", "1", "name", "五号门店", "grade", "A",
                "address", "解放碑", "lat", "29.56", "lng", "106.55", "phone", "13912345678", "contactperson", "王经理",
                "loginCode", code(owner));
        final ClientActivity clients = openTile(logIn(owner, PW), R.id.gridViewOfMarketing, 1, ClientActivity.class);
        assertTrue(clients.getSupportFragmentManager().findFragmentById(R.id.lin_fragment) instanceof ClientFragment);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(clients.getWindow().getDecorView(), "五号门店") != null;
            }
        });
    }

    /** Every row and grid position opens its screen; a member without right 37 is refused 签到. */
    @Test
    public void everyTileOpensItsScreen() throws Exception {
        String owner = owner();
        MainPageActivity main = logIn(owner, PW);
        Object[] rows = {R.id.lin_approval_is_pending, ExamineApproveActivity.class, R.id.lin_attendance_day,
                MyAttendanceActivity.class, R.id.lin_daily, WorkSummarizeListActivity.class, R.id.lin_signIn, SignInActivity.class};
        for (int i = 0; i < rows.length; i += 2) {
            openTile(main, (Integer) rows[i], -1, (Class<? extends Activity>) rows[i + 1]);
        }
        Class<?>[][] grids = {
                {MyVisitActivity.class, ClientActivity.class, OrderManageActivity.class, MyStoreInspectionActivity.class,
                        CheckReturnedMoneyActivity.class, MyChangeOrReturnProductListActivity.class, CheckBreakageListActivity.class},
                {CheckingInManageActivity.class, TaskManageListActivity.class, WorkSummarizeManageActivity.class,
                        ExamineApproveActivity.class},
                {CrateWarehouseActivity.class, MyBillListActivity.class, ReimbursementBillsActivity.class,
                        SalesReportDetailActivity.class, PaymentReceivedActivity.class, CheckWarehouseListActivity.class}};
        int[] ids = {R.id.gridViewOfMarketing, R.id.gridViewOfInternalOrOfficeWork, R.id.gridViewOfFinance};
        for (int g = 0; g < ids.length; g++) {
            for (int p = 0; p < grids[g].length; p++) {
                openTile(main, ids[g], p, (Class<? extends Activity>) grids[g][p]);
            }
        }

        String member = account(PW);
        JSONObject o = user(owner);
        call("POST company/addCompanyWorker", "username", member, "companyId", o.getString("companyId"), "deptId",
                o.getString("firstDeptId"), "remark", "", "loginCode", code(owner));
        MainPageActivity other = logIn(member, PW);
        click(other, R.id.tv_menuWork);
        click(workTab(other).findViewById(R.id.lin_signIn));
        waitForToast("您没有该权限");
    }
}

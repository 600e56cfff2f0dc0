package cn.galteza.hkoffice;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galteza.hkoffice.mvc.mianpage.controller.CompanyInfoActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.DepartmentListActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.FriendDetailInfoActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.MainPageActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.AddDepartmentActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.AddEmployeeActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.AddNewCompanyActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.AddRoleActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.AddUserToCompanyActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.AuthorityManagementActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.EmployeesActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.RoleLIstActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.RoleListFragment;
import cn.galteza.hkoffice.util.ReturnUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
import static cn.galteza.hkoffice.AppDriver.popup;
import static cn.galteza.hkoffice.AppDriver.server;
import static cn.galteza.hkoffice.AppDriver.start;
import static cn.galteza.hkoffice.AppDriver.type;
import static cn.galteza.hkoffice.AppDriver.waitForRequests;
import static cn.galteza.hkoffice.AppDriver.waitForToast;
import static cn.galteza.hkoffice.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Company jobs, from the log-in: 我的 tab → 权限管理, or 消息 tab → 联系人 → company row. Picking several
 * people starts the org chart with the intent the approval and report screens send.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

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

    /** A new account that made a company through /company/add (so it holds every right). */
    private static String owner() throws Exception {
        String phone = account(PW);
        call("POST company/add", "name", "好帮手" + phone.substring(7), "remark", "", "loginCode", code(phone));
        return phone;
    }

    /** Adds the account to the owner's company, in the top department or the one given, with these roles. */
    private static void hire(String owner, String phone, String deptId, String... roleIds) throws Exception {
        JSONObject o = user(owner);
        List<String> kv = new ArrayList<>(Arrays.asList("username", phone, "companyId", o.getString("companyId"),
                "deptId", deptId == null ? o.getString("firstDeptId") : deptId, "loginCode", code(owner)));
        for (String id : roleIds) {
            kv.addAll(Arrays.asList("roleIds", id));
        }
        call("POST company/addCompanyWorker", kv.toArray(new String[0]));
    }

    private static void befriend(String a, String b) throws Exception {
        String bId = user(b).getString("id");
        call("POST push/sendNews", "toUserId", bId, "userId", user(a).getString("id"), "type", "1", "loginCode", code(a));
        JSONObject request = new JSONObject(call("news/addFriendList", "userId", bId, "loginCode", code(b)))
                .getJSONArray("body").getJSONObject(0);
        call("POST news/addFriend", "contactUserId", request.getString("userId"), "userId", bId,
                "newsId", request.getString("id"), "isAgree", "1", "loginCode", code(b));
    }

    // ------------------------------------------------------------------ screens

    /** Logs in and opens 权限管理 from the 我的 tab. */
    private static AuthorityManagementActivity authority(String phone) throws Exception {
        MainPageActivity main = logIn(phone, PW);
        click(main, R.id.tv_menuMyCenter);
        click(main, R.id.rel_authority_management);
        return follow(main, AuthorityManagementActivity.class);
    }

    /** Hands the result that the child screen set back to the screen that started it. */
    private static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Taps the list row that shows this text (an item of a ListView, or a row with its own click). */
    private static void tapRow(Activity activity, String text) throws Exception {
        View view = waitForText(activity, text);
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof ListView) {
                ListView list = (ListView) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        click((View) view.getParent());
    }

    private static void tapToolbarRight(Activity activity) {
        click(activity, R.id.tv_toolbar_right_text);
    }

    /** Taps the item at this position of the 新增 menu (添加部门, 添加员工). */
    private static void choose(int position) {
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView);
        menu.performItemClick(null, position, position);
        idle();
    }

    private static void confirm(String message) {
        click(findText(popup(message).getWindow().getDecorView(), "确定"));
    }

    // ------------------------------------------------------------------ jobs

    /** A user without a company creates one and at once manages it. */
    @Test
    public void createCompany() throws Exception {
        String phone = account(PW);
        AuthorityManagementActivity authority = authority(phone);
        assertEquals(View.VISIBLE, authority.findViewById(R.id.lin_without_company).getVisibility());
        click(authority, R.id.bt_crate_company);
        AddNewCompanyActivity add = follow(authority, AddNewCompanyActivity.class);
        click(add, R.id.bt_add_company_commit);
        waitForToast("请输入公司名称");
        type(add, R.id.et_company_name, "新华贸易");
        click(add, R.id.bt_add_company_commit);
        waitForToast("新增成功");
        returnTo(authority, add);
        waitForText(authority, "新华贸易");
        assertEquals(View.VISIBLE, authority.findViewById(R.id.rel_authority_management_setting).getVisibility());
        assertEquals("解散公司", ((TextView) authority.findViewById(R.id.tv_toolbar_right_text)).getText().toString());
        assertEquals(user(phone).getString("id"), new JSONObject(call("company/get", "id",
                user(phone).getString("companyId"), "loginCode", code(phone))).getJSONObject("body").getString("userId"));
    }

    /** The creator sees the company and dissolves it. */
    @Test
    public void viewAndDissolveCompany() throws Exception {
        String owner = owner();
        AuthorityManagementActivity authority = authority(owner);
        waitForText(authority, user(owner).getString("name") + "(法定代表人)");
        tapToolbarRight(authority);
        confirm("您确定要解散公司?");
        waitForToast("解散成功");
        assertTrue(authority.isFinishing());
        assertFalse(user(owner).has("companyId"));
    }

    /** Picking one person: the creator hands the company over to a member picked in the org chart. */
    @Test
    public void transferAuthority() throws Exception {
        String owner = owner();
        String member = account(PW);
        hire(owner, member, null);
        AuthorityManagementActivity authority = authority(owner);
        click(authority, R.id.rel_authority_management_turn_over);
        OrganizationChartActivity chart = follow(authority, OrganizationChartActivity.class);
        tapRow(chart, user(member).getString("name"));
        confirm("确定将选择此人？");
        returnTo(authority, chart);
        waitForToast("移交成功");
        JSONObject company = new JSONObject(call("company/get", "id", user(owner).getString("companyId"),
                "loginCode", code(owner))).getJSONObject("body");
        assertEquals(user(member).getString("id"), company.getString("userId"));
    }

    /** Add a department under another one picked from the department list. */
    @Test
    public void addDepartment() throws Exception {
        String owner = owner();
        call("POST dept/add", "name", "销售部", "companyId", user(owner).getString("companyId"), "lastId", "",
                "loginCode", code(owner));
        AuthorityManagementActivity authority = authority(owner);
        click(authority, R.id.rel_authority_management_setting);
        ActivityController<EmployeesActivity> employees = Robolectric.buildActivity(EmployeesActivity.class,
                shadowOf(authority).getNextStartedActivity()).setup();
        idle();
        waitForText(employees.get(), "销售部");
        tapToolbarRight(employees.get());
        choose(0);
        AddDepartmentActivity add = follow(employees.get(), AddDepartmentActivity.class);
        click(add, R.id.bt_commit);
        waitForToast("请输入部门名称");
        type(add, R.id.et_add_department_name, "华东组");
        click(add, R.id.rel_add_department_superior);
        DepartmentListActivity pick = follow(add, DepartmentListActivity.class);
        tapRow(pick, "销售部");
        returnTo(add, pick);
        assertEquals("销售部", ((TextView) add.findViewById(R.id.tv_add_department_superior)).getText().toString());
        click(add, R.id.bt_commit);
        waitForToast("添加成功");
        employees.pause().stop().restart().start().resume();
        tapRow(employees.get(), "销售部");
        OrganizationChartActivity sales = follow(employees.get(), OrganizationChartActivity.class);
        waitForText(sales, "华东组");
    }

    /** A friend is added as an employee with a department, a superior and a role, and then holds exactly that role's rights. */
    @Test
    public void addEmployeeWithRole() throws Exception {
        String owner = owner();
        String friend = account(PW);
        befriend(friend, owner);
        String companyId = user(owner).getString("companyId");
        call("POST role/addRole", "name", "销售", "companyId", companyId, "isQuerydown", "0",
                "functionId", "21", "functionId", "56", "loginCode", code(owner));
        AuthorityManagementActivity authority = authority(owner);
        click(authority, R.id.rel_authority_management_setting);
        EmployeesActivity employees = follow(authority, EmployeesActivity.class);
        tapToolbarRight(employees);
        choose(1);
        AddUserToCompanyActivity friends = follow(employees, AddUserToCompanyActivity.class);
        tapRow(friends, user(friend).getString("name"));
        returnTo(employees, friends);
        AddEmployeeActivity add = follow(employees, AddEmployeeActivity.class);
        waitForText(add, friend);
        click(add, R.id.bt_commit);
        waitForToast("请选择部门");
        click(add, R.id.rel_add_employee_choose_dept);
        DepartmentListActivity depts = follow(add, DepartmentListActivity.class);
        tapRow(depts, user(owner).getString("companyname"));
        returnTo(add, depts);
        click(add, R.id.rel_add_employee_choose_superior);
        OrganizationChartActivity chart = follow(add, OrganizationChartActivity.class);
        tapRow(chart, user(owner).getString("name"));
        confirm("确定将选择此人？");
        returnTo(add, chart);
        click(add, R.id.rel_add_employee_user_role);
        RoleLIstActivity roles = follow(add, RoleLIstActivity.class);
        tapRow(roles, "销售");
        returnTo(add, roles);
        assertEquals("销售", ((TextView) add.findViewById(R.id.tv_add_employee_user_role)).getText().toString());
        click(add, R.id.bt_commit);
        waitUntil(() -> add.isFinishing());
        assertEquals(companyId, user(friend).getString("companyId"));
        logIn(friend, PW);
        List<String> rights = ReturnUtil.getJurisdiction(RuntimeEnvironment.getApplication());
        Collections.sort(rights);
        assertEquals(Arrays.asList("21", "56"), rights);
    }

    /** Create a role with its functions, then view and rename it. */
    @Test
    public void createAndEditRole() throws Exception {
        String owner = owner();
        AuthorityManagementActivity authority = authority(owner);
        click(authority, R.id.rel_authority_management_role_manage);
        ActivityController<RoleLIstActivity> list = Robolectric.buildActivity(RoleLIstActivity.class,
                shadowOf(authority).getNextStartedActivity()).setup();
        idle();
        tapToolbarRight(list.get());
        AddRoleActivity add = follow(list.get(), AddRoleActivity.class);
        waitForText(add, "客户");
        tapToolbarRight(add);
        waitForToast("请输入角色名称");
        type(add, R.id.et_add_role_name, "业务员");
        ((ExpandableListView) ((ViewGroup) add.findViewById(R.id.lin_listFragment)).getChildAt(0)).expandGroup(0);
        idle();
        click(((View) waitForText(add, "新增客户").getParent()).findViewById(R.id.cb_authority));
        tapToolbarRight(add);
        waitForToast("新增成功");
        list.pause().stop().restart().start().resume();
        tapRow(list.get(), "业务员");
        AddRoleActivity edit = follow(list.get(), AddRoleActivity.class);
        waitUntil(() -> "业务员".equals(((TextView) edit.findViewById(R.id.et_add_role_name)).getText().toString()));
        tapToolbarRight(edit);
        type(edit, R.id.et_add_role_name, "客户经理");
        tapToolbarRight(edit);
        waitForToast("修改成功");
        JSONObject role = new JSONObject(call("role/companyRoles", "companyId", user(owner).getString("companyId"),
                "loginCode", code(owner))).getJSONArray("body").getJSONObject(0);
        assertEquals("客户经理", role.getString("name"));
        JSONArray functions = new JSONObject(call("role/getRole", "id", role.getString("id"), "loginCode", code(owner)))
                .getJSONObject("body").getJSONArray("functionId");
        assertEquals("[\"21\"]", functions.toString());
    }

    /** A company with many roles: scrolled to its end, the role list shows each role once. */
    @Test
    public void longRoleList() throws Exception {
        String owner = owner();
        for (int i = 1; i <= 20; i++) {
            call("POST role/addRole", "name", "角色" + i, "companyId", user(owner).getString("companyId"), "isQuerydown", "0",
                    "functionId", "21", "loginCode", code(owner));
        }
        AuthorityManagementActivity authority = authority(owner);
        click(authority, R.id.rel_authority_management_role_manage);
        RoleLIstActivity list = follow(authority, RoleLIstActivity.class);
        waitForText(list, "角色1");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_base_list);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
        waitForRequests();
        assertEquals(20, ((RoleListFragment) list.getSupportFragmentManager().findFragmentById(R.id.lin_listFragment))
                .getDataSource().size());
    }

    /** The creator removes an employee from the profile opened in 部门和员工. */
    @Test
    public void removeEmployee() throws Exception {
        String owner = owner();
        String member = account(PW);
        hire(owner, member, null);
        AuthorityManagementActivity authority = authority(owner);
        click(authority, R.id.rel_authority_management_setting);
        EmployeesActivity employees = follow(authority, EmployeesActivity.class);
        tapRow(employees, user(member).getString("name"));
        FriendDetailInfoActivity profile = follow(employees, FriendDetailInfoActivity.class);
        tapToolbarRight(profile);
        confirm("您确定要删除此员工?");
        waitForToast("删除成功");
        assertFalse(user(member).has("companyId"));
    }

    /** A member sees the company and their department, and drills down the org chart to themselves. */
    @Test
    public void companyInfoAndOrgChart() throws Exception {
        String owner = owner();
        JSONObject dept = new JSONObject(call("POST dept/add", "name", "研发部", "companyId",
                user(owner).getString("companyId"), "lastId", "", "loginCode", code(owner))).getJSONObject("body");
        String member = account(PW);
        hire(owner, member, dept.getString("id"));
        MainPageActivity main = logIn(member, PW);
        click(main, R.id.lin_information_toolbar_button_contact);
        click(main, R.id.rel_contact_of_company_name);
        CompanyInfoActivity info = follow(main, CompanyInfoActivity.class);
        waitForText(info, "研发部");
        click(info, R.id.rel_company_info_organization);
        OrganizationChartActivity chart = follow(info, OrganizationChartActivity.class);
        waitForText(chart, user(owner).getString("name"));
        tapRow(chart, "研发部");
        OrganizationChartActivity sub = follow(chart, OrganizationChartActivity.class);
        waitForText(sub, user(member).getString("name"));
    }

    /** Picking several people: tick two members in the org chart; they fill the application's pick list. */
    @Test
    public void pickSeveralPeople() throws Exception {
        String owner = owner();
        String a = account(PW);
        String b = account(PW);
        hire(owner, a, null);
        hire(owner, b, null);
        for (int i = 0; i < 8; i++) { // more people than fit on the screen, then a department
            hire(owner, account(PW), null);
        }
        call("POST dept/add", "name", "售后部", "companyId", user(owner).getString("companyId"), "lastId", "",
                "loginCode", code(owner));
        logIn(owner, PW);
        Intent intent = new Intent().putExtra("pageCode", 1537).putExtra("title", "组织架构")
                .putExtra("id", user(owner).getString("firstDeptId")).putExtra("multiple", true);
        OrganizationChartActivity chart = start(OrganizationChartActivity.class, intent);
        for (String phone : new String[]{a, b}) {
            click(((View) waitForText(chart, user(phone).getString("name")).getParent()).findViewById(R.id.cb_choose));
        }
        RecyclerView rows = (RecyclerView) chart.findViewById(R.id.rv_base_list);
        while (findText(rows, "售后部") == null) { // scrolling down: a department has no tick box
            rows.scrollBy(0, 50);
            idle();
        }
        assertFalse(((View) findText(rows, "售后部").getParent()).findViewById(R.id.cb_choose).isShown());
        tapToolbarRight(chart);
        assertTrue(chart.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chart).getResultCode());
        assertEquals(2, ((HKApplication) chart.getApplication()).getApproveList().size());
    }
}

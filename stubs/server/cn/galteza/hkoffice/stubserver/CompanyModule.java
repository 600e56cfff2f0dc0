package cn.galteza.hkoffice.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * /company/..., /dept/... and /role/...: companies, departments, members and roles.
 * Other modules read company data through the package methods below (members, departments, rights, subordinates).
 */
final class CompanyModule implements StubServer.Module {

    static final class Company {
        String id, name, remark, userId;
        String firstDeptId;
    }

    static final class Dept {
        String id, name, companyId;
        /** the parent department's id; null for the company's first (top) department */
        String lastId;
    }

    static final class Role {
        String id, name, companyId;
        int isQuerydown;
        List<String> functionId = new ArrayList<>();
    }

    /** A user's place in their company. */
    static final class Member {
        String deptId;
        /** the superior (上级) picked when the member was added, or null */
        String lastManageId;
        List<String> roleIds = new ArrayList<>();
    }

    /** The functions a role can hold, in groups (/role/getFunctions); the child ids are the codes the app checks. */
    private static final String[][] FUNCTIONS = {
            {"1", "客户", "21", "新增客户", "22", "共享客户", "23", "移交客户", "24", "移除客户", "25", "客户拜访",
                    "28", "新增计划", "29", "取消拜访", "55", "拜访记录", "56", "客户列表"},
            {"2", "销售", "32", "下单", "33", "门店巡查", "34", "新增回款", "35", "退换货", "36", "报损",
                    "57", "订单管理", "58", "巡查记录", "59", "回款管理", "60", "退换货记录", "61", "报损记录"},
            {"3", "考勤", "37", "打卡", "38", "外勤轨迹", "39", "考勤统计"},
            {"4", "办公", "40", "发布任务", "41", "工作汇报", "42", "请假", "43", "报销", "44", "出差", "45", "加班",
                    "63", "任务管理", "64", "汇报管理", "65", "审批"},
            {"5", "仓库", "48", "新建仓库", "49", "库存预警", "50", "仓库设置", "51", "新增商品", "52", "商品管理",
                    "68", "查看库存"},
            {"6", "财务", "67", "我的账单", "69", "报销单", "71", "收付款"},
            {"7", "报表", "70", "销售报表", "73", "统计报表"},
            {"8", "公司管理", "53", "部门和员工", "54", "考勤组设置", "72", "角色管理", "77", "移交权限", "79", "移除员工"},
    };

    private final Store store;
    private final Map<String, Company> companies = new LinkedHashMap<>();
    private final Map<String, Dept> depts = new LinkedHashMap<>();
    private final Map<String, Role> roles = new LinkedHashMap<>();
    /** userId -> place in the company of UserRec.companyId */
    private final Map<String, Member> members = new HashMap<>();

    CompanyModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
        server.onUser("/company/add", this::addCompany);
        server.onUser("/company/get", this::getCompany);
        server.onUser("/company/delete", this::deleteCompany);
        server.onUser("/company/getCompanyDeptAndUserDept", this::getCompanyDeptAndUserDept);
        server.onUser("/company/addCompanyWorker", this::addCompanyWorker);
        server.onUser("/company/deleteCompanyWorker", this::deleteCompanyWorker);
        server.onUser("/dept/add", this::addDept);
        server.onUser("/dept/getDepts", this::getDepts);
        server.onUser("/dept/getUserAndDepts", this::getUserAndDepts);
        server.onUser("/dept/getUsersByDeptIds", this::getUsersByDeptIds);
        server.onUser("/role/getFunctions", this::getFunctions);
        server.onUser("/role/companyRoles", this::companyRoles);
        server.onUser("/role/getRole", this::getRole);
        server.onUser("/role/addRole", this::addRole);
        server.onUser("/role/updateRole", this::updateRole);
    }

    // ---------------------------------------------------------------- for other modules

    Company company(String companyId) {
        return companyId == null ? null : companies.get(companyId);
    }

    /** Every member of the company, the creator first. */
    List<Store.UserRec> members(String companyId) {
        List<Store.UserRec> list = new ArrayList<>();
        if (companyId == null) {
            return list;
        }
        for (Store.UserRec u : store.usersById.values()) {
            if (companyId.equals(u.companyId)) {
                list.add(u);
            }
        }
        return list;
    }

    /** The user's department, or null. */
    Dept deptOf(String userId) {
        Member m = members.get(userId);
        return m == null ? null : depts.get(m.deptId);
    }

    Dept dept(String deptId) {
        return deptId == null ? null : depts.get(deptId);
    }

    /** The company's departments, the top one first. */
    List<Dept> depts(String companyId) {
        List<Dept> list = new ArrayList<>();
        for (Dept d : depts.values()) {
            if (d.companyId.equals(companyId)) {
                list.add(d);
            }
        }
        return list;
    }

    /** The members of these departments (not of their sub-departments). */
    List<Store.UserRec> usersOfDepts(Collection<String> deptIds) {
        List<Store.UserRec> list = new ArrayList<>();
        for (Store.UserRec u : store.usersById.values()) {
            Member m = members.get(u.id);
            if (u.companyId != null && m != null && deptIds.contains(m.deptId)) {
                list.add(u);
            }
        }
        return list;
    }

    boolean isCreator(Store.UserRec u) {
        return u != null && u.companyId != null && u.id.equals(store.companyCreators.get(u.companyId));
    }

    /** The jurisdiction codes the user holds: all for the creator, else those of the member's roles. */
    List<String> functionIds(Store.UserRec u) {
        if (u == null || u.companyId == null) {
            return new ArrayList<>();
        }
        if (isCreator(u)) {
            return new ArrayList<>(UserModule.ALL_FUNCTION_IDS);
        }
        Set<String> codes = new LinkedHashSet<>();
        for (Role r : rolesOf(u)) {
            codes.addAll(r.functionId);
        }
        return new ArrayList<>(codes);
    }

    boolean hasRight(Store.UserRec u, String code) {
        return functionIds(u).contains(code);
    }

    /** 1 when the user may see subordinates' data (creator, or a role with isQuerydown). */
    int isQuerydown(Store.UserRec u) {
        if (isCreator(u)) {
            return 1;
        }
        for (Role r : rolesOf(u)) {
            if (r.isQuerydown == 1) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * The user's subordinates: for the creator every other member; else the members whose superior
     * (lastManageId) is the user, and theirs in turn.
     */
    List<Store.UserRec> subordinates(String userId) {
        List<Store.UserRec> list = new ArrayList<>();
        Store.UserRec me = store.usersById.get(userId);
        if (me == null || me.companyId == null) {
            return list;
        }
        boolean all = isCreator(me);
        Set<String> bosses = new LinkedHashSet<>();
        bosses.add(userId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Store.UserRec u : members(me.companyId)) {
                Member m = members.get(u.id);
                if (!bosses.contains(u.id) && (all || (m != null && bosses.contains(m.lastManageId)))) {
                    bosses.add(u.id);
                    list.add(u);
                    grew = true;
                }
            }
        }
        return list;
    }

    /** Makes `to` (a member of `from`'s company) its creator in place of `from`; an error message, or null. */
    String transferCreator(Store.UserRec from, Store.UserRec to) {
        if (!isCreator(from)) {
            return "只有公司创建者可以移交权限";
        }
        if (to == null || !from.companyId.equals(to.companyId) || to.id.equals(from.id)) {
            return "请选择本公司的其他员工";
        }
        company(from.companyId).userId = to.id;
        store.companyCreators.put(from.companyId, to.id);
        refresh(from);
        refresh(to);
        return null;
    }

    // ---------------------------------------------------------------- /company

    /** POST name, userId, remark: a new company with its top department; the caller becomes its creator. */
    private Object addCompany(Req req, Store.UserRec me) {
        if (isEmpty(req.get("name"))) {
            return Reply.fail("请输入公司名称");
        }
        if (me.companyId != null) {
            return Reply.fail("您已加入公司");
        }
        Company c = new Company();
        c.id = store.newId();
        c.name = req.get("name");
        c.remark = req.get("remark");
        c.userId = me.id;
        companies.put(c.id, c);
        Dept top = new Dept();
        top.id = store.newId();
        top.name = c.name;
        top.companyId = c.id;
        depts.put(top.id, top);
        c.firstDeptId = top.id;
        store.companyCreators.put(c.id, me.id);
        Member m = new Member();
        m.deptId = top.id;
        join(me, c, m);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", c.id);
        return Reply.ok("新增成功", body);
    }

    /** GET id: name, creator's name and id. */
    private Object getCompany(Req req, Store.UserRec me) {
        Company c = company(req.get("id"));
        if (c == null || !c.id.equals(me.companyId)) {
            return Reply.fail("公司不存在");
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", c.id);
        body.put("name", c.name);
        body.put("userId", c.userId);
        body.put("username", store.usersById.get(c.userId).name);
        return Reply.ok("", body);
    }

    /** GET id: dissolves the company (creator only); every member leaves it. */
    private Object deleteCompany(Req req, Store.UserRec me) {
        Company c = company(req.get("id"));
        if (c == null || !c.id.equals(me.companyId)) {
            return Reply.fail("公司不存在");
        }
        if (!isCreator(me)) {
            return Reply.fail("只有公司创建者可以解散公司");
        }
        for (Store.UserRec u : members(c.id)) {
            leave(u);
        }
        depts.values().removeIf(d -> d.companyId.equals(c.id));
        roles.values().removeIf(r -> r.companyId.equals(c.id));
        store.companyCreators.remove(c.id);
        companies.remove(c.id);
        return Reply.ok("解散成功", null);
    }

    /** POST id (company), userId: {firstDept, userDept}. */
    private Object getCompanyDeptAndUserDept(Req req, Store.UserRec me) {
        Company c = company(req.get("id"));
        if (c == null || !c.id.equals(me.companyId)) {
            return Reply.fail("您还没有加入公司");
        }
        Store.UserRec u = store.usersById.get(req.get("userId"));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("firstDept", deptJson(depts.get(c.firstDeptId)));
        body.put("userDept", u != null && c.id.equals(u.companyId) ? deptJson(deptOf(u.id)) : null);
        return Reply.ok("", body);
    }

    /** POST username, companyId, deptId, lastManageId (optional), roleIds[]: adds that user to the company. */
    private Object addCompanyWorker(Req req, Store.UserRec me) {
        Company c = company(req.get("companyId"));
        if (c == null || !c.id.equals(me.companyId) || !hasRight(me, "53")) {
            return Reply.fail("没有添加员工的权限");
        }
        Store.UserRec u = store.userByUsername(req.get("username"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        if (u.companyId != null) {
            return Reply.fail("该用户已加入公司");
        }
        Dept d = dept(req.get("deptId"));
        if (d == null || !d.companyId.equals(c.id)) {
            return Reply.fail("请选择部门");
        }
        Member m = new Member();
        m.deptId = d.id;
        String boss = req.get("lastManageId");
        if (!isEmpty(boss)) {
            Store.UserRec b = store.usersById.get(boss);
            if (b == null || !c.id.equals(b.companyId)) {
                return Reply.fail("上级不是本公司员工");
            }
            m.lastManageId = boss;
        }
        for (String roleId : req.all("roleIds")) {
            Role r = roles.get(roleId);
            if (r == null || !r.companyId.equals(c.id)) {
                return Reply.fail("角色不存在");
            }
            m.roleIds.add(roleId);
        }
        join(u, c, m);
        return Reply.ok("添加成功", null);
    }

    /** GET id: removes that member from the caller's company (right 79; never the creator). */
    private Object deleteCompanyWorker(Req req, Store.UserRec me) {
        Store.UserRec u = store.usersById.get(req.get("id"));
        if (u == null || me.companyId == null || !me.companyId.equals(u.companyId)) {
            return Reply.fail("该用户不是本公司员工");
        }
        if (!hasRight(me, "79")) {
            return Reply.fail("没有移除员工的权限");
        }
        if (isCreator(u)) {
            return Reply.fail("不能移除公司创建者");
        }
        for (Member m : members.values()) {
            if (u.id.equals(m.lastManageId)) {
                m.lastManageId = null;
            }
        }
        leave(u);
        return Reply.ok("删除成功", null);
    }

    // ---------------------------------------------------------------- /dept

    /** POST name, companyId, lastId (the parent; the top department when empty): a new department. */
    private Object addDept(Req req, Store.UserRec me) {
        Company c = company(req.get("companyId"));
        if (c == null || !c.id.equals(me.companyId) || !hasRight(me, "53")) {
            return Reply.fail("没有添加部门的权限");
        }
        if (isEmpty(req.get("name"))) {
            return Reply.fail("请输入部门名称");
        }
        Dept parent = dept(isEmpty(req.get("lastId")) ? c.firstDeptId : req.get("lastId"));
        if (parent == null || !parent.companyId.equals(c.id)) {
            return Reply.fail("上级部门不存在");
        }
        Dept d = new Dept();
        d.id = store.newId();
        d.name = req.get("name");
        d.companyId = c.id;
        d.lastId = parent.id;
        depts.put(d.id, d);
        return Reply.ok("添加成功", deptJson(d));
    }

    /** GET companyId: every department of the company. */
    private Object getDepts(Req req, Store.UserRec me) {
        String companyId = req.get("companyId");
        if (company(companyId) == null || !companyId.equals(me.companyId)) {
            return Reply.fail("您还没有加入公司");
        }
        List<Object> list = new ArrayList<>();
        for (Dept d : depts(companyId)) {
            list.add(deptJson(d));
        }
        return Reply.ok("", list);
    }

    /** GET id (department): [{users: its members, depts: its sub-departments}]. */
    private Object getUserAndDepts(Req req, Store.UserRec me) {
        Dept d = dept(req.get("id"));
        if (d == null || !d.companyId.equals(me.companyId)) {
            return Reply.fail("部门不存在");
        }
        List<Object> users = new ArrayList<>();
        for (Store.UserRec u : usersOfDepts(Arrays.asList(d.id))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.id);
            m.put("name", u.name);
            m.put("headportrait", u.headportrait);
            m.put("deptname", d.name);
            users.add(m);
        }
        List<Object> subs = new ArrayList<>();
        for (Dept s : depts.values()) {
            if (d.id.equals(s.lastId)) {
                subs.add(deptJson(s));
            }
        }
        Map<String, Object> org = new LinkedHashMap<>();
        org.put("users", users);
        org.put("depts", subs);
        List<Object> body = new ArrayList<>();
        body.add(org);
        return Reply.ok("", body);
    }

    /** GET deptIds[]: the members of these departments, with their department's name. */
    private Object getUsersByDeptIds(Req req, Store.UserRec me) {
        List<Object> list = new ArrayList<>();
        for (Store.UserRec u : usersOfDepts(req.all("deptIds"))) {
            if (u.companyId.equals(me.companyId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.id);
                m.put("name", u.name);
                m.put("headportrait", u.headportrait);
                m.put("deptName", u.deptName);
                list.add(m);
            }
        }
        return Reply.ok("", list);
    }

    // ---------------------------------------------------------------- /role

    /** GET: the function groups a role can be given. */
    private Object getFunctions(Req req, Store.UserRec me) {
        List<Object> groups = new ArrayList<>();
        for (String[] g : FUNCTIONS) {
            List<Object> children = new ArrayList<>();
            for (int i = 2; i < g.length; i += 2) {
                children.add(function(g[i], g[i + 1], null));
            }
            groups.add(function(g[0], g[1], children));
        }
        return Reply.ok("", groups);
    }

    /** GET companyId: the company's roles (id, name). */
    private Object companyRoles(Req req, Store.UserRec me) {
        String companyId = req.get("companyId");
        if (company(companyId) == null || !companyId.equals(me.companyId)) {
            return Reply.fail("您还没有加入公司");
        }
        List<Object> list = new ArrayList<>();
        for (Role r : roles.values()) {
            if (r.companyId.equals(companyId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", r.id);
                m.put("name", r.name);
                list.add(m);
            }
        }
        return Reply.ok("", list);
    }

    /** GET id: name, isQuerydown, functionId[]. */
    private Object getRole(Req req, Store.UserRec me) {
        Role r = roles.get(req.get("id"));
        if (r == null || !r.companyId.equals(me.companyId)) {
            return Reply.fail("角色不存在");
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", r.id);
        body.put("name", r.name);
        body.put("isQuerydown", r.isQuerydown);
        body.put("functionId", r.functionId);
        return Reply.ok("", body);
    }

    /** POST name, companyId, isQuerydown, functionId[]. */
    private Object addRole(Req req, Store.UserRec me) {
        Company c = company(req.get("companyId"));
        if (c == null || !c.id.equals(me.companyId) || !hasRight(me, "72")) {
            return Reply.fail("没有角色管理的权限");
        }
        Role r = new Role();
        r.companyId = c.id;
        String error = fillRole(r, req);
        if (error != null) {
            return Reply.fail(error);
        }
        r.id = store.newId();
        roles.put(r.id, r);
        return Reply.ok("新增成功", null);
    }

    /** POST id, name, companyId, isQuerydown, functionId[]. */
    private Object updateRole(Req req, Store.UserRec me) {
        Role r = roles.get(req.get("id"));
        if (r == null || !r.companyId.equals(me.companyId)) {
            return Reply.fail("角色不存在");
        }
        if (!hasRight(me, "72")) {
            return Reply.fail("没有角色管理的权限");
        }
        Role changed = new Role();
        String error = fillRole(changed, req);
        if (error != null) {
            return Reply.fail(error);
        }
        r.name = changed.name;
        r.isQuerydown = changed.isQuerydown;
        r.functionId = changed.functionId;
        for (Store.UserRec u : members(r.companyId)) {
            refresh(u);
        }
        return Reply.ok("修改成功", null);
    }

    // ---------------------------------------------------------------- helpers

    private String fillRole(Role r, Req req) {
        if (isEmpty(req.get("name"))) {
            return "请输入角色名称";
        }
        List<String> ids = req.all("functionId");
        if (ids.isEmpty()) {
            return "请选择权限划分";
        }
        for (String id : ids) {
            if (!UserModule.ALL_FUNCTION_IDS.contains(id)) {
                return "权限不存在: " + id;
            }
        }
        r.name = req.get("name");
        r.isQuerydown = "1".equals(req.get("isQuerydown")) ? 1 : 0;
        r.functionId = new ArrayList<>(new LinkedHashSet<>(ids));
        return null;
    }

    private List<Role> rolesOf(Store.UserRec u) {
        List<Role> list = new ArrayList<>();
        Member m = u == null ? null : members.get(u.id);
        if (m != null && u.companyId != null) {
            for (String id : m.roleIds) {
                if (roles.containsKey(id)) {
                    list.add(roles.get(id));
                }
            }
        }
        return list;
    }

    private void join(Store.UserRec u, Company c, Member m) {
        u.companyId = c.id;
        members.put(u.id, m);
        refresh(u);
    }

    private void leave(Store.UserRec u) {
        u.companyId = null;
        members.remove(u.id);
        refresh(u);
    }

    /** Copies the user's company, department and role names onto the user record that the app reads. */
    private void refresh(Store.UserRec u) {
        Company c = company(u.companyId);
        Dept d = c == null ? null : deptOf(u.id);
        u.companyname = c == null ? null : c.name;
        u.firstDeptId = c == null ? null : c.firstDeptId;
        u.deptId = d == null ? null : d.id;
        u.deptName = d == null ? null : d.name;
        List<String> names = new ArrayList<>();
        for (Role r : rolesOf(u)) {
            names.add(r.name);
        }
        u.roleName = c == null ? null : isCreator(u) ? "创建者" : names.isEmpty() ? null : String.join(",", names);
    }

    private static Map<String, Object> deptJson(Dept d) {
        if (d == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("name", d.name);
        m.put("lastId", d.lastId);
        return m;
    }

    private static Map<String, Object> function(String id, String name, List<Object> children) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("childFunctions", children);
        return m;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

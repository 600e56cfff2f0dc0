package cn.galteza.hkoffice.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** /customer/... and /visit/...: clients, plans and visits. */
final class CustomerModule implements StubServer.Module {

    /** How near (metres) a user must be to a client to sign a visit. */
    static final int SIGN_RADIUS = 500;

    /** A client as the app reads it (JSON names are the app's Client fields). */
    static final class CustomerRec {
        String id;
        String name;
        String type;
        String salearea;
        String grade;
        String address;
        String lng;
        String lat;
        String phone;
        String fixedPhone;
        String contactperson;
        String userId;
        String userName;
        transient String companyId;
        transient Set<String> sharedWith = new LinkedHashSet<>();
        /** when it was added, "yyyy-MM-dd HH:mm:ss" (StatisticsModule counts new clients by it) */
        transient String gmtCreate;
    }

    /** A plan or a visit (type 1 拜访 … 5 报损; state 0 pending, 1 done, 2 not done). */
    static final class VisitRec {
        String id;
        String userId;
        String userName;
        String deptname;
        String customerId;
        String customername;
        int type;
        String state;
        String starttime;
        String endtime;
        String remarks;
        String summary;
        List<String> photos = new ArrayList<>();
        double lng;
        double lat;
        String address;
        String distance;
    }

    private final Store store;
    private StubServer server;
    final Map<String, CustomerRec> customers = new LinkedHashMap<>();
    final Map<String, VisitRec> visits = new LinkedHashMap<>();

    CustomerModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.onUser("/customer/getCustomers", this::getCustomers);
        server.onUser("/customer/add", this::add);
        server.onUser("/customer/get", this::get);
        server.onUser("/customer/delete", this::delete);
        server.onUser("/customer/shareCustomer", (req, me) -> handOver(req, me, false));
        server.onUser("/customer/moveCustomer", (req, me) -> handOver(req, me, true));
        server.onUser("/customer/getVisitsByCustomer", this::getVisitsByCustomer);
        server.onUser("/customer/cancelVisit", this::cancelVisit);
        server.onUser("/customer/getPlan", this::getPlan);
        server.onUser("/customer/addPlan", this::addPlan);
        server.onUser("/customer/orderTo", this::orderTo);
        server.onUser("/visit/signLocation", this::signLocation);
        server.onUser("/visit/add", this::addVisit);
        server.onUser("/visit/getVisits", this::getVisits);
        server.onUser("/visit/get", this::getVisit);
    }

    /** The client with this id in the user's company, or null. */
    CustomerRec customer(Store.UserRec u, String id) {
        CustomerRec c = id == null ? null : customers.get(id);
        return c != null && u.companyId != null && u.companyId.equals(c.companyId) ? c : null;
    }

    /** Whether the user's role holds this jurisdiction code. */
    private boolean may(Store.UserRec u, String code) {
        return server.module(CompanyModule.class).hasRight(u, code);
    }

    private static String displayName(Store.UserRec u) {
        return u.name == null || u.name.isEmpty() ? u.username : u.name;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Great-circle distance in metres. */
    static int metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (int) Math.round(2 * r * Math.asin(Math.sqrt(a)));
    }

    /** POST id, type (absent: all), page, pageNum, lng/lat (nearest first): the user's own and shared clients. */
    private Object getCustomers(Req req, Store.UserRec u) {
        if (!may(u, "56")) {
            return Reply.fail("您不具有该权限");
        }
        String type = req.get("type");
        List<CustomerRec> mine = new ArrayList<>();
        for (CustomerRec c : customers.values()) {
            if (customer(u, c.id) != null && (u.id.equals(c.userId) || c.sharedWith.contains(u.id))
                    && (type == null || type.isEmpty() || type.equals(c.type))) {
                mine.add(c);
            }
        }
        if (req.get("lat") != null && req.get("lng") != null) {
            final double lat = num(req.get("lat")), lng = num(req.get("lng"));
            mine.sort(Comparator.comparingInt(c -> metres(lat, lng, num(c.lat), num(c.lng))));
        }
        return Reply.ok("", req.page(mine));
    }

    /** POST userId, type, salearea, grade, address, lng, lat, phone, fixedPhone, contactperson, name. */
    private Object add(Req req, Store.UserRec u) {
        if (!may(u, "21")) {
            return Reply.fail("您不具有该权限");
        }
        String name = req.get("name");
        if (name == null || name.trim().isEmpty()) {
            return Reply.fail("请输入客户名称");
        }
        CustomerRec c = new CustomerRec();
        c.id = store.newId();
        c.companyId = u.companyId;
        c.gmtCreate = now("yyyy-MM-dd HH:mm:ss");
        c.userId = u.id;
        c.userName = displayName(u);
        c.name = name;
        c.type = req.get("type");
        c.salearea = req.get("salearea");
        c.grade = req.get("grade");
        c.address = req.get("address");
        c.lng = req.get("lng");
        c.lat = req.get("lat");
        c.phone = req.get("phone");
        c.fixedPhone = req.get("fixedPhone");
        c.contactperson = req.get("contactperson");
        customers.put(c.id, c);
        return Reply.ok("添加成功", null);
    }

    /** GET id, userId: the client. */
    private Object get(Req req, Store.UserRec u) {
        CustomerRec c = customer(u, req.get("id"));
        return c == null ? Reply.fail("客户不存在") : Reply.ok("", c);
    }

    /** GET customerId, userId: removes the client with its plans and visits. */
    private Object delete(Req req, Store.UserRec u) {
        if (!may(u, "24")) {
            return Reply.fail("您不具有该权限");
        }
        CustomerRec c = customer(u, req.get("customerId"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        customers.remove(c.id);
        visits.values().removeIf(v -> c.id.equals(v.customerId));
        return Reply.ok("移除成功", null);
    }

    /** POST id, toUserId, customersId (repeated): shares the clients with, or hands them over to, a colleague. */
    private Object handOver(Req req, Store.UserRec u, boolean move) {
        if (!may(u, move ? "23" : "22")) {
            return Reply.fail("您不具有该权限");
        }
        Store.UserRec to = store.usersById.get(req.get("toUserId"));
        if (to == null || !u.companyId.equals(to.companyId)) {
            return Reply.fail("请选择本公司的同事");
        }
        List<CustomerRec> chosen = new ArrayList<>();
        for (String id : req.all("customersId")) {
            CustomerRec c = customer(u, id);
            if (c == null) {
                return Reply.fail("客户不存在");
            }
            chosen.add(c);
        }
        for (CustomerRec c : chosen) {
            if (move) {
                c.sharedWith.remove(to.id);
                c.userId = to.id;
                c.userName = displayName(to);
            } else if (!to.id.equals(c.userId)) {
                c.sharedWith.add(to.id);
            }
        }
        return Reply.ok(move ? "移交成功" : "共享成功", null);
    }

    /** GET id (user), customerId, page, pageNum: the client's plans and visits, latest first. */
    private Object getVisitsByCustomer(Req req, Store.UserRec u) {
        CustomerRec c = customer(u, req.get("customerId"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        List<VisitRec> list = new ArrayList<>();
        for (VisitRec v : visits.values()) {
            if (c.id.equals(v.customerId)) {
                list.add(0, v);
            }
        }
        return Reply.ok("", req.page(list));
    }

    /** The plan or visit with this id in the user's company, or null. */
    private VisitRec visit(Store.UserRec u, String id) {
        VisitRec v = id == null ? null : visits.get(id);
        return v != null && customer(u, v.customerId) != null ? v : null;
    }

    /** GET id: cancels a pending plan. */
    private Object cancelVisit(Req req, Store.UserRec u) {
        if (!may(u, "29")) {
            return Reply.fail("您不具有该权限");
        }
        VisitRec v = visit(u, req.get("id"));
        if (v == null || !"0".equals(v.state)) {
            return Reply.fail("只能取消待完成的计划");
        }
        visits.remove(v.id);
        return Reply.ok("取消成功", null);
    }

    /** GET id: one plan. */
    private Object getPlan(Req req, Store.UserRec u) {
        VisitRec v = visit(u, req.get("id"));
        return v == null ? Reply.fail("计划不存在") : Reply.ok("", v);
    }

    private VisitRec newRecord(Store.UserRec u, CustomerRec c, int type, String state) {
        VisitRec v = new VisitRec();
        v.id = store.newId();
        v.userId = u.id;
        v.userName = displayName(u);
        CompanyModule.Dept dept = server.module(CompanyModule.class).deptOf(u.id);
        v.deptname = dept == null ? "" : dept.name;
        v.customerId = c.id;
        v.customername = c.name;
        v.type = type;
        v.state = state;
        visits.put(v.id, v);
        return v;
    }

    /** POST userId, customerId, starttime, endtime ("y-M-d HH:mm"), type, remarks: a pending plan. */
    private Object addPlan(Req req, Store.UserRec u) {
        if (!may(u, "28")) {
            return Reply.fail("您不具有该权限");
        }
        CustomerRec c = customer(u, req.get("customerId"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        String start = req.get("starttime"), end = req.get("endtime");
        if (start == null || end == null || !start.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{2}")) {
            return Reply.fail("请选择计划时间");
        }
        VisitRec v = newRecord(u, c, parse(req.get("type"), 1), "0");
        v.starttime = start;
        v.endtime = end;
        v.remarks = req.get("remarks");
        return Reply.ok("添加成功", null);
    }

    /** customerId -> amounts received on its orders, placed or collected later: {date "yyyy-MM-dd…", amount}. */
    private final Map<String, List<Object[]>> receipts = new LinkedHashMap<>();

    /** Called by the order module for each order placed and payment collected: the amount received on that date. */
    void addReceipt(String customerId, String date, double amount) {
        receipts.computeIfAbsent(customerId, k -> new ArrayList<>()).add(new Object[]{date, amount});
    }

    /** GET id (user), customerId: this year's amount received per month from the client's orders. */
    private Object orderTo(Req req, Store.UserRec u) {
        CustomerRec c = customer(u, req.get("customerId"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        double[] sums = new double[13];
        String year = now("yyyy");
        for (Object[] r : receipts.getOrDefault(c.id, new ArrayList<>())) {
            String date = (String) r[0];
            String[] ymd = date == null ? new String[0] : date.split("[- ]");
            int month = ymd.length > 1 && year.equals(ymd[0]) ? parse(ymd[1], 0) : 0;
            if (month >= 1 && month <= 12) {
                sums[month] += (Double) r[1];
            }
        }
        List<Map<String, Object>> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            if (sums[m] > 0) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("month", m);
                t.put("amountreived", sums[m]);
                months.add(t);
            }
        }
        return Reply.ok("", months);
    }

    /** POST userId, id (client), lng, lat: the distance to the client and whether a visit may be signed. */
    private Object signLocation(Req req, Store.UserRec u) {
        CustomerRec c = customer(u, req.get("id"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        int d = metres(num(req.get("lat")), num(req.get("lng")), num(c.lat), num(c.lng));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("distance", String.valueOf(d));
        body.put("canSign", d <= SIGN_RADIUS);
        Map<String, Object> reply = Reply.ok("", body);
        if (d > SIGN_RADIUS) {
            reply.put("is_success", "0");
            reply.put("message", "距离客户超过" + SIGN_RADIUS + "米，不能签到");
        }
        return reply;
    }

    /** POST userId, customerId, distance, lng, lat, address, summary, photos (repeated): a done visit. */
    private Object addVisit(Req req, Store.UserRec u) {
        if (!may(u, "25")) {
            return Reply.fail("您不具有该权限");
        }
        CustomerRec c = customer(u, req.get("customerId"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        double lat = num(req.get("lat")), lng = num(req.get("lng"));
        if (metres(lat, lng, num(c.lat), num(c.lng)) > SIGN_RADIUS) {
            return Reply.fail("距离客户超过" + SIGN_RADIUS + "米，不能签到");
        }
        VisitRec v = newRecord(u, c, 1, "1");
        v.starttime = now("yyyy-MM-dd HH:mm:ss");
        v.endtime = v.starttime;
        v.lat = lat;
        v.lng = lng;
        v.address = req.get("address");
        v.distance = req.get("distance");
        v.summary = req.get("summary");
        v.photos.addAll(req.all("photos"));
        return Reply.ok("拜访成功", null);
    }

    /**
     * POST id, type (1 mine, 2 my subordinates'), state, orderType (1 grade, 2 distance, 3 time),
     * searchColumn (part of the client's name), page, pageNum.
     */
    private Object getVisits(Req req, Store.UserRec u) {
        if (!may(u, "55")) {
            return Reply.fail("您不具有该权限");
        }
        Set<String> users = new LinkedHashSet<>();
        if ("2".equals(req.get("type"))) {
            users.addAll(subordinates(u));
        } else {
            users.add(u.id);
        }
        String state = req.get("state"), search = req.get("searchColumn");
        List<VisitRec> list = new ArrayList<>();
        for (VisitRec v : visits.values()) {
            if (users.contains(v.userId) && customer(u, v.customerId) != null
                    && (state == null || state.equals(v.state))
                    && (search == null || v.customername.contains(search))) {
                list.add(v);
            }
        }
        if ("1".equals(req.get("orderType"))) {
            list.sort(Comparator.comparing(v -> String.valueOf(customers.get(v.customerId).grade)));
        } else {
            list.sort(Comparator.comparing((VisitRec v) -> String.valueOf(v.starttime)).reversed());
        }
        return Reply.ok("", req.page(list));
    }

    /** Ids of the users below this one in the company. */
    private List<String> subordinates(Store.UserRec u) {
        List<String> ids = new ArrayList<>();
        for (Store.UserRec s : server.module(CompanyModule.class).subordinates(u.id)) {
            ids.add(s.id);
        }
        return ids;
    }

    /** GET id: one visit. */
    private Object getVisit(Req req, Store.UserRec u) {
        VisitRec v = visit(u, req.get("id"));
        return v == null ? Reply.fail("拜访不存在") : Reply.ok("", v);
    }
}

package cn.galteza.hkoffice.stubserver;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * /statistics/... and /login/index: figures counted from what the other modules hold (orders, visits, clients,
 * daily reports, approvals, punches), per period and per salesperson.
 * The people counted are the members of the department asked for (deptId) and of its sub-departments; a period is
 * a year (dateType 1), a month (2) or a day (3) around queryDate ("yyyy-MM-dd").
 */
final class StatisticsModule implements StubServer.Module {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final Store store;
    private StubServer server;
    /** the workspace banner's pictures, as paths served back (published by BackOffice) */
    final List<String> banners = new ArrayList<>();

    StatisticsModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.onUser("/statistics/order", this::order);
        server.onUser("/statistics/orderDetails", this::orderDetails);
        server.onUser("/statistics/getOrders", this::getOrders);
        server.onUser("/statistics/reports", this::reports);
        server.onUser("/statistics/reportDetails", this::reportDetails);
        server.onUser("/statistics/visit", this::visit);
        server.onUser("/statistics/visitDetails", this::visitDetails);
        server.onUser("/statistics/customer", this::customer);
        server.onUser("/statistics/customerDetails", this::customerDetails);
        server.onUser("/statistics/achievement", this::achievement);
        server.onUser("/statistics/achievementVisitDetails", (req, me) -> ranking(req, me, this::visitCount));
        server.onUser("/statistics/achievementCustomerDetails", (req, me) -> ranking(req, me, this::newClientCount));
        server.onUser("/statistics/achievementOrderDetails", (req, me) -> ranking(req, me, this::salesAmount));
        server.onUser("/login/index", this::index);
    }

    /** A period: its length (1 year, 2 month, 3 day) and the day it holds. */
    private static final class Period {
        final String type;
        final LocalDate date;

        Period(String type, LocalDate date) {
            this.type = type;
            this.date = date;
        }

        /** The leading part of "yyyy-MM-dd HH:mm:ss" that every time in the period shares. */
        String prefix() {
            String d = date.format(DAY);
            return "1".equals(type) ? d.substring(0, 4) : "3".equals(type) ? d : d.substring(0, 7);
        }

        boolean holds(String time) {
            return time != null && time.startsWith(prefix());
        }

        /** How many points the period's chart has: months of the year, days of the month, hours of the day. */
        int points() {
            return "1".equals(type) ? 12 : "3".equals(type) ? 24 : YearMonth.from(date).lengthOfMonth();
        }

        /** The chart point a time in the period falls on. */
        int point(String time) {
            String[] f = time.split("[- :]");
            int i = "1".equals(type) ? num(f, 1) - 1 : "3".equals(type) ? num(f, 3) : num(f, 2) - 1;
            return Math.max(0, Math.min(points() - 1, i));
        }

        private static int num(String[] f, int i) {
            try {
                return Integer.parseInt(f[i]);
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }

    // ---------------------------------------------------------------- the data of the other modules

    private CompanyModule company() {
        return server.module(CompanyModule.class);
    }

    /** The members of the department and of its sub-departments in the caller's company (the caller alone without one). */
    private List<Store.UserRec> people(Store.UserRec me, String deptId) {
        List<Store.UserRec> list = new ArrayList<>();
        CompanyModule.Dept top = company().dept(deptId);
        if (me.companyId == null) {
            return list;
        }
        if (top == null || !me.companyId.equals(top.companyId)) {
            list.add(me);
            return list;
        }
        Set<String> ids = new LinkedHashSet<>();
        ids.add(top.id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (CompanyModule.Dept d : company().depts(me.companyId)) {
                if (d.lastId != null && ids.contains(d.lastId) && ids.add(d.id)) {
                    grew = true;
                }
            }
        }
        return company().usersOfDepts(ids);
    }

    /** The user's orders (not refused by the approver). */
    private List<OrderModule.OrderRec> ordersOf(String userId) {
        List<OrderModule.OrderRec> list = new ArrayList<>();
        OfficeModule office = server.module(OfficeModule.class);
        for (OrderModule.OrderRec o : server.module(OrderModule.class).orders.values()) {
            if (userId.equals(o.userId) && office.approvalState(3, o.id) != 3) {
                list.add(o);
            }
        }
        return list;
    }

    private static double amount(OrderModule.OrderRec o) {
        double sum = 0;
        for (OrderModule.LineRec l : o.products) {
            try {
                sum += Double.parseDouble(l.totalprice);
            } catch (RuntimeException e) {
                // a line without a price adds nothing
            }
        }
        return sum;
    }

    /** The user's visits done (signed) in the period. */
    private List<CustomerModule.VisitRec> visitsOf(String userId, Period p) {
        List<CustomerModule.VisitRec> list = new ArrayList<>();
        for (CustomerModule.VisitRec v : server.module(CustomerModule.class).visits.values()) {
            if (userId.equals(v.userId) && "1".equals(v.state) && p.holds(v.starttime)) {
                list.add(v);
            }
        }
        return list;
    }

    /** The clients the user is in charge of, of the user's company. */
    private List<CustomerModule.CustomerRec> clientsOf(Store.UserRec u) {
        List<CustomerModule.CustomerRec> list = new ArrayList<>();
        for (CustomerModule.CustomerRec c : server.module(CustomerModule.class).customers.values()) {
            if (u.id.equals(c.userId) && c.companyId != null && c.companyId.equals(u.companyId)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Whether the user handed in a daily report on this day. */
    private boolean reported(String userId, String day) {
        for (OfficeModule.ReportRec r : server.module(OfficeModule.class).reports.values()) {
            if (r.dateType == 1 && userId.equals(r.userId) && r.time != null && r.time.startsWith(day)) {
                return true;
            }
        }
        return false;
    }

    private double visitCount(Store.UserRec u, Period p) {
        return visitsOf(u.id, p).size();
    }

    private double newClientCount(Store.UserRec u, Period p) {
        int n = 0;
        for (CustomerModule.CustomerRec c : clientsOf(u)) {
            if (p.holds(c.gmtCreate)) {
                n++;
            }
        }
        return n;
    }

    private double salesAmount(Store.UserRec u, Period p) {
        double sum = 0;
        for (OrderModule.OrderRec o : ordersOf(u.id)) {
            if (p.holds(o.gmtCreate)) {
                sum += amount(o);
            }
        }
        return sum;
    }

    // ---------------------------------------------------------------- /statistics

    /** POST deptId, dateType, queryDate, id: the period's order amount and count, today's amount, the amount per point. */
    private Object order(Req req, Store.UserRec me) {
        Period p = period(req);
        if (p == null) {
            return Reply.fail("日期格式不正确");
        }
        String today = LocalDate.now().format(DAY);
        double[] points = new double[p.points()];
        double money = 0, todayMoney = 0;
        int count = 0;
        for (Store.UserRec u : people(me, req.get("deptId"))) {
            for (OrderModule.OrderRec o : ordersOf(u.id)) {
                if (o.gmtCreate != null && o.gmtCreate.startsWith(today)) {
                    todayMoney += amount(o);
                }
                if (p.holds(o.gmtCreate)) {
                    money += amount(o);
                    count++;
                    points[p.point(o.gmtCreate)] += amount(o);
                }
            }
        }
        List<Map<String, Object>> orders = new ArrayList<>();
        for (double v : points) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("num", v);
            orders.add(m);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("money", money);
        body.put("num", count);
        body.put("nowdayMoney", todayMoney);
        body.put("orders", orders);
        return Reply.ok("", body);
    }

    /** POST deptId, dateType, queryDate, id: each salesperson's order amount (num, 元) and count (size) in the period. */
    private Object orderDetails(Req req, Store.UserRec me) {
        Period p = period(req);
        if (p == null) {
            return Reply.fail("日期格式不正确");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.UserRec u : people(me, req.get("deptId"))) {
            int size = 0;
            for (OrderModule.OrderRec o : ordersOf(u.id)) {
                if (p.holds(o.gmtCreate)) {
                    size++;
                }
            }
            Map<String, Object> m = person(u);
            m.put("num", Math.round(salesAmount(u, p)));
            m.put("size", size);
            list.add(m);
        }
        return Reply.ok("", list);
    }

    /** POST id (the salesperson), page, pageNum, dateType, queryDate: the salesperson's orders of the period, newest first. */
    private Object getOrders(Req req, Store.UserRec me) {
        Period p = period(req);
        if (p == null) {
            return Reply.fail("日期格式不正确");
        }
        Store.UserRec u = store.usersById.get(req.get("id"));
        List<Map<String, Object>> list = new ArrayList<>();
        if (u != null && me.companyId != null && me.companyId.equals(u.companyId)) {
            for (OrderModule.OrderRec o : ordersOf(u.id)) {
                if (p.holds(o.gmtCreate)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", o.id);
                    m.put("orderNum", o.orderNum);
                    m.put("customerName", o.customerName);
                    m.put("gmtCreate", o.gmtCreate);
                    list.add(0, m);
                }
            }
        }
        return Reply.ok("", req.page(list));
    }

    /**
     * POST deptId, queryDate, id, dayed (1 or none: that day, 2: the month up to that day): how many daily reports
     * are due (acount: people × days) and how many were handed in (nowrea).
     */
    private Object reports(Req req, Store.UserRec me) {
        LocalDate date = date(req.get("queryDate"));
        if (date == null) {
            return Reply.fail("日期格式不正确");
        }
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = "2".equals(req.get("dayed")) ? date.withDayOfMonth(1) : date; !d.isAfter(date); d = d.plusDays(1)) {
            days.add(d);
        }
        int due = 0, handedIn = 0;
        for (Store.UserRec u : people(me, req.get("deptId"))) {
            for (LocalDate d : days) {
                due++;
                if (reported(u.id, d.format(DAY))) {
                    handedIn++;
                }
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("acount", due);
        body.put("nowrea", handedIn);
        return Reply.ok("", body);
    }

    /** POST deptId, queryDate, id: each person, with isUp 1 when their daily report of that day is in. */
    private Object reportDetails(Req req, Store.UserRec me) {
        LocalDate date = date(req.get("queryDate"));
        if (date == null) {
            return Reply.fail("日期格式不正确");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.UserRec u : people(me, req.get("deptId"))) {
            Map<String, Object> m = person(u);
            m.put("isUp", reported(u.id, date.format(DAY)) ? 1 : 0);
            list.add(m);
        }
        return Reply.ok("", list);
    }

    /** POST deptId, queryDate, dateType, id: how many went visiting, the visits in all, and the visits per person. */
    private Object visit(Req req, Store.UserRec me) {
        Period p = period(req);
        if (p == null) {
            return Reply.fail("日期格式不正确");
        }
        int persons = 0, size = 0;
        List<Map<String, Object>> visits = new ArrayList<>();
        for (Store.UserRec u : people(me, req.get("deptId"))) {
            int n = visitsOf(u.id, p).size();
            persons += n > 0 ? 1 : 0;
            size += n;
            Map<String, Object> m = person(u);
            m.put("num", n);
            visits.add(m);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("visitPersons", persons);
        body.put("visitSize", size);
        body.put("visits", visits);
        return Reply.ok("", body);
    }

    /** POST deptId, dateType, queryDate, id: each person's visits of the period (client and sign time). */
    private Object visitDetails(Req req, Store.UserRec me) {
        Period p = period(req);
        if (p == null) {
            return Reply.fail("日期格式不正确");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.UserRec u : people(me, req.get("deptId"))) {
            List<Map<String, Object>> visits = new ArrayList<>();
            for (CustomerModule.VisitRec v : visitsOf(u.id, p)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", v.id);
                m.put("customername", v.customername);
                m.put("signtime", v.starttime);
                visits.add(m);
            }
            Map<String, Object> m = person(u);
            m.put("num", visits.size());
            m.put("visits", visits);
            list.add(m);
        }
        return Reply.ok("", list);
    }

    /** GET deptId, id: the clients in all, those added today, and the clients per person. */
    private Object customer(Req req, Store.UserRec me) {
        Period today = new Period("3", LocalDate.now());
        int count = 0, added = 0;
        List<Map<String, Object>> customers = new ArrayList<>();
        for (Store.UserRec u : people(me, req.get("deptId"))) {
            int n = clientsOf(u).size();
            count += n;
            added += (int) newClientCount(u, today);
            Map<String, Object> m = person(u);
            m.put("num", n);
            customers.add(m);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("customerCount", count);
        body.put("newCuntomers", added);
        body.put("customers", customers);
        return Reply.ok("", body);
    }

    /** GET deptId, id: each person's number of clients. */
    private Object customerDetails(Req req, Store.UserRec me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.UserRec u : people(me, req.get("deptId"))) {
            Map<String, Object> m = person(u);
            m.put("num", clientsOf(u).size());
            list.add(m);
        }
        return Reply.ok("", list);
    }

    /** GET deptId, id: this month's best figures: visits (type 1), sales amount (2), new clients (3). */
    private Object achievement(Req req, Store.UserRec me) {
        List<Store.UserRec> people = people(me, req.get("deptId"));
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(best("1", people, this::visitCount));
        list.add(best("2", people, this::salesAmount));
        list.add(best("3", people, this::newClientCount));
        return Reply.ok("", list);
    }

    private interface Figure {
        double of(Store.UserRec u, Period p);
    }

    private static Map<String, Object> best(String type, List<Store.UserRec> people, Figure figure) {
        Period month = new Period("2", LocalDate.now());
        double max = 0;
        for (Store.UserRec u : people) {
            max = Math.max(max, figure.of(u, month));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("num", Math.round(max));
        return m;
    }

    /** GET deptId, id: this month's ranking by the figure, best first (size: the figure, ordered: the place). */
    private Object ranking(Req req, Store.UserRec me, Figure figure) {
        final Period month = new Period("2", LocalDate.now());
        final Map<Store.UserRec, Double> values = new LinkedHashMap<>();
        for (Store.UserRec u : people(me, req.get("deptId"))) {
            values.put(u, figure.of(u, month));
        }
        List<Store.UserRec> sorted = new ArrayList<>(values.keySet());
        sorted.sort((a, b) -> Double.compare(values.get(b), values.get(a)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.UserRec u : sorted) {
            Map<String, Object> m = person(u);
            m.put("size", Math.round(values.get(u)));
            m.put("ordered", list.size() + 1);
            list.add(m);
        }
        return Reply.ok("", list);
    }

    // ---------------------------------------------------------------- /login/index

    /** GET username: the workspace home's banner pictures, approvals waiting for the user, days punched this month. */
    private Object index(Req req, Store.UserRec me) {
        int waiting = 0;
        for (OfficeModule.ApprovalRec a : server.module(OfficeModule.class).approvals) {
            OfficeModule.StepRec current = null;
            for (OfficeModule.StepRec s : a.steps) {
                if (s.state != 2) {
                    current = s;
                    break;
                }
            }
            if (a.state == 1 && current != null && me.id.equals(current.userId)) {
                waiting++;
            }
        }
        Set<LocalDate> days = new LinkedHashSet<>();
        YearMonth month = YearMonth.now();
        for (AttendanceModule.Punch p : server.module(AttendanceModule.class).punches(me.id)) {
            if (p.time != null && YearMonth.from(p.time).equals(month)) {
                days.add(p.time.toLocalDate());
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("indexphotos", new ArrayList<>(banners));
        body.put("approveNum", waiting);
        body.put("outdays", days.size());
        return Reply.ok("", body);
    }

    // ---------------------------------------------------------------- helpers

    /** A person as the lists read them (Visiter: userId, name, headportrait). */
    private static Map<String, Object> person(Store.UserRec u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.id);
        m.put("name", u.name == null || u.name.isEmpty() ? u.username : u.name);
        m.put("headportrait", u.headportrait);
        return m;
    }

    /** dateType (1 year, 2 month, 3 day; default 2) and queryDate of the request, or null for a bad date. */
    private static Period period(Req req) {
        LocalDate date = date(req.get("queryDate"));
        String type = req.get("dateType");
        return date == null ? null : new Period("1".equals(type) || "3".equals(type) ? type : "2", date);
    }

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s, DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

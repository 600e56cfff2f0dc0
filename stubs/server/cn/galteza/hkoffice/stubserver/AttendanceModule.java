package cn.galteza.hkoffice.stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** /attendance/...: punches, attendance groups and work tracks. */
final class AttendanceModule implements StubServer.Module {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");

    /** An attendance group: who attends (departments minus exempt staff), where, and when. */
    static final class GroupRec {
        String id;
        String companyId;
        String name;
        /** the responsible person */
        String userId;
        /** "1" fixed hours on the weekdays listed, "2" shifts every day */
        String type;
        double lat;
        double lng;
        int range;
        /** 1: punches outside the range are taken as out-of-office punches */
        int isNeedouter;
        String address;
        LocalTime start;
        LocalTime end;
        List<String> deptIds = new ArrayList<>();
        List<String> unneedIds = new ArrayList<>();
        /** "0" Sunday … "6" Saturday */
        List<String> weekdays = new ArrayList<>();
        List<ClassRec> classes = new ArrayList<>();
        LocalDate created;
    }

    /** One shift of a shift-mode group. */
    static final class ClassRec {
        String id;
        String groupId;
        String classOrder;
        LocalTime start;
        LocalTime end;
    }

    /** One punch: signType "0" sign in, "1" sign out. */
    static final class Punch {
        String userId;
        String classOrder;
        String signType;
        String address;
        double lat;
        double lng;
        boolean out;
        LocalDateTime time;
    }

    /** One uploaded position: state "0" first, "2" on the way, "1"/"3" last (normal/abnormal end). */
    static final class Point {
        String userId;
        double lat;
        double lng;
        String state;
        LocalDateTime time;
    }

    private final Store store;
    private StubServer server;
    private final Map<String, GroupRec> groups = new LinkedHashMap<>();
    private final List<Punch> punches = new ArrayList<>();
    private final List<Point> points = new ArrayList<>();

    AttendanceModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.onUser("/attendance/getGroupList", this::getGroupList);
        server.onUser("/attendance/getGroup", this::getGroup);
        server.onUser("/attendance/addGroup", this::addGroup);
        server.onUser("/attendance/updateGroup", this::updateGroup);
        server.onUser("/attendance/deleteGroup", this::deleteGroup);
        server.onUser("/attendance/addAttDeptClass", this::addAttDeptClass);
        server.onUser("/attendance/updateAttDeptClass", this::updateAttDeptClass);
        server.onUser("/attendance/deleteAttDeptClass", this::deleteAttDeptClass);
        server.onUser("/attendance/isSign", this::isSign);
        server.onUser("/attendance/sign", this::sign);
        server.onUser("/attendance/getAttInfo", this::getAttInfo);
        server.onUser("/attendance/attendanceSta", this::attendanceSta);
        server.onUser("/attendance/attendanceStaByDept", this::attendanceStaByDept);
        server.onUser("/attendance/addTrajectory", this::addTrajectory);
        server.onUser("/attendance/getLastTrajectory", this::getLastTrajectory);
        server.onUser("/attendance/getTrajectory", this::getTrajectory);
    }

    /** For other modules (StatisticsModule): the user's punches, oldest first. */
    List<Punch> punches(String userId) {
        List<Punch> list = new ArrayList<>();
        for (Punch p : punches) {
            if (p.userId.equals(userId)) {
                list.add(p);
            }
        }
        return list;
    }

    private OfficeModule office() {
        return server.module(OfficeModule.class);
    }

    // ---- company data (kept by CompanyModule) ----

    private CompanyModule company() {
        return server.module(CompanyModule.class);
    }

    /** The members of a company. */
    private List<Store.UserRec> members(String companyId) {
        return company().members(companyId);
    }

    private String deptOf(Store.UserRec u) {
        CompanyModule.Dept d = company().deptOf(u.id);
        return d == null ? null : d.id;
    }

    private String deptName(String deptId) {
        CompanyModule.Dept d = company().dept(deptId);
        return d == null ? null : d.name;
    }

    private String companyName(String companyId) {
        CompanyModule.Company c = company().company(companyId);
        return c == null ? null : c.name;
    }

    // ---- attendance groups ----

    /** GET/POST loginCode: the groups of the caller's company. */
    private Object getGroupList(Req req, Store.UserRec me) {
        List<Object> list = new ArrayList<>();
        for (GroupRec g : groups.values()) {
            if (g.companyId != null && g.companyId.equals(me.companyId)) {
                list.add(groupJson(g));
            }
        }
        return Reply.ok("", list);
    }

    /** GET id: one group with its departments, days and shifts. */
    private Object getGroup(Req req, Store.UserRec me) {
        GroupRec g = groups.get(req.get("id"));
        if (g == null) {
            return Reply.fail("考勤组不存在");
        }
        return Reply.ok("", groupJson(g));
    }

    /** POST userId (responsible), name, type, lng, lat, range, isNeedouter, companyId, address, starttime, endtime, deptIdList, unneedIds, weekdaysList: {id}. */
    private Object addGroup(Req req, Store.UserRec me) {
        if (me.companyId == null) {
            return Reply.fail("请先加入公司");
        }
        GroupRec g = new GroupRec();
        g.companyId = me.companyId;
        g.created = LocalDate.now();
        String error = apply(g, req, "deptIdList", "unneedIds");
        if (error == null && isEmpty(g.name)) {
            error = "请输入考勤组名称";
        }
        if (error == null && g.deptIds.isEmpty()) {
            error = "请选择部门";
        }
        if (error == null && isEmpty(g.userId)) {
            error = "请选择负责人";
        }
        if (error != null) {
            return Reply.fail(error);
        }
        g.id = store.newId();
        groups.put(g.id, g);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", g.id);
        return Reply.ok("创建成功", body);
    }

    /** POST id and the fields to change (members: name, deptIdList, unneedIdsList; rules: type … weekdaysList). */
    private Object updateGroup(Req req, Store.UserRec me) {
        GroupRec g = groups.get(req.get("id"));
        if (g == null) {
            return Reply.fail("考勤组不存在");
        }
        String error = apply(g, req, "deptIdList", "unneedIdsList");
        if (error != null) {
            return Reply.fail(error);
        }
        return Reply.ok("修改成功", null);
    }

    /** Sets the group's fields that the request carries; returns an error message or null. */
    private String apply(GroupRec g, Req req, String deptKey, String unneedKey) {
        try {
            if (!isEmpty(req.get("name"))) {
                g.name = req.get("name");
            }
            if (!isEmpty(req.get("userId"))) {
                g.userId = req.get("userId");
            }
            if (!isEmpty(req.get("type"))) {
                if (!"1".equals(req.get("type")) && !"2".equals(req.get("type"))) {
                    return "考勤类型不正确";
                }
                g.type = req.get("type");
            }
            if (!isEmpty(req.get("lat")) && !isEmpty(req.get("lng"))) {
                g.lat = Double.parseDouble(req.get("lat"));
                g.lng = Double.parseDouble(req.get("lng"));
            }
            if (!isEmpty(req.get("range"))) {
                g.range = Integer.parseInt(req.get("range"));
            }
            if (!isEmpty(req.get("isNeedouter"))) {
                g.isNeedouter = Integer.parseInt(req.get("isNeedouter"));
            }
            if (req.get("address") != null) {
                g.address = req.get("address");
            }
            if (!isEmpty(req.get("starttime")) && !isEmpty(req.get("endtime"))) {
                g.start = LocalTime.parse(req.get("starttime"), HH_MM);
                g.end = LocalTime.parse(req.get("endtime"), HH_MM);
                if (!g.end.isAfter(g.start)) {
                    return "下班时间须晚于上班时间";
                }
            }
        } catch (NumberFormatException | DateTimeParseException e) {
            return "参数格式不正确";
        }
        if (req.get(deptKey) != null) {
            g.deptIds = new ArrayList<>(req.all(deptKey));
            g.unneedIds = new ArrayList<>(req.all(unneedKey));
        } else if (req.get(unneedKey) != null) {
            g.unneedIds = new ArrayList<>(req.all(unneedKey));
        }
        if (req.get("weekdaysList") != null) {
            g.weekdays = new ArrayList<>(req.all("weekdaysList"));
        }
        return null;
    }

    /** GET id. */
    private Object deleteGroup(Req req, Store.UserRec me) {
        if (groups.remove(req.get("id")) == null) {
            return Reply.fail("考勤组不存在");
        }
        return Reply.ok("删除成功", null);
    }

    /** POST classOrder, attendancedeptId, starttime, endtime (HH:mm): one shift of a group. */
    private Object addAttDeptClass(Req req, Store.UserRec me) {
        GroupRec g = groups.get(req.get("attendancedeptId"));
        if (g == null) {
            return Reply.fail("考勤组不存在");
        }
        ClassRec c = new ClassRec();
        c.groupId = g.id;
        c.classOrder = req.get("classOrder");
        String error = times(c, req);
        if (error != null) {
            return Reply.fail(error);
        }
        c.id = store.newId();
        g.classes.removeIf(old -> old.classOrder != null && old.classOrder.equals(c.classOrder));
        g.classes.add(c);
        g.classes.sort(Comparator.comparing(x -> x.classOrder));
        return Reply.ok("", null);
    }

    /** POST id, attendancedeptId, starttime, endtime. */
    private Object updateAttDeptClass(Req req, Store.UserRec me) {
        ClassRec c = classById(req.get("id"));
        if (c == null) {
            return Reply.fail("班次不存在");
        }
        String error = times(c, req);
        return error == null ? Reply.ok("", null) : Reply.fail(error);
    }

    /** GET id. */
    private Object deleteAttDeptClass(Req req, Store.UserRec me) {
        ClassRec c = classById(req.get("id"));
        if (c == null) {
            return Reply.fail("班次不存在");
        }
        groups.get(c.groupId).classes.remove(c);
        return Reply.ok("", null);
    }

    private String times(ClassRec c, Req req) {
        try {
            LocalTime start = LocalTime.parse(req.get("starttime"), HH_MM);
            LocalTime end = LocalTime.parse(req.get("endtime"), HH_MM);
            if (!end.isAfter(start)) {
                return "下班时间须晚于上班时间";
            }
            c.start = start;
            c.end = end;
            return null;
        } catch (RuntimeException e) {
            return "请选择上下班时间";
        }
    }

    private ClassRec classById(String id) {
        for (GroupRec g : groups.values()) {
            for (ClassRec c : g.classes) {
                if (c.id.equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    private Map<String, Object> groupJson(GroupRec g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("name", g.name);
        m.put("userId", g.userId);
        Store.UserRec boss = store.usersById.get(g.userId);
        m.put("userName", boss == null ? null : boss.name);
        m.put("type", g.type);
        m.put("lat", g.lat);
        m.put("lng", g.lng);
        m.put("range", g.range);
        m.put("isNeedouter", g.isNeedouter);
        m.put("address", g.address);
        if (g.start != null) {
            m.put("starttime", dateTime(g.created, g.start));
            m.put("endtime", dateTime(g.created, g.end));
        }
        List<Map<String, Object>> depts = new ArrayList<>();
        for (String deptId : g.deptIds) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", deptId);
            d.put("name", deptName(deptId));
            depts.add(d);
        }
        m.put("depts", depts);
        m.put("unneedIdsList", g.unneedIds);
        m.put("weekdaysList", "2".equals(g.type) ? allWeekdays() : g.weekdays);
        int number = 0;
        for (Store.UserRec u : members(g.companyId)) {
            if (g == groupOf(u)) {
                number++;
            }
        }
        m.put("number", number);
        List<Map<String, Object>> classes = new ArrayList<>();
        for (ClassRec c : g.classes) {
            Map<String, Object> cm = new LinkedHashMap<>();
            cm.put("id", c.id);
            cm.put("classOrder", c.classOrder);
            cm.put("starttime", dateTime(g.created, c.start));
            cm.put("endtime", dateTime(g.created, c.end));
            cm.put("time", c.start.format(HH_MM) + "-" + c.end.format(HH_MM));
            classes.add(cm);
        }
        m.put("attdeptclasses", classes);
        return m;
    }

    private static List<String> allWeekdays() {
        List<String> all = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            all.add(String.valueOf(i));
        }
        all.add("0");
        return all;
    }

    /** The group the user attends in: one of its departments holds the user, who is not exempt. */
    private GroupRec groupOf(Store.UserRec u) {
        if (u == null || u.companyId == null) {
            return null;
        }
        String dept = deptOf(u);
        for (GroupRec g : groups.values()) {
            if (u.companyId.equals(g.companyId) && dept != null && g.deptIds.contains(dept)
                    && !g.unneedIds.contains(u.id)) {
                return g;
            }
        }
        return null;
    }

    // ---- punches ----

    /** A shift of a group: the single schedule (classOrder null) or one of its classes. */
    private static final class Shift {
        String classOrder;
        LocalTime start;
        LocalTime end;
    }

    private List<Shift> shifts(GroupRec g) {
        List<Shift> list = new ArrayList<>();
        if ("2".equals(g.type)) {
            for (ClassRec c : g.classes) {
                Shift s = new Shift();
                s.classOrder = c.classOrder;
                s.start = c.start;
                s.end = c.end;
                list.add(s);
            }
        } else if (g.start != null) {
            Shift s = new Shift();
            s.start = g.start;
            s.end = g.end;
            list.add(s);
        }
        return list;
    }

    private boolean isWorkday(GroupRec g, LocalDate day) {
        if ("2".equals(g.type)) {
            return true;
        }
        return g.weekdays.contains(String.valueOf(day.getDayOfWeek() == DayOfWeek.SUNDAY ? 0 : day.getDayOfWeek().getValue()));
    }

    /** The user's punches of one day and shift (classOrder null: the single schedule). */
    private List<Punch> punchesOf(String userId, LocalDate day, String classOrder) {
        List<Punch> list = new ArrayList<>();
        for (Punch p : punches) {
            if (p.userId.equals(userId) && p.time.toLocalDate().equals(day)
                    && (classOrder == null ? p.classOrder == null : classOrder.equals(p.classOrder))) {
                list.add(p);
            }
        }
        return list;
    }

    /** "0" not signed in, "1" signed in, "2" signed out (done). */
    private String signState(List<Punch> list) {
        boolean in = false;
        for (Punch p : list) {
            if ("1".equals(p.signType)) {
                return "2";
            }
            in |= "0".equals(p.signType);
        }
        return in ? "1" : "0";
    }

    private Shift shiftOf(GroupRec g, String classOrder) {
        for (Shift s : shifts(g)) {
            if (classOrder == null ? s.classOrder == null : classOrder.equals(s.classOrder)) {
                return s;
            }
        }
        return null;
    }

    /** POST userId, lng, lat: {canSign, out}. */
    private Object isSign(Req req, Store.UserRec me) {
        GroupRec g = groupOf(store.usersById.get(req.get("userId")));
        if (g == null) {
            return Reply.fail("您还没有考勤组");
        }
        List<Shift> shifts = shifts(g);
        if (shifts.isEmpty()) {
            return Reply.fail("考勤组还没有设置上班时间");
        }
        if (!isWorkday(g, LocalDate.now())) {
            return Reply.fail("今天不用打卡");
        }
        boolean open = false;
        for (Shift s : shifts) {
            open |= !"2".equals(signState(punchesOf(req.get("userId"), LocalDate.now(), s.classOrder)));
        }
        boolean inRange;
        try {
            inRange = distance(Double.parseDouble(req.get("lat")), Double.parseDouble(req.get("lng")), g.lat, g.lng) <= g.range;
        } catch (RuntimeException e) {
            return Reply.fail("定位失败");
        }
        if (!inRange && g.isNeedouter != 1) {
            return Reply.fail("不在考勤范围内");
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("canSign", open);
        body.put("out", !inRange);
        return Reply.ok("", body);
    }

    /** POST userId, signType (query), lng, lat, address, isOut, classOrder. */
    private Object sign(Req req, Store.UserRec me) {
        String userId = req.get("userId");
        GroupRec g = groupOf(store.usersById.get(userId));
        if (g == null) {
            return Reply.fail("您还没有考勤组");
        }
        String classOrder = "2".equals(g.type) ? req.get("classOrder") : null;
        if (shiftOf(g, classOrder) == null) {
            return Reply.fail("请选择班次");
        }
        String signType = req.get("signType");
        String state = signState(punchesOf(userId, LocalDate.now(), classOrder));
        if (!state.equals(signType)) {
            return Reply.fail("2".equals(state) ? "今天已打完卡" : "打卡类型不正确");
        }
        Punch p = new Punch();
        p.userId = userId;
        p.classOrder = classOrder;
        p.signType = signType;
        p.address = req.get("address");
        try {
            p.lat = Double.parseDouble(req.get("lat"));
            p.lng = Double.parseDouble(req.get("lng"));
        } catch (RuntimeException e) {
            return Reply.fail("定位失败");
        }
        boolean outside = distance(p.lat, p.lng, g.lat, g.lng) > g.range;
        if (outside && g.isNeedouter != 1) {
            return Reply.fail("不在考勤范围内");
        }
        p.out = outside || "true".equals(req.get("isOut"));
        p.time = LocalDateTime.now().withNano(0);
        punches.add(p);
        return Reply.ok("打卡成功", null);
    }

    /** POST userId, lng, lat, isOut: today's schedule, state and punches of the user. */
    private Object getAttInfo(Req req, Store.UserRec me) {
        String userId = req.get("userId");
        GroupRec g = groupOf(store.usersById.get(userId));
        if (g == null) {
            return Reply.fail("您还没有考勤组");
        }
        LocalDate today = LocalDate.now();
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", g.type);
        body.put("name", g.name);
        body.put("lat", String.valueOf(g.lat));
        body.put("lng", String.valueOf(g.lng));
        if ("2".equals(g.type)) {
            List<Map<String, Object>> classes = new ArrayList<>();
            for (Shift s : shifts(g)) {
                List<Punch> list = punchesOf(userId, today, s.classOrder);
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("nowDaySign", punchesJson(list));
                map.put("signType", signState(list));
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("classOrder", s.classOrder);
                c.put("time", s.start.format(HH_MM) + "-" + s.end.format(HH_MM));
                c.put("map", map);
                classes.add(c);
            }
            body.put("attdeptclasses", classes);
        } else if (g.start != null) {
            List<Punch> list = punchesOf(userId, today, null);
            body.put("time", g.start.format(HH_MM) + "-" + g.end.format(HH_MM));
            body.put("signType", signState(list));
            body.put("nowDaySign", punchesJson(list));
        }
        return Reply.ok("", body);
    }

    private List<Map<String, Object>> punchesJson(List<Punch> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Punch p : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("signType", p.signType);
            m.put("address", p.address);
            m.put("signtime", p.time.format(DATE_TIME));
            m.put("lat", p.lat);
            m.put("lng", p.lng);
            out.add(m);
        }
        return out;
    }

    // ---- statistics, computed from the group's rules and the punches ----

    /** How one user did on one workday. */
    private static final class Day {
        LocalDate date;
        Punch firstIn;
        Punch lateIn;
        Punch earlyOut;
        Punch out;
        boolean missCard;
        boolean absent;

        boolean normal() {
            return firstIn != null && lateIn == null && earlyOut == null && !missCard;
        }
    }

    /** The day of a user in a group; null when it is not a workday or lies before the group or ahead. */
    private Day day(String userId, GroupRec g, LocalDate date) {
        LocalDate today = LocalDate.now();
        if (date.isAfter(today) || date.isBefore(g.created) || !isWorkday(g, date)) {
            return null;
        }
        Day d = new Day();
        d.date = date;
        boolean any = false;
        for (Shift s : shifts(g)) {
            Punch in = null;
            Punch off = null;
            for (Punch p : punchesOf(userId, date, s.classOrder)) {
                any = true;
                if (p.out && d.out == null) {
                    d.out = p;
                }
                if ("0".equals(p.signType)) {
                    in = p;
                } else {
                    off = p;
                }
            }
            if (in != null) {
                if (d.firstIn == null) {
                    d.firstIn = in;
                }
                if (d.lateIn == null && in.time.toLocalTime().isAfter(s.start.plusSeconds(59))) {
                    d.lateIn = in;
                }
            }
            if (off != null && d.earlyOut == null && off.time.toLocalTime().isBefore(s.end)) {
                d.earlyOut = off;
            }
            if (date.isBefore(today) && (in == null || off == null)) {
                d.missCard = true;
            }
        }
        if (!any) {
            d.missCard = false;
            d.absent = date.isBefore(today);
        }
        return d;
    }

    private static Map<String, Object> signTime(String key, String value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** POST userId, yearMonth (yyyy-MM): the month's counts and dates of the user. */
    private Object attendanceSta(Req req, Store.UserRec me) {
        YearMonth month;
        try {
            month = YearMonth.parse(req.get("yearMonth"));
        } catch (RuntimeException e) {
            return Reply.fail("月份格式不正确");
        }
        String userId = req.get("userId");
        GroupRec g = groupOf(store.usersById.get(userId));
        List<Object> normal = new ArrayList<>(), late = new ArrayList<>(), early = new ArrayList<>(),
                absent = new ArrayList<>(), miss = new ArrayList<>(), out = new ArrayList<>();
        Set<OfficeModule.ApprovalRec> leaves = new LinkedHashSet<>(), trips = new LinkedHashSet<>();
        int signDays = 0;
        int acountDays = 0;
        int leaveDays = 0;
        int tripDays = 0;
        if (g != null) {
            for (LocalDate date = month.atDay(1); !date.isAfter(month.atEndOfMonth()); date = date.plusDays(1)) {
                Day d = day(userId, g, date);
                if (d == null) {
                    continue;
                }
                acountDays++;
                String midnight = date.atStartOfDay().format(DATE_TIME);
                OfficeModule.ApprovalRec leave = office().approvedOn(userId, 6, date);
                OfficeModule.ApprovalRec trip = office().approvedOn(userId, 8, date);
                if (leave != null) {
                    leaves.add(leave);
                    leaveDays++;
                }
                if (trip != null) {
                    trips.add(trip);
                    tripDays++;
                }
                if (d.firstIn != null) {
                    signDays++;
                }
                if (d.normal()) {
                    normal.add(signTime("signtime", d.firstIn.time.format(DATE_TIME)));
                }
                if (d.lateIn != null) {
                    late.add(signTime("signtime", d.lateIn.time.format(DATE_TIME)));
                }
                if (d.earlyOut != null) {
                    early.add(signTime("signtime", d.earlyOut.time.format(DATE_TIME)));
                }
                if (d.absent && leave == null && trip == null) {
                    absent.add(signTime("signtime", midnight));
                }
                if (d.missCard && leave == null && trip == null) {
                    miss.add(signTime("gmtCreate", midnight));
                }
                if (d.out != null) {
                    out.add(signTime("signtime", d.out.time.format(DATE_TIME)));
                }
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("normalNum", normal.size());
        body.put("lateNum", late.size());
        body.put("leaveEarlyNum", early.size());
        body.put("absenteeismNum", absent.size());
        body.put("missCardNum", miss.size());
        body.put("outNum", out.size());
        body.put("leaveNum", leaveDays);
        body.put("businessTravelNum", tripDays);
        body.put("signDays", signDays);
        body.put("acountDays", acountDays);
        body.put("normalDates", normal);
        body.put("lateDates", late);
        body.put("leaveEarlyDates", early);
        body.put("absenteeismDates", absent);
        body.put("missCardDates", miss);
        body.put("outDates", out);
        body.put("leaveDates", periods(leaves));
        body.put("businessTravelDates", periods(trips));
        return Reply.ok("", body);
    }

    /** POST deptId, yearMonthDay (yyyy-MM-dd), userId: who of the department did what that day. */
    private Object attendanceStaByDept(Req req, Store.UserRec me) {
        LocalDate date;
        try {
            date = LocalDate.parse(req.get("yearMonthDay"));
        } catch (RuntimeException e) {
            return Reply.fail("日期格式不正确");
        }
        String deptId = req.get("deptId");
        List<Object> normal = new ArrayList<>(), late = new ArrayList<>(), early = new ArrayList<>(),
                absent = new ArrayList<>(), miss = new ArrayList<>(), leave = new ArrayList<>(), trip = new ArrayList<>();
        int count = 0;
        int signed = 0;
        for (Store.UserRec u : members(me.companyId)) {
            if (!isEmpty(deptId) && !deptId.equals(deptOf(u))) {
                continue;
            }
            GroupRec g = groupOf(u);
            Day d = g == null ? null : day(u.id, g, date);
            if (d == null) {
                continue;
            }
            count++;
            Map<String, Object> per = new LinkedHashMap<>();
            per.put("id", u.id);
            per.put("name", u.name);
            per.put("headportrait", u.headportrait);
            if (d.firstIn != null) {
                signed++;
            }
            if (d.normal()) {
                normal.add(per);
            }
            if (d.lateIn != null) {
                late.add(per);
            }
            if (d.earlyOut != null) {
                early.add(per);
            }
            if (office().approvedOn(u.id, 6, date) != null) {
                leave.add(per);
            } else if (office().approvedOn(u.id, 8, date) != null) {
                trip.add(per);
            } else if (d.absent) {
                absent.add(per);
            } else if (d.missCard || d.firstIn == null) {
                miss.add(per);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("normalPersNum", normal.size());
        body.put("latePersNum", late.size());
        body.put("leaveEarlyPersNum", early.size());
        body.put("absenteeismPersNum", absent.size());
        body.put("missCardPersNum", miss.size());
        body.put("leavePersNum", leave.size());
        body.put("businessTravelPersNum", trip.size());
        body.put("acountPesNum", count);
        body.put("signPersonNum", signed);
        body.put("normalPers", normal);
        body.put("latePers", late);
        body.put("leaveEarlyPers", early);
        body.put("absenteeismPers", absent);
        body.put("missCardPers", miss);
        body.put("leavePers", leave);
        body.put("businessTravelPers", trip);
        return Reply.ok("", body);
    }

    /** Approved leaves or trips as the app's SignTime: start and end. */
    private static List<Object> periods(Set<OfficeModule.ApprovalRec> approvals) {
        List<Object> list = new ArrayList<>();
        for (OfficeModule.ApprovalRec a : approvals) {
            Map<String, Object> m = signTime("start", a.starttime);
            m.put("end", a.endttime);
            list.add(m);
        }
        return list;
    }

    // ---- work tracks ----

    /** GET userId, lat, lng, state: one position of an out-of-office worker. */
    private Object addTrajectory(Req req, Store.UserRec me) {
        Point p = new Point();
        p.userId = req.get("userId");
        p.state = req.get("state");
        try {
            p.lat = Double.parseDouble(req.get("lat"));
            p.lng = Double.parseDouble(req.get("lng"));
        } catch (RuntimeException e) {
            return Reply.fail("定位失败");
        }
        if (store.usersById.get(p.userId) == null) {
            return Reply.fail("用户不存在");
        }
        p.time = LocalDateTime.now().withNano(0);
        points.add(p);
        return Reply.ok("", null);
    }

    private List<Point> pointsOf(String userId, LocalDate date) {
        List<Point> list = new ArrayList<>();
        for (Point p : points) {
            if (p.userId.equals(userId) && p.time.toLocalDate().equals(date)) {
                list.add(p);
            }
        }
        return list;
    }

    /** POST id, deptId, gmtCreate (yyyy-MM-dd): the last position that day of each member (of the department) who sent any. */
    private Object getLastTrajectory(Req req, Store.UserRec me) {
        LocalDate date;
        try {
            date = LocalDate.parse(req.get("gmtCreate"));
        } catch (RuntimeException e) {
            return Reply.fail("日期格式不正确");
        }
        String deptId = req.get("deptId");
        List<Object> list = new ArrayList<>();
        for (Store.UserRec u : members(me.companyId)) {
            if (!isEmpty(deptId) && !deptId.equals(deptOf(u))) {
                continue;
            }
            List<Point> track = pointsOf(u.id, date);
            if (track.isEmpty()) {
                continue;
            }
            Point last = track.get(track.size() - 1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("lat", last.lat);
            m.put("lng", last.lng);
            m.put("userId", u.id);
            m.put("userName", u.name);
            m.put("companyName", companyName(u.companyId));
            m.put("signtime", last.time.format(DATE_TIME));
            m.put("phone", u.phone);
            m.put("type", 0);
            list.add(m);
        }
        return Reply.ok("", list);
    }

    /** POST id, nowDate (yyyy-MM-dd): the user's tracks that day, one list per out-of-office run. */
    private Object getTrajectory(Req req, Store.UserRec me) {
        LocalDate date;
        try {
            date = LocalDate.parse(req.get("nowDate"));
        } catch (RuntimeException e) {
            return Reply.fail("日期格式不正确");
        }
        List<List<Point>> runs = new ArrayList<>();
        List<Point> run = null;
        for (Point p : pointsOf(req.get("id"), date)) {
            if (run == null || "0".equals(p.state)) {
                run = new ArrayList<>();
                runs.add(run);
            }
            run.add(p);
            if ("1".equals(p.state) || "3".equals(p.state)) {
                run = null;
            }
        }
        List<Object> body = new ArrayList<>();
        for (List<Point> r : runs) {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < r.size(); i++) {
                Point p = r.get(i);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("lat", p.lat);
                m.put("lng", p.lng);
                m.put("signtime", p.time.format(DATE_TIME));
                m.put("state", p.state);
                // a stop: the following positions stay within 100 m for 10 minutes or more
                int j = i;
                while (j + 1 < r.size() && distance(p.lat, p.lng, r.get(j + 1).lat, r.get(j + 1).lng) <= 100) {
                    j++;
                }
                long minutes = ChronoUnit.MINUTES.between(p.time, r.get(j).time);
                if (minutes >= 10 && (i == 0 || distance(p.lat, p.lng, r.get(i - 1).lat, r.get(i - 1).lng) > 100)) {
                    m.put("stopTime", "停留" + minutes + "分钟");
                }
                items.add(m);
            }
            body.add(items);
        }
        return Reply.ok("", body);
    }

    // ---- helpers ----

    private static String dateTime(LocalDate date, LocalTime time) {
        return date.atTime(time).format(DATE_TIME);
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

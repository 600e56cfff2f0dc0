package cn.galteza.hkoffice.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * /approve/..., /task/... and /report/...: approvals, tasks and work summaries.
 * Each new approval step, task and report makes a work notice for its receiver (NewsModule).
 * For other modules (call inside a handler, via server.module(OfficeModule.class)):
 *   String addApproval(Store.UserRec sponsor, int type, String typeId, List<String> approverIds)  — an approval of a
 *       business record (type 1 拜访, 2 巡店, 3 订单, 4 退换货, 5 报损; typeId = that record's id); an error message, or null
 *   int approvalState(int type, String typeId)  — 1 待审批, 2 通过, 3 未通过; 0 if there is no such approval
 *   ApprovalRec approvedOn(String userId, int type, LocalDate date)  — the user's approved leave (6) or trip (8) that
 *       covers the date (from its start's day to its end's day), or null
 */
final class OfficeModule implements StubServer.Module {

    /** One approval step: an approver's answer (state 1 待审批, 2 通过, 3 未通过). */
    static final class StepRec {
        String id;
        String userId;
        int state = 1;
        String date;
    }

    /** A request to approve (JSON names of the detail are the app's Examine fields). */
    static final class ApprovalRec {
        String id;
        int type;
        String reason, starttime, endttime, longtime, address, reimbursementType, reimbursementMoney, reimbursementDetailed;
        int leaveType;
        transient String userId, companyId, sponsorTime;
        transient List<String> photos = new ArrayList<>();
        /** the approvers in order; each answers once the ones before agreed */
        transient List<StepRec> steps = new ArrayList<>();
        /** 1 待审批, 2 通过, 3 未通过 */
        transient int state = 1;
    }

    /** A task, and one row per receiver (acceptpersonId). */
    static final class TaskRec {
        String id, userId, companyId, name, content, start, end;
        int grade, type;
    }

    static final class AcceptRec {
        String id, taskId, userId;
        /** 0 未接收, 1 已接收, 3 已完成 (2 未完成 is shown once the end has passed) */
        int state;
    }

    /** A daily (1), weekly (2) or monthly (3) report. */
    static final class ReportRec {
        String id, userId, companyId, finishedwork, unfinishedwork, needwork, remarks, time;
        int dateType;
        List<String> photos = new ArrayList<>();
        List<String> accepterIds = new ArrayList<>();
        Set<String> readBy = new LinkedHashSet<>();
    }

    private static final String[] TYPE_NAMES = {"", "拜访", "巡店", "订单", "退换货", "报损", "请假", "报销", "出差", "加班"};

    private final Store store;
    private StubServer server;
    final List<ApprovalRec> approvals = new ArrayList<>();
    final Map<String, TaskRec> tasks = new LinkedHashMap<>();
    final Map<String, AcceptRec> accepts = new LinkedHashMap<>();
    final Map<String, ReportRec> reports = new LinkedHashMap<>();
    private int nextId = 1;

    OfficeModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.onUser("/approve/addApprove", this::addApprove);
        server.onUser("/approve/getAll", this::getAllApprovals);
        server.onUser("/approve/getReceive", this::getReceive);
        server.onUser("/approve/update", this::updateApproval);
        server.onUser("/task/add", this::addTask);
        server.onUser("/task/getAll", this::getAllTasks);
        server.onUser("/task/get", this::getTask);
        server.onUser("/task/updateState", this::updateTaskState);
        server.onUser("/report/add", this::addReport);
        server.onUser("/report/getAll", this::getAllReports);
        server.onUser("/report/get", (req, me) -> getReport(req, me, false));
        server.onUser("/report/getReceive", (req, me) -> getReport(req, me, true));
    }

    // ---------------------------------------------------------------- for other modules

    String addApproval(Store.UserRec sponsor, int type, String typeId, List<String> approverIds) {
        ApprovalRec a = new ApprovalRec();
        a.id = typeId;
        a.type = type;
        return start(sponsor, a, approverIds);
    }

    int approvalState(int type, String typeId) {
        ApprovalRec a = approval(type, typeId);
        return a == null ? 0 : a.state;
    }

    ApprovalRec approvedOn(String userId, int type, LocalDate date) {
        for (ApprovalRec a : approvals) {
            if (a.type == type && a.state == 2 && a.userId.equals(userId) && a.starttime != null && a.endttime != null) {
                try {
                    if (!date.isBefore(LocalDate.parse(a.starttime.split(" ")[0]))
                            && !date.isAfter(LocalDate.parse(a.endttime.split(" ")[0]))) {
                        return a;
                    }
                } catch (DateTimeParseException e) {
                    // a period the app did not send as yyyy-MM-dd covers no day
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- approvals

    /**
     * POST type (6 请假, 7 报销, 8 出差, 9 加班), userId, starttime, endttime, leaveType, address, reason, longtime,
     * reimbursementType/Money/Detailed, photos (repeated), approveUserIds (repeated).
     */
    private Object addApprove(Req req, Store.UserRec me) {
        int type = parse(req.get("type"), 0);
        if (type < 6 || type > 9) {
            return Reply.fail("审批类型不对");
        }
        if (!server.module(CompanyModule.class).hasRight(me, type == 6 ? "42" : type == 7 ? "43" : type == 8 ? "44" : "45")) {
            return Reply.fail("您没有该权限");
        }
        ApprovalRec a = new ApprovalRec();
        a.id = newId();
        a.type = type;
        a.reason = req.get("reason");
        a.starttime = req.get("starttime");
        a.endttime = req.get("endttime");
        a.longtime = req.get("longtime");
        a.leaveType = parse(req.get("leaveType"), 0);
        a.address = req.get("address");
        a.reimbursementType = req.get("reimbursementType");
        a.reimbursementMoney = req.get("reimbursementMoney");
        a.reimbursementDetailed = req.get("reimbursementDetailed");
        a.photos.addAll(req.all("photos"));
        if (type == 7 && parseMoney(a.reimbursementMoney) == null) {
            return Reply.fail("报销金额不对");
        }
        String error = start(me, a, req.all("approveUserIds"));
        if (error != null) {
            return Reply.fail(error);
        }
        if (type == 7) {
            server.module(StockModule.class).addReimbursement(a.id, me.id, parseMoney(a.reimbursementMoney));
        }
        return Reply.ok("提交成功", null);
    }

    /** Checks the approvers, keeps the approval and tells the first approver. */
    private String start(Store.UserRec sponsor, ApprovalRec a, List<String> approverIds) {
        if (sponsor.companyId == null) {
            return "请先加入公司";
        }
        if (approverIds.isEmpty()) {
            return "请选择审批人";
        }
        for (String id : new LinkedHashSet<>(approverIds)) {
            Store.UserRec u = store.usersById.get(id);
            if (u == null || !sponsor.companyId.equals(u.companyId)) {
                return "审批人不在本公司";
            }
            StepRec s = new StepRec();
            s.id = newId();
            s.userId = id;
            a.steps.add(s);
        }
        a.userId = sponsor.id;
        a.companyId = sponsor.companyId;
        a.sponsorTime = Store.now();
        approvals.add(a);
        notifyApprover(a, a.steps.get(0));
        return null;
    }

    /** POST userId, queryType (2 sent by me, 1 for me to approve), type, state, searchColumn, page, pageNum. */
    private Object getAllApprovals(Req req, Store.UserRec me) {
        boolean sent = !"1".equals(req.get("queryType"));
        String type = req.get("type");
        String state = req.get("state");
        String search = req.get("searchColumn");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = approvals.size() - 1; i >= 0; i--) {
            ApprovalRec a = approvals.get(i);
            StepRec mine = sent ? null : reachedStepOf(a, me.id);
            if (sent ? !me.id.equals(a.userId) : mine == null) {
                continue;
            }
            int rowState = sent ? a.state : mine.state;
            Store.UserRec sponsor = store.usersById.get(a.userId);
            if ((!isEmpty(type) && !type.equals(String.valueOf(a.type)))
                    || (!isEmpty(state) && !state.equals(String.valueOf(rowState)))
                    || (!isEmpty(search) && !(name(sponsor).contains(search) || TYPE_NAMES[a.type].contains(search)))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", mine == null ? null : mine.id);
            m.put("type", a.type);
            m.put("typeId", a.id);
            m.put("state", rowState);
            m.put("sponsorName", name(sponsor));
            m.put("sponsorTime", a.sponsorTime);
            m.put("sponsorHeadportrait", sponsor == null ? null : sponsor.headportrait);
            list.add(m);
        }
        return Reply.ok("", req.page(list));
    }

    /** POST type, typeId, userId: {apporves: the chain, isApprove: it is my turn, detail}. */
    private Object getReceive(Req req, Store.UserRec me) {
        ApprovalRec a = approval(parse(req.get("type"), 0), req.get("typeId"));
        if (a == null || !me.id.equals(a.userId) && stepOf(a, me.id) == null) {
            return Reply.fail("审批不存在");
        }
        List<Map<String, Object>> chain = new ArrayList<>();
        for (StepRec s : a.steps) {
            Store.UserRec u = store.usersById.get(s.userId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("approveUserName", name(u));
            m.put("headportrait", u == null ? null : u.headportrait);
            m.put("state", s.state);
            m.put("date", s.date);
            chain.add(m);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("apporves", chain);
        body.put("isApprove", a.state == 1 && current(a) != null && me.id.equals(current(a).userId));
        body.put("detail", a);
        return Reply.ok("", body);
    }

    /** POST id (my step), state (2 agree, 3 disagree), type, typeId. */
    private Object updateApproval(Req req, Store.UserRec me) {
        ApprovalRec a = approval(parse(req.get("type"), 0), req.get("typeId"));
        StepRec s = a == null ? null : current(a);
        int state = parse(req.get("state"), 0);
        if (s == null || a.state != 1 || !s.id.equals(req.get("id")) || !me.id.equals(s.userId)) {
            return Reply.fail("该审批已处理");
        }
        if (state != 2 && state != 3) {
            return Reply.fail("审批状态不对");
        }
        s.state = state;
        s.date = Store.now();
        StepRec next = current(a);
        if (state == 2 && next != null) {
            notifyApprover(a, next);
        } else {
            a.state = state;
            if (a.type == 7) {
                server.module(StockModule.class).setReimbursementState(a.id, state);
            }
            server.module(NewsModule.class).addNotice(a.userId, "4", "审批结果",
                    "您的" + TYPE_NAMES[a.type] + "申请" + (state == 2 ? "已通过" : "未通过"), null, a.type, a.id, name(store.usersById.get(a.userId)));
        }
        return Reply.ok("审批成功", null);
    }

    private void notifyApprover(ApprovalRec a, StepRec s) {
        String sponsor = name(store.usersById.get(a.userId));
        server.module(NewsModule.class).addNotice(s.userId, "3", "审批通知", sponsor + "的" + TYPE_NAMES[a.type] + "申请等待您审批",
                s.id, a.type, a.id, sponsor);
    }

    private ApprovalRec approval(int type, String id) {
        for (ApprovalRec a : approvals) {
            if (a.type == type && a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The first step not agreed yet, or null when all agreed. */
    private static StepRec current(ApprovalRec a) {
        for (StepRec s : a.steps) {
            if (s.state != 2) {
                return s;
            }
        }
        return null;
    }

    private static StepRec stepOf(ApprovalRec a, String userId) {
        for (StepRec s : a.steps) {
            if (s.userId.equals(userId)) {
                return s;
            }
        }
        return null;
    }

    /** The user's step once the approval has reached it (every step before agreed), or null. */
    private static StepRec reachedStepOf(ApprovalRec a, String userId) {
        for (StepRec s : a.steps) {
            if (s.userId.equals(userId)) {
                return s;
            }
            if (s.state != 2) {
                return null;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- tasks

    /** POST userId, name, start, end, acceptpersonUserIds, grade, content, type. */
    private Object addTask(Req req, Store.UserRec me) {
        if (me.companyId == null) {
            return Reply.fail("请先加入公司");
        }
        if (!server.module(CompanyModule.class).hasRight(me, "40")) {
            return Reply.fail("您没有该权限");
        }
        if (isEmpty(req.get("name"))) {
            return Reply.fail("请输入任务名称");
        }
        List<String> receivers = new ArrayList<>();
        for (String id : (req.get("acceptpersonUserIds") == null ? "" : req.get("acceptpersonUserIds")).split(",")) {
            Store.UserRec u = store.usersById.get(id.trim());
            if (u == null || !me.companyId.equals(u.companyId)) {
                return Reply.fail("请选择接收人");
            }
            receivers.add(u.id);
        }
        TaskRec t = new TaskRec();
        t.id = newId();
        t.userId = me.id;
        t.companyId = me.companyId;
        t.name = req.get("name");
        t.content = req.get("content");
        t.start = withSeconds(req.get("start"));
        t.end = withSeconds(req.get("end"));
        t.grade = parse(req.get("grade"), 3);
        t.type = parse(req.get("type"), 6);
        tasks.put(t.id, t);
        for (String id : receivers) {
            AcceptRec r = new AcceptRec();
            r.id = newId();
            r.taskId = t.id;
            r.userId = id;
            accepts.put(r.id, r);
            server.module(NewsModule.class).addNotice(id, "5", "任务通知", name(me) + "给您发布了任务：" + t.name, r.id);
        }
        return Reply.ok("发布成功", null);
    }

    /** POST userId, type (2 published by me, 3 received by me, 1 my subordinates'), state, searchColumn, page, pageNum. */
    private Object getAllTasks(Req req, Store.UserRec me) {
        String type = req.get("type");
        Set<String> subordinates = new LinkedHashSet<>();
        if ("1".equals(type)) {
            for (Store.UserRec u : server.module(CompanyModule.class).subordinates(me.id)) {
                subordinates.add(u.id);
            }
        }
        String state = req.get("state");
        String search = req.get("searchColumn");
        List<Map<String, Object>> list = new ArrayList<>();
        List<AcceptRec> all = new ArrayList<>(accepts.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            AcceptRec r = all.get(i);
            TaskRec t = tasks.get(r.taskId);
            boolean mine = "1".equals(type) ? subordinates.contains(r.userId)
                    : "3".equals(type) ? me.id.equals(r.userId) : me.id.equals(t.userId);
            if (!mine || (!isEmpty(state) && !state.equals(String.valueOf(shownState(r, t))))
                    || (!isEmpty(search) && (t.name == null || !t.name.contains(search)))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("acceptpersonId", r.id);
            m.put("name", t.name);
            m.put("state", shownState(r, t));
            m.put("receiveName", name(store.usersById.get(r.userId)));
            m.put("start", t.start);
            list.add(m);
        }
        return Reply.ok("", req.page(list));
    }

    /** GET acceptpersonId: the task as its receiver has it. */
    private Object getTask(Req req, Store.UserRec me) {
        AcceptRec r = accepts.get(req.get("acceptpersonId"));
        TaskRec t = r == null ? null : tasks.get(r.taskId);
        if (t == null || me.companyId == null || !me.companyId.equals(t.companyId)) {
            return Reply.fail("任务不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("acceptpersonId", r.id);
        m.put("name", t.name);
        m.put("content", t.content);
        m.put("grade", t.grade);
        m.put("type", t.type);
        m.put("state", shownState(r, t));
        m.put("start", t.start);
        m.put("end", t.end);
        m.put("receiveName", name(store.usersById.get(r.userId)));
        m.put("userName", name(store.usersById.get(t.userId)));
        return Reply.ok("", m);
    }

    /** GET acceptpersonId, state (1 accept, 3 complete): only the receiver, in that order. */
    private Object updateTaskState(Req req, Store.UserRec me) {
        AcceptRec r = accepts.get(req.get("acceptpersonId"));
        if (r == null || !me.id.equals(r.userId)) {
            return Reply.fail("任务不存在");
        }
        int state = parse(req.get("state"), -1);
        if (!(state == 1 && r.state == 0 || state == 3 && r.state == 1)) {
            return Reply.fail("任务状态不对");
        }
        r.state = state;
        TaskRec t = tasks.get(r.taskId);
        server.module(NewsModule.class).addNotice(t.userId, "6", "任务反馈",
                name(me) + (state == 1 ? "接收了" : "完成了") + "任务：" + t.name, r.id);
        return Reply.ok("", null);
    }

    /** 2 未完成 once the end has passed before completion. */
    private static int shownState(AcceptRec r, TaskRec t) {
        if (r.state != 3 && t.end != null) {
            try {
                if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t.end).before(new Date())) {
                    return 2;
                }
            } catch (ParseException e) {
                return r.state;
            }
        }
        return r.state;
    }

    // ---------------------------------------------------------------- reports

    /** POST finishedwork, userId, time, dateType, unfinishedwork, needwork, remarks, photos, enclosures, accepterUserIds. */
    private Object addReport(Req req, Store.UserRec me) {
        if (me.companyId == null) {
            return Reply.fail("请先加入公司");
        }
        if (!server.module(CompanyModule.class).hasRight(me, "41")) {
            return Reply.fail("您没有该权限");
        }
        if (isEmpty(req.get("finishedwork"))) {
            return Reply.fail("请输入完成工作");
        }
        ReportRec r = new ReportRec();
        for (String id : new LinkedHashSet<>(req.all("accepterUserIds"))) {
            Store.UserRec u = store.usersById.get(id);
            if (u == null || !me.companyId.equals(u.companyId)) {
                return Reply.fail("接收人不在本公司");
            }
            r.accepterIds.add(id);
        }
        if (r.accepterIds.isEmpty()) {
            return Reply.fail("请选择接收人");
        }
        r.id = newId();
        r.userId = me.id;
        r.companyId = me.companyId;
        r.finishedwork = req.get("finishedwork");
        r.unfinishedwork = req.get("unfinishedwork");
        r.needwork = req.get("needwork");
        r.remarks = req.get("remarks");
        r.time = isEmpty(req.get("time")) ? Store.now() : req.get("time");
        r.dateType = parse(req.get("dateType"), 3);
        r.photos.addAll(req.all("photos"));
        reports.put(r.id, r);
        String kind = r.dateType == 1 ? "日报" : r.dateType == 2 ? "周报" : "月报";
        for (String id : r.accepterIds) {
            server.module(NewsModule.class).addNotice(id, "2", "工作报告", name(me) + "给您发送了" + kind, r.id);
        }
        return Reply.ok("提交成功", null);
    }

    /** POST userId, type (1 sent by me, 2 received), page, pageNum. */
    private Object getAllReports(Req req, Store.UserRec me) {
        boolean sent = "1".equals(req.get("type"));
        List<Map<String, Object>> list = new ArrayList<>();
        List<ReportRec> all = new ArrayList<>(reports.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            ReportRec r = all.get(i);
            if (sent ? !me.id.equals(r.userId) : !r.accepterIds.contains(me.id)) {
                continue;
            }
            Store.UserRec author = store.usersById.get(r.userId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.id);
            m.put("userName", name(author));
            m.put("headportrait", author == null ? null : author.headportrait);
            m.put("dateType", r.dateType);
            m.put("time", r.time);
            m.put("finishedwork", r.finishedwork);
            m.put("isRead", sent || r.readBy.contains(me.id) ? 1 : 0);
            list.add(m);
        }
        return Reply.ok("", req.page(list));
    }

    /** POST id (and userId for a receiver, who has then read it): the report. */
    private Object getReport(Req req, Store.UserRec me, boolean received) {
        ReportRec r = reports.get(req.get("id"));
        if (r == null || !(received ? r.accepterIds.contains(me.id) : me.id.equals(r.userId))) {
            return Reply.fail("总结不存在");
        }
        if (received) {
            r.readBy.add(me.id);
        }
        List<Map<String, Object>> accepters = new ArrayList<>();
        for (String id : r.accepterIds) {
            Store.UserRec u = store.usersById.get(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name(u));
            m.put("headportrait", u == null ? null : u.headportrait);
            accepters.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("userName", name(store.usersById.get(r.userId)));
        m.put("dateType", r.dateType);
        m.put("time", r.time);
        m.put("finishedwork", r.finishedwork);
        m.put("unfinishedwork", r.unfinishedwork);
        m.put("needwork", r.needwork);
        m.put("remarks", r.remarks);
        m.put("photos", r.photos);
        m.put("accepterUsers", accepters);
        return Reply.ok("", m);
    }

    // ---------------------------------------------------------------- helpers

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static String name(Store.UserRec u) {
        return u == null ? "" : isEmpty(u.name) ? u.username : u.name;
    }

    /** "yyyy-MM-dd HH:mm" as the app sends it becomes "yyyy-MM-dd HH:mm:ss" as it reads it back. */
    private static String withSeconds(String time) {
        return time != null && time.length() == 16 ? time + ":00" : time;
    }

    private static Double parseMoney(String s) {
        try {
            return Double.valueOf(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}

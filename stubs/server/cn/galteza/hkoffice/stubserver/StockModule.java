package cn.galteza.hkoffice.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /store/..., /stock/... and /makeOrder/...: warehouses, stock and bills.
 * For other modules (call inside a handler, via server.module(StockModule.class)):
 *   boolean move(String companyId, String stockId, double quantity, int type, String note)  — type: 1 订单 (out), 2 退货 (in), 3 换货 (in), 4 换货 (out), 5 调拨入库, 6 调拨出库, 7 新增库存; false if unknown or not enough
 *   boolean move(String companyId, String stockId, double quantity, int type, String note, String userId)  — the same, logged under that user
 *   void addBill(String companyId, String userId, int type, String productName, double number, double money)  — 进出货账单 line: type 1 进货, 2 出货
 *   void addPayment(String companyId, String userId, int type, String productinfo, String name, double money)  — 收付款 line: type 1 进货 paid to a supplier, 2 出货 received from a client
 *   void addReimbursement(String approveId, String userId, double money)  — a reimbursement bill, 待审批
 *   void setReimbursementState(String approveId, int approveState)  — 1 待审批, 2 通过, 3 不通过
 *   void addDamage(String companyId, String stockId, double quantity)  — damaged goods (the 损坏 warning)
 *   Map<String, Object> goods(String stockId)  — a stock item as the app's Goods reads it (null if unknown)
 */
final class StockModule implements StubServer.Module {

    /** A warehouse. */
    static final class StoreRec {
        String id, name;
        transient String companyId, address, size, cotroller, phone, userId;
    }

    /** A stock item: one product in one warehouse. */
    static final class StockRec {
        String id, storeId, companyId, singlename, spec, unitprice, saleprice, productdate, protectdate, insouce, userId;
        int number, maxnum, minnum, damaged;
    }

    /** One stock movement. */
    static final class LogRec {
        String id, companyId, storeId, stockId, name, storeName, spec, number, inoutType, type, time, userName, note;
    }

    /** A line of 进出货账单 (bill) or of 收付款 (payment). */
    static final class BillRec {
        String companyId, userId, type, productName, number, money, date, name;
    }

    static final class ReimbursementRec {
        String approveId, userId, money, gmtCreate;
        int approveState = 1;
    }

    private final Store store;
    private StubServer server;
    final Map<String, StoreRec> stores = new LinkedHashMap<>();
    final Map<String, StockRec> stocks = new LinkedHashMap<>();
    final List<LogRec> log = new ArrayList<>();
    final List<BillRec> bills = new ArrayList<>();
    final List<BillRec> payments = new ArrayList<>();
    final Map<String, ReimbursementRec> reimbursements = new LinkedHashMap<>();

    StockModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.onUser("/store/getStores", this::getStores);
        server.onUser("/store/addStore", this::addStore);
        server.onUser("/store/deleteStores", this::deleteStores);
        server.onUser("/stock/getStockList", this::getStockList);
        server.onUser("/stock/getAll", this::getAll);
        server.onUser("/stock/stockIsEnough", this::stockIsEnough);
        server.onUser("/stock/getStockById", this::getStockById);
        server.onUser("/stock/addStock", this::addStock);
        server.onUser("/stock/changePrice", this::changePrice);
        server.onUser("/stock/allocation", this::allocation);
        server.onUser("/stock/getStockOutInLog", this::getStockOutInLog);
        server.onUser("/stock/proWarning", this::proWarning);
        server.onUser("/makeOrder/myBill", this::myBill);
        server.onUser("/makeOrder/getList", this::getList);
        server.onUser("/makeOrder/getReimbursements", this::getReimbursements);
    }

    // ---------------------------------------------------------------- for other modules

    boolean move(String companyId, String stockId, double quantity, int type, String note) {
        return move(companyId, stockId, quantity, type, note, null);
    }

    boolean move(String companyId, String stockId, double quantity, int type, String note, String userId) {
        StockRec s = stockId == null ? null : stocks.get(stockId);
        if (s == null || (companyId != null && !companyId.equals(s.companyId))) {
            return false;
        }
        int n = (int) Math.round(quantity);
        boolean in = type == 2 || type == 3 || type == 5 || type == 7;
        if (!in && s.number < n) {
            return false;
        }
        s.number += in ? n : -n;
        LogRec l = new LogRec();
        l.id = store.newId();
        l.companyId = s.companyId;
        l.storeId = s.storeId;
        l.stockId = s.id;
        l.name = s.singlename;
        StoreRec st = stores.get(s.storeId);
        l.storeName = st == null ? "" : st.name;
        l.spec = s.spec;
        l.number = String.valueOf(n);
        l.inoutType = in ? "1" : "2";
        l.type = String.valueOf(type);
        l.time = Store.now();
        Store.UserRec u = store.usersById.get(userId != null ? userId : s.userId);
        l.userName = u == null ? "" : u.name;
        l.note = note;
        log.add(0, l);
        return true;
    }

    void addBill(String companyId, String userId, int type, String productName, double number, double money) {
        BillRec b = new BillRec();
        b.companyId = companyId;
        b.userId = userId;
        b.type = String.valueOf(type);
        b.productName = productName;
        b.number = String.valueOf((int) Math.round(number));
        b.money = money(money);
        b.date = Store.now();
        bills.add(0, b);
    }

    void addPayment(String companyId, String userId, int type, String productinfo, String name, double money) {
        BillRec b = new BillRec();
        b.companyId = companyId;
        b.userId = userId;
        b.type = String.valueOf(type);
        b.productName = productinfo;
        b.name = name;
        b.money = money(money);
        b.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        payments.add(0, b);
    }

    void addReimbursement(String approveId, String userId, double money) {
        ReimbursementRec r = new ReimbursementRec();
        r.approveId = approveId;
        r.userId = userId;
        r.money = money(money);
        r.gmtCreate = Store.now();
        reimbursements.put(approveId, r);
    }

    void setReimbursementState(String approveId, int approveState) {
        ReimbursementRec r = reimbursements.get(approveId);
        if (r != null) {
            r.approveState = approveState;
        }
    }

    void addDamage(String companyId, String stockId, double quantity) {
        StockRec s = stockId == null ? null : stocks.get(stockId);
        if (s != null && (companyId == null || companyId.equals(s.companyId))) {
            s.damaged += (int) Math.round(quantity);
        }
    }

    Map<String, Object> goods(String stockId) {
        StockRec s = stockId == null ? null : stocks.get(stockId);
        return s == null ? null : goodsJson(s);
    }

    // ---------------------------------------------------------------- /store

    /** GET or POST companyId: the company's warehouses. */
    private Object getStores(Req req, Store.UserRec u) {
        String companyId = companyOf(u, req);
        List<StoreRec> list = new ArrayList<>();
        for (StoreRec s : stores.values()) {
            if (s.companyId.equals(companyId)) {
                list.add(s);
            }
        }
        return Reply.ok("", list);
    }

    /** POST userId, companyId, name, address, size, cotroller, phone. */
    private Object addStore(Req req, Store.UserRec u) {
        String companyId = companyOf(u, req);
        if (companyId == null) {
            return Reply.fail("请先加入公司");
        }
        if (isEmpty(req.get("name"))) {
            return Reply.fail("请输入仓库名");
        }
        for (StoreRec s : stores.values()) {
            if (s.companyId.equals(companyId) && s.name.equals(req.get("name"))) {
                return Reply.fail("仓库已存在");
            }
        }
        StoreRec s = new StoreRec();
        s.id = store.newId();
        s.companyId = companyId;
        s.name = req.get("name");
        s.address = req.get("address");
        s.size = req.get("size");
        s.cotroller = req.get("cotroller");
        s.phone = req.get("phone");
        s.userId = u.id;
        stores.put(s.id, s);
        return Reply.ok("新增成功", null);
    }

    /** POST ids (repeated): removes the warehouses and their stock. */
    private Object deleteStores(Req req, Store.UserRec u) {
        if (req.all("ids").isEmpty()) {
            return Reply.fail("请选择仓库");
        }
        for (String id : req.all("ids")) {
            StoreRec s = stores.get(id);
            if (s != null && s.companyId.equals(u.companyId)) {
                stores.remove(id);
                stocks.values().removeIf(k -> k.storeId.equals(id));
            }
        }
        return Reply.ok("删除成功", null);
    }

    // ---------------------------------------------------------------- /stock

    /** POST companyId, singlename (part of the name, optional), page, pageNum: stock items as Goods, in stock only. */
    private Object getStockList(Req req, Store.UserRec u) {
        String companyId = companyOf(u, req);
        String key = req.get("singlename");
        List<Map<String, Object>> list = new ArrayList<>();
        for (StockRec s : stocks.values()) {
            if (s.companyId.equals(companyId) && s.number > 0 && (isEmpty(key) || s.singlename.contains(key))) {
                list.add(goodsJson(s));
            }
        }
        return Reply.ok("", req.page(list));
    }

    /** POST companyId, storeId (empty: every warehouse), isShow (1: also items out of stock), page, pageNum. */
    private Object getAll(Req req, Store.UserRec u) {
        String companyId = companyOf(u, req);
        String storeId = req.get("storeId");
        boolean all = "1".equals(req.get("isShow"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (StockRec s : stocks.values()) {
            if (s.companyId.equals(companyId) && (isEmpty(storeId) || storeId.equals(s.storeId)) && (all || s.number > 0)) {
                list.add(goodsJson(s));
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("stockList", req.page(list));
        return Reply.ok("", body);
    }

    /** GET id, number: {isEnough: 1|0}. */
    private Object stockIsEnough(Req req, Store.UserRec u) {
        StockRec s = stocks.get(req.get("id"));
        if (s == null) {
            return Reply.fail("商品不存在");
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("isEnough", s.number >= parse(req.get("number"), 0) ? 1 : 0);
        return Reply.ok("", body);
    }

    /** GET id: one stock item. */
    private Object getStockById(Req req, Store.UserRec u) {
        StockRec s = stocks.get(req.get("id"));
        if (s == null || !s.companyId.equals(u.companyId)) {
            return Reply.fail("商品不存在");
        }
        return Reply.ok("", goodsJson(s));
    }

    /** POST storeId, singlename, userId, maxnum, minnum, number, unitprice, spec, productdate, saleprice, protectdate, insouce. */
    private Object addStock(Req req, Store.UserRec u) {
        StoreRec st = stores.get(req.get("storeId"));
        if (st == null || !st.companyId.equals(u.companyId)) {
            return Reply.fail("仓库不存在");
        }
        if (isEmpty(req.get("singlename")) || parse(req.get("number"), -1) < 0) {
            return Reply.fail("请输入商品名和数量");
        }
        StockRec s = new StockRec();
        s.id = store.newId();
        s.storeId = st.id;
        s.companyId = st.companyId;
        s.singlename = req.get("singlename");
        s.spec = req.get("spec");
        s.unitprice = req.get("unitprice");
        s.saleprice = req.get("saleprice");
        s.productdate = req.get("productdate");
        s.protectdate = req.get("protectdate");
        s.insouce = req.get("insouce");
        s.maxnum = parse(req.get("maxnum"), 0);
        s.minnum = parse(req.get("minnum"), 0);
        s.userId = u.id;
        stocks.put(s.id, s);
        int n = parse(req.get("number"), 0);
        move(s.companyId, s.id, n, 7, "新增库存", u.id);
        double money = n * toDouble(s.unitprice);
        addBill(s.companyId, u.id, 1, s.singlename, n, money);
        addPayment(s.companyId, u.id, 1, s.singlename + " ×" + n, s.insouce, money);
        return Reply.ok("添加成功", null);
    }

    /** POST oldprice, nowprice, stockId, remarks. */
    private Object changePrice(Req req, Store.UserRec u) {
        StockRec s = stocks.get(req.get("stockId"));
        if (s == null || !s.companyId.equals(u.companyId)) {
            return Reply.fail("商品不存在");
        }
        if (isEmpty(req.get("nowprice"))) {
            return Reply.fail("请输入现价");
        }
        s.saleprice = req.get("nowprice");
        return Reply.ok("调价成功", null);
    }

    /** POST stockId, outStoreId, inStoreId, number: moves goods to the same product in the other warehouse. */
    private Object allocation(Req req, Store.UserRec u) {
        StockRec s = stocks.get(req.get("stockId"));
        StoreRec in = stores.get(req.get("inStoreId"));
        if (s == null || in == null || !s.companyId.equals(u.companyId) || !in.companyId.equals(u.companyId)) {
            return Reply.fail("商品或仓库不存在");
        }
        if (!s.storeId.equals(req.get("outStoreId"))) {
            return Reply.fail("商品不在出货仓库");
        }
        if (in.id.equals(s.storeId)) {
            return Reply.fail("入货仓库不能与出货仓库相同");
        }
        int n = parse(req.get("number"), 0);
        if (n <= 0 || n > s.number) {
            return Reply.fail("库存不足");
        }
        StockRec target = null;
        for (StockRec k : stocks.values()) {
            if (k.storeId.equals(in.id) && k.singlename.equals(s.singlename) && String.valueOf(k.spec).equals(String.valueOf(s.spec))) {
                target = k;
            }
        }
        if (target == null) {
            target = new StockRec();
            target.id = store.newId();
            target.storeId = in.id;
            target.companyId = s.companyId;
            target.singlename = s.singlename;
            target.spec = s.spec;
            target.unitprice = s.unitprice;
            target.saleprice = s.saleprice;
            target.productdate = s.productdate;
            target.protectdate = s.protectdate;
            target.insouce = s.insouce;
            target.maxnum = s.maxnum;
            target.minnum = s.minnum;
            target.userId = s.userId;
            stocks.put(target.id, target);
        }
        move(s.companyId, s.id, n, 6, "调拨出库", u.id);
        move(s.companyId, target.id, n, 5, "调拨入库", u.id);
        return Reply.ok("调拨成功", null);
    }

    /** POST companyId, storeId (optional), page, pageNum: stock movements, newest first. */
    private Object getStockOutInLog(Req req, Store.UserRec u) {
        String companyId = companyOf(u, req);
        String storeId = req.get("storeId");
        List<LogRec> list = new ArrayList<>();
        for (LogRec l : log) {
            if (l.companyId.equals(companyId) && (isEmpty(storeId) || storeId.equals(l.storeId))) {
                list.add(l);
            }
        }
        return Reply.ok("", req.page(list));
    }

    /**
     * POST companyId, type, page, pageNum: 1 over the upper limit, 2 under the lower limit, 3 expiring within
     * 30 days (or expired; protectdate in days), 4 damaged. upnum is the count concerned, upmoney its cost.
     */
    private Object proWarning(Req req, Store.UserRec u) {
        String companyId = companyOf(u, req);
        int type = parse(req.get("type"), 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (StockRec s : stocks.values()) {
            if (!s.companyId.equals(companyId)) {
                continue;
            }
            int n;
            if (type == 1) {
                n = s.maxnum > 0 && s.number > s.maxnum ? s.number - s.maxnum : 0;
            } else if (type == 2) {
                n = s.number < s.minnum ? s.minnum - s.number : 0;
            } else if (type == 3) {
                n = s.number > 0 && nearExpiry(s) ? s.number : 0;
            } else {
                n = s.damaged;
            }
            if (n > 0) {
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("id", s.id);
                w.put("singlename", s.singlename);
                StoreRec st = stores.get(s.storeId);
                w.put("storeName", st == null ? "" : st.name);
                w.put("upnum", String.valueOf(n));
                w.put("upmoney", money(n * toDouble(s.unitprice)));
                list.add(w);
            }
        }
        return Reply.ok("", req.page(list));
    }

    // ---------------------------------------------------------------- /makeOrder

    /** POST userId, type (1 进货, 2 出货), page, pageNum: the user's bills, newest first. */
    private Object myBill(Req req, Store.UserRec u) {
        String type = req.get("type");
        List<Map<String, Object>> list = new ArrayList<>();
        for (BillRec b : bills) {
            if (b.userId.equals(u.id) && (isEmpty(type) || type.equals(b.type))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("productName", b.productName);
                m.put("number", b.number);
                m.put("money", b.money);
                m.put("date", b.date);
                list.add(m);
            }
        }
        return Reply.ok("", req.page(list));
    }

    /** POST type, queryType (1 mine, 2 subordinates'), userId, gmtCreate (yyyy-MM), searchColumn, page, pageNum. */
    private Object getList(Req req, Store.UserRec u) {
        List<String> users = usersOf(u, req.get("queryType"));
        String type = req.get("type");
        String month = req.get("gmtCreate");
        String key = req.get("searchColumn");
        List<Map<String, Object>> list = new ArrayList<>();
        for (BillRec b : payments) {
            if (users.contains(b.userId) && (isEmpty(type) || type.equals(b.type))
                    && (isEmpty(month) || b.date.startsWith(month))
                    && (isEmpty(key) || String.valueOf(b.productName).contains(key) || String.valueOf(b.name).contains(key))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", b.type);
                m.put("productinfo", b.productName);
                m.put("name", b.name);
                m.put("date", b.date);
                m.put("money", b.money);
                list.add(m);
            }
        }
        return Reply.ok("", req.page(list));
    }

    /** POST userId, queryType (1 mine, 2 subordinates'), page, pageNum: reimbursement bills, newest first. */
    private Object getReimbursements(Req req, Store.UserRec u) {
        List<String> users = usersOf(u, req.get("queryType"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (ReimbursementRec r : reimbursements.values()) {
            if (users.contains(r.userId)) {
                Store.UserRec who = store.usersById.get(r.userId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userName", who == null ? "" : who.name);
                m.put("gmtCreate", r.gmtCreate);
                m.put("reimbursementMoney", r.money);
                m.put("approveState", String.valueOf(r.approveState));
                list.add(0, m);
            }
        }
        return Reply.ok("", req.page(list));
    }

    // ---------------------------------------------------------------- helpers

    /** queryType 2: the user's subordinates; otherwise the user. */
    private List<String> usersOf(Store.UserRec u, String queryType) {
        List<String> ids = new ArrayList<>();
        if ("2".equals(queryType)) {
            for (Store.UserRec s : server.module(CompanyModule.class).subordinates(u.id)) {
                ids.add(s.id);
            }
        } else {
            ids.add(u.id);
        }
        return ids;
    }

    private Map<String, Object> goodsJson(StockRec s) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", s.id);
        g.put("storeId", s.storeId);
        StoreRec st = stores.get(s.storeId);
        g.put("storeName", st == null ? "" : st.name);
        g.put("singlename", s.singlename);
        g.put("spec", s.spec);
        g.put("number", s.number);
        g.put("unitprice", s.unitprice);
        g.put("saleprice", s.saleprice);
        g.put("productdate", s.productdate);
        g.put("protectdate", s.protectdate);
        g.put("maxnum", s.maxnum);
        g.put("minnum", s.minnum);
        g.put("insouce", s.insouce);
        g.put("userId", s.userId);
        Store.UserRec u = store.usersById.get(s.userId);
        g.put("userName", u == null ? "" : u.name);
        return g;
    }

    private static boolean nearExpiry(StockRec s) {
        try {
            Calendar end = Calendar.getInstance();
            end.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(s.productdate));
            end.add(Calendar.DAY_OF_MONTH, Integer.parseInt(s.protectdate.trim()));
            Calendar soon = Calendar.getInstance();
            soon.add(Calendar.DAY_OF_MONTH, 30);
            return end.before(soon);
        } catch (Exception e) {
            return false;
        }
    }

    /** The company asked about: always the user's own (the app sends it as companyId). */
    private static String companyOf(Store.UserRec u, Req req) {
        return u.companyId;
    }

    private static String money(double m) {
        return String.format(java.util.Locale.ROOT, "%.2f", m);
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

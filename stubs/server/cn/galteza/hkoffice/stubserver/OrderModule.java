package cn.galteza.hkoffice.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * /order/..., /return/..., /loss/..., /shop/... and /payment/...: orders and what follows them.
 * Each order, return, breakage report and inspection starts an approval (OfficeModule) whose state the lists show;
 * the goods move through StockModule (an order's goods and gifts out, a return in, an exchange in and out, a
 * breakage counted as damaged).
 * For other modules (call inside a handler, via server.module(OrderModule.class)):
 *   List<OrderRec> orders(String customerId)  — the client's orders, oldest first (gmtCreate "yyyy-MM-dd HH:mm:ss",
 *       amountreived and payments' backamount as text)
 */
final class OrderModule implements StubServer.Module {

    /** One goods line of an order (JSON names are the app's Goods fields). */
    static final class LineRec {
        String id, orderId, singleproduct, unitprice, totalprice, unit, sendproduct;
        int number, sendnum;
        transient String stockId, sendStockId;
    }

    /** A collected payment (the app's ReturnMoney). */
    static final class PaymentRec {
        String time, backamount;
    }

    /** An order (JSON names are the app's Order fields). */
    static final class OrderRec {
        String id, orderNum, customerId, customerName, userName, approveUserName, approveState, amountreived, reivedtime, gmtCreate;
        List<LineRec> products = new ArrayList<>();
        transient String userId, companyId;
        transient List<PaymentRec> payments = new ArrayList<>();
    }

    /** One product of a return or exchange slip (the app's Product). */
    static final class ProductRec {
        String id, returngoodsId, singleproduct, number, unitprice, spec, changeProduct, changeNumber, changeUnitprice,
                changeSpec, difference, stockId, changeStockId;
    }

    /** A return (type 1) or exchange (type 2) slip (the app's Change; the list reads it as Refunding). */
    static final class ReturnRec {
        String id, type, approveUserId, approveUserName, approveState, customerId, customerName, returnStoreId,
                returnStoreName, returndateStr, returnadress, userId, phone, remarks, acountprice;
        List<ProductRec> products = new ArrayList<>();
        transient String companyId, returnmoney;
    }

    static final class ApproveRec {
        String approveUserName;
    }

    /** A breakage report (the app's Breakage). */
    static final class LossRec {
        String id, customerId, customerName, stockName, number, price, photo, remarks;
        List<ApproveRec> approveModels = new ArrayList<>();
        transient String userId, companyId, stockId, approveState, gmtCreate;
    }

    /** A store inspection (the app's Inspection; state 1 已完成 once recorded). */
    static final class ShopRec {
        String id, customerName, userName, approveUserName, state, gmtCreate, doorRemarks, heapRemarks, priceRemarks;
        List<String> doorPhotos, heapPhotos, pricePhotos;
        transient String userId, companyId, customerId;
    }

    private final Store store;
    private StubServer server;
    final Map<String, OrderRec> orders = new LinkedHashMap<>();
    final Map<String, ReturnRec> returns = new LinkedHashMap<>();
    final Map<String, LossRec> losses = new LinkedHashMap<>();
    final Map<String, ShopRec> shops = new LinkedHashMap<>();

    OrderModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.onUser("/order/add", this::addOrder);
        server.onUser("/order/addProduct", this::addProduct);
        server.onUser("/order/getOrders", this::getOrders);
        server.onUser("/order/get", this::getOrder);
        server.onUser("/order/getProducts", this::getProducts);
        server.onUser("/payment/getOrderPayment", this::getOrderPayment);
        server.onUser("/payment/getPayments", this::getPayments);
        server.onUser("/payment/add", this::addPayment);
        server.onUser("/return/add", this::addReturn);
        server.onUser("/return/addProduct", this::addReturnProduct);
        server.onUser("/return/getAll", this::getReturns);
        server.onUser("/return/get", this::getReturn);
        server.onUser("/loss/add", this::addLoss);
        server.onUser("/loss/getAll", this::getLosses);
        server.onUser("/loss/get", this::getLoss);
        server.onUser("/shop/add", this::addShop);
        server.onUser("/shop/getAll", this::getShops);
        server.onUser("/shop/get", this::getShop);
    }

    // ---------------------------------------------------------------- for other modules

    List<OrderRec> orders(String customerId) {
        List<OrderRec> list = new ArrayList<>();
        for (OrderRec o : orders.values()) {
            if (o.customerId.equals(customerId)) {
                list.add(o);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- /order

    /** POST userId, customerId, amountreived, reivedtime, approveUserId: {id}. */
    private Object addOrder(Req req, Store.UserRec u) {
        if (!right(u, "32")) {
            return Reply.fail("您没有该权限");
        }
        CustomerModule.CustomerRec c = server.module(CustomerModule.class).customer(u, req.get("customerId"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        OrderRec o = new OrderRec();
        o.id = store.newId();
        o.gmtCreate = Store.now();
        o.orderNum = "DD" + o.gmtCreate.replaceAll("[^0-9]", "").substring(0, 8) + o.id;
        o.userId = u.id;
        o.userName = name(u);
        o.companyId = u.companyId;
        o.customerId = c.id;
        o.customerName = c.name;
        o.amountreived = money(num(req.get("amountreived")));
        o.reivedtime = req.get("reivedtime");
        String error = approve(u, 3, o.id, req.get("approveUserId"));
        if (error != null) {
            return Reply.fail(error);
        }
        o.approveUserName = name(store.usersById.get(req.get("approveUserId")));
        orders.put(o.id, o);
        if (num(o.amountreived) > 0) {
            server.module(StockModule.class).addPayment(u.companyId, u.id, 2, o.orderNum, c.name, num(o.amountreived));
            server.module(CustomerModule.class).addReceipt(c.id, o.reivedtime, num(o.amountreived));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", o.id);
        return Reply.ok("下单成功", body);
    }

    /** POST orderId, singleproduct, number, unitprice, totalprice, unit, stockId, [sendStockId, sendproduct, sendnum]. */
    private Object addProduct(Req req, Store.UserRec u) {
        OrderRec o = orders.get(req.get("orderId"));
        if (o == null || !o.userId.equals(u.id)) {
            return Reply.fail("订单不存在");
        }
        LineRec l = new LineRec();
        l.id = store.newId();
        l.orderId = o.id;
        l.singleproduct = req.get("singleproduct");
        l.number = (int) num(req.get("number"));
        l.unitprice = req.get("unitprice");
        l.totalprice = money(num(req.get("totalprice")));
        l.unit = req.get("unit");
        l.stockId = req.get("stockId");
        l.sendStockId = req.get("sendStockId");
        l.sendproduct = req.get("sendproduct");
        l.sendnum = (int) num(req.get("sendnum"));
        StockModule stock = server.module(StockModule.class);
        if (l.number <= 0 || !enough(l.stockId, l.number + (java.util.Objects.equals(l.stockId, l.sendStockId) ? l.sendnum : 0))
                || (l.sendStockId != null && l.sendnum > 0 && !enough(l.sendStockId, l.sendnum))) {
            return Reply.fail("商品数量不足");
        }
        stock.move(u.companyId, l.stockId, l.number, 1, "订单 " + o.orderNum, u.id);
        if (l.sendStockId != null && l.sendnum > 0) {
            stock.move(u.companyId, l.sendStockId, l.sendnum, 1, "订单赠品 " + o.orderNum, u.id);
        }
        stock.addBill(u.companyId, u.id, 2, l.singleproduct, l.number, num(l.totalprice));
        o.products.add(l);
        return Reply.ok("添加成功", null);
    }

    /** POST id (user), page, pageNum, state (1 待审批, 2 已审批, 3 未通过), orderType (1 grade, 2 time, 3 amount), searchColumn. */
    private Object getOrders(Req req, Store.UserRec u) {
        List<String> users = users(u, "0");
        final CustomerModule customers = server.module(CustomerModule.class);
        List<OrderRec> list = new ArrayList<>();
        for (OrderRec o : orders.values()) {
            o.approveState = state(3, o.id);
            if (users.contains(o.userId) && matches(req.get("state"), o.approveState)
                    && contains(o.customerName, req.get("searchColumn"))) {
                list.add(o);
            }
        }
        Collections.reverse(list);
        if ("1".equals(req.get("orderType"))) {
            list.sort(Comparator.comparing((OrderRec o) -> {
                CustomerModule.CustomerRec c = customers.customers.get(o.customerId);
                return c == null || c.grade == null ? "" : c.grade;
            }));
        } else if ("3".equals(req.get("orderType"))) {
            list.sort(Comparator.comparingDouble((OrderRec o) -> total(o)).reversed());
        }
        return Reply.ok("", req.page(list));
    }

    /** GET id: one order with its goods. */
    private Object getOrder(Req req, Store.UserRec u) {
        OrderRec o = order(u, req.get("id"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        o.approveState = state(3, o.id);
        return Reply.ok("", o);
    }

    /** GET id: the order's goods. */
    private Object getProducts(Req req, Store.UserRec u) {
        OrderRec o = order(u, req.get("id"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        return Reply.ok("", o.products);
    }

    // ---------------------------------------------------------------- /payment

    /** POST userId, type (0 all, 1 mine, 2 subordinates'), page, pageNum, searchColumn: {orders: [{id, customerName, amountreived (collected so far)}]}. */
    private Object getOrderPayment(Req req, Store.UserRec u) {
        List<String> users = users(u, req.get("type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (OrderRec o : orders.values()) {
            if (users.contains(o.userId) && contains(o.customerName, req.get("searchColumn"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", o.id);
                m.put("customerName", o.customerName);
                m.put("amountreived", money(collected(o)));
                list.add(0, m);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("orders", req.page(list));
        return Reply.ok("", body);
    }

    /** GET orderId: the order's collection detail (amountreived: received when ordering; payments: collected since). */
    private Object getPayments(Req req, Store.UserRec u) {
        OrderRec o = order(u, req.get("orderId"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", o.id);
        d.put("customerName", o.customerName);
        d.put("orderNum", o.orderNum);
        d.put("reivedtime", o.reivedtime);
        d.put("ordertime", o.gmtCreate);
        d.put("userName", o.userName);
        d.put("amountmoney", money(total(o)));
        d.put("amountreived", o.amountreived);
        d.put("resperson", o.approveUserName);
        d.put("payments", o.payments);
        return Reply.ok("", d);
    }

    /** POST orderId, backamount: records a collected payment. */
    private Object addPayment(Req req, Store.UserRec u) {
        if (!right(u, "34")) {
            return Reply.fail("您没有该权限");
        }
        OrderRec o = order(u, req.get("orderId"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        double amount = num(req.get("backamount"));
        if (amount <= 0) {
            return Reply.fail("请输入回款金额");
        }
        PaymentRec p = new PaymentRec();
        p.time = Store.now();
        p.backamount = money(amount);
        o.payments.add(p);
        server.module(CustomerModule.class).addReceipt(o.customerId, p.time, amount);
        server.module(StockModule.class).addPayment(u.companyId, u.id, 2, o.orderNum, o.customerName, amount);
        return Reply.ok("提交成功", null);
    }

    // ---------------------------------------------------------------- /return

    /** POST type (1 退货, 2 换货), approveUserIds, customerId, returnStoreId, returndate, returnadress, remarks, userId, phone, [returnmoney]: {id}. */
    private Object addReturn(Req req, Store.UserRec u) {
        if (!right(u, "35")) {
            return Reply.fail("您没有该权限");
        }
        CustomerModule.CustomerRec c = server.module(CustomerModule.class).customer(u, req.get("customerId"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        StockModule.StoreRec st = server.module(StockModule.class).stores.get(req.get("returnStoreId"));
        if (st == null || !st.companyId.equals(u.companyId)) {
            return Reply.fail("请选择收货仓库");
        }
        ReturnRec r = new ReturnRec();
        r.id = store.newId();
        r.type = "2".equals(req.get("type")) ? "2" : "1";
        r.userId = u.id;
        r.companyId = u.companyId;
        r.customerId = c.id;
        r.customerName = c.name;
        r.returnStoreId = st.id;
        r.returnStoreName = st.name;
        r.returndateStr = req.get("returndate");
        r.returnadress = req.get("returnadress");
        r.phone = req.get("phone");
        r.remarks = req.get("remarks");
        r.returnmoney = req.get("returnmoney");
        r.acountprice = r.returnmoney;
        String error = approve(u, 4, r.id, req.get("approveUserIds"));
        if (error != null) {
            return Reply.fail(error);
        }
        r.approveUserId = req.get("approveUserIds");
        r.approveUserName = name(store.usersById.get(r.approveUserId));
        returns.put(r.id, r);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", r.id);
        return Reply.ok("提交成功", body);
    }

    /**
     * POST returngoodsId, singleproduct, number, unitprice, stockId, [changeProduct, changeNumber, changeUnitprice,
     * difference, changeStockId]: the returned goods go back into stock, the exchanged ones out.
     */
    private Object addReturnProduct(Req req, Store.UserRec u) {
        ReturnRec r = returns.get(req.get("returngoodsId"));
        if (r == null || !r.userId.equals(u.id)) {
            return Reply.fail("退换货单不存在");
        }
        StockModule stock = server.module(StockModule.class);
        ProductRec p = new ProductRec();
        p.id = store.newId();
        p.returngoodsId = r.id;
        p.singleproduct = req.get("singleproduct");
        p.number = req.get("number");
        p.unitprice = req.get("unitprice");
        p.stockId = req.get("stockId");
        p.changeProduct = req.get("changeProduct");
        p.changeNumber = req.get("changeNumber");
        p.changeUnitprice = req.get("changeUnitprice");
        p.difference = req.get("difference");
        p.changeStockId = req.get("changeStockId");
        Map<String, Object> goods = stock.goods(p.stockId);
        if (goods == null || num(p.number) <= 0) {
            return Reply.fail("商品不存在");
        }
        p.spec = (String) goods.get("spec");
        boolean change = "2".equals(r.type) && p.changeStockId != null;
        if (change) {
            Map<String, Object> other = stock.goods(p.changeStockId);
            if (other == null || !enough(p.changeStockId, (int) num(p.changeNumber))) {
                return Reply.fail("换货商品数量不足");
            }
            p.changeSpec = (String) other.get("spec");
            r.acountprice = p.difference;
        }
        stock.move(u.companyId, p.stockId, num(p.number), change ? 3 : 2, (change ? "换货 " : "退货 ") + r.customerName, u.id);
        if (change) {
            stock.move(u.companyId, p.changeStockId, num(p.changeNumber), 4, "换货 " + r.customerName, u.id);
        }
        r.products.add(p);
        return Reply.ok("提交成功", null);
    }

    /** POST userId, page, pageNum, type (1 退货单, 2 换货单), queryType (1 mine, 2 subordinates'), approveState, searchColumn. */
    private Object getReturns(Req req, Store.UserRec u) {
        List<String> users = users(u, req.get("queryType"));
        List<ReturnRec> list = new ArrayList<>();
        for (ReturnRec r : returns.values()) {
            r.approveState = state(4, r.id);
            if (users.contains(r.userId) && (isEmpty(req.get("type")) || req.get("type").equals(r.type))
                    && matches(req.get("approveState"), r.approveState) && contains(r.customerName, req.get("searchColumn"))) {
                list.add(0, r);
            }
        }
        return Reply.ok("", req.page(list));
    }

    /** GET id: one slip with its products. */
    private Object getReturn(Req req, Store.UserRec u) {
        ReturnRec r = returns.get(req.get("id"));
        if (r == null || !r.companyId.equals(u.companyId)) {
            return Reply.fail("退换货单不存在");
        }
        r.approveState = state(4, r.id);
        return Reply.ok("", r);
    }

    // ---------------------------------------------------------------- /loss

    /** POST number, price, customerId, userId, approveUserId, stockId, remarks, photos (repeated): the goods count as damaged. */
    private Object addLoss(Req req, Store.UserRec u) {
        if (!right(u, "36")) {
            return Reply.fail("您没有该权限");
        }
        CustomerModule.CustomerRec c = server.module(CustomerModule.class).customer(u, req.get("customerId"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        StockModule stock = server.module(StockModule.class);
        Map<String, Object> goods = stock.goods(req.get("stockId"));
        if (goods == null) {
            return Reply.fail("请选择商品");
        }
        LossRec l = new LossRec();
        l.id = store.newId();
        l.userId = u.id;
        l.companyId = u.companyId;
        l.gmtCreate = Store.now();
        l.customerId = c.id;
        l.customerName = c.name;
        l.stockId = req.get("stockId");
        l.stockName = (String) goods.get("singlename");
        l.number = String.valueOf((int) num(req.get("number")));
        l.price = req.get("price");
        l.remarks = req.get("remarks");
        l.photo = String.join(",", req.all("photos"));
        String error = approve(u, 5, l.id, req.get("approveUserId"));
        if (error != null) {
            return Reply.fail(error);
        }
        ApproveRec a = new ApproveRec();
        a.approveUserName = name(store.usersById.get(req.get("approveUserId")));
        l.approveModels.add(a);
        losses.put(l.id, l);
        stock.addDamage(u.companyId, l.stockId, num(l.number));
        return Reply.ok("提交成功", null);
    }

    /** POST userId, page, pageNum, queryType (1 mine, 2 subordinates'), approveState, searchColumn. */
    private Object getLosses(Req req, Store.UserRec u) {
        List<String> users = users(u, req.get("queryType"));
        List<LossRec> list = new ArrayList<>();
        for (LossRec l : losses.values()) {
            if (users.contains(l.userId) && matches(req.get("approveState"), state(5, l.id))
                    && contains(l.customerName, req.get("searchColumn"))) {
                list.add(0, l);
            }
        }
        return Reply.ok("", req.page(list));
    }

    /** GET id: one report; photo is the uploads' paths, comma-separated. */
    private Object getLoss(Req req, Store.UserRec u) {
        LossRec l = losses.get(req.get("id"));
        if (l == null || !l.companyId.equals(u.companyId)) {
            return Reply.fail("报损不存在");
        }
        return Reply.ok("", l);
    }

    // ---------------------------------------------------------------- /shop

    /** POST customerId, userId, approveUserId, [doorRemarks, heapRemarks, priceRemarks], doorPhotos/heapPhotos/pricePhotos (repeated). */
    private Object addShop(Req req, Store.UserRec u) {
        if (!right(u, "33")) {
            return Reply.fail("您没有该权限");
        }
        CustomerModule.CustomerRec c = server.module(CustomerModule.class).customer(u, req.get("customerId"));
        if (c == null) {
            return Reply.fail("客户不存在");
        }
        ShopRec s = new ShopRec();
        s.id = store.newId();
        s.userId = u.id;
        s.userName = name(u);
        s.companyId = u.companyId;
        s.customerId = c.id;
        s.customerName = c.name;
        s.state = "1";
        s.gmtCreate = Store.now();
        s.doorRemarks = req.get("doorRemarks");
        s.heapRemarks = req.get("heapRemarks");
        s.priceRemarks = req.get("priceRemarks");
        s.doorPhotos = new ArrayList<>(req.all("doorPhotos"));
        s.heapPhotos = new ArrayList<>(req.all("heapPhotos"));
        s.pricePhotos = new ArrayList<>(req.all("pricePhotos"));
        String error = approve(u, 2, s.id, req.get("approveUserId"));
        if (error != null) {
            return Reply.fail(error);
        }
        s.approveUserName = name(store.usersById.get(req.get("approveUserId")));
        shops.put(s.id, s);
        return Reply.ok("提交成功", null);
    }

    /** POST userId, page, pageNum, type (1 mine, 2 subordinates'), searchColumn. */
    private Object getShops(Req req, Store.UserRec u) {
        List<String> users = users(u, req.get("type"));
        List<ShopRec> list = new ArrayList<>();
        for (ShopRec s : shops.values()) {
            if (users.contains(s.userId) && contains(s.customerName, req.get("searchColumn"))) {
                list.add(0, s);
            }
        }
        return Reply.ok("", req.page(list));
    }

    /** GET id: one inspection with its photos. */
    private Object getShop(Req req, Store.UserRec u) {
        ShopRec s = shops.get(req.get("id"));
        if (s == null || !s.companyId.equals(u.companyId)) {
            return Reply.fail("巡店记录不存在");
        }
        return Reply.ok("", s);
    }

    // ---------------------------------------------------------------- helpers

    /** The order with this id in the user's company, or null. */
    private OrderRec order(Store.UserRec u, String id) {
        OrderRec o = id == null ? null : orders.get(id);
        return o != null && o.companyId != null && o.companyId.equals(u.companyId) ? o : null;
    }

    private boolean right(Store.UserRec u, String code) {
        return server.module(CompanyModule.class).hasRight(u, code);
    }

    /** Starts the record's approval with this approver; an error message, or null. */
    private String approve(Store.UserRec u, int type, String id, String approverId) {
        if (isEmpty(approverId) || store.usersById.get(approverId) == null) {
            return "请选择审批人";
        }
        List<String> approvers = new ArrayList<>();
        approvers.add(approverId);
        return server.module(OfficeModule.class).addApproval(u, type, id, approvers);
    }

    /** The record's approval state as the lists read it: "1" 待审批, "2" 已审批, "3" 未通过. */
    private String state(int type, String id) {
        int s = server.module(OfficeModule.class).approvalState(type, id);
        return String.valueOf(s == 0 ? 1 : s);
    }

    /** "2": the user's subordinates; "0": the user and the subordinates; otherwise the user. */
    private List<String> users(Store.UserRec u, String type) {
        List<String> ids = new ArrayList<>();
        if (!"2".equals(type)) {
            ids.add(u.id);
        }
        if ("0".equals(type) || "2".equals(type)) {
            for (Store.UserRec s : server.module(CompanyModule.class).subordinates(u.id)) {
                ids.add(s.id);
            }
        }
        return ids;
    }

    private boolean enough(String stockId, int number) {
        Map<String, Object> g = server.module(StockModule.class).goods(stockId);
        return g != null && ((Number) g.get("number")).intValue() >= number;
    }

    private static double total(OrderRec o) {
        double sum = 0;
        for (LineRec l : o.products) {
            sum += num(l.totalprice);
        }
        return sum;
    }

    private static double collected(OrderRec o) {
        double sum = num(o.amountreived);
        for (PaymentRec p : o.payments) {
            sum += num(p.backamount);
        }
        return sum;
    }

    private static boolean matches(String wanted, String value) {
        return isEmpty(wanted) || wanted.equals(value);
    }

    private static boolean contains(String text, String part) {
        return isEmpty(part) || (text != null && text.contains(part));
    }

    private static String name(Store.UserRec u) {
        return u == null ? "" : u.name == null || u.name.isEmpty() ? u.username : u.name;
    }

    private static String money(double m) {
        return String.format(Locale.ROOT, "%.2f", m);
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

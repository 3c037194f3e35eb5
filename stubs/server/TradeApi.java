// Part of the backend stand-in (BackendServer): the endpoints of the app's account book, collect and coupon.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class TradeApi implements BackendServer.Area {

    public final BackendServer server;
    /** Notices of the pay ways (alipay, weixin, jd, baifubao) shown on the collect keypad: note and link. */
    public final Map<String, String[]> paywayNotices = new ConcurrentHashMap<>();

    /** Merchants that let a refund be booked to another store than the payment's (1 on, 0 off). */
    public final Map<String, Integer> acrossStoreRefund = new ConcurrentHashMap<>();
    /** Refunds made against the payments: refund sn, payment id, amount (cents), time, operator, remark. */
    public final List<String[]> refunds = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The merchant's coupons: name, value and the least order amount it is usable for (cents). */
    public final List<String[]> coupons = new java.util.concurrent.CopyOnWriteArrayList<>();
    public boolean couponPageServed;
    public boolean qrPageServed;

    /** A pay order of the pay gateway: a collection's QR code (C-scan-B) or a cashier-desk payment. */
    public static class PayOrder {
        public String sn, clientSn, terminalSn, storeId, payway, subject, remark;
        public long amount;
        /** Set only by a test's own call (markPaid): the customer paid, or the billing went through. */
        public boolean paid;
        public long finishTime;
        /** The payment that the paid order added to the store. */
        public String transactionId;
    }

    public final Map<String, PayOrder> payOrders = new ConcurrentHashMap<>();
    /** The remark of a payment, kept from its collection. */
    public final Map<String, String> remarks = new ConcurrentHashMap<>();
    /** Orders of the cashier desk (in-app purchases) by client_sn: amount in cents. */
    public final Map<String, Long> purchases = new ConcurrentHashMap<>();

    public TradeApi(BackendServer server) {
        this.server = server;
        coupons.add(new String[]{"满10减2", "200", "1000"});
        coupons.add(new String[]{"满30减5", "500", "3000"});
        coupons.add(new String[]{"满100减20", "2000", "10000"});
    }

    @Override
    public JsonElement route(BackendServer.Call call) throws BackendServer.ApiError {
        switch (call.path) {
            case "V2/Store/paywayList":
                server.account(call);
                return paywayList();
            case "v4/account_report/getAccountRecordReportProxy":
            case "v4/account_report_group/getAccountRecordReportForGroupProxy":
                return accountReport(server.account(call), call);
            case "v4/accountBook/getAccountBookRecords":
            case "v4/upay_transaction_group/getAccountBookRecordsForGroup":
            case "v4/accountBook/getMoreAccountBookRecords":
            case "v4/upay_transaction_group/getMoreAccountBookRecordsForGroup":
                return accountBookRecords(server.account(call), call);
            case "V2/AccountBookV2/conditions":
                return conditions(server.account(call));
            case "v4/accountBook/getRecordForDetail":
                return orderV4(payment(server.account(call), call.get("transactionSn")));
            case "v5/user/getAllDepartment":
                return departments(server.account(call));
            case "v5/user/getGroupMerchant":
                server.account(call);
                return groupMerchants();
            case "V2/Merchant/getUserAuthStoreExcludeClosedStore":
            // the bank-card account book's stores (card swiping): every store of the account takes cards here
            case "v4/upay-swipe/open-api/getSwipeStoreList":
                // the store picker's stores: the account's stores (the stand-in closes none)
                return server.stores(server.account(call));
            case "V2/AccountBookV2/getRecordForDetail":
                return printOrder(payment(server.account(call), call.get("orderSn")));
            case "v4/accountBook/getTransactionDetailById":
                return orderV4(payment(server.account(call), call.get("transactionId")));
            case "v5/multiMerchant/checkManagerPassword":
                return checkManagerPassword(server.account(call), call.get("password"));
            case "v4/tradeManage/queryAcrossStoreRefundStatus":
                return BackendServer.wrap("result", new com.google.gson.JsonPrimitive(
                        acrossStoreRefund.getOrDefault(server.account(call).merchantId, 0)));
            case "V2/Terminal/getTerminal":
                return terminal(server.account(call), call.get("brisatixStoreId"));
            case "v6/appUser/getUserPermissionsList":
                return permissions(server.account(call));
            case "v4/plugin/coupon/getPluginUrl":
                server.account(call);
                return pluginUrl(call.get("data"));
            case "v4/app-charging/chargeOff":
                return chargeOff(server.account(call), call);
            case "upay/v2/precreate":
                return precreate(call);
            case "upay/v2/query":
                return query(call);
            case "upay/v2/pay":
                return pay(call);
            case "upay/v2/refund":
                return gatewayRefund(call);
            case "v4/terminalSales/appEdge/signTradeParam":
                return signTradeParam(server.account(call), call.get("client_sn"), call.get("payway"));
            default:
                if (call.path.startsWith("v5/") && call.path.endsWith("/rpc/apppay")) {
                    server.account(call);
                    return wapPayRequest(precreateOrder(call.get("client_sn"), null, call.get("payway"),
                            BackendServer.parseLong(call.get("total_amount"), 0), null, null));
                }
                return BackendServer.NOT_MINE;
        }
    }

    /** PaywayNotice: one Notice for each pay way that has one. */
    public JsonObject paywayList() {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String[]> e : paywayNotices.entrySet()) {
            JsonObject notice = new JsonObject();
            notice.addProperty("note", e.getValue()[0]);
            notice.addProperty("url", e.getValue()[1]);
            notice.addProperty("redirect", e.getValue()[1] != null);
            o.add(e.getKey(), notice);
        }
        return o;
    }

    public static final String DAY = "yyyy-MM-dd";

    public static String day(long time) {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(time);
    }

    /** Milliseconds of the day's start ("yyyy-MM-dd"), or the fallback for an empty or bad day. */
    public static long dayStart(String day, long fallback) {
        try {
            return day == null || day.isEmpty() ? fallback : new SimpleDateFormat(DAY, Locale.CHINA).parse(day).getTime();
        } catch (java.text.ParseException e) {
            return fallback;
        }
    }

    /**
     * The account's payments (newest first) in the stores asked for (storeIds), narrowed to the
     * stores of the departments (departmentIds) and of the merchants (merchantIds) asked for, and the time window.
     */
    public List<BackendStore.Transaction> transactions(BackendStore.Account a, BackendServer.Call call, long start, long end) {
        List<BackendStore.Transaction> list = server.store.transactions(a, call.get("storeIds"), start, end);
        String departmentIds = call.get("departmentIds"), merchantIds = call.get("merchantIds");
        if (departmentIds != null && !departmentIds.isEmpty()) {
            List<String> stores = new ArrayList<>();
            for (String[] d : departments) {
                if (java.util.Arrays.asList(departmentIds.split(",")).contains(d[0])) {
                    stores.addAll(java.util.Arrays.asList(d).subList(3, d.length));
                }
            }
            list.removeIf(t -> !stores.contains(t.storeId));
        }
        if (merchantIds != null && !merchantIds.isEmpty()) {
            list.removeIf(t -> !java.util.Arrays.asList(merchantIds.split(",")).contains(server.store.stores.get(t.storeId).merchantId));
        }
        return list;
    }

    /** The account's payments by day (newest first), in the stores asked for and the time window. */
    public Map<String, List<BackendStore.Transaction>> byDay(BackendStore.Account a, BackendServer.Call call, long start, long end) {
        Map<String, List<BackendStore.Transaction>> days = new LinkedHashMap<>();
        for (BackendStore.Transaction t : transactions(a, call, start, end)) {
            days.computeIfAbsent(day(t.ctime), k -> new ArrayList<>()).add(t);
        }
        return days;
    }

    /** The transaction type of the bank-card account book's report, and the pay way of a card payment. */
    public static final String BANKCARD_PAY = "BANKCARD_PAY";
    public static final String BANKCARD = "bankcard";

    /**
     * AccountReport from startDate to endDate (whole days): the summary, and for TIME_DAY_SUMMARY one
     * entry a day that has payments, oldest first (with transactionType BANKCARD_PAY, card payments only); refunds
     * lower the received amounts.
     */
    public JsonObject accountReport(BackendStore.Account a, BackendServer.Call call) {
        long start = dayStart(call.get("startDate"), BackendStore.startOfToday());
        long end = dayStart(call.get("endDate"), BackendStore.startOfToday()) + 24 * 3600 * 1000L - 1;
        JsonArray days = new JsonArray();
        long tradeAmount = 0, refundAmount = 0;
        int tradeCount = 0, refundCount = 0;
        Map<String, List<BackendStore.Transaction>> byDay = byDay(a, call, start, end);
        // transactionType BANKCARD_PAY (the bank-card account book): the card payments alone
        if (BANKCARD_PAY.equals(call.get("transactionType"))) {
            byDay.values().forEach(list -> list.removeIf(t -> !BANKCARD.equals(t.payWay)));
            byDay.values().removeIf(List::isEmpty);
        }
        // oldest day first: the account books reverse the list to show the newest day first
        List<Map.Entry<String, List<BackendStore.Transaction>>> oldestFirst = new ArrayList<>(byDay.entrySet());
        java.util.Collections.reverse(oldestFirst);
        for (Map.Entry<String, List<BackendStore.Transaction>> e : oldestFirst) {
            long amount = 0, refunded = 0;
            int refunds = 0;
            for (BackendStore.Transaction t : e.getValue()) {
                amount += t.amount;
                refunded += t.refunded;
                refunds += t.refunded > 0 ? 1 : 0;
            }
            JsonObject d = new JsonObject();
            d.addProperty("tradeDate", e.getKey());
            d.addProperty("tradeAmount", amount);
            d.addProperty("tradeCount", e.getValue().size());
            // storeIn* are the day's stored-value top-ups (储值); the store holds none
            d.addProperty("storeInTotalAmount", 0);
            d.addProperty("storeInTotalCount", 0);
            d.addProperty("storeInRefundAmount", 0);
            d.addProperty("storeInRefundCount", 0);
            d.addProperty("receivedAmount", amount - refunded);
            days.add(d);
            tradeAmount += amount;
            tradeCount += e.getValue().size();
            refundAmount += refunded;
            refundCount += refunds;
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("tradeAmount", tradeAmount);
        summary.addProperty("tradeCount", tradeCount);
        summary.addProperty("refundAmount", refundAmount);
        summary.addProperty("refundCount", refundCount);
        summary.addProperty("receivedAmount", tradeAmount - refundAmount);
        JsonObject o = new JsonObject();
        o.add("accountSummaryReport", summary);
        o.add("incomeTimeUnitReports", days);
        return o;
    }

    /**
     * AccountBookRecords: the payments from startTime to endTime (today by default) older than
     * lastRecordTime, grouped by day with each day's totals, 15 at most; lastRecordTime of the reply
     * is the time of the last one given (the cursor of the next page). With orderBy (1 amount
     * falling, 2 amount rising, 3 time rising, 4 time falling) they come in that order, a page of
     * 15 by pageNum. The pay ways' icons come with them.
     */
    public JsonObject accountBookRecords(BackendStore.Account a, BackendServer.Call call) {
        long start = BackendServer.parseLong(call.get("startTime"), 0);
        long end = BackendServer.parseLong(call.get("endTime"), System.currentTimeMillis());
        long before = BackendServer.parseLong(call.get("lastRecordTime"), Long.MAX_VALUE);
        int orderBy = (int) BackendServer.parseLong(call.get("orderBy"), 0);
        int page = (int) BackendServer.parseLong(call.get("pageNum"), 1);
        List<BackendStore.Transaction> all = transactions(a, call, start, end);
        String payWays = call.get("payWay");
        if (payWays != null && !payWays.isEmpty()) {
            all.removeIf(t -> !java.util.Arrays.asList(payWays.split(",")).contains(t.payWay));
        }
        // upayQueryType 1 (the bank-card account book's filter result): the card payments alone
        boolean cards = "1".equals(call.get("upayQueryType"));
        if (cards) {
            all.removeIf(t -> !BANKCARD.equals(t.payWay));
        }
        List<BackendStore.Transaction> chosen = new ArrayList<>();
        if (orderBy > 0) {
            java.util.Comparator<BackendStore.Transaction> order = orderBy <= 2
                    ? java.util.Comparator.comparingLong(t -> t.amount - t.refunded)
                    : java.util.Comparator.comparingLong(t -> t.ctime);
            all.sort(orderBy == 1 || orderBy == 4 ? order.reversed() : order);
            chosen.addAll(all.subList(Math.min(all.size(), (page - 1) * 15), Math.min(all.size(), page * 15)));
        } else {
            for (BackendStore.Transaction t : all) {
                if (t.ctime < before && chosen.size() < 15) {
                    chosen.add(t);
                }
            }
        }
        Map<String, JsonArray> lists = new LinkedHashMap<>();
        Map<String, JsonObject> icons = new LinkedHashMap<>();
        long last = 0;
        for (BackendStore.Transaction t : chosen) {
            lists.computeIfAbsent(day(t.ctime), k -> new JsonArray()).add(transaction(t));
            last = t.ctime;
            JsonObject icon = new JsonObject();
            icon.addProperty("payWay", t.payWay);
            icon.addProperty("payWayIcon", server.baseUrl() + "/icons/" + t.payWay + ".png");
            icon.addProperty("payWayGreyIcon", server.baseUrl() + "/icons/" + t.payWay + "-grey.png");
            icons.put(t.payWay, icon);
        }
        Map<String, List<BackendStore.Transaction>> days = byDay(a, call, start, end);
        // the day's totals are of the payments that the filter keeps
        if (payWays != null && !payWays.isEmpty()) {
            days.values().forEach(list -> list.removeIf(t -> !java.util.Arrays.asList(payWays.split(",")).contains(t.payWay)));
        }
        if (cards) {
            days.values().forEach(list -> list.removeIf(t -> !BANKCARD.equals(t.payWay)));
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> e : lists.entrySet()) {
            long amount = 0, refunded = 0;
            int refunds = 0;
            for (BackendStore.Transaction t : days.get(e.getKey())) {
                amount += t.amount;
                refunded += t.refunded;
                refunds += t.refunded > 0 ? 1 : 0;
            }
            JsonObject day = new JsonObject();
            day.addProperty("day", e.getKey());
            day.addProperty("salesCount", days.get(e.getKey()).size());
            day.addProperty("salesAmount", amount - refunded);
            // storeIn* are the day's stored-value top-ups (储值); the store holds none
            day.addProperty("storeInTotalCount", 0);
            day.addProperty("storeInTotalAmount", 0);
            day.addProperty("storeInRefundAmount", 0);
            day.addProperty("storeInRefundCount", 0);
            day.add("transactions", e.getValue());
            data.add(day);
        }
        // a first page of the filter results with no match: the day summary they read, zero counts and amounts, no trades
        if (data.size() == 0 && call.path.contains("getMore") && call.get("lastRecordTime") == null) {
            JsonObject day = new JsonObject();
            day.addProperty("day", day(Math.min(end, System.currentTimeMillis())));
            for (String figure : new String[]{"salesCount", "salesAmount", "storeInTotalCount", "storeInTotalAmount", "storeInRefundAmount", "storeInRefundCount"}) {
                day.addProperty(figure, 0);
            }
            day.add("transactions", new JsonArray());
            data.add(day);
        }
        JsonArray iconList = new JsonArray();
        icons.values().forEach(iconList::add);
        JsonObject o = new JsonObject();
        o.addProperty("lastRecordTime", last);
        o.add("data", data);
        o.add("payWayIcons", iconList);
        return o;
    }

    /** The merchants' departments (id, name, merchant id, then the ids of the stores it holds), as a test adds them. */
    public final List<String[]> departments = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The departments of the account's merchant (the department page's list). */
    public JsonArray departments(BackendStore.Account a) {
        JsonArray list = new JsonArray();
        for (String[] d : departments) {
            if (d[2].equals(a.merchantId)) {
                JsonObject o = new JsonObject();
                o.addProperty("department_id", d[0]);
                o.addProperty("department_name", d[1]);
                o.addProperty("department_sn", d[0].toUpperCase(Locale.ROOT));
                o.addProperty("merchant_id", d[2]);
                list.add(o);
            }
        }
        return list;
    }

    /** The group's merchants (a group super admin's merchant page): every merchant the stand-in holds, by id. */
    public JsonArray groupMerchants() {
        JsonArray list = new JsonArray();
        for (BackendStore.Merchant m : new TreeMap<>(server.store.merchants).values()) {
            JsonObject o = new JsonObject();
            o.addProperty("merchant_id", m.id);
            o.addProperty("merchant_name", m.name);
            o.addProperty("merchant_sn", m.sn);
            list.add(o);
        }
        return list;
    }

    /** One payment as AccountBookRecords.Order.Transaction. */
    public JsonObject transaction(BackendStore.Transaction t) {
        BackendStore.Store st = server.store.stores.get(t.storeId);
        JsonObject o = new JsonObject();
        o.addProperty("transactionSn", t.id);
        o.addProperty("orderSn", t.id);
        o.addProperty("totalFee", t.amount);
        o.addProperty("actualReceiveAmount", t.amount - t.refunded);
        o.addProperty("storeId", t.storeId);
        o.addProperty("storeSn", st.sn);
        o.addProperty("storeName", st.name);
        o.addProperty("merchantId", st.merchantId);
        o.addProperty("payWay", t.payWay);
        o.addProperty("ctime", t.ctime);
        o.addProperty("finishTime", t.ctime);
        o.addProperty("day", day(t.ctime));
        o.addProperty("status", t.refunded >= t.amount ? 2 : t.refunded > 0 ? 1 : 0);
        o.addProperty("detailUrl", server.baseUrl() + "/accountbook/detail?sn=" + t.id);
        return o;
    }

    public static final String WRONG_MANAGER_PASSWORD = "20011";
    public static final String REFUND_TOO_LARGE = "20012";

    /** The account's payment of that id (its order sn), else NOT_FOUND. */
    public BackendStore.Transaction payment(BackendStore.Account a, String id) throws BackendServer.ApiError {
        for (BackendStore.Transaction t : server.store.transactions(a, null, 0, Long.MAX_VALUE)) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "交易不存在");
    }

    /**
     * The printable order of a payment (yuan): status 1 paid, 2 partly refunded, 3 refunded; the
     * refunded amount and the pay way's name.
     */
    public JsonObject printOrder(BackendStore.Transaction t) {
        BackendStore.Store st = server.store.stores.get(t.storeId);
        JsonObject o = new JsonObject();
        o.addProperty("order_sn", t.id);
        o.addProperty("status", t.refunded >= t.amount ? "3" : t.refunded > 0 ? "2" : "1");
        o.addProperty("order_pay_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date(t.ctime)));
        o.addProperty("origin_fee", yuan(t.amount));
        o.addProperty("total_fee", yuan(t.amount));
        o.addProperty("refund_fee", yuan(t.refunded));
        o.addProperty("payway_text", "wechat".equals(t.payWay) ? "微信" : "alipay".equals(t.payWay) ? "支付宝" : "现金");
        o.addProperty("merchant_name", server.store.merchants.get(st.merchantId).name);
        return o;
    }

    public static String yuan(long cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    /** Pay way codes of the app (OrderV4.payWay). */
    public static int payWayCode(String payWay) {
        switch (payWay) {
            case "alipay":
                return 2;
            case "wechat":
                return 3;
            case "cash":
                return 9;
            default:
                return 0;
        }
    }

    /**
     * OrderV4 of a payment, with the refunds made against it. A payment booked on the app (cash) is
     * of category 3: it is refunded by a charge-off.
     */
    public JsonObject orderV4(BackendStore.Transaction t) {
        BackendStore.Store st = server.store.stores.get(t.storeId);
        JsonObject o = new JsonObject();
        o.addProperty("orderSn", t.id);
        o.addProperty("transactionSn", t.id);
        o.addProperty("payWay", payWayCode(t.payWay));
        o.addProperty("category", "cash".equals(t.payWay) ? 3 : 1);
        o.addProperty("status", t.refunded >= t.amount ? 2 : t.refunded > 0 ? 1 : 0);
        o.addProperty("ctime", t.ctime);
        o.addProperty("finishTime", t.ctime);
        o.addProperty("storeName", st.name);
        o.addProperty("storeSn", st.sn);
        o.addProperty("merchantId", st.merchantId);
        o.addProperty("totalFee", t.amount);
        o.addProperty("actualReceiveAmount", t.amount);
        o.addProperty("effectiveAmount", t.amount - t.refunded);
        o.addProperty("paidAmount", t.refunded);
        JsonArray list = new JsonArray();
        for (String[] r : refunds) {
            if (r[1].equals(t.id)) {
                JsonObject item = new JsonObject();
                item.addProperty("transactionSn", r[0]);
                item.addProperty("originalTransactionSn", t.id);
                item.addProperty("refundFee", Long.parseLong(r[2]));
                item.addProperty("actualRefundAmount", Long.parseLong(r[2]));
                item.addProperty("ctime", Long.parseLong(r[3]));
                list.add(item);
            }
        }
        o.add("refundList", list);
        return o;
    }

    public JsonObject checkManagerPassword(BackendStore.Account a, String password) throws BackendServer.ApiError {
        if (!server.store.merchants.get(a.merchantId).isManagerPassword(password)) {
            throw new BackendServer.ApiError(WRONG_MANAGER_PASSWORD, "管理密码错误，请重新输入");
        }
        return BackendServer.wrap("result", new com.google.gson.JsonPrimitive("1"));
    }

    /**
     * Terminal of the store (by id or sn; the account's first store when none is given): its sn is
     * "T" and the store id asked for, its secret derived from it.
     */
    public JsonObject terminal(BackendStore.Account a, String storeId) {
        String asked = storeId == null || storeId.isEmpty() ? null : storeId;
        JsonObject o = new JsonObject();
        for (BackendStore.Store st : server.store.storesOf(a)) {
            if (asked == null || asked.equals(st.id) || asked.equals(st.sn)) {
                asked = asked == null ? st.id : asked;
                o.addProperty("store_name", st.name);
                o.addProperty("store_sn", st.sn);
                o.addProperty("merchant_name", server.store.merchants.get(st.merchantId).name);
                break;
            }
        }
        o.addProperty("sn", "T" + asked);
        o.addProperty("current_secret", BackendStore.md5("terminal-" + asked));
        return o;
    }

    /**
     * ChangeOffRequest: a refund of refundAmount (cents) against the payment sn, no more than what is
     * left of it; it lowers the payment's figures and is kept with its request number.
     */
    public JsonObject chargeOff(BackendStore.Account a, BackendServer.Call call) throws BackendServer.ApiError {
        BackendStore.Transaction t = payment(a, call.get("sn"));
        String[] r = refund(t, BackendServer.parseLong(call.get("refundAmount"), -1), call.get("refundRequestNo"),
                call.get("operator"), call.get("reflect"));
        JsonObject o = new JsonObject();
        o.addProperty("sn", r[0]);
        o.addProperty("finish_time", r[3]);
        o.addProperty("order_status", t.refunded >= t.amount ? "REFUNDED" : "PARTIAL_REFUNDED");
        return o;
    }

    /**
     * A refund of amount (cents) against the payment, no more than what is left of it: it lowers the
     * payment's figures (and so the day's) and is kept with its request number (the refund's sn).
     */
    public String[] refund(BackendStore.Transaction t, long amount, String requestNo, String operator, String reflect)
            throws BackendServer.ApiError {
        synchronized (t) {
            if (amount <= 0 || amount > t.amount - t.refunded) {
                throw new BackendServer.ApiError(REFUND_TOO_LARGE, "退款金额超过可退金额");
            }
            t.refunded += amount;
        }
        String[] r = {requestNo == null ? t.id + "-r" + (refunds.size() + 1) : requestNo, t.id, String.valueOf(amount),
                String.valueOf(System.currentTimeMillis()), operator, reflect};
        refunds.add(r);
        return r;
    }

    /**
     * Refund of the gateway: refund_amount (cents) of the payment sn through a terminal of the
     * payment's merchant, as the charge-off refunds; more than what is left fails (REFUND_FAIL) with
     * the gateway's message. The answer is the payment's order.
     */
    public JsonObject gatewayRefund(BackendServer.Call call) throws BackendServer.ApiError {
        BackendStore.Store st = storeOfTerminal(call.get("terminal_sn"));
        BackendStore.Transaction t = null;
        for (BackendStore.Transaction each : server.store.transactions) {
            if (st != null && each.id.equals(call.get("sn")) && st.merchantId.equals(server.store.stores.get(each.storeId).merchantId)) {
                t = each;
            }
        }
        if (t == null) {
            throw new BackendServer.ApiError(BackendServer.NOT_FOUND, st == null ? "终端不存在" : "交易不存在");
        }
        String[] r;
        try {
            r = refund(t, BackendServer.parseLong(call.get("refund_amount"), -1), call.get("refund_request_no"),
                    call.get("operator"), call.get("reflect"));
        } catch (BackendServer.ApiError e) {
            JsonObject biz = new JsonObject();
            biz.addProperty("result_code", "REFUND_FAIL");
            biz.addProperty("error_code", e.code);
            biz.addProperty("error_message", e.getMessage());
            JsonObject o = new JsonObject();
            o.addProperty("result_code", "200");
            o.add("biz_response", biz);
            return o;
        }
        JsonObject data = new JsonObject();
        data.addProperty("sn", t.id);
        data.addProperty("payway", String.valueOf(payWayCode(t.payWay)));
        data.addProperty("total_amount", String.valueOf(t.amount));
        data.addProperty("net_amount", String.valueOf(t.amount - t.refunded));
        data.addProperty("status", "SUCCESS");
        data.addProperty("order_status", t.refunded >= t.amount ? "REFUNDED" : "PARTIAL_REFUNDED");
        data.addProperty("finish_time", r[3]);
        return gatewayAnswer(data);
    }

    /**
     * PluginUrl of the coupon panel: the page of this server that lists the coupons usable for the
     * request's amount (cents; "amount" or "total_amount" of data).
     */
    public synchronized JsonObject pluginUrl(String data) {
        JsonObject params = data == null || data.isEmpty() ? new JsonObject() : com.google.gson.JsonParser.parseString(data).getAsJsonObject();
        long amount = params.has("amount") ? params.get("amount").getAsLong()
                : params.has("total_amount") ? params.get("total_amount").getAsLong() : 0;
        if (!couponPageServed && server.httpServer != null) {
            server.httpServer.createContext("/coupon/usable", this::couponPage);
            couponPageServed = true;
        }
        JsonObject url = new JsonObject();
        url.addProperty("code", "200");
        url.addProperty("title", "可用优惠券");
        url.addProperty("url", server.baseUrl() + "/coupon/usable?amount=" + amount);
        return BackendServer.wrap("data", url);
    }

    /** The coupon panel's page: one entry for each coupon usable for the amount of the query. */
    public void couponPage(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        Map<String, String> query = new java.util.HashMap<>();
        BackendServer.parseForm(exchange.getRequestURI().getRawQuery(), query);
        long amount = BackendServer.parseLong(query.get("amount"), 0);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>可用优惠券</title></head><body><ul>");
        for (String[] c : coupons) {
            if (amount >= Long.parseLong(c[2])) {
                html.append("<li class=\"coupon\" data-value=\"").append(c[1]).append("\">").append(c[0]).append("</li>");
            }
        }
        byte[] bytes = html.append("</ul></body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A payment's detail page (each row's detailUrl, ?sn=): its amount, channel, time and store; 404 for a sn not in the store. */
    public void detailPage(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        Map<String, String> query = new java.util.HashMap<>();
        BackendServer.parseForm(exchange.getRequestURI().getRawQuery(), query);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>交易详情</title></head><body>");
        int status = 404;
        for (BackendStore.Transaction t : server.store.transactions) {
            if (t.id.equals(query.get("sn"))) {
                JsonObject o = printOrder(t);
                html.append("<p class=\"amount\">").append(o.get("total_fee").getAsString()).append("</p><p class=\"payway\">")
                        .append(o.get("payway_text").getAsString()).append("</p><p class=\"time\">").append(o.get("order_pay_time").getAsString())
                        .append("</p><p class=\"store\">").append(server.store.stores.get(t.storeId).name).append("</p>");
                status = 200;
            }
        }
        sendPage(exchange, status, html.append(status == 404 ? "交易不存在" : "").append("</body></html>").toString());
    }

    /** Answers with an HTML page: a detail page or a notice's page. */
    public static void sendPage(com.sun.net.httpserver.HttpExchange exchange, int status, String html) throws java.io.IOException {
        byte[] bytes = html.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Permission codes of the account (1 granted, 0 not): the account book and the order pages for
     * everyone; reports, settings and web dashboards for owners and managers, not for cashiers.
     */
    public JsonObject permissions(BackendStore.Account a) {
        boolean manager = !"cashier".equals(a.role);
        JsonObject o = new JsonObject();
        o.addProperty("LTY54LQWCN", 1);
        o.addProperty("CC7J4D7TWP", 1);
        o.addProperty("3LMBUCWB8H", 1);
        o.addProperty("52VDNPPHRH", manager ? 1 : 0);
        o.addProperty("FQBAY366DS", manager ? 1 : 0);
        o.addProperty("VG83Y873TJ", manager ? 1 : 0);
        return o;
    }

    /** The store of a terminal ("T" and the store's id or sn). */
    public BackendStore.Store storeOfTerminal(String terminalSn) {
        String id = terminalSn == null || terminalSn.length() < 2 ? "" : terminalSn.substring(1);
        for (BackendStore.Store st : server.store.stores.values()) {
            if (st.id.equals(id) || st.sn.equals(id)) {
                return st;
            }
        }
        return null;
    }

    public synchronized PayOrder precreateOrder(String clientSn, String terminalSn, String payway, long amount,
                                                String subject, String remark) {
        PayOrder o = new PayOrder();
        o.sn = "P" + (payOrders.size() + 1) + clientSn;
        o.clientSn = clientSn;
        o.terminalSn = terminalSn;
        BackendStore.Store st = storeOfTerminal(terminalSn);
        o.storeId = st == null ? null : st.id;
        o.payway = payway;
        o.amount = amount;
        o.subject = subject;
        o.remark = remark;
        payOrders.put(o.sn, o);
        return o;
    }

    /** Precreate of the gateway: a new, unpaid pay order for the trade; its QR code names the order. */
    public JsonObject precreate(BackendServer.Call call) throws BackendServer.ApiError {
        long amount = BackendServer.parseLong(call.get("total_amount"), -1);
        if (amount <= 0 || storeOfTerminal(call.get("terminal_sn")) == null) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, amount <= 0 ? "金额有误" : "终端不存在");
        }
        PayOrder o = precreateOrder(call.get("client_sn"), call.get("terminal_sn"), call.get("payway"), amount,
                call.get("subject"), call.get("reflect"));
        synchronized (this) {
            if (!qrPageServed && server.httpServer != null) {
                server.httpServer.createContext("/qr/", this::qrImage);
                qrPageServed = true;
            }
        }
        JsonObject data = orderData(o);
        data.addProperty("qr_code", server.baseUrl() + "/qr/" + o.sn);
        data.addProperty("qr_code_image_url", server.baseUrl() + "/qr/" + o.sn + ".png");
        if ("3".equals(call.get("sub_payway"))) {
            data.add("wap_pay_request", wapPayRequest(o));
        }
        return gatewayAnswer(data);
    }

    /** The QR code image of a pay order (/qr/<sn>.png): a PNG of the code that names the order. */
    public void qrImage(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        String name = exchange.getRequestURI().getPath().substring("/qr/".length());
        String sn = name.endsWith(".png") ? name.substring(0, name.length() - 4) : name;
        byte[] bytes = new byte[0];
        if (payOrders.containsKey(sn)) {
            try {
                com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(
                        server.baseUrl() + "/qr/" + sn, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(),
                        java.awt.image.BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < m.getHeight(); y++) {
                    for (int x = 0; x < m.getWidth(); x++) {
                        image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                    }
                }
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(image, "png", png);
                bytes = png.toByteArray();
            } catch (com.google.zxing.WriterException e) {
                throw new java.io.IOException(e);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(bytes.length == 0 ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Payment codes (dynamic_id) already paid with: a customer's code pays once. */
    public final java.util.Set<String> usedPayCodes = ConcurrentHashMap.newKeySet();

    /**
     * Pay way of a customer's payment code: 18 digits, WeChat's beginning with 10 to 15, Alipay's
     * with 25 to 30; null for any other code.
     */
    public static String payWayOfCode(String code) {
        if (code == null || !code.matches("\\d{18}")) {
            return null;
        }
        int head = Integer.parseInt(code.substring(0, 2));
        return head >= 10 && head <= 15 ? "wechat" : head >= 25 && head <= 30 ? "alipay" : null;
    }

    /**
     * Pay of the gateway (B-scan-C): the customer's code pays the amount at once, and the payment is
     * added to the terminal's store; a code of no pay way, or one already used, fails with the
     * gateway's message.
     */
    public JsonObject pay(BackendServer.Call call) throws BackendServer.ApiError {
        long amount = BackendServer.parseLong(call.get("total_amount"), -1);
        if (amount <= 0 || storeOfTerminal(call.get("terminal_sn")) == null) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, amount <= 0 ? "金额有误" : "终端不存在");
        }
        String code = call.get("dynamic_id");
        String payWay = payWayOfCode(code);
        if (payWay == null || !usedPayCodes.add(code)) {
            JsonObject biz = new JsonObject();
            biz.addProperty("result_code", "PAY_FAIL");
            biz.addProperty("error_code", payWay == null ? "INVALID_BARCODE" : "BARCODE_USED");
            biz.addProperty("error_message", payWay == null ? "付款码无效，请顾客刷新付款码" : "付款码已使用，请顾客刷新付款码");
            JsonObject o = new JsonObject();
            o.addProperty("result_code", "200");
            o.add("biz_response", biz);
            return o;
        }
        PayOrder o = precreateOrder(call.get("client_sn"), call.get("terminal_sn"), payWay, amount,
                call.get("subject"), call.get("reflect"));
        markPaid(o.sn, payWay);
        JsonObject data = orderData(o);
        data.addProperty("payway", String.valueOf(payWayCode(payWay)));
        return gatewayAnswer(data);
    }

    /** Query of the gateway: the order by sn (else by client_sn), paid or not. */
    public JsonObject query(BackendServer.Call call) throws BackendServer.ApiError {
        PayOrder o = call.get("sn") == null ? null : payOrders.get(call.get("sn"));
        for (PayOrder each : payOrders.values()) {
            if (o == null && each.clientSn != null && each.clientSn.equals(call.get("client_sn"))) {
                o = each;
            }
        }
        if (o == null) {
            throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "订单不存在");
        }
        return gatewayAnswer(orderData(o));
    }

    public static JsonObject orderData(PayOrder o) {
        JsonObject data = new JsonObject();
        data.addProperty("sn", o.sn);
        data.addProperty("client_sn", o.clientSn);
        data.addProperty("total_amount", String.valueOf(o.amount));
        data.addProperty("payway", o.payway);
        data.addProperty("subject", o.subject);
        data.addProperty("reflect", o.remark);
        data.addProperty("status", o.paid ? "SUCCESS" : "CREATED");
        data.addProperty("order_status", o.paid ? "PAID" : "CREATED");
        if (o.paid) {
            data.addProperty("finish_time", String.valueOf(o.finishTime));
        }
        return data;
    }

    /** The gateway's own answer: result_code 200, biz_response SUCCESS with the data. */
    public static JsonObject gatewayAnswer(JsonObject data) {
        JsonObject biz = new JsonObject();
        biz.addProperty("result_code", "SUCCESS");
        biz.add("data", data);
        JsonObject o = new JsonObject();
        o.addProperty("result_code", "200");
        o.add("biz_response", biz);
        return o;
    }

    /** What the WeChat or Alipay app would be started with for the order (the billing is not run here). */
    public JsonObject wapPayRequest(PayOrder o) {
        JsonObject r = new JsonObject();
        r.addProperty("prepay_id", o.sn);
        r.addProperty("trade_info", "client_sn=" + o.clientSn + "&total_amount=" + o.amount);
        r.addProperty("return_url", server.baseUrl() + "/upay/return/" + o.sn);
        return r;
    }

    /**
     * The signed trade of a cashier-desk order: the merchant's first store's terminal, the order's
     * amount; an unknown order is refused.
     */
    public JsonObject signTradeParam(BackendStore.Account a, String clientSn, String payway) throws BackendServer.ApiError {
        Long amount = clientSn == null ? null : purchases.get(clientSn);
        if (amount == null) {
            throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "订单不存在");
        }
        JsonObject terminal = terminal(a, null);
        JsonObject o = new JsonObject();
        o.add("terminal_sn", terminal.get("sn"));
        o.add("current_secret", terminal.get("current_secret"));
        o.addProperty("client_sn", clientSn);
        o.addProperty("total_amount", String.valueOf(amount));
        o.addProperty("payway", payway);
        o.addProperty("subject", server.store.merchants.get(a.merchantId).name);
        o.addProperty("operator", a.id);
        o.addProperty("return_url", server.baseUrl() + "/upay/return/" + clientSn);
        return o;
    }

    /**
     * A test's own call, standing in for the customer or the billing: the pay order is paid, and a
     * collection's order adds its payment (amount, pay way, remark) to the store.
     */
    public synchronized BackendStore.Transaction markPaid(String sn, String payway) {
        PayOrder o = payOrders.get(sn);
        if (o == null || o.paid) {
            return null;
        }
        o.paid = true;
        o.payway = payway;
        o.finishTime = System.currentTimeMillis();
        if (o.storeId == null) {
            return null;
        }
        BackendStore.Transaction t = server.store.addTransaction(o.storeId, o.amount, payway, o.finishTime);
        o.transactionId = t.id;
        if (o.remark != null && !o.remark.isEmpty()) {
            remarks.put(t.id, o.remark);
        }
        return t;
    }

    /** The account book's filter conditions: the time, the pay ways and the stores of the account. */
    public JsonArray conditions(BackendStore.Account a) {
        JsonArray list = new JsonArray();
        list.add(condition("交易时间", "tradeTime", new JsonArray()));
        JsonArray payWays = new JsonArray();
        String[][] ways = {{"wechat", "微信"}, {"alipay", "支付宝"}, {"cash", "现金"}};
        for (String[] w : ways) {
            payWays.add(filter(w[0], w[1]));
        }
        list.add(condition("支付方式", "payWay", payWays));
        JsonArray stores = new JsonArray();
        for (BackendStore.Store st : server.store.storesOf(a)) {
            stores.add(filter(st.id, st.name));
        }
        JsonObject storeCondition = condition("门店", "storeIds", stores);
        // category 2: the app reads this condition as the store filter that a store switch drops
        storeCondition.addProperty("category", 2);
        list.add(storeCondition);
        return list;
    }

    public static JsonObject condition(String name, String type, JsonArray filters) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("type", type);
        o.add("list", filters);
        return o;
    }

    public static JsonObject filter(String value, String name) {
        JsonObject f = new JsonObject();
        f.addProperty("id", value);
        f.addProperty("value", value);
        f.addProperty("name", name);
        return f;
    }
}

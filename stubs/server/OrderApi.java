// Part of the backend stand-in (BackendServer): the endpoints of the app's smart order, app widgets and debug.
// The smart order's store keeps the goods and categories, set meals, pay channels, remarks, store
// configuration, the price-break discount and the orders; totals and discounts are computed from
// its prices and the request.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's order, goods, discount, print and capture-code calls from fixed in-memory data
 * that the constructor seeds, including two paid cash orders for each super_admin account; route
 * picks the handler by call.path and returns BackendServer.NOT_MINE for any path it does not
 * serve. The orders map is shared: paidOrder and order add to it with sn and seq built from its
 * current size, orderDetail and print4AppEdge look orders up by sn, and storeOrders lists the paid
 * orders of the caller's merchant, newest first. The price break is a flat priceBreakOff taken
 * whenever a total reaches priceBreakFrom. redeem applies it to the sum of effectiveAmountPer
 * times count in the request, and order applies it to the sum of originSalePrice times saleCount,
 * so both amounts come from the request's prices rather than Goods.price. order fails when a
 * payAmount is sent that differs from the original minus the discount plus packAmount.
 */
public class OrderApi implements BackendServer.Area {

    public static class Goods {
        public String id, name, categoryId, type = "PRODUCT";
        /** Cents. */
        public long price;
        /** A set meal's goods that always come with it, and its groups to choose one of. */
        public List<String> mustIds = new ArrayList<>();
        public Map<String, List<String>> optionalGroups = new LinkedHashMap<>();
        public boolean recommended;
    }

    public static class Order {
        public String sn, seq, status, payWay, remark, terminalSn;
        public long originalAmount, discountAmount, packAmount, effectiveAmount, receiveAmount;
        public long ctime;
        public String accountId;
    }

    public final BackendServer server;
    public final Map<String, String> categories = new LinkedHashMap<>();
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    public final JsonArray channels = new JsonArray();
    public final List<String> remarks = new ArrayList<>();
    public final Map<String, String> configs = new LinkedHashMap<>();
    /** The store's price break: from this total (cents) on, this much off. */
    public long priceBreakFrom = 5000, priceBreakOff = 500;
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<String> prints = new ArrayList<>();
    /** Merchants whose smart cashier has its own scanning (B scans C) switched off: they show their QR code. */
    public final java.util.Set<String> bscClosedMerchants = new java.util.HashSet<>();
    /** The codes handed to developers that switch on the debug page's request capture. */
    public final java.util.Set<String> captureCodes = new java.util.HashSet<>();

    public OrderApi(BackendServer server) {
        this.server = server;
        categories.put("c1", "饮品");
        categories.put("c2", "主食");
        categories.put("c3", "套餐");
        goods("g1", "美式咖啡", "c1", 1500).recommended = true;
        goods("g2", "拿铁", "c1", 1800);
        goods("g3", "柠檬茶", "c1", 1200);
        goods("g4", "牛肉面", "c2", 2600).recommended = true;
        goods("g5", "扬州炒饭", "c2", 2200);
        Goods meal = goods("g6", "午市套餐", "c3", 3800);
        meal.type = "PACKAGE";
        meal.mustIds.add("g4");
        List<String> drinks = new ArrayList<>();
        drinks.add("g1");
        drinks.add("g3");
        meal.optionalGroups.put("饮品任选一", drinks);
        channel(1, "cash", "现金", "CASH");
        channel(2, "bankcard", "银行卡", "CUSTOM");
        remarks.add("少辣");
        remarks.add("不要葱");
        remarks.add("打包带走");
        configs.put("manual_input_takeout_no", "1");
        configs.put("pack_type", "0");
        configs.put("pack_fee", "0");
        captureCodes.add("CAP-7315");
        // today's paid orders at the store of each owner, 10 and 20 minutes ago (or less, just after midnight)
        for (BackendStore.Account owner : server.store.accounts.values()) {
            if ("super_admin".equals(owner.role)) {
                paidOrder(owner.id, 4800, 10);
                paidOrder(owner.id, 5400, 20);
            }
        }
    }

    public void paidOrder(String accountId, long amount, int minutesAgo) {
        Order o = new Order();
        o.accountId = accountId;
        o.seq = String.valueOf(orders.size() + 1);
        o.sn = "SO" + (7890000 + orders.size() + 1);
        o.status = "PAID";
        o.payWay = "cash";
        o.originalAmount = amount;
        o.effectiveAmount = amount;
        o.receiveAmount = amount;
        // never before today's start: just after midnight, minutesAgo / 1440 of the time since it
        long now = System.currentTimeMillis(), passed = now - BackendStore.startOfToday();
        o.ctime = now - Math.min(minutesAgo * 60_000L, passed * minutesAgo / (24 * 60));
        orders.put(o.sn, o);
    }

    public Goods goods(String id, String name, String categoryId, long price) {
        Goods g = new Goods();
        g.id = id;
        g.name = name;
        g.categoryId = categoryId;
        g.price = price;
        goods.put(id, g);
        return g;
    }

    public void channel(long id, String channel, String name, String type) {
        JsonObject c = new JsonObject();
        c.addProperty("channelId", id);
        c.addProperty("channel", channel);
        c.addProperty("channelName", name);
        c.addProperty("type", type);
        channels.add(c);
    }

    @Override
    public JsonElement route(BackendServer.Call call) throws BackendServer.ApiError {
        switch (call.path) {
            case "catch_validate":
                return BackendServer.result(captureCodes.contains(call.get("auth_code")));
            case "v4/sbiz-order/customChannel/getStoreChannels":
                server.account(call);
                return channels;
            case "v4/awesome-goods/mc/item/findEffectiveCategory":
                server.account(call);
                return categoryList();
            case "v4/awesome-goods/mc/item/pageItem":
                server.account(call);
                return page(call, null, null);
            case "v4/awesome-goods/mc/item/searchItem":
                server.account(call);
                JsonArray terms = call.json.has("search_terms") ? call.json.getAsJsonArray("search_terms") : new JsonArray();
                return page(call, null, terms.size() > 0 && !terms.get(0).isJsonNull() ? terms.get(0).getAsString() : "");
            case "v4/awesome-goods/mc/item/findItemByMultiCategoryId":
                server.account(call);
                JsonArray pages = new JsonArray();
                for (JsonElement id : call.json.getAsJsonArray("category_ids")) {
                    pages.add(page(call, id.getAsString(), null));
                }
                return pages;
            case "v4/awesome-goods/mc/item/findRecommendItem":
                server.account(call);
                JsonArray recommended = new JsonArray();
                for (Goods g : goods.values()) {
                    if (g.recommended) {
                        recommended.add(goodsJson(g));
                    }
                }
                return recommended;
            case "v4/market/trade/getRedeemResultForSubscribe":
                server.account(call);
                return redeem(call.json);
            case "v4/sbiz-order/order/init":
                return order(call, false);
            case "v4/sbiz-order/order/initAndPay":
                return order(call, true);
            case "v4/awesomeorder/order/getOrderBySnV2":
                server.account(call);
                return orderDetail(call.get("sn"));
            case "V2/Terminal/getTerminal":
                server.account(call);
                JsonObject terminal = new JsonObject();
                terminal.addProperty("sn", "T" + call.get("brisatixStoreId"));
                return terminal;
            case "v4/sbiz-goods/remark/listByQuery":
                server.account(call);
                JsonArray texts = new JsonArray();
                remarks.forEach(texts::add);
                JsonObject remarkList = BackendServer.wrap("textList", texts);
                remarkList.addProperty("type", call.get("type"));
                JsonArray remarkLists = new JsonArray();
                remarkLists.add(remarkList);
                return remarkLists;
            case "v4/sbiz-goods/storeConfig/listByName":
                server.account(call);
                JsonArray values = new JsonArray();
                for (JsonElement name : call.json.getAsJsonArray("configNameList")) {
                    if (configs.containsKey(name.getAsString())) {
                        JsonObject v = new JsonObject();
                        v.addProperty("name", name.getAsString());
                        v.addProperty("value", configs.get(name.getAsString()));
                        values.add(v);
                    }
                }
                return values;
            case "v4/tethys/discounts/findDiscounts":
                server.account(call);
                JsonObject discounts = new JsonObject();
                discounts.add("globalDiscount", null);
                discounts.add("timeDiscount", new JsonArray());
                discounts.add("priceBreak", priceBreakOff > 0 ? priceBreak() : null);
                return discounts;
            case "v4/merchat-management/merchantDisable/isOpenAppBsc":
                return BackendServer.result(!bscClosedMerchants.contains(server.account(call).merchantId));
            case "v4/market/merchant/store/hasPrinter":
                server.account(call);
                return BackendServer.result(false);
            case "v4/sbiz-order/print/print4AppEdge":
                server.account(call);
                if (!orders.containsKey(call.get("sn"))) {
                    throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "订单不存在");
                }
                prints.add(call.get("sn") + ":" + call.get("templateType"));
                return BackendServer.result(true);
            case "v4/findBizOrders/store":
                return storeOrders(server.account(call), call);
            default:
                return BackendServer.NOT_MINE;
        }
    }

    public JsonObject priceBreak() {
        JsonObject rule = new JsonObject();
        rule.addProperty("threshold", priceBreakFrom);
        rule.addProperty("discount", priceBreakOff);
        return rule;
    }

    public JsonArray categoryList() {
        JsonArray list = new JsonArray();
        long order = 0;
        for (Map.Entry<String, String> c : categories.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.getKey());
            o.addProperty("name", c.getValue());
            o.addProperty("category_type", "NORMAL");
            o.addProperty("display_order", ++order);
            o.addProperty("item_count", goods.values().stream().filter(g -> g.categoryId.equals(c.getKey())).count());
            list.add(o);
        }
        return list;
    }

    /** The goods of a category (all when null) whose name holds the keyword (any when null), paged by page/page_size. */
    public JsonObject page(BackendServer.Call call, String categoryId, String keyword) {
        int page = (int) BackendServer.parseLong(call.get("page"), 1);
        int size = (int) BackendServer.parseLong(call.get("page_size"), 100);
        List<Goods> matched = new ArrayList<>();
        for (Goods g : goods.values()) {
            if ((categoryId == null || g.categoryId.equals(categoryId)) && (keyword == null || g.name.contains(keyword))) {
                matched.add(g);
            }
        }
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < matched.size() && i < page * size; i++) {
            records.add(goodsJson(matched.get(i)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", matched.size());
        o.addProperty("categoryId", categoryId);
        o.add("records", records);
        return o;
    }

    public JsonObject goodsJson(Goods g) {
        JsonObject item = new JsonObject();
        item.addProperty("id", g.id);
        item.addProperty("name", g.name);
        item.addProperty("category_id", g.categoryId);
        item.addProperty("category_sort", new ArrayList<>(categories.keySet()).indexOf(g.categoryId) + 1);
        item.addProperty("price", g.price);
        item.addProperty("item_type", g.type);
        item.addProperty("unit", "份");
        item.addProperty("unit_type", 0);
        item.addProperty("sku", 999);
        JsonObject o = BackendServer.wrap("item", item);
        if ("PACKAGE".equals(g.type)) {
            JsonArray must = new JsonArray();
            for (String id : new LinkedHashSet<>(g.mustIds)) {
                JsonObject p = goodsJson(goods.get(id));
                int count = Collections.frequency(g.mustIds, id);
                p.addProperty("must_order_num", String.valueOf(count));
                p.addProperty("add_count", count);
                must.add(p);
            }
            o.add("package_must_order_products", must);
            JsonArray groups = new JsonArray();
            int n = 0;
            for (Map.Entry<String, List<String>> group : g.optionalGroups.entrySet()) {
                JsonObject gr = new JsonObject();
                gr.addProperty("group_id", g.id + "-" + (++n));
                gr.addProperty("group_name", group.getKey());
                gr.addProperty("must_order_num", "1");
                gr.addProperty("support_duplicate", "false");
                JsonArray products = new JsonArray();
                group.getValue().forEach(id -> products.add(goodsJson(goods.get(id))));
                gr.add("products", products);
                groups.add(gr);
            }
            o.add("package_optional_groups", groups);
        }
        return o;
    }

    /** The price break on the cart's total, computed from the store's prices and the counts asked. */
    public JsonObject redeem(JsonObject request) throws BackendServer.ApiError {
        long total = 0;
        JsonArray items = request.has("items") ? request.getAsJsonArray("items") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            Goods g = goods.get(item.get("itemId").getAsString());
            if (g == null) {
                throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "商品不存在");
            }
            total += Math.round(item.get("effectiveAmountPer").getAsLong() * item.get("count").getAsDouble());
        }
        long discount = discount(total);
        JsonObject o = new JsonObject();
        o.addProperty("totalDiscount", discount);
        o.addProperty("redeemDigest", discount > 0 ? "PB" + total + "-" + discount : "");
        JsonArray details = new JsonArray();
        if (discount > 0) {
            JsonObject d = new JsonObject();
            d.addProperty("activityId", "price-break");
            d.addProperty("subType", 1);
            d.addProperty("message", "满" + priceBreakFrom / 100 + "减" + priceBreakOff / 100);
            d.add("goodsDetails", new JsonArray());
            details.add(d);
        }
        o.add("redeemDetails", details);
        return o;
    }

    public long discount(long total) {
        return priceBreakOff > 0 && total >= priceBreakFrom ? priceBreakOff : 0;
    }

    /** Creates the order from each line's unit price times its count; with pay, it is paid at once (cash, card: kept as received). */
    public JsonObject order(BackendServer.Call call, boolean pay) throws BackendServer.ApiError {
        BackendStore.Account account = server.account(call);
        JsonObject request = call.json;
        long original = 0;
        for (JsonElement e : request.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            Goods g = goods.get(line.get("spuId").getAsString());
            if (g == null) {
                throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "商品不存在");
            }
            original += line.get("originSalePrice").getAsLong() * line.get("saleCount").getAsLong();
        }
        if (original <= 0) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "订单没有商品");
        }
        Order o = new Order();
        o.accountId = account.id;
        o.sn = "SO" + (7890000 + orders.size() + 1);
        // the take-out number typed on the settle page, where the store asks for one
        String takeoutNo = request.has("takeoutNo") && !request.get("takeoutNo").isJsonNull() ? request.get("takeoutNo").getAsString() : "";
        o.seq = takeoutNo.isEmpty() ? String.valueOf(orders.size() + 1) : takeoutNo;
        o.originalAmount = original;
        o.discountAmount = discount(original);
        o.packAmount = request.has("packAmount") ? request.get("packAmount").getAsLong() : 0;
        o.effectiveAmount = original - o.discountAmount + o.packAmount;
        long payAmount = request.has("payAmount") ? request.get("payAmount").getAsLong() : o.effectiveAmount;
        if (payAmount != o.effectiveAmount) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "订单金额有误");
        }
        o.remark = request.has("remark") && !request.get("remark").isJsonNull() ? request.get("remark").getAsString() : "";
        o.terminalSn = request.has("terminalSn") && !request.get("terminalSn").isJsonNull() ? request.get("terminalSn").getAsString() : null;
        o.payWay = request.has("payWay") && !request.get("payWay").isJsonNull() ? request.get("payWay").getAsString() : null;
        o.status = pay ? "PAID" : "CREATED";
        o.receiveAmount = pay ? o.effectiveAmount : 0;
        o.ctime = System.currentTimeMillis();
        orders.put(o.sn, o);
        JsonObject main = new JsonObject();
        main.addProperty("orderSeq", o.seq);
        main.addProperty("sn", o.sn);
        main.addProperty("status", o.status);
        main.addProperty("originalAmount", o.originalAmount);
        main.addProperty("effectiveAmount", o.effectiveAmount);
        main.addProperty("packAmount", o.packAmount);
        main.addProperty("orderType", "cashier_order");
        main.addProperty("payTime", pay ? String.valueOf(o.ctime) : null);
        main.addProperty("receiveAmount", o.receiveAmount);
        main.addProperty("activityDiscountAmount", o.discountAmount);
        main.addProperty("needPayAmount", o.effectiveAmount - o.receiveAmount);
        JsonObject result = BackendServer.wrap("orderMain", main);
        JsonObject pre = new JsonObject();
        pre.addProperty("channel", o.payWay);
        pre.addProperty("orderSn", o.sn);
        pre.addProperty("clientSn", "C" + o.sn);
        pre.addProperty("netAmount", o.effectiveAmount);
        pre.addProperty("discountAmount", o.discountAmount);
        pre.addProperty("totalAmount", o.originalAmount);
        pre.addProperty("notifyUrl", server.baseUrl() + "/v4/sbiz-order/notify");
        result.add("preCreateOrderVO", pre);
        result.add("preCreateOrderDTO", pre);
        return result;
    }

    public JsonObject orderDetail(String sn) throws BackendServer.ApiError {
        Order o = orders.get(sn);
        if (o == null) {
            throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "订单不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("status", o.status);
        d.addProperty("orderSeq", o.seq);
        d.addProperty("originalAmount", o.originalAmount);
        d.addProperty("effectiveAmount", o.effectiveAmount);
        d.addProperty("receiveAmount", o.receiveAmount);
        d.addProperty("buyerPayAmount", o.receiveAmount);
        JsonArray redeems = new JsonArray();
        if (o.discountAmount > 0) {
            JsonObject r = new JsonObject();
            r.addProperty("name", "满" + priceBreakFrom / 100 + "减" + priceBreakOff / 100);
            r.addProperty("discountAmount", o.discountAmount);
            redeems.add(r);
        }
        d.add("redeems", redeems);
        JsonArray pays = new JsonArray();
        if (o.receiveAmount > 0) {
            JsonObject p = new JsonObject();
            p.addProperty("orderPayStatus", "PAID");
            p.addProperty("receiveAmount", o.receiveAmount);
            p.addProperty("payway", o.payWay);
            pays.add(p);
        }
        d.add("orderPays", pays);
        return d;
    }

    /** The paid smart orders of the account's merchant (orders at the store) in the asked time range, newest first. */
    public JsonObject storeOrders(BackendStore.Account account, BackendServer.Call call) {
        long start = BackendServer.parseLong(call.get("start_time"), BackendStore.startOfToday());
        long end = BackendServer.parseLong(call.get("end_time"), System.currentTimeMillis());
        int pageSize = (int) BackendServer.parseLong(call.get("page_size"), 15);
        List<Order> list = new ArrayList<>(orders.values());
        list.sort((a, b) -> Long.compare(b.ctime, a.ctime));
        JsonArray results = new JsonArray();
        for (Order o : list) {
            BackendStore.Account by = server.store.accounts.get(o.accountId);
            if (results.size() < pageSize && o.receiveAmount > 0 && o.ctime >= start && o.ctime <= end
                    && by != null && account.merchantId.equals(by.merchantId)) {
                JsonObject r = new JsonObject();
                r.addProperty("label", "到店 #" + o.seq);
                r.addProperty("content", String.format(java.util.Locale.US, "¥%.2f", o.receiveAmount / 100d));
                r.addProperty("payTime", o.ctime);
                r.addProperty("expectedIncome", o.receiveAmount);
                r.addProperty("payStatus", "已支付");
                results.add(r);
            }
        }
        JsonObject page = BackendServer.wrap("results", results);
        page.add("pagenationId", null);
        return page;
    }
}

// Part of the backend stand-in (BackendServer): the endpoints of the app's finance: wallet, fund, withdrawal, bank cards (issue 15).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One finance store per merchant: the wallet balance (what payments brought in and a withdrawal
 * takes out), the fund ("finance") balance that a transfer in fills and a transfer out empties,
 * the records of both, the amount kept back from auto-purchase. Amounts are cents.
 */
public class FinanceApi implements BackendServer.Area {

    public static final String AMOUNT_INVALID = "41001";
    public static final String BALANCE_TOO_LOW = "41002";

    /** A change of the fund balance (FinanceRecords.RecordsBean). */
    public static class FundRecord {
        public String id, type, typeDesc;
        public long before, change, after, ctime;
        public int sign;
    }

    public static class Wallet {
        public long balance, fund, keepAmount;
        public boolean autoPurchase;
        public final List<FundRecord> records = new ArrayList<>();
    }

    public final BackendServer server;
    public final Map<String, Wallet> wallets = new ConcurrentHashMap<>();

    public FinanceApi(BackendServer server) {
        this.server = server;
    }

    /** The merchant's wallet; a new one holds what its payments of the demo data brought in. */
    public Wallet wallet(BackendStore.Account a) {
        return wallets.computeIfAbsent(a.merchantId, id -> {
            Wallet w = new Wallet();
            for (BackendStore.Transaction t : server.store.transactions) {
                BackendStore.Store st = server.store.stores.get(t.storeId);
                if (st != null && id.equals(st.merchantId)) {
                    w.balance += t.amount - t.refunded;
                }
            }
            w.balance += 100000;
            w.fund = 500000;
            return w;
        });
    }

    @Override
    public JsonElement route(BackendServer.Call call) throws BackendServer.ApiError {
        switch (call.path) {
            case "V2/Wallet/balance":
                return new JsonPrimitive(yuan(wallet(server.account(call)).balance));
            case "v4/finance/appEdge/getUserAmount":
                return userAmount(wallet(server.account(call)));
            case "v4/finance/appEdge/expectPurchaseDate":
                return profitTime();
            case "v4/finance/appEdge/submitPurchase":
                return purchase(wallet(server.account(call)), amount(call));
            case "v4/finance/appEdge/findUserAmountRecords":
                return records(wallet(server.account(call)), call);
            case "v3/finance/user/auto/getamount":
                return new JsonPrimitive(String.valueOf(wallet(server.account(call)).keepAmount));
            case "v3/finance/user/auto/setamount":
                wallet(server.account(call)).keepAmount = Math.max(0, BackendServer.parseLong(call.get("amount"), 0));
                return BackendServer.result(true);
            case "v4/finance/appEdge/openAndSetAutoPurchaseRetainsAmount": {
                Wallet w = wallet(server.account(call));
                w.autoPurchase = true;
                w.keepAmount = Math.max(0, BackendServer.parseLong(call.get("auto_purchase_retains_amount"), w.keepAmount));
                return BackendServer.result(true);
            }
            case "v3/finance/user/autopurchase/open":
            case "v3/finance/user/autopurchase/close":
                wallet(server.account(call)).autoPurchase = call.path.endsWith("open");
                return BackendServer.result(true);
            case "v3/finance/balanceswitch/rule":
                return switchRule();
            case "v4/finance/rule/getAppOpenAutoPurchaseAlertText":
                return new JsonPrimitive("开启后，收款余额将自动转入收款理财");
            default:
                return BackendServer.NOT_MINE;
        }
    }

    public static String yuan(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    public static long amount(BackendServer.Call call) throws BackendServer.ApiError {
        long amount = BackendServer.parseLong(call.get("amount"), 0);
        if (amount <= 0) {
            throw new BackendServer.ApiError(AMOUNT_INVALID, "请输入正确的金额");
        }
        return amount;
    }

    public static JsonObject userAmount(Wallet w) {
        JsonObject o = new JsonObject();
        o.addProperty("balance", w.fund);
        o.addProperty("purchase_ing", 0);
        return o;
    }

    /** A purchase made now earns from the next day on; the yield arrives the day after; it can be cancelled until midnight. */
    public static JsonObject profitTime() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, 1);
        JsonObject o = new JsonObject();
        o.addProperty("cancel_expire_time", c.getTimeInMillis());
        o.addProperty("income_date", day.format(c.getTime()));
        c.add(Calendar.DAY_OF_MONTH, 1);
        o.addProperty("arrive_date", day.format(c.getTime()));
        return o;
    }

    /** Transfer into the fund: the amount moves from the wallet balance to the fund balance. */
    public synchronized JsonObject purchase(Wallet w, long amount) throws BackendServer.ApiError {
        if (amount > w.balance) {
            throw new BackendServer.ApiError(BALANCE_TOO_LOW, "转入金额超过可转入余额" + yuan(w.balance) + "元");
        }
        w.balance -= amount;
        FundRecord r = record(w, "purchase", "转入", amount, 1);
        JsonObject o = new JsonObject();
        o.addProperty("business_object_detail_url", "/page/finance/record");
        o.addProperty("id", r.id);
        return o;
    }

    public static FundRecord record(Wallet w, String type, String desc, long amount, int sign) {
        FundRecord r = new FundRecord();
        r.id = "fr" + (w.records.size() + 1);
        r.type = type;
        r.typeDesc = desc;
        r.sign = sign;
        r.before = w.fund;
        r.change = amount;
        w.fund += sign * amount;
        r.after = w.fund;
        r.ctime = System.currentTimeMillis();
        w.records.add(0, r);
        return r;
    }

    /** FinanceRecords: newest first, 20 a page, filtered by time range and change type. */
    public static JsonObject records(Wallet w, BackendServer.Call call) {
        long from = BackendServer.parseLong(call.get("date_start"), Long.MIN_VALUE);
        long to = BackendServer.parseLong(call.get("date_end"), Long.MAX_VALUE);
        String type = call.get("business_change_type");
        int page = (int) Math.max(1, BackendServer.parseLong(call.get("page"), 1));
        List<FundRecord> matching = new ArrayList<>();
        for (FundRecord r : w.records) {
            if (r.ctime >= from && r.ctime <= to && (type == null || type.isEmpty() || type.equals(r.type))) {
                matching.add(r);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(matching.size(), page * 20); i++) {
            FundRecord r = matching.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("sign", r.sign);
            o.addProperty("change_type", r.sign);
            o.addProperty("balance_before", r.before);
            o.addProperty("balance_change", r.change);
            o.addProperty("balance_after", r.after);
            o.addProperty("change_type_desc", r.typeDesc);
            o.addProperty("remark", r.typeDesc);
            o.addProperty("ctime", r.ctime);
            JsonObject business = new JsonObject();
            business.addProperty("id", r.id);
            business.addProperty("app_status_text", "成功");
            business.addProperty("app_status_color", "#12C287");
            o.add("business_object", business);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", matching.size());
        o.add("records", list);
        return o;
    }

    public static JsonObject switchRule() {
        JsonObject o = new JsonObject();
        o.addProperty("finance_auto_switch_in_desc", "收款余额自动转入收款理财");
        o.addProperty("finance_auto_switch_on_desc", "已开启自动转入");
        o.addProperty("finance_auto_switch_off_desc", "未开启自动转入");
        o.addProperty("switch_time", "每日 22:00");
        o.addProperty("app_auto_purchase_retains_amount_click_tip", "保留金额不会自动转入");
        o.addProperty("app_set_auto_purchase_retains_amount_desc", "收款余额保留{auto_purchase_retains_amount}元，其余自动转入");
        o.addProperty("app_set_auto_purchase_retains_amount_all_desc", "收款余额全部自动转入");
        return o;
    }
}

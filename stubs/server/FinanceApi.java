// Part of the backend stand-in (BackendServer): the endpoints of the app's finance: wallet, fund, withdrawal, bank cards,
// and a stand-in of the bank-card recognition service (v3/bankaccount/ocr) that reads no number.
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
    public static final String WRONG_MANAGER_PASSWORD = "41003";
    public static final String CARD_NOT_FOUND = "41004";
    public static final String CARD_NUMBER_EMPTY = "41005";
    public static final String IMAGE_MISSING = "41006";
    /** field_code of the content plans that the finance screens and the account book ask for. */
    public static final java.util.Set<String> CONTENT_CODES = new java.util.HashSet<>(java.util.Arrays.asList(
            "account_to_be_credited_bottom", "accountbook_top", "addcard_info_top_textlink", "balance_account_bankcardwallet",
            "balance_account_top", "bankcard_choose_addcard", "bankcard_choose_card", "cardwallet_top_textlink",
            "default_withdrawal", "finance_banner1", "finance_myservice", "finance_notice1", "finance_notice2",
            "finance_notice3", "finance_picalert", "finance_auto_alert1", "finance_auto_alert2", "skzhtx",
            "yhhz_skzh_ggw", "yhhz_yhkgl_hd", "yhhz_yhkgl_jsbkhd"));

    /** A change of the fund balance (FinanceRecords.RecordsBean). */
    public static class FundRecord {
        public String id, type, typeDesc;
        public long before, change, after, ctime;
        public int sign;
    }

    /** A bank card of the merchant (BankcardManageModel.RecordsBean). */
    public static class Card {
        public String id, number, bankName, branchName, city, holder, validity;
        public int type = 1;
        public boolean isDefault;
        public long ctime;
    }

    /** A withdrawal from the wallet balance to the default card (WithdrawRecord). */
    public static class Withdrawal {
        public String id, cardNumber, bankName;
        public long amount, fee, ctime;
        public int type;
    }

    public static class Wallet {
        public long balance, fund, keepAmount, totalIncome, lastIncome;
        public final List<Withdrawal> withdrawals = new ArrayList<>();
        public boolean autoPurchase, noticePush = true, splitOn;
        public final List<FundRecord> records = new ArrayList<>();
        public final List<Card> cards = new ArrayList<>();
    }

    public final BackendServer server;
    public final Map<String, Wallet> wallets = new ConcurrentHashMap<>();

    public static Card addCard(Wallet w, String number, String bank, String branch, String holder, boolean isDefault) {
        Card c = new Card();
        c.id = "bc" + (w.cards.size() + 1) + "_" + number.substring(number.length() - 4);
        c.number = number;
        c.bankName = bank;
        c.branchName = branch;
        c.holder = holder;
        c.city = "杭州市";
        c.ctime = System.currentTimeMillis();
        if (isDefault) {
            for (Card other : w.cards) {
                other.isDefault = false;
            }
        }
        c.isDefault = isDefault || w.cards.isEmpty();
        w.cards.add(c);
        return c;
    }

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
            w.totalIncome = 12345;
            w.lastIncome = 68;
            BackendStore.Account owner = a;
            addCard(w, "6222020200112233445", "中国工商银行", "杭州西湖支行", owner.name, true);
            addCard(w, "6217001540012345678", "中国建设银行", "杭州文三路支行", owner.name, false);
            return w;
        });
    }

    @Override
    public JsonElement route(BackendServer.Call call) throws BackendServer.ApiError {
        if (call.path.equals("v4/content/plan") && CONTENT_CODES.contains(call.get("field_code"))) {
            // the operations content of the finance screens: what the store's config holds for the field
            JsonObject content = new JsonObject();
            JsonArray records = server.property("content_" + call.get("field_code"), "list").getAsJsonArray();
            content.addProperty("total", records.size());
            content.add("records", records);
            return content;
        }
        switch (call.path) {
            case "v4/contract/getMchAcquirer": {
                server.account(call);
                JsonObject o = new JsonObject();
                o.addProperty("acquirer", "bank");
                o.addProperty("acquirer_name", "银行直连");
                o.addProperty("withdraw_subpage", "/page/withdraw/action");
                o.addProperty("bankcard_subpage", "/app/page/bankcard/me");
                return o;
            }
            case "V2/Withdraw/getMerchantAvailableWithdrawMode":
                return withdrawalModes(wallet(server.account(call)));
            case "v4/withdraw/app/getD0FeeRate": {
                JsonObject o = new JsonObject();
                o.addProperty("fee_rate", String.valueOf(D0_FEE_RATE));
                o.addProperty("min_fee", D0_MIN_FEE);
                o.addProperty("single_min_fee_withdraw", D0_MIN_FEE);
                return o;
            }
            case "V2/Withdraw/calculateWithdrawFee":
                // the amount as the withdrawal page sends it: yuan text ("500.00")
                return longResult(fee(new java.math.BigDecimal(call.get("amount")).movePointRight(2).longValue(), (int) BackendServer.parseLong(call.get("type"), 0)));
            case "V2/Withdraw/getMerchantMaxAvailableWithdrawMoney":
                return longResult(maxWithdrawal(wallet(server.account(call)), (int) BackendServer.parseLong(call.get("type"), 0)));
            case "V2/Bankcard/allowWithdrawV2":
                return allowWithdrawal(wallet(server.account(call)), BackendServer.parseLong(call.get("amount"), 0), (int) BackendServer.parseLong(call.get("type"), 0));
            case "V2/Wallet/getWithDrawBaseInfo": {
                JsonObject o = new JsonObject();
                o.addProperty("canSplit", false);
                o.addProperty("splitNum", 1);
                o.addProperty("arriveTime", System.currentTimeMillis() + 24 * 3600_000L);
                return o;
            }
            case "V2/Wallet/getWithDrawAdvice": {
                JsonObject o = new JsonObject();
                // a large single withdrawal without the split switch is advised to split
                o.addProperty("needProvide", !wallet(server.account(call)).splitOn && BackendServer.parseLong(call.get("amount"), 0) > SPLIT_ADVICE_AMOUNT);
                o.addProperty("advice", "大额提现可开启智能分笔，更快到账");
                return o;
            }
            case "V2/Wallet/withdrawDeposit":
                return withdraw(wallet(server.account(call)), BackendServer.parseLong(call.get("amount"), 0), (int) BackendServer.parseLong(call.get("type"), 0));
            case "V2/Withdraw/getTodayWithdrawDetail": {
                Wallet w = wallet(server.account(call));
                JsonObject o = new JsonObject();
                o.addProperty("d0WithdrawUsedCount", todayCount(w, 1));
                o.addProperty("dayLimitD0WithDrawCount", DAY_LIMIT);
                o.addProperty("d1WithdrawUsedCount", todayCount(w, 0));
                o.addProperty("dayLimitD1WithDrawCount", DAY_LIMIT);
                return o;
            }
            case "V2/Withdraw/list":
                return withdrawals(wallet(server.account(call)), (int) Math.max(1, BackendServer.parseLong(call.get("page"), 1)));
            case "V2/Bankcard/getBankAccountVerifyStatus": {
                JsonObject o = new JsonObject();
                o.addProperty("status", server.store.merchants.get(server.account(call).merchantId).bankVerifyStatus);
                return o;
            }
            case "v4/finance/appEdge/isOpenInWalletWithdraw": {
                server.account(call);
                JsonObject o = new JsonObject();
                o.addProperty("show", true);
                o.addProperty("show_purchase_type", "native");
                o.addProperty("select_desc", "转入收款理财");
                return o;
            }
            case "v4/aop/coupon/queryUsableCoupons": {
                server.account(call);
                JsonObject data = new JsonObject();
                data.addProperty("total", 0);
                data.add("records", new JsonArray());
                JsonObject o = new JsonObject();
                o.add("data", data);
                return o;
            }
            case "v4/withdraw/app/getBalances": {
                JsonObject o = new JsonObject();
                o.addProperty("withdrawable_balance", wallet(server.account(call)).balance);
                o.addProperty("frozen_balance", 0);
                o.addProperty("waiting_frozen_balance", 0);
                return o;
            }
            case "v4/withdraw/withdraw/allowAppWithdrawVisible":
            case "v4/withdraw/withdraw/allowAppWithdrawSettingVisible":
                server.account(call);
                return BackendServer.result(true);
            case "v4/withdraw/app/merchantWithdrawNotFrozen": {
                JsonObject o = new JsonObject();
                o.addProperty("allow", wallet(server.account(call)).balance > 0);
                return o;
            }
            case "v4/risk-disposal/riskOrderLog/getMerchantClearanceDelayNoticeUrl":
                server.account(call);
                return new JsonPrimitive("");
            case "V2/Wallet/getMerchantWithdrawSplitConfig": {
                Wallet w = wallet(server.account(call));
                JsonObject o = new JsonObject();
                o.addProperty("canOpen", true);
                o.addProperty("type", 1);
                o.addProperty("status", w.splitOn ? 1 : 0);
                return o;
            }
            case "V2/Wallet/enableMerchantWithdrawSplitConfig":
            case "V2/Wallet/disableMerchantWithdrawSplitConfig":
                wallet(server.account(call)).splitOn = call.path.contains("enable");
                return BackendServer.result(true);
            case "v4/withdraw/auto/show":
                server.account(call);
                return BackendServer.result(true);
            case "v4/withdraw/auto/text": {
                BackendStore.Merchant m = server.store.merchants.get(server.account(call).merchantId);
                JsonObject o = new JsonObject();
                o.addProperty("switchName", "自动提现");
                o.addProperty("textDesc", m.withdrawMode == 1 ? "每日自动提现到默认银行卡" : "开启后每日自动提现到默认银行卡");
                return o;
            }
            case "V2/Withdraw/noticeSetting": {
                Wallet w = wallet(server.account(call));
                if ("POST".equals(call.method) && call.get("push") != null) {
                    w.noticePush = Boolean.parseBoolean(call.get("push"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("show", true);
                o.addProperty("push", w.noticePush);
                return o;
            }
            case "v4/merchant/withdrawMode/changeMerchantWithdrawModeV2": {
                BackendStore.Merchant m = server.store.merchants.get(server.account(call).merchantId);
                m.withdrawMode = (int) BackendServer.parseLong(call.get("withdraw_mode"), m.withdrawMode);
                return BackendServer.result(true);
            }
            case "v3/finance/main/collect":
                return collectMain();
            case "v3/finance/main/statistic":
                return statistic(wallet(server.account(call)));
            case "v3/finance/main/latestincome":
                return lastIncome(wallet(server.account(call)));
            case "v3/finance/getAmount":
            case "v3/balance/total":
                return new JsonPrimitive(wallet(server.account(call)).balance);
            case "v3/finance/withdraw/latest/unfinished/text":
            case "v3/finance/entrance/text":
            case "v3/finance/purchase/yesterday/text":
                return new JsonPrimitive("");
            case "v3/finance/purchase/check":
                return purchaseCheck(wallet(server.account(call)));
            case "v4/question/isDisplay": {
                JsonObject o = new JsonObject();
                o.addProperty("requireDisplay", false);
                return o;
            }
            case "v4/finance/appEdge/getAvailableCouponTypeInfos":
            case "V2/AppAds/finance":
                return server.property("finance_" + call.path.substring(call.path.lastIndexOf('/') + 1), "list");
            case "v3/finance/withdraw/modes":
                return withdrawModes();
            case "v3/finance/withdraw/maxmoney":
                return maxMoney(wallet(server.account(call)));
            case "v3/finance/withdraw/fee":
                return new JsonPrimitive(0);
            case "v3/finance/withdraw/eta":
                return new JsonPrimitive(System.currentTimeMillis() + (call.get("withdraw_mode") != null && call.get("withdraw_mode").equals("1") ? 2 * 3600_000L : 24 * 3600_000L));
            case "v3/finance/withdraw/allow":
                return allowTurnOut(wallet(server.account(call)), BackendServer.parseLong(call.get("amount"), 0));
            case "v3/finance/withdraw/submit":
                return turnOut(wallet(server.account(call)), amount(call));
            case "v4/merchantBank/findMerchantBankAccountsByApp":
                return cards(wallet(server.account(call)));
            case "v4/merchantBank/bindMerchantBankAccountByApp":
                return bindCard(wallet(server.account(call)), call);
            case "V2/Bankcard/validateBankCardNoForPersonal":
                return BackendServer.result(validCardNumber(call.get("cardNo")));
            case "V2/MerRegisterV2/cardBinValidate":
                return banksOf(call.get("cardNo"));
            case "v4/bankinfo/getBankNamesList":
                return bankNames(call);
            case "v4/bankinfo/getDistrictCodeByCompleteName":
                return districtCode(call.get("name"));
            case "v4/bankinfo/getBankInfos":
                return branches(call);
            case "v3/Image/upload":
                return upload(call);
            case "v3/Image/uploadMulti":
                return uploadMulti(call);
            case "v3/bankaccount/ocr":
                return ocr(call.get("url"));
            case "v4/changeMerchantBank/getAllowChangeTypes":
                return allowChangeTypes(server.store.merchants.get(server.account(call).merchantId));
            case "v4/changeMerchantBank/getLatestApply":
                // LatestApplyResult: the stand-in takes no change application, so the merchant has none (no apply_id)
                server.account(call);
                return new JsonObject();
            case "v4/merchantBank/checkoutAllowChangeCardByApp":
                return allowChangeCard(wallet(server.account(call)), call.get("number"));
            case "v4/merchantBank/replaceMerchantBankAccountByApp":
                return setDefault(wallet(server.account(call)), call.get("merchant_bank_account_pre_id"));
            case "v4/merchantBank/deletedMerchantBankAccountPreByApp":
                return deleteCard(wallet(server.account(call)), call.get("merchant_bank_account_pre_id"));
            case "v4/merchantBank/getMerchantBankAccountPreByApp":
                return card(find(wallet(server.account(call)), call.get("merchant_bank_account_pre_id")), server.account(call));
            case "v5/multiMerchant/checkManagerPassword":
                if (!server.store.merchants.get(server.account(call).merchantId).isManagerPassword(call.get("password"))) {
                    throw new BackendServer.ApiError(WRONG_MANAGER_PASSWORD, "管理密码错误，请重新输入");
                }
                return BackendServer.result(true);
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

    /** Merchant.bank_account of the user: the default withdrawal card (a private card). */
    public JsonObject bankAccount(BackendStore.Account a) {
        for (Card c : wallet(a).cards) {
            if (c.isDefault) {
                JsonObject o = new JsonObject();
                o.addProperty("type", c.type);
                o.addProperty("number", c.number);
                o.addProperty("holder", c.holder);
                o.addProperty("bank_name", c.bankName);
                o.addProperty("verify_status", 2);
                return o;
            }
        }
        return null;
    }

    public static JsonObject collectMain() {
        JsonObject o = new JsonObject();
        o.addProperty("finance_enabled", true);
        o.addProperty("dialog_show", false);
        return o;
    }

    public static JsonObject statistic(Wallet w) {
        JsonObject o = new JsonObject();
        o.addProperty("total_income", w.totalIncome);
        // seven-day yield of the fund: what the last income makes of the fund over a year
        o.addProperty("annual_rate", w.fund == 0 ? "0.00%" : String.format(Locale.ROOT, "%.2f%%", w.lastIncome * 365 * 100.0 / w.fund));
        return o;
    }

    public static JsonObject lastIncome(Wallet w) {
        JsonObject o = new JsonObject();
        o.addProperty("income", w.lastIncome);
        o.addProperty("income_str", yuan(w.lastIncome));
        o.addProperty("title", "昨日收益(元)");
        return o;
    }

    public static JsonObject purchaseCheck(Wallet w) {
        JsonObject o = new JsonObject();
        o.addProperty("auto_purchase", w.autoPurchase);
        o.addProperty("enabled", true);
        o.addProperty("title", w.autoPurchase ? "已开启自动转入" : "开启自动转入");
        o.addProperty("text", w.autoPurchase ? "收款余额将自动转入收款理财" : "");
        return o;
    }

    /** Turn-out modes: 1 to the balance at once, 2 to the balance the next working day. */
    public static JsonArray withdrawModes() {
        JsonArray list = new JsonArray();
        String[][] modes = {{"1", "实时到账", "2小时内到账", "实时转出"}, {"2", "普通到账", "下一工作日到账", "普通转出"}};
        for (String[] m : modes) {
            JsonObject o = new JsonObject();
            o.addProperty("withdraw_mode", Integer.parseInt(m[0]));
            o.addProperty("withdraw_desc", m[1]);
            o.addProperty("click_desc", m[3]);
            o.addProperty("remark2", m[2]);
            o.addProperty("remainder_number", 5);
            list.add(o);
        }
        return list;
    }

    public static JsonObject maxMoney(Wallet w) {
        JsonObject o = new JsonObject();
        o.addProperty("max_withdraw_ava_money", w.fund);
        o.add("un_ava_balance_detail", new JsonArray());
        return o;
    }

    public static JsonObject allowTurnOut(Wallet w, long amount) {
        JsonObject o = new JsonObject();
        boolean allow = amount > 0 && amount <= w.fund;
        o.addProperty("allow", allow);
        o.addProperty("code", allow ? "" : amount <= 0 ? AMOUNT_INVALID : BALANCE_TOO_LOW);
        o.addProperty("message", allow ? "" : amount <= 0 ? "请输入正确的金额" : "转出金额超过可转出金额" + yuan(w.fund) + "元");
        return o;
    }

    /** Transfer out of the fund: the amount moves back to the wallet balance. */
    public synchronized JsonObject turnOut(Wallet w, long amount) throws BackendServer.ApiError {
        if (amount > w.fund) {
            throw new BackendServer.ApiError(BALANCE_TOO_LOW, "转出金额超过可转出金额" + yuan(w.fund) + "元");
        }
        record(w, "withdraw", "转出", amount, -1);
        w.balance += amount;
        JsonObject o = new JsonObject();
        o.addProperty("redirect_url", "/page/finance/record");
        return o;
    }

    public static JsonObject card(Card c, BackendStore.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("merchant_id", a.merchantId);
        o.addProperty("type", c.type);
        o.addProperty("holder", c.holder);
        o.addProperty("number", c.number);
        o.addProperty("bank_name", c.bankName);
        o.addProperty("branch_name", c.branchName);
        o.addProperty("city", c.city);
        o.addProperty("card_validity", c.validity);
        o.addProperty("verify_status", 2);
        o.addProperty("bank_card_status", 1);
        o.addProperty("default_status", c.isDefault ? 1 : 0);
        o.addProperty("ctime", c.ctime);
        return o;
    }

    public JsonObject cards(Wallet w) {
        JsonArray list = new JsonArray();
        BackendStore.Account any = null;
        for (BackendStore.Account a : server.store.accounts.values()) {
            if (wallets.get(a.merchantId) == w) {
                any = a;
                break;
            }
        }
        for (Card c : w.cards) {
            list.add(card(c, any));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", w.cards.size());
        o.add("records", list);
        return o;
    }

    public static Card find(Wallet w, String id) throws BackendServer.ApiError {
        for (Card c : w.cards) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new BackendServer.ApiError(CARD_NOT_FOUND, "银行卡不存在");
    }

    public static JsonObject bindResult(String code, String message, Card c) {
        JsonObject o = new JsonObject();
        o.addProperty("allow", c != null);
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (c != null) {
            o.addProperty("id", c.id);
            o.addProperty("number", c.number);
            o.addProperty("bank_name", c.bankName);
            o.addProperty("default_status", c.isDefault ? 1 : 0);
        }
        return o;
    }

    /** A card added (bind): the number must be given and not bound yet. */
    public synchronized JsonObject bindCard(Wallet w, BackendServer.Call call) throws BackendServer.ApiError {
        String number = call.get("number") == null ? "" : call.get("number").replace(" ", "");
        if (number.isEmpty()) {
            throw new BackendServer.ApiError(CARD_NUMBER_EMPTY, "请输入银行卡号");
        }
        for (Card c : w.cards) {
            if (c.number.equals(number)) {
                return bindResult("11001", "该银行卡已绑定", null);
            }
        }
        Card c = addCard(w, number, call.get("bank_name") == null ? "" : call.get("bank_name"),
                call.get("branch_name"), call.get("operator"), "1".equals(call.get("request_type")));
        c.validity = call.get("card_validity");
        c.city = call.get("city");
        return bindResult("11000", "绑定成功", c);
    }

    /** Pictures uploaded (a card photo, a transfer voucher): the multipart body of each. */
    public final List<String> uploads = new ArrayList<>();

    /** Keeps the uploaded picture; its address names the upload and the file's own name. */
    public synchronized JsonObject upload(BackendServer.Call call) throws BackendServer.ApiError {
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]+)\"").matcher(call.body);
        if (!name.find()) {
            throw new BackendServer.ApiError(IMAGE_MISSING, "请选择图片");
        }
        uploads.add(call.body);
        JsonObject o = new JsonObject();
        o.addProperty("pic", "upload/" + uploads.size() + "/" + name.group(1));
        return o;
    }

    /** Keeps each picture part of a multi-upload (the body's first line is its boundary) as upload() does; answers their addresses in order. */
    public synchronized JsonObject uploadMulti(BackendServer.Call call) throws BackendServer.ApiError {
        JsonArray pics = new JsonArray();
        String boundary = call.body.substring(0, Math.max(0, call.body.indexOf("\r\n")));
        for (String part : boundary.isEmpty() ? new String[0] : call.body.split(java.util.regex.Pattern.quote(boundary))) {
            if (part.contains("filename=\"")) {
                BackendServer.Call one = new BackendServer.Call();
                one.body = part;
                pics.add(upload(one).get("pic"));
            }
        }
        if (pics.size() == 0) {
            throw new BackendServer.ApiError(IMAGE_MISSING, "请选择图片");
        }
        JsonObject o = new JsonObject();
        o.add("pics", pics);
        return o;
    }

    /**
     * Stand-in of the card-number recognition service: a picture that it holds (an upload's address)
     * is answered in BankCardOcr's shape with no number read (no recognizer here: the user types it);
     * another address gets the service's error.
     */
    public synchronized JsonObject ocr(String url) throws BackendServer.ApiError {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("upload/(\\d{1,9})/(.+)$").matcher(url == null ? "" : url);
        int n = m.find() ? Integer.parseInt(m.group(1)) : 0;
        if (n < 1 || n > uploads.size() || !uploads.get(n - 1).contains("filename=\"" + m.group(2) + "\"")) {
            throw new BackendServer.ApiError(IMAGE_MISSING, "图片不存在，请重新上传");
        }
        JsonObject o = new JsonObject();
        o.add("cardNo", com.google.gson.JsonNull.INSTANCE);
        o.add("valid_date", com.google.gson.JsonNull.INSTANCE);
        return o;
    }

    /**
     * AllowChangeTypesResult from the merchant's record: its licence type (0, none) and legal person
     * (the contact); no change of account type is offered.
     */
    public static JsonObject allowChangeTypes(BackendStore.Merchant m) {
        JsonObject o = new JsonObject();
        o.addProperty("allow_change", false);
        o.add("types", new JsonArray());
        o.addProperty("license_type", m.licenseType);
        o.addProperty("legal_person_name", m.contactName);
        return o;
    }

    /** Whether the withdrawal card may change to this card (bound or new): any card number, none without one. */
    public synchronized JsonObject allowChangeCard(Wallet w, String number) {
        if (number == null || number.trim().isEmpty()) {
            return bindResult(CARD_NUMBER_EMPTY, "请输入银行卡号", null);
        }
        for (Card c : w.cards) {
            if (c.number.equals(number)) {
                return bindResult("11000", "允许换卡", c);
            }
        }
        JsonObject o = bindResult("11000", "允许换卡", null);
        o.addProperty("allow", true);
        return o;
    }

    /** The card-number prefixes (BIN) of the banks that the stand-in knows, and their branches. */
    public static final String[][] BANK_BINS = {{"622202", "中国工商银行"}, {"621700", "中国建设银行"},
            {"621483", "招商银行"}, {"622848", "中国农业银行"}};
    /** bank, branch, city, opening number. */
    public static final String[][] BRANCHES = {
            {"中国工商银行", "中国工商银行杭州西湖支行", "杭州市", "102331000011"},
            {"中国工商银行", "中国工商银行上海浦东分行", "上海市", "102290000022"},
            {"中国建设银行", "中国建设银行杭州文三路支行", "杭州市", "105331000033"},
            {"招商银行", "招商银行杭州分行营业部", "杭州市", "308331012044"},
            {"中国农业银行", "中国农业银行杭州城西支行", "杭州市", "103331000055"},
            {"中国农业银行", "中国农业银行北京海淀支行", "北京市", "103100000066"}};

    /** A personal card number: 15 to 19 digits. */
    public static boolean validCardNumber(String number) throws BackendServer.ApiError {
        if (number == null || !number.matches("\\d{15,19}")) {
            throw new BackendServer.ApiError(CARD_NUMBER_EMPTY, "银行卡号错误");
        }
        return true;
    }

    /** The banks whose card-number prefix the number starts with (none for an unknown one). */
    public static JsonArray banksOf(String number) {
        JsonArray banks = new JsonArray();
        for (String[] bin : BANK_BINS) {
            if (number != null && number.startsWith(bin[0])) {
                banks.add(bin[1]);
            }
        }
        return banks;
    }

    /** PublicBankCardList: the banks whose name holds the keyword (bank_name), one page. */
    public static JsonObject bankNames(BackendServer.Call call) {
        String keyword = call.get("bank_name") == null ? "" : call.get("bank_name");
        int page = (int) BackendServer.parseLong(call.get("page"), 1);
        int size = (int) BackendServer.parseLong(call.get("page_size"), 20);
        JsonArray all = new JsonArray();
        for (int i = 0; i < BANK_BINS.length; i++) {
            if (BANK_BINS[i][1].contains(keyword)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", i + 1);
                o.addProperty("bank_name", BANK_BINS[i][1]);
                o.addProperty("status", 1);
                o.addProperty("public_support", 1);
                all.add(o);
            }
        }
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            records.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("records", records);
        return o;
    }

    /** The cities of the branches and their district codes. */
    public static final String[][] DISTRICTS = {{"杭州市", "330100"}, {"上海市", "310100"}, {"北京市", "110100"}};

    /** The district code of "province city" (the city is the last word). */
    public static JsonObject districtCode(String name) throws BackendServer.ApiError {
        String[] words = name == null ? new String[0] : name.trim().split(" ");
        for (String[] d : DISTRICTS) {
            if (words.length > 0 && d[0].equals(words[words.length - 1])) {
                JsonObject o = new JsonObject();
                o.addProperty("result", d[1]);
                return o;
            }
        }
        throw new BackendServer.ApiError(CARD_NOT_FOUND, "未找到该地区");
    }

    /** SubBankCardList: the branches of the bank (bank_name_is or bank_name) in the district (code), the keyword in branch_name, one page. */
    public static JsonObject branches(BackendServer.Call call) {
        String bank = call.get("bank_name_is") != null ? call.get("bank_name_is") : call.get("bank_name");
        String code = call.get("code");
        String keyword = call.get("branch_name") == null ? "" : call.get("branch_name");
        int page = (int) BackendServer.parseLong(call.get("page"), 1);
        int size = (int) BackendServer.parseLong(call.get("page_size"), 10);
        JsonArray all = new JsonArray();
        for (String[] b : BRANCHES) {
            boolean inDistrict = code == null || code.isEmpty();
            for (String[] d : DISTRICTS) {
                inDistrict |= d[0].equals(b[2]) && d[1].equals(code);
            }
            if ((bank == null || bank.equals(b[0])) && b[1].contains(keyword) && inDistrict) {
                JsonObject o = new JsonObject();
                o.addProperty("id", b[3]);
                o.addProperty("bank_name", b[0]);
                o.addProperty("branch_name", b[1]);
                o.addProperty("city", b[2]);
                o.addProperty("opening_number", b[3]);
                o.addProperty("clearing_number", b[3]);
                all.add(o);
            }
        }
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            records.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("records", records);
        return o;
    }

    public synchronized JsonObject setDefault(Wallet w, String id) throws BackendServer.ApiError {
        Card chosen = find(w, id);
        for (Card c : w.cards) {
            c.isDefault = c == chosen;
        }
        return bindResult("11000", "设置成功", chosen);
    }

    public synchronized JsonElement deleteCard(Wallet w, String id) throws BackendServer.ApiError {
        Card c = find(w, id);
        if (c.isDefault) {
            throw new BackendServer.ApiError(CARD_NOT_FOUND, "默认提现银行卡不能删除");
        }
        w.cards.remove(c);
        return new JsonPrimitive("删除成功");
    }

    /** D0 (type 1) costs 0.6% of the amount, at least 2 yuan; a normal withdrawal (type 0) is free. */
    public static final double D0_FEE_RATE = 0.006;
    public static final int D0_MIN_FEE = 200;
    public static final int DAY_LIMIT = 5;
    public static final long SPLIT_ADVICE_AMOUNT = 5_000_000;

    public static JsonObject longResult(long value) {
        JsonObject o = new JsonObject();
        o.addProperty("result", value);
        return o;
    }

    public static long fee(long amount, int type) {
        return type == 1 ? Math.max(D0_MIN_FEE, Math.round(amount * D0_FEE_RATE)) : 0;
    }

    /** The largest amount whose fee the balance still covers. */
    public static long maxWithdrawal(Wallet w, int type) {
        long max = w.balance;
        while (max > 0 && max + fee(max, type) > w.balance) {
            max = Math.min(max - 1, w.balance - fee(max, type));
        }
        return Math.max(0, max);
    }

    public static int todayCount(Wallet w, int type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        int n = 0;
        for (Withdrawal d : w.withdrawals) {
            if (d.type == type && d.ctime >= c.getTimeInMillis()) {
                n++;
            }
        }
        return n;
    }

    public static JsonArray withdrawalModes(Wallet w) {
        JsonArray list = new JsonArray();
        String[][] modes = {{"0", "普通到账", "下一工作日到账"}, {"1", "实时到账", "2小时内到账"}};
        for (String[] m : modes) {
            int type = Integer.parseInt(m[0]);
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            o.addProperty("withdraw_mode", type);
            o.addProperty("title", m[1]);
            o.addProperty("withdraw_desc", m[1]);
            o.addProperty("remark2", m[2]);
            o.addProperty("min_fee", (int) fee(0, type));
            o.addProperty("remainder_number", DAY_LIMIT - todayCount(w, type));
            o.addProperty("enabled", true);
            list.add(o);
        }
        return list;
    }

    public static JsonObject allowWithdrawal(Wallet w, long amount, int type) {
        JsonObject o = new JsonObject();
        long fee = fee(amount, type);
        boolean allow = amount > 0 && amount + fee <= w.balance;
        o.addProperty("allow", allow);
        o.addProperty("code", allow ? "" : amount <= 0 ? AMOUNT_INVALID
                : amount <= w.balance ? "1000023" : BALANCE_TOO_LOW);
        o.addProperty("message", allow ? "" : amount <= 0 ? "请输入正确的金额"
                : amount <= w.balance ? "余额不足抵扣手续费" + yuan(fee) + "元" : "提现金额超过可提现余额" + yuan(w.balance) + "元");
        return o;
    }

    /** A withdrawal to the default card: the balance falls by the amount and its fee. */
    public synchronized JsonObject withdraw(Wallet w, long amount, int type) throws BackendServer.ApiError {
        JsonObject allowed = allowWithdrawal(w, amount, type);
        if (!allowed.get("allow").getAsBoolean()) {
            throw new BackendServer.ApiError(allowed.get("code").getAsString(), allowed.get("message").getAsString());
        }
        Withdrawal d = new Withdrawal();
        d.id = "wd" + (w.withdrawals.size() + 1);
        d.amount = amount;
        d.type = type;
        d.fee = fee(amount, type);
        d.ctime = System.currentTimeMillis();
        for (Card c : w.cards) {
            if (c.isDefault) {
                d.cardNumber = c.number;
                d.bankName = c.bankName;
            }
        }
        w.balance -= amount + d.fee;
        w.withdrawals.add(0, d);
        JsonObject o = new JsonObject();
        o.addProperty("sn", d.id);
        o.addProperty("redirect_url", "/page/fund/withdraw");
        return o;
    }

    /** WithdrawRecord: newest first, 20 a page. */
    public static JsonArray withdrawals(Wallet w, int page) {
        JsonArray list = new JsonArray();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        for (int i = (page - 1) * 20; i < Math.min(w.withdrawals.size(), page * 20); i++) {
            Withdrawal d = w.withdrawals.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", d.id);
            o.addProperty("ctime", time.format(d.ctime));
            o.addProperty("bank_name", d.bankName);
            o.addProperty("bankcard_no", d.cardNumber);
            o.addProperty("amount", yuan(d.amount));
            o.addProperty("type", d.type);
            o.addProperty("type_text", d.type == 1 ? "实时到账" : "普通到账");
            o.addProperty("status_text", "处理中");
            o.addProperty("item_title", (d.type == 1 ? "实时提现到" : "普通提现到") + d.bankName);
            list.add(o);
        }
        return list;
    }
}

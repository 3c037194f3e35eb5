// Stand-in for the app's backend server (not to be had): the data it keeps — accounts, stores,
// transactions, badges, config properties, issued tokens and SMS codes — and the rules that the
// answers are computed by. Used by BackendServer; tests may add their own data.
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendStore {

    public static final long AUTH_CODE_TTL_MS = 5 * 60 * 1000L;
    public static final long TOKEN_TTL_MS = 7 * 24 * 3600 * 1000L;

    public static final String INITIAL_MANAGER_PASSWORD = "123456";

    public static class Merchant {
        public String id, sn, name;
        /** The manager (payment) password as its MD5 hex; null until the owner sets one. */
        public String managerPassword;

        /**
         * The refund and card checks: the password set (sent plain or as its MD5), or the initial
         * one (INITIAL_MANAGER_PASSWORD) while none is set.
         */
        public boolean isManagerPassword(String given) {
            if (given == null) {
                return false;
            }
            return managerPassword == null ? INITIAL_MANAGER_PASSWORD.equals(given)
                    : managerPassword.equalsIgnoreCase(given) || managerPassword.equalsIgnoreCase(md5(given));
        }
        /** Business and address of the store information page. */
        public String industry1, industry2, province, city, district, streetAddress, contactName, contactCellphone, contactEmail;
        public int withdrawMode = 1;
        /** The business licence's type (AllowChangeTypesResult.license_type): 0, a merchant without one. */
        public int licenseType;
        /** The bank account's verification (VerifyStatus.status): "2" verified. */
        public String bankVerifyStatus = "2";
    }

    public static class Store {
        public String id, sn, name, merchantId;
    }

    public static class Account {
        public String id, ucUserId, cellphone, password, name, role, roleName, merchantId;
        /** Store a cashier works in; null for owners and managers, who see every store. */
        public String storeId;
    }

    public static class Transaction {
        public String id, storeId, payWay;
        /** Amounts in cents. */
        public long amount, refunded;
        public long ctime;
    }

    public static class Badge {
        public String code, name, accountId;
        public List<String> parents = new ArrayList<>();
        public int value;
    }

    public static class AuthCode {
        public String code, sendId;
        public long expiresAt;
    }

    public static class Session {
        public String token, accountId;
        public long expiresAt;
    }

    public final Map<String, Merchant> merchants = new ConcurrentHashMap<>();
    public final Map<String, Store> stores = new LinkedHashMap<>();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final List<Transaction> transactions = new CopyOnWriteArrayList<>();
    public final List<Badge> badges = new CopyOnWriteArrayList<>();
    /** Config properties answered by v5/command/apollo/getProperty, by key. */
    public final Map<String, Object> properties = new ConcurrentHashMap<>();
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Latest SMS code per cellphone: what the user would read from the message. */
    public final Map<String, AuthCode> authCodes = new ConcurrentHashMap<>();
    public final SecureRandom random = new SecureRandom();
    /** Values of POS devices by serial number, then key (device extend values). */
    public final Map<String, Map<String, String>> deviceValues = new ConcurrentHashMap<>();
    /** What the app reported (device profile, version upgrades): account id, path and fields. */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    /**
     * A store holding one merchant with an owner (13800000001 / "owner123") and a cashier
     * (13800000002 / "cashier123") of the second store, two stores and three of today's payments.
     */
    public static BackendStore withDemoData() {
        BackendStore s = new BackendStore();
        Merchant m = s.addMerchant("m1", "M0001", "Demo Noodle House");
        m.industry1 = "餐饮";
        m.industry2 = "面馆";
        m.province = "上海市";
        m.city = "上海市";
        m.district = "黄浦区";
        m.streetAddress = "南京东路 100 号";
        m.contactName = "Owner";
        m.contactCellphone = "13800000001";
        m.contactEmail = "owner@example.com";
        s.addStore("s1", "S0001", "Demo Noodle House (Main St)", m.id);
        s.addStore("s2", "S0002", "Demo Noodle House (Harbour)", m.id);
        s.addAccount("u1", "13800000001", "owner123", "Owner", "super_admin", m.id, null);
        s.addAccount("u2", "13800000002", "cashier123", "Cashier", "cashier", m.id, "s2");
        // Spread over the part of today that has passed, so they count as today's at any hour.
        long start = startOfToday(), passed = System.currentTimeMillis() - start;
        s.addTransaction("s1", 1250, "wechat", start + passed / 4);
        s.addTransaction("s1", 8800, "alipay", start + passed / 2);
        s.addTransaction("s2", 4600, "wechat", start + passed * 3 / 4);
        Badge b = new Badge();
        b.code = "notice_unread";
        b.name = "Notices";
        b.parents.add("home");
        b.value = 2;
        s.badges.add(b);
        // What a POS terminal of the merchant starts with: voice broadcast and printing on, one copy.
        Map<String, String> device = new LinkedHashMap<>();
        device.put("broadcast", "1");
        device.put("open_sqb_pay", "1");
        device.put("copies", "1");
        s.properties.put("device_defaults", device);
        // The gray releases on (v4/experiment/getPayload by app id): collect (29) goes to the project's native QR page.
        s.properties.put("experiments", java.util.Collections.singletonMap("29", true));
        return s;
    }

    public Merchant addMerchant(String id, String sn, String name) {
        Merchant m = new Merchant();
        m.id = id;
        m.sn = sn;
        m.name = name;
        merchants.put(id, m);
        return m;
    }

    public synchronized Store addStore(String id, String sn, String name, String merchantId) {
        Store st = new Store();
        st.id = id;
        st.sn = sn;
        st.name = name;
        st.merchantId = merchantId;
        stores.put(id, st);
        return st;
    }

    public Account addAccount(String id, String cellphone, String password, String name, String role,
                              String merchantId, String storeId) {
        Account a = new Account();
        a.id = id;
        a.ucUserId = "uc-" + id;
        a.cellphone = cellphone;
        a.password = md5(password);
        a.name = name;
        a.role = role;
        a.roleName = "super_admin".equals(role) ? "老板" : "cashier".equals(role) ? "收银员" : "店长";
        a.merchantId = merchantId;
        a.storeId = storeId;
        accounts.put(id, a);
        return a;
    }

    public Transaction addTransaction(String storeId, long amount, String payWay, long ctime) {
        Transaction t = new Transaction();
        t.id = "t" + (transactions.size() + 1);
        t.storeId = storeId;
        t.amount = amount;
        t.payWay = payWay;
        t.ctime = ctime;
        transactions.add(t);
        return t;
    }

    public void report(Account a, String path, Map<String, String> fields) {
        Map<String, String> r = new LinkedHashMap<>(fields);
        r.put("account_id", a.id);
        r.put("path", path);
        reports.add(r);
    }

    /** Sets the device's values from the fields of the app's device info. */
    public void setDeviceValues(String deviceSn, com.google.gson.JsonObject info) {
        Map<String, String> values = deviceValues.computeIfAbsent(String.valueOf(deviceSn), k -> new ConcurrentHashMap<>());
        if (info != null) {
            info.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive())
                    .forEach(e -> values.put(e.getKey(), e.getValue().getAsString()));
        }
    }

    /** The device's own value of the key, else the default of config property device_defaults. */
    @SuppressWarnings("unchecked")
    public String deviceValue(String deviceSn, String key) {
        Map<String, String> own = deviceValues.get(String.valueOf(deviceSn));
        Object defaults = properties.get("device_defaults");
        return own != null && own.containsKey(key) ? own.get(key)
                : defaults instanceof Map ? (String) ((Map<String, Object>) defaults).get(key) : null;
    }

    public Account accountByCellphone(String cellphone) {
        if (cellphone == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (cellphone.equals(a.cellphone)) {
                return a;
            }
        }
        return null;
    }

    /**
     * The account for the password pair, or null when either is wrong. The app sends the password
     * as its lower-case MD5 hex, which is also how the store keeps it.
     */
    public Account checkPassword(String cellphone, String password) {
        Account a = accountByCellphone(cellphone);
        return a != null && a.password.equalsIgnoreCase(String.valueOf(password)) ? a : null;
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Issues a new six-digit code for a known cellphone; null for an unknown one.
     */
    public AuthCode sendAuthCode(String cellphone) {
        return accountByCellphone(cellphone) == null ? null : issueAuthCode(cellphone);
    }

    /** Issues a new six-digit code for the cellphone, which no account needs to hold (a new number). */
    public AuthCode issueAuthCode(String cellphone) {
        AuthCode c = new AuthCode();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.sendId = Long.toHexString(random.nextLong());
        c.expiresAt = System.currentTimeMillis() + AUTH_CODE_TTL_MS;
        authCodes.put(cellphone, c);
        return c;
    }

    /**
     * A right, unexpired code is used up and gives the account; anything else gives null.
     */
    public Account checkAuthCode(String cellphone, String code) {
        AuthCode c = authCodes.get(cellphone == null ? "" : cellphone);
        if (c == null || code == null || !c.code.equals(code) || System.currentTimeMillis() > c.expiresAt) {
            return null;
        }
        authCodes.remove(cellphone);
        return accountByCellphone(cellphone);
    }

    public Session login(Account a) {
        Session s = new Session();
        s.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        s.accountId = a.id;
        s.expiresAt = System.currentTimeMillis() + TOKEN_TTL_MS;
        sessions.put(s.token, s);
        return s;
    }

    public Session session(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s != null && System.currentTimeMillis() > s.expiresAt) {
            sessions.remove(token);
            return null;
        }
        return s;
    }

    public void logout(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /**
     * Stores the account may see: a cashier only their own, others every store of the merchant
     * (a group super admin, of every merchant of the group).
     */
    public synchronized List<Store> storesOf(Account a) {
        List<Store> list = new ArrayList<>();
        for (Store st : stores.values()) {
            if (("group_super_admin".equals(a.role) || st.merchantId.equals(a.merchantId)) && (a.storeId == null || a.storeId.equals(st.id))) {
                list.add(st);
            }
        }
        return list;
    }

    /**
     * Payments in the given stores (comma separated ids; empty means every store the account
     * sees) from start to end, both in milliseconds, newest first.
     */
    public List<Transaction> transactions(Account a, String storeIds, long start, long end) {
        List<String> allowed = new ArrayList<>();
        for (Store st : storesOf(a)) {
            allowed.add(st.id);
        }
        List<String> wanted = new ArrayList<>();
        if (storeIds != null && !storeIds.trim().isEmpty()) {
            for (String id : storeIds.split(",")) {
                if (allowed.contains(id.trim())) {
                    wanted.add(id.trim());
                }
            }
        } else {
            wanted = allowed;
        }
        List<Transaction> list = new ArrayList<>();
        for (Transaction t : transactions) {
            if (wanted.contains(t.storeId) && t.ctime >= start && t.ctime <= end) {
                list.add(t);
            }
        }
        list.sort((x, y) -> Long.compare(y.ctime, x.ctime));
        return list;
    }

    public static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The account's badges under a parent code (all of them when the code is empty).
     */
    public List<Badge> badges(Account a, String parent) {
        List<Badge> list = new ArrayList<>();
        for (Badge b : badges) {
            if ((b.accountId == null || b.accountId.equals(a.id))
                    && (parent == null || parent.isEmpty() || parent.equals(b.code) || b.parents.contains(parent))) {
                list.add(b);
            }
        }
        return list;
    }

    /**
     * Clears one badge for this account: a shared badge is replaced by nothing for it alone.
     */
    public boolean cleanBadge(Account a, String code) {
        boolean cleaned = false;
        for (Badge b : badges) {
            if (b.code.equals(code) && (b.accountId == null || b.accountId.equals(a.id))) {
                if (b.accountId == null) {
                    for (Account other : accounts.values()) {
                        if (!other.id.equals(a.id)) {
                            Badge copy = new Badge();
                            copy.code = b.code;
                            copy.name = b.name;
                            copy.parents = b.parents;
                            copy.value = b.value;
                            copy.accountId = other.id;
                            badges.add(copy);
                        }
                    }
                }
                badges.remove(b);
                cleaned = true;
            }
        }
        return cleaned;
    }
}

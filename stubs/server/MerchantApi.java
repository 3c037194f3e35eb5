// Part of the backend stand-in (BackendServer): the endpoints of the app's merchant, staff and settings.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MerchantApi implements BackendServer.Area {

    public static final String PHONE_TAKEN = "80005";
    /** The SMS scene of a new cellphone for the signed-in account. */
    public static final String CHANGE_IDENTIFIER = "change_identifier";

    /** The roles that an owner can give a staff member: id, type, name. */
    public static final String[][] ROLES = {
            {"store_manager", "admin", "店长"},
            {"cashier", "cashier", "收银员"},
    };

    /** A staff member invited by SMS who has not activated the account yet. */
    public static class Invite {
        public String id, merchantId, name, cellphone, roleId;
        public List<String> storeIds = new ArrayList<>();
        public long ctime;
    }

    /** The page (v4/page/node) of the merchant verification menu. */
    public static final String VERIFICATION_PAGE = "merchant_verification";
    /** The page (v4/page/node) of the merchant info screen's module list. */
    public static final String MERCHANT_INFO_PAGE = "merchant_info";
    /** The fixed daily collection quota of a merchant, in cents. */
    public static final long DAILY_QUOTA = 5_000_000L;

    /** The store photos that a merchant handed in for verification (door, inner, counter), while audited. */
    public static class PhotoAudit {
        public String brandPhoto, indoorPhoto, outdoorPhoto, otherPhoto;
        public long ctime;
    }

    public final BackendServer server;
    /** The real-name state of each account by cellphone (setAuthDetail): 1 verified (face possible); none: 0. */
    public final Map<String, Integer> realNameStatus = new ConcurrentHashMap<>();
    /** The store-photo verification of each merchant, by merchant id. */
    public final Map<String, PhotoAudit> photoAudits = new ConcurrentHashMap<>();
    public final List<Invite> invites = new CopyOnWriteArrayList<>();
    /** The compact account book switch of each merchant (service settings). */
    public final Map<String, Boolean> compactAccountBook = new ConcurrentHashMap<>();
    /** The cellphone whose SMS code each valid id proves (validateAuthCode), until it is used. */
    public final Map<String, String> validIds = new ConcurrentHashMap<>();

    /** The languages that the translation service offers (value: description), for the app's language choice. */
    public final Map<String, String> languages = new java.util.LinkedHashMap<>();
    /** Each language's dictionary (key: text); the app's Chinese source texts come in by upload. */
    public final Map<String, Map<String, String>> dictionaries = new ConcurrentHashMap<>();

    public MerchantApi(BackendServer server) {
        this.server = server;
        languages.put("zh-CN", "简体中文");
        languages.put("en", "English");
        languages.put("ms", "Bahasa Melayu");
    }

    /**
     * The translation service of the language settings (openapi/v1/application/{key}/dictionaries):
     * its languages (languages_config), the dictionaries of the languages asked for (those that hold
     * texts), and the upload of source texts, kept as the Chinese dictionary.
     */
    public JsonElement dictionaries(BackendServer.Call call) {
        if (call.path.endsWith("/languages_config")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> language : languages.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("language_value", language.getKey());
                o.addProperty("language_desc", language.getValue());
                list.add(o);
            }
            return list;
        }
        if ("POST".equals(call.method)) {
            Map<String, String> source = dictionaries.computeIfAbsent("zh-CN", k -> new ConcurrentHashMap<>());
            for (Map.Entry<String, JsonElement> text : call.json.entrySet()) {
                source.put(text.getKey(), text.getValue().getAsString());
            }
            return BackendServer.result(true);
        }
        JsonObject answer = new JsonObject();
        String language = call.get("language_values");
        Map<String, String> dictionary = language == null ? null : dictionaries.get(language);
        if (dictionary != null && !dictionary.isEmpty()) {
            JsonObject translation = new JsonObject();
            dictionary.forEach(translation::addProperty);
            JsonObject entry = new JsonObject();
            entry.add("translation", translation);
            answer.add(language.replace('-', '_'), entry);
        }
        return answer;
    }

    @Override
    public JsonElement route(BackendServer.Call call) throws BackendServer.ApiError {
        if (call.path.startsWith("openapi/v1/application/")) {
            return dictionaries(call);
        }
        switch (call.path) {
            case "v6/appUser/changePassword":
                return changePassword(server.account(call), call.get("oldPassword"), call.get("newPassword"));
            case "v5/multiMerchant/updateLoginPassword":
                return setPassword(server.account(call), call.get("new_password"));
            case "v6/appUser/getVisibleSimpleUserRoles":
                server.account(call);
                return roles();
            case "v6/appUser/queryStaff":
                return staff(server.account(call), call);
            case "v5/cashier/inviteCashier":
                return invite(server.account(call), call);
            case "v5/cashier/updateCashier":
                return updateCashier(server.account(call), call);
            case "v3/setting/compactAccountBook":
                return compactAccountBook(server.account(call), call);
            case "v6/appUser/sendAuthCodeChooseRisk":
            case "v6/appUser/sendAuthCodeWithRisk":
                return CHANGE_IDENTIFIER.equals(call.get("scene")) ? newNumberCode(call.get("identifier")) : BackendServer.NOT_MINE;
            case "v6/appUser/validateAuthCode":
                if (CHANGE_IDENTIFIER.equals(call.get("scene"))) {
                    checkNewNumberCode(call.get("identifier"), call.get("authCode"), false);
                    return validId(call.get("identifier"));
                }
                return validateAuthCode(call.get("identifier"), call.get("authCode"));
            case "v6/appUser/changeCellphone":
                return changeCellphone(server.account(call), call);
            case "V2/AuthCode/validate":
                checkAuthCode(call.get("cellphone"), call.get("authCode"));
                return BackendServer.result(true);
            case "v6/appUser/findPasswordV2":
                return findPassword(call.get("validId"), call.get("identifier"), call.get("newPassword"));
            case "v6/appUser/changeManagerPassword":
            case "V2/Merchant/changeMerchantManagerPassword":
                return changeManagerPassword(server.account(call), call.get("oldPassword"), call.get("newPassword"));
            case "V2/Merchant/findMerchantManagerPassword":
                BackendStore.Account owner = checkAuthCode(call.get("cellphone"), call.get("authCode"));
                return setManagerPassword(server.store.merchants.get(owner.merchantId), call.get("newPassword"));
            case "v6/appUser/deleteMerchantUserV2":
            case "v6/appUser/deleteGroupUser":
                return deleteUser(server.account(call), call.get("validId"), call.get("password"));
            case "v4/page/node":
                if (MERCHANT_INFO_PAGE.equals(call.get("pageId"))) {
                    return merchantInfoPage(server.account(call));
                }
                return VERIFICATION_PAGE.equals(call.get("pageId")) ? verificationPage(server.account(call)) : BackendServer.NOT_MINE;
            case "v4/upayBasic/merchant/queryQuota":
            case "v4/trade-manage/getMerchantQuota":
                return tradeQuota(server.account(call));
            case "V2/RealNameAuth/menu":
                return realNameMenu(server.account(call));
            case "v5/multiMerchant/setAuthDetail":
                realNameStatus.put(server.account(call).cellphone, parseInt(call.get("auth_status"), 0));
                return BackendServer.result(true);
            case "v5/multiMerchant/getRealNameStatus":
                return realNameStatus(server.account(call).cellphone);
            case "v5/multiMerchant/getOtherVerificationButtonsStatus":
                return realNameStatus(call.get("cellphone"));
            case "v3/NormalMerchantAudit/submitMerchantPhoto":
            case "V2/MerchantPhotoAudit/submit":
                return submitPhotos(server.account(call), call);
            case "v3/NormalMerchantAudit/query":
            case "V2/BankAccountAudit/query":
                return photoAuditRecord(server.account(call));
            default:
                return BackendServer.NOT_MINE;
        }
    }

    /** The old password must be the account's; the new one is what the next login checks. */
    public JsonElement changePassword(BackendStore.Account a, String oldPassword, String newPassword) throws BackendServer.ApiError {
        if (oldPassword == null || !(BackendStore.md5(oldPassword).equalsIgnoreCase(a.password) || oldPassword.equalsIgnoreCase(a.password))) {
            throw new BackendServer.ApiError(BackendServer.WRONG_PASSWORD, "原密码错误");
        }
        if (newPassword == null || newPassword.length() < 6 || newPassword.length() > 20) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "新密码须为6-20位");
        }
        a.password = BackendStore.md5(newPassword);
        return BackendServer.result(true);
    }

    /** A signed-in account sets its login password (a cashier's first one): the next login checks it. */
    public JsonElement setPassword(BackendStore.Account a, String newPassword) throws BackendServer.ApiError {
        if (newPassword == null || newPassword.length() < 6 || newPassword.length() > 20) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "新密码须为6-20位");
        }
        a.password = BackendStore.md5(newPassword);
        return BackendServer.result(true);
    }

    public BackendStore.Account checkAuthCode(String cellphone, String code) throws BackendServer.ApiError {
        BackendStore.Account a = server.store.checkAuthCode(cellphone, code);
        if (a == null) {
            throw new BackendServer.ApiError(BackendServer.WRONG_AUTH_CODE, "验证码错误或已过期");
        }
        return a;
    }

    /** A right SMS code gives a valid id that a later step (a new password) hands back. */
    public JsonElement validateAuthCode(String cellphone, String code) throws BackendServer.ApiError {
        checkAuthCode(cellphone, code);
        return validId(cellphone);
    }

    public JsonElement validId(String cellphone) {
        String validId = Long.toHexString(server.store.random.nextLong() & Long.MAX_VALUE);
        validIds.put(validId, cellphone);
        JsonObject o = new JsonObject();
        o.addProperty("result", validId);
        return o;
    }

    /** The SMS code for an account's new cellphone (scene change_identifier): a number that no account holds. */
    public JsonElement newNumberCode(String cellphone) throws BackendServer.ApiError {
        if (server.store.accountByCellphone(cellphone) != null) {
            throw new BackendServer.ApiError(PHONE_TAKEN, "该手机号已注册");
        }
        BackendStore.AuthCode code = server.store.issueAuthCode(cellphone);
        System.setProperty("rennevel.sms." + cellphone, code.code);
        return BackendServer.authCodeSent(code);
    }

    /** The new number's code: checked when the code page validates it, used up by the change itself. */
    public void checkNewNumberCode(String cellphone, String code, boolean useUp) throws BackendServer.ApiError {
        BackendStore.AuthCode c = cellphone == null ? null : server.store.authCodes.get(cellphone);
        if (c == null || !c.code.equals(code) || System.currentTimeMillis() > c.expiresAt) {
            throw new BackendServer.ApiError(BackendServer.WRONG_AUTH_CODE, "验证码错误或已过期");
        }
        if (useUp) {
            server.store.authCodes.remove(cellphone);
        }
    }

    /**
     * The signed-in account's login moves to a new cellphone: its own number as the old one, the
     * merchant's manager password and the new number's SMS code prove it, and the new login password
     * is what the next login (by the new number) checks.
     */
    public JsonElement changeCellphone(BackendStore.Account a, BackendServer.Call call) throws BackendServer.ApiError {
        String cellphone = call.get("newCellphone"), password = call.get("newPassword");
        if (!a.cellphone.equals(call.get("oldCellphone"))) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "原手机号不符");
        }
        if (!server.store.merchants.get(a.merchantId).isManagerPassword(call.get("managerPassword"))) {
            throw new BackendServer.ApiError(BackendServer.WRONG_PASSWORD, "管理密码错误");
        }
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "新密码须为6-20位");
        }
        if (server.store.accountByCellphone(cellphone) != null) {
            throw new BackendServer.ApiError(PHONE_TAKEN, "该手机号已注册");
        }
        checkNewNumberCode(cellphone, call.get("authCode"), true);
        a.cellphone = cellphone;
        a.password = BackendStore.md5(password);
        return BackendServer.result(true);
    }

    /** The forgotten login password: the valid id of the cellphone's SMS code sets the new one. */
    public JsonElement findPassword(String validId, String cellphone, String newPassword) throws BackendServer.ApiError {
        if (validId == null || cellphone == null || !cellphone.equals(validIds.get(validId))) {
            throw new BackendServer.ApiError(BackendServer.WRONG_AUTH_CODE, "验证已失效，请重新获取验证码");
        }
        if (newPassword == null || newPassword.length() < 6 || newPassword.length() > 20) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "新密码须为6-20位");
        }
        validIds.remove(validId);
        server.store.accountByCellphone(cellphone).password = BackendStore.md5(newPassword);
        return BackendServer.result(true);
    }

    /** Account deletion: the valid id of the account's SMS code and its login password remove it and its sessions. */
    public JsonElement deleteUser(BackendStore.Account a, String validId, String password) throws BackendServer.ApiError {
        if (validId == null || !a.cellphone.equals(validIds.get(validId))) {
            throw new BackendServer.ApiError(BackendServer.WRONG_AUTH_CODE, "验证已失效，请重新获取验证码");
        }
        if (password == null || !(BackendStore.md5(password).equalsIgnoreCase(a.password) || password.equalsIgnoreCase(a.password))) {
            throw new BackendServer.ApiError(BackendServer.WRONG_PASSWORD, "密码错误");
        }
        validIds.remove(validId);
        server.store.accounts.remove(a.id);
        server.store.sessions.values().removeIf(s -> a.id.equals(s.accountId));
        return BackendServer.result(true);
    }

    /** The merchant's manager (payment) password: a set one must be given as the old one to change it. */
    public JsonElement changeManagerPassword(BackendStore.Account a, String oldPassword, String newPassword) throws BackendServer.ApiError {
        BackendStore.Merchant m = server.store.merchants.get(a.merchantId);
        if (m.managerPassword != null && (oldPassword == null
                || !(BackendStore.md5(oldPassword).equalsIgnoreCase(m.managerPassword) || oldPassword.equalsIgnoreCase(m.managerPassword)))) {
            throw new BackendServer.ApiError(BackendServer.WRONG_PASSWORD, "原管理密码错误");
        }
        return setManagerPassword(m, newPassword);
    }

    public JsonElement setManagerPassword(BackendStore.Merchant m, String newPassword) throws BackendServer.ApiError {
        if (newPassword == null || !newPassword.matches("\\d{6}")) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "管理密码须为6位数字");
        }
        m.managerPassword = BackendStore.md5(newPassword);
        return BackendServer.result(true);
    }

    public static JsonArray roles() {
        JsonArray list = new JsonArray();
        for (String[] r : ROLES) {
            JsonObject o = new JsonObject();
            o.addProperty("role_id", r[0]);
            o.addProperty("role_type", r[1]);
            o.addProperty("name", r[2]);
            o.addProperty("is_default", "cashier".equals(r[0]));
            list.add(o);
        }
        return list;
    }

    public static String roleType(String roleId) {
        for (String[] r : ROLES) {
            if (r[0].equals(roleId)) {
                return r[1];
            }
        }
        return roleId;
    }

    public static String roleName(String roleId) {
        for (String[] r : ROLES) {
            if (r[0].equals(roleId)) {
                return r[2];
            }
        }
        return null;
    }

    /** Staff of the account's merchant: its other accounts (activated, isActived=1) or its open invites (0). */
    public JsonArray staff(BackendStore.Account a, BackendServer.Call call) {
        String storeId = call.get("queryStoreId");
        boolean active = !"0".equals(call.get("isActived"));
        List<JsonObject> all = new ArrayList<>();
        if (active) {
            for (BackendStore.Account other : server.store.accounts.values()) {
                if (other != a && a.merchantId.equals(other.merchantId) && !"super_admin".equals(other.role)
                        && (storeId == null || storeId.isEmpty() || storeId.equals(other.storeId))) {
                    List<String> ids = new ArrayList<>();
                    if (other.storeId != null) {
                        ids.add(other.storeId);
                    }
                    all.add(staffJson(other.id, other.merchantId, other.name, other.cellphone, other.role, other.roleName, ids, true));
                }
            }
        } else {
            for (Invite i : invites) {
                if (a.merchantId.equals(i.merchantId) && (storeId == null || storeId.isEmpty() || i.storeIds.contains(storeId))) {
                    all.add(staffJson(i.id, i.merchantId, i.name, i.cellphone, i.roleId, roleName(i.roleId), i.storeIds, false));
                }
            }
        }
        int page = parseInt(call.get("page"), 1), pageSize = parseInt(call.get("pageSize"), 20);
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * pageSize; k >= 0 && k < all.size() && k < page * pageSize; k++) {
            list.add(all.get(k));
        }
        return list;
    }

    public JsonObject staffJson(String id, String merchantId, String name, String cellphone, String roleId, String roleName,
                                List<String> storeIds, boolean active) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("merchant_user_id", id);
        o.addProperty("operator_id", id);
        o.addProperty("merchant_id", merchantId);
        o.addProperty("name", name);
        o.addProperty("cellphone", cellphone);
        o.addProperty("role", roleId);
        o.addProperty("role_id", roleId);
        o.addProperty("role_type", roleType(roleId));
        o.addProperty("role_name", roleName);
        o.addProperty("actived", active);
        o.addProperty("is_active", active ? 1 : 0);
        JsonArray ids = new JsonArray(), names = new JsonArray();
        for (String sid : storeIds) {
            BackendStore.Store st = server.store.stores.get(sid);
            ids.add(sid);
            names.add(st == null ? sid : st.name);
        }
        o.add("store_ids", ids);
        o.add("store_names", names);
        if (storeIds.size() > 0) {
            o.addProperty("store_id", storeIds.get(0));
            o.add("store_name", names.get(0));
        }
        return o;
    }

    /** A new staff member: name, an 11-digit mainland cellphone, a role and the merchant's stores. */
    public JsonElement invite(BackendStore.Account a, BackendServer.Call call) throws BackendServer.ApiError {
        String name = call.get("name"), cellphone = call.get("cellphone");
        String roleId = call.get("bind_role_id") != null ? call.get("bind_role_id") : call.get("staff_role_id");
        if (name == null || name.trim().isEmpty() || name.length() > 20) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "请输入1-20个字的员工姓名");
        }
        if (cellphone == null || !cellphone.matches("1\\d{10}")) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "手机号格式不正确");
        }
        if (roleName(roleId) == null) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "请选择员工角色");
        }
        BackendStore.Account existing = server.store.accountByCellphone(cellphone);
        if (existing != null) {
            throw new BackendServer.ApiError(a.merchantId.equals(existing.merchantId) ? BackendServer.BAD_REQUEST : PHONE_TAKEN,
                    a.merchantId.equals(existing.merchantId) ? "该手机号已是本店员工" : "该手机号已关联其他商家");
        }
        for (Invite i : invites) {
            if (cellphone.equals(i.cellphone) && a.merchantId.equals(i.merchantId)) {
                throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "该手机号已邀请，待激活");
            }
        }
        Invite i = new Invite();
        i.id = "inv" + Long.toHexString(server.store.random.nextLong() & Long.MAX_VALUE);
        i.merchantId = a.merchantId;
        i.name = name.trim();
        i.cellphone = cellphone;
        i.roleId = roleId;
        if (call.json.has("store_ids") && call.json.get("store_ids").isJsonArray()) {
            for (JsonElement e : call.json.getAsJsonArray("store_ids")) {
                BackendStore.Store st = server.store.stores.get(e.getAsString());
                if (st == null || !a.merchantId.equals(st.merchantId)) {
                    throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "门店不存在");
                }
                i.storeIds.add(st.id);
            }
        }
        i.ctime = System.currentTimeMillis();
        invites.add(i);
        return staffJson(i.id, i.merchantId, i.name, i.cellphone, i.roleId, roleName(i.roleId), i.storeIds, false);
    }

    /** A staff member's new name, role and stores (an account works in its first store). */
    public JsonElement updateCashier(BackendStore.Account a, BackendServer.Call call) throws BackendServer.ApiError {
        String id = call.get("cashier_id"), name = call.get("name"), roleId = call.get("staff_role_id");
        if (name == null || name.trim().isEmpty() || name.length() > 20) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "请输入1-20个字的员工姓名");
        }
        if (roleName(roleId) == null) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "请选择员工角色");
        }
        List<String> storeIds = new ArrayList<>();
        if (call.json.has("store_ids") && call.json.get("store_ids").isJsonArray()) {
            for (JsonElement e : call.json.getAsJsonArray("store_ids")) {
                BackendStore.Store st = server.store.stores.get(e.getAsString());
                if (st == null || !a.merchantId.equals(st.merchantId)) {
                    throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "门店不存在");
                }
                storeIds.add(st.id);
            }
        }
        BackendStore.Account staff = id == null ? null : server.store.accounts.get(id);
        if (staff != null && a.merchantId.equals(staff.merchantId) && !"super_admin".equals(staff.role)) {
            staff.name = name.trim();
            staff.role = roleId;
            staff.roleName = roleName(roleId);
            if (!storeIds.isEmpty()) {
                staff.storeId = storeIds.get(0);
            }
            return staffJson(staff.id, staff.merchantId, staff.name, staff.cellphone, staff.role, staff.roleName,
                    staff.storeId == null ? new ArrayList<>() : java.util.Collections.singletonList(staff.storeId), true);
        }
        for (Invite i : invites) {
            if (i.id.equals(id) && a.merchantId.equals(i.merchantId)) {
                i.name = name.trim();
                i.roleId = roleId;
                if (!storeIds.isEmpty()) {
                    i.storeIds = storeIds;
                }
                return staffJson(i.id, i.merchantId, i.name, i.cellphone, i.roleId, roleName(i.roleId), i.storeIds, false);
            }
        }
        throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "员工不存在");
    }

    /** GET reads the switch (shown to owners), POST sets it from the enable field. */
    public JsonElement compactAccountBook(BackendStore.Account a, BackendServer.Call call) {
        if ("POST".equals(call.method)) {
            compactAccountBook.put(a.merchantId, Boolean.parseBoolean(call.get("enable")));
            return BackendServer.result(true);
        }
        JsonObject o = new JsonObject();
        o.addProperty("show", "super_admin".equals(a.role));
        o.addProperty("enable", compactAccountBook.getOrDefault(a.merchantId, false));
        return o;
    }

    /** The verification menu: its store-photo entry tells whether the photos are in and opens their page. */
    public JsonObject verificationPage(BackendStore.Account a) {
        PhotoAudit audit = photoAudits.get(a.merchantId);
        JsonObject photos = node(null, "store_photo", "门店照片", "门头照、店内照、收银台照");
        photos.getAsJsonObject("data").addProperty("spots", audit == null ? "未提交" : "审核中");
        photos.getAsJsonObject("data").addProperty("subpage", "/page/merchant/validate/0");
        JsonObject field = node(false, "store_verification", "门店认证", null);
        field.add("children", new JsonArray());
        field.getAsJsonArray("children").add(photos);
        JsonObject page = node(null, VERIFICATION_PAGE, "商户认证", null);
        page.add("children", new JsonArray());
        page.getAsJsonArray("children").add(field);
        return page;
    }

    /** The merchant info modules: its basic data (the merchant's name) and its store photos (whether they are in). */
    public JsonObject merchantInfoPage(BackendStore.Account a) {
        JsonObject base = node(null, "store_info", "基本资料", null);
        base.getAsJsonObject("data").addProperty("spots", server.store.merchants.get(a.merchantId).name);
        base.getAsJsonObject("data").addProperty("subpage", "/page/store/info");
        JsonObject photos = node(null, "store_photo", "门店照片", null);
        photos.getAsJsonObject("data").addProperty("spots", photoAudits.containsKey(a.merchantId) ? "审核中" : "未提交");
        photos.getAsJsonObject("data").addProperty("subpage", "/page/merchant/validate/0");
        JsonObject field = node(false, "merchant_base", "商户资料", null);
        field.add("children", new JsonArray());
        field.getAsJsonArray("children").add(base);
        field.getAsJsonArray("children").add(photos);
        JsonObject page = node(null, MERCHANT_INFO_PAGE, "商户信息", null);
        page.add("children", new JsonArray());
        page.getAsJsonArray("children").add(field);
        return page;
    }

    /** The merchant's trade quota: the daily quota less what its stores collected today (refunds given back); no bank-card trade. */
    public JsonObject tradeQuota(BackendStore.Account a) {
        long used = 0;
        for (BackendStore.Transaction t : server.store.transactions) {
            BackendStore.Store st = server.store.stores.get(t.storeId);
            if (st != null && a.merchantId.equals(st.merchantId) && t.ctime >= BackendStore.startOfToday()) {
                used += t.amount - t.refunded;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalQuota", Math.max(0, DAILY_QUOTA - used));
        o.addProperty("fixedQuota", DAILY_QUOTA);
        o.addProperty("temporaryQuota", 0);
        o.addProperty("maxQuota", false);
        return o;
    }

    /** The merchant's store photos (addresses of its uploads) go into audit; the three of door, inside and counter are needed. */
    public JsonElement submitPhotos(BackendStore.Account a, BackendServer.Call call) throws BackendServer.ApiError {
        PhotoAudit audit = new PhotoAudit();
        audit.brandPhoto = call.get("brand_photo");
        audit.indoorPhoto = call.get("indoor_material_photo");
        audit.outdoorPhoto = call.get("outdoor_material_photo");
        audit.otherPhoto = call.get("other_photo");
        if (isBlank(audit.brandPhoto) || isBlank(audit.indoorPhoto) || isBlank(audit.outdoorPhoto)) {
            throw new BackendServer.ApiError("80010", "请上传门头照、店内照和收银台照");
        }
        audit.ctime = System.currentTimeMillis();
        photoAudits.put(a.merchantId, audit);
        return BackendServer.result(true);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The store-photo record of the merchant: none handed in (editable, status 0), or its photos in audit (read only, status 1). */
    public JsonObject photoAuditRecord(BackendStore.Account a) {
        PhotoAudit audit = photoAudits.get(a.merchantId);
        JsonObject record = new JsonObject();
        record.addProperty("status", audit == null ? 0 : 1);
        if (audit != null) {
            record.addProperty("brand_photo", audit.brandPhoto);
            record.addProperty("indoor_material_photo", audit.indoorPhoto);
            record.addProperty("outdoor_material_photo", audit.outdoorPhoto);
            record.addProperty("other_photo", audit.otherPhoto);
        }
        JsonObject o = new JsonObject();
        o.addProperty("readOnly", audit != null);
        o.add("record", record);
        return o;
    }

    public static JsonObject node(Boolean lazy, String id, String name, String letters) {
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("name", name);
        data.addProperty("letters", letters);
        JsonObject node = new JsonObject();
        node.addProperty("lazy", lazy);
        node.add("data", data);
        return node;
    }

    /** Real-name verification states of the menu: photos 0 (none) or 1 (in audit); the ID card not yet handed in. */
    public JsonObject realNameMenu(BackendStore.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("photoStatus", photoAudits.containsKey(a.merchantId) ? 1 : 0);
        o.addProperty("photoEnabled", !photoAudits.containsKey(a.merchantId));
        o.addProperty("holderIdStatus", 0);
        o.addProperty("holderIdEnabled", true);
        return o;
    }

    public JsonObject realNameStatus(String cellphone) {
        JsonObject o = new JsonObject();
        o.addProperty("status", cellphone == null ? 0 : realNameStatus.getOrDefault(cellphone, 0));
        return o;
    }

    public static int parseInt(String text, int orElse) {
        try {
            return text == null ? orElse : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return orElse;
        }
    }
}

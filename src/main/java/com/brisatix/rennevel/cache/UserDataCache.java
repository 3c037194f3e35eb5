/*
 * Persists login identity, display flags, and cached Store, Terminal, setting and push objects
 * through static accessors, keeping objects as Gson JSON strings. Per-admin flags go through
 * getUserStorage, which opens a DataCache for the current admin id on every call, so a signed-in
 * user must exist before those accessors run. The phone number is written only to encrypted
 * storage, but reads fall back to plain storage.
 */
package com.brisatix.rennevel.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.Terminal;
import com.brisatix.rennevel.data.model.UserSetting;
import com.brisatix.service.push.model.PushEvent;
import com.brisatix.util.app.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import util.json.GsonHelper;
import secure.EncryptedPreferences;
import storage.CacheManager;
import storage.DataCache;

/**
 * Static accessors spread over several stores. CacheManager holds plain values.
 * EncryptedPreferences holds phone, login account and email. DataCache holds flags scoped to the
 * current admin. The default MMKV holds GUIDE_500. A getter must use the same store as its setter.
 */
public class UserDataCache {

    public final static String ASSETS_ADS = "assets_ads";
    public final static String FINGER_PRINT_LOGIN_PAGE = "finger_print_login_page";
    public final static String GUIDE_500 = "guide500";
    public final static String LAST_COLLECT = "last_collect";
    public final static String LOGIN_ACCOUNT = "login_account";
    public final static String PUSH_DIALOG_MSG = "push_dialog_msg";
    public final static String USER_EMAIL = "user_email";
    public final static String USER_PHONE = "user_phone";
    public final static String USER_SETTING = "user_setting";
    public final static String V1_PRINT_TYPE = "v1_print_type";
    public final static String WITHDRAW_SPLIT_ADVICE_DONT_SHOW = "withdraw_split_advice_dont_show";
    public final static String AMOUNT_VISIBLE_WITHDRAW = "sqb.key.amount.visible.withdraw";

    public final static String USE_DIALECT_TAG = "use_dialect_tag";
    public final static String SERVICE_GUIDE = "service_guide";
    public final static String STORE = "store";
    public final static String TERMINAL = "terminal";

    /**
     * This default MMKV instance is used here only for GUIDE_500.
     */
    public static final MMKV preferences = MMKV.defaultMMKV();

    @Nullable
    public static int getV1PrintType() {
        // Defaults to 1 until a print type is stored.
        return CacheManager.getInstance().getInt(V1_PRINT_TYPE, 1);

    }

    public static void setV1PrintType(int type) {
        CacheManager.getInstance().putInt(V1_PRINT_TYPE, type);
    }

    @Nullable
    public static boolean isAvailable() {
        // A constant true; it reads no store.
        return true;
    }

    public static void setUserPhone(String phone) {
        // Deletes any plain CacheManager copy before writing the encrypted one, so from then on
        // getUserPhone reads only the encrypted value.
        CacheManager.getInstance().remove(USER_PHONE);
        EncryptedPreferences.getInstance().putString(USER_PHONE, phone);
    }

    public static String getUserPhone() {
        // Prefers the encrypted entry. A phone that exists only in CacheManager is still returned
        // until setUserPhone replaces it.
        if (EncryptedPreferences.getInstance().contains(USER_PHONE))
            return EncryptedPreferences.getInstance().getString(USER_PHONE);
        else
            return CacheManager.getInstance().getString(USER_PHONE);
    }

    public static void setLoginAccount(String account) {
        EncryptedPreferences.getInstance().putString(LOGIN_ACCOUNT, account);
    }

    public static String getLoginAccount() {
        return EncryptedPreferences.getInstance().getString(LOGIN_ACCOUNT);
    }

    public static void setUserEmail(String email) {
        EncryptedPreferences.getInstance().putString(USER_EMAIL, email);
    }

    public static String getUserEmail() {
        return EncryptedPreferences.getInstance().getString(USER_EMAIL);
    }

    public static void setGuide500(boolean v) {
        UserDataCache.preferences.putBoolean(GUIDE_500, v);
    }

    public static void setUseDialectTag(int type) {
        CacheManager.getInstance().putInt(USE_DIALECT_TAG, type);
    }

    public static int getUseDialectTag() {
        // Returns -1 until a tag is stored.
        return CacheManager.getInstance().getInt(USE_DIALECT_TAG, -1);
    }

    public static void setServiceGuide(String guide) {
        CacheManager.getInstance().putString(SERVICE_GUIDE, guide);
    }

    public static String getServiceGuide() {
        // Returns the string "0" until a guide value is saved.
        return CacheManager.getInstance().getString(SERVICE_GUIDE, "0");
    }

    public static void saveStore(Store store) {
        CacheManager.getInstance().putString(STORE, GsonHelper.getInstance().getGson().toJson(store));
    }

    public static Store getStore() {
        String store = CacheManager.getInstance().getString(STORE);
        Store obj = null;
        // Empty or missing text gives null without parsing; otherwise Gson rebuilds the Store.
        // getTerminal follows the same rule.
        if (!TextUtils.isEmpty(store)) {
            obj = GsonHelper.getInstance().getGson().fromJson(store, Store.class);
        }
        return obj;
    }

    public static void clearStore() {
        CacheManager.getInstance().remove(STORE);
    }

    public static void saveTerminal(Terminal terminal) {
        CacheManager.getInstance().putString(TERMINAL, GsonHelper.getInstance().getGson().toJson(terminal));
    }

    public static Terminal getTerminal() {
        String terminal = CacheManager.getInstance().getString(TERMINAL);
        Terminal obj = null;
        if (!TextUtils.isEmpty(terminal)) {
            obj = GsonHelper.getInstance().getGson().fromJson(terminal, Terminal.class);
        }
        return obj;
    }

    public static UserSetting getUserSetting() {
        String userSetting = CacheManager.getInstance().getString(USER_SETTING);
        // Gson.fromJson returns null for null or empty text, so an unsaved setting reads as null.
        return GsonHelper.getInstance().getGson().fromJson(userSetting, UserSetting.class);
    }

    public static void saveUserSetting(UserSetting us) {
        CacheManager.getInstance().putString(USER_SETTING, GsonHelper.getInstance().getGson().toJson(us));
    }

    public static DataCache getUserStorage() {
        // Opens the DataCache for the current admin id on each call, so each admin id keeps its
        // own flags. It needs a current user with an admin.
        return DataCache.get(BaseApplication.getInstance(), UserCache.getInstance().getUser().admin.id);
    }

    public static boolean shouldShowWithdrawSplitAdvice() {
        Boolean isDontShow = (Boolean) getUserStorage().getObject(WITHDRAW_SPLIT_ADVICE_DONT_SHOW);
        // The stored flag means "don't show": null (never set) or false gives true, and a stored
        // true gives false.
        return isDontShow == null || !isDontShow;
    }

    public static void setWithdrawSplitAdviceDontShow(boolean dont) {
        getUserStorage().putObject(WITHDRAW_SPLIT_ADVICE_DONT_SHOW, dont);
    }

    public static boolean isAssetsAdShown(String adId) {
        // ASSETS_ADS holds one JSON object mapping ad id to true. A missing object, or a missing
        // id (getBoolean throws JSONException), both read as not shown.
        JSONObject jo = getUserStorage().getJSONObject(ASSETS_ADS);
        if (jo == null) {
            return false;
        }
        try {
            return jo.getBoolean(adId);
        } catch (JSONException e) {
            return false;
        }
    }

    public static void markAssetsAdShown(String adId) {
        // Reads the object, sets adId to true and writes the whole object back, so earlier ids are
        // kept; for example, {"a1":true} plus "b2" becomes {"a1":true,"b2":true}.
        JSONObject jo = getUserStorage().getJSONObject(ASSETS_ADS);
        if (jo == null) {
            jo = new JSONObject();
        }
        try {
            jo.put(adId, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getUserStorage().putJSONObject(ASSETS_ADS, jo);
    }

    public static boolean isFingerPrintLoginPage() {
        return CacheManager.getInstance().getBoolean(FINGER_PRINT_LOGIN_PAGE);
    }

    public static void setFingerPrintLoginPage(boolean value) {
        CacheManager.getInstance().putBoolean(FINGER_PRINT_LOGIN_PAGE, value);
    }

    public static PushEvent.Assistant getLastCollect() {
        String lastCollect = CacheManager.getInstance().getString(LAST_COLLECT);
        // Reading and writing both use a new plain Gson rather than GsonHelper, so the two must
        // stay on the same configuration.
        Gson gson = new Gson();
        return gson.fromJson(lastCollect, PushEvent.Assistant.class);
    }

    public static void saveLastCollect(PushEvent.Assistant assistant) {
        Gson gson = new Gson();
        CacheManager.getInstance().putString(LAST_COLLECT, gson.toJson(assistant));
    }

    public static void clearLastCollect() {
        CacheManager.getInstance().remove(LAST_COLLECT);
    }

    public static void markPushDialogMsg() {
        // Stores TRUE, but hasPushDialogMsg checks only that some object exists, so the stored
        // value itself is never read.
        getUserStorage().putObject(PUSH_DIALOG_MSG, Boolean.TRUE);
    }

    public static Boolean hasPushDialogMsg() {
        return getUserStorage().getObject(PUSH_DIALOG_MSG) != null;
    }

    public static boolean isAmountVisibleWithdraw() {
        // Defaults to visible (true).
        return CacheManager.getInstance().getBoolean(AMOUNT_VISIBLE_WITHDRAW, true);
    }

    public static void setAmountVisibleWithdraw(boolean visible) {
        CacheManager.getInstance().putBoolean(AMOUNT_VISIBLE_WITHDRAW, visible);
    }
}

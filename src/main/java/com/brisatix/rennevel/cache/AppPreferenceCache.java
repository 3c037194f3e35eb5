/*
 * Persists app-wide and per-account settings in the default MMKV store through static getters and
 * setters, each pair sharing one key. Account-scoped keys are built at call time by appending an
 * id to a base constant: buildMerchantKey adds getUcUserId(), buildAccountBookKey adds
 * getMerchantOrGroupId(), and buildUserKey picks a group or merchant user id, all from UserCache.
 * After the signed-in account changes, the same call can therefore reach a different entry. Values
 * are stored as primitives, Parcelables, Java-serialized bytes, or JSON text from FastJson or
 * Gson, and each getter must decode in the same form its setter wrote.
 */
package com.brisatix.rennevel.cache;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.brisatix.rennevel.data.model.CSBTerminalBean;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.http.model.ApolloRouteConfig;
import com.brisatix.rennevel.http.model.AppLogTrack;
import com.brisatix.rennevel.http.model.HotPageData;
import com.brisatix.rennevel.router.model.TerminalReturnModel;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.main.domain.model.AccessNetworkReward;
import com.brisatix.rennevel.ui.main.scan.domain.model.ScanConfig;
import com.brisatix.rennevel.ui.store.domain.model.StoreGroupInfo;
import com.brisatix.service.data.model.UserData;
import com.brisatix.ui.layout.ModuleDataList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.SerializationUtils;

import dateutil.DateUtils;
import app.image.gif.DeviceUtils;
import util.json.FastJsonUtils;
import util.json.GsonHelper;
import com.google.gson.reflect.TypeToken;

public class AppPreferenceCache {
    public static final String START_APP_PERMISSION = "start_app_permission";
    public static final String ACCOUNT_BOOK_STORE = "accountBookStore";
    public static final String ACCOUNT_BOOK_PERIOD = "account_book_period";
    public static final String ACCOUNT_BOOK_IS_ORDER = "accountBookIsOrder";
    public static final String ACCOUNT_BOOK_REPORT = "account_book_report";
    public static final String ADD_SERVICE_CONTACT = "addServiceContact";
    public static final String FIRST_LOGIN = "FIRST_LOGIN";
    public static final String OLD_USER = "OLD_USER";
    public static final String USER_PRIVACY_PROTOCOL = "USER_PRIVACY_PROTOCOL";
    public static final String VIVO_PRIVACY_POLICY = "vivoPrivacyPolicy";
    public static final String TERMINAL = "terminal";
    public static final String ACCESS_NETWORK_REWARD = "accessNetworkReward";
    public static final String REPLACE_COUPON = "replaceCounpon";
    public static final String UPGRADE_COUPON = "upgradeCounpon";
    public static final String NEED_SHOW_INTRO_PAGE_MAIN = "needShowIntroPageMain";
    public static final String NEED_SHOW_INTRO_PAGE_ME_600 = "needShowIntroPageMe600";
    public static final String MULTI_MERCHANT = "multiMerchant";
    public static final String LIVE_DETECT_PHOTO = "liveDetectPhoto";
    public static final String HOME_AMOUNT_EYE = "homeAmountEye";
    public static final String MAIN_MASK_600 = "mainMask_6.0.0";
    public static final String ROUTE_CONFIG = "routeConfig";
    public static final String DOMAIN_CONFIG = "domainConfig";
    public static final String HOT_PAGE_CONFIG = "hotPageConfig";
    public static final String APP_VERSION_FOR_SERVICE_CONTACT = "appVersionForServiceContact";
    public static final String APP_LOG_TRACK = "appLogTrack";
    public static final String IM_SEARCH_HISTORY = "imSearchHistory";
    public static final String HOME_QUICK_SHORT = "homeQuickShort";
    public static final String SCAN_CONFIG = "scanConfig";
    public static final String RECEIVE_BSC_MODE = "receiveBscMode";

    /**
     * Every accessor here uses this MMKV instance. MMKV also implements the SharedPreferences
     * interfaces, which is why encode/decodeBool calls and putBoolean/getBoolean calls both appear
     * against it.
     */
    public static final MMKV preferences = MMKV.defaultMMKV();

    public static final String VOLCENGINE = "volcengine";
    public static final AppPreferenceCache INSTANCE = new AppPreferenceCache();

    /** For Kotlin callers that read the accessors through an instance (NoOpTrackListener). */
    public static AppPreferenceCache getInstance() {
        return INSTANCE;
    }

    /** Whether the volcengine tracker is switched on. */
    public boolean getVolcengine() {
        return preferences.decodeBool(VOLCENGINE, false);
    }

    public static boolean setStartAppPermission(boolean isPermission) {
        return preferences.encode(START_APP_PERMISSION, isPermission);
    }

    public static boolean isStartAppPermissionGranted() {
        // The default is true, so an install that never called setStartAppPermission reads as
        // granted.
        return preferences.decodeBool(START_APP_PERMISSION, true);
    }

    /**
     * Appends getMerchantOrGroupId() to the prefix; for example, ACCOUNT_BOOK_PERIOD with id "m1"
     * gives "account_book_periodm1".
     */
    public static String buildAccountBookKey(String prefix) {
        return prefix + UserCache.getInstance().getMerchantOrGroupId();
    }

    /**
     * A group super admin with a group gets prefix plus group_user_id. Anyone else gets prefix
     * plus merchant_user_id when that id is non-empty, or the bare prefix when there is no user
     * data or id. For example, "scanConfig" with merchant_user_id "42" becomes "scanConfig42", and
     * with no id it stays "scanConfig", an entry shared by every account that lacks one.
     */
    public static String buildUserKey(String prefix) {
        User user = UserCache.getInstance().getUser();
        if (user != null && user.isGroupSuperAdmin() && user.group != null) {
            return prefix + user.group.group_user_id;
        } else {
            UserData userData = UserCache.getInstance().getUserData();
            if (userData != null) {
                String userId = userData.getMerchant_user_id();
                if (!TextUtils.isEmpty(userId)) {
                    prefix += userId;
                }
            }
        }
        return prefix;
    }

    public static void saveAccountBookReports(List<AccountBookRecords.Order.Transaction> list) {
        // The report list is stored as FastJson text under a per-merchant-or-group key, so each
        // account reads its own list.
        preferences.putString(buildAccountBookKey(ACCOUNT_BOOK_REPORT), FastJsonUtils.toJson(list));
    }

    public static List<AccountBookRecords.Order.Transaction> getAccountBookReports() {
        String json = preferences.getString(buildAccountBookKey(ACCOUNT_BOOK_REPORT), "");
        return FastJsonUtils.parseList(json, AccountBookRecords.Order.Transaction.class);
    }

    public static void setAccountBookOrder(boolean order) {
        // The sort flag is keyed with buildMerchantKey, while the period and report entries use
        // buildAccountBookKey, so this flag follows getUcUserId() rather than the merchant or
        // group id.
        preferences.putBoolean(buildMerchantKey(ACCOUNT_BOOK_IS_ORDER), order);
    }

    public static boolean isAccountBookOrder() {
        return preferences.getBoolean(buildMerchantKey(ACCOUNT_BOOK_IS_ORDER), false);
    }

    public static void setAccountBookPeriod(int index) {
        // Stores the index of the chosen period; getAccountBookPeriod returns 0 until one is
        // stored.
        preferences.putInt(buildAccountBookKey(ACCOUNT_BOOK_PERIOD), index);
    }

    public static int getAccountBookPeriod() {
        return preferences.getInt(buildAccountBookKey(ACCOUNT_BOOK_PERIOD), 0);
    }

    public static void setAccountBookStore(Store store) {
        // The key is ACCOUNT_BOOK_STORE + admin merchant_id + getUcUserId(), and a null store
        // deletes it. The call needs a current user with an admin. The value is Java-serialized
        // bytes, so Store must stay serialization-compatible for old entries to read back.
        if (store == null) {
            preferences.remove(ACCOUNT_BOOK_STORE + UserCache.getInstance().getUser().getAdmin().getMerchant_id() + UserCache.getInstance().getUcUserId());
        } else
            preferences.putBytes(ACCOUNT_BOOK_STORE + UserCache.getInstance().getUser().getAdmin().getMerchant_id() + UserCache.getInstance().getUcUserId(), SerializationUtils.serialize(store));
    }

    public static void setAccountBookGroupStore(StoreGroupInfo store) {
        // Same scheme as setAccountBookStore but keyed by the admin's group_id instead of
        // merchant_id; getAccountBookGroupInfo reads it back.
        if (store == null) {
            preferences.remove(ACCOUNT_BOOK_STORE + UserCache.getInstance().getUser().getAdmin().getGroup_id() + UserCache.getInstance().getUcUserId());
        } else {
            preferences.putBytes(ACCOUNT_BOOK_STORE + UserCache.getInstance().getUser().getAdmin().getGroup_id() + UserCache.getInstance().getUcUserId(), SerializationUtils.serialize(store));
        }
    }

    public static void setAccountBookStoreGroupInfo(StoreGroupInfo store) {
        // Writes a StoreGroupInfo under the same merchant_id key that setAccountBookStore uses.
        // The two overwrite each other, and only the type written last can be read back by the
        // matching getter.
        if (store == null) {
            preferences.remove(ACCOUNT_BOOK_STORE + UserCache.getInstance().getUser().getAdmin().getMerchant_id() + UserCache.getInstance().getUcUserId());
        } else {
            preferences.putBytes(ACCOUNT_BOOK_STORE + UserCache.getInstance().getUser().getAdmin().getMerchant_id() + UserCache.getInstance().getUcUserId(), SerializationUtils.serialize(store));
        }
    }

    public static StoreGroupInfo getAccountBookGroupInfo() {
        // Any exception is caught and yields null. That covers a missing user or admin, an absent
        // entry handed to deserialize, and a failed cast.
        try {
            return (StoreGroupInfo) SerializationUtils.deserialize(preferences.getBytes(ACCOUNT_BOOK_STORE + UserCache.getInstance().getUser().getAdmin().getGroup_id() + UserCache.getInstance().getUcUserId(), null));
        } catch (Exception e) {
            return null;
        }
    }

    public static StoreGroupInfo getAccountBookStoreGroupInfo() {
        try {
            // Reads the shared merchant_id slot as StoreGroupInfo; if that slot holds a Store, the
            // cast throws and null is returned.
            return (StoreGroupInfo) SerializationUtils.deserialize(preferences.getBytes(ACCOUNT_BOOK_STORE + UserCache.getInstance().getUser().getAdmin().getMerchant_id() + UserCache.getInstance().getUcUserId(), null));
        } catch (Exception e) {
            return null;
        }
    }

    public static Store getAccountBookStore() {
        try {
            // If the shared slot holds a StoreGroupInfo, the cast to Store throws and the catch
            // returns null.
            return (Store) SerializationUtils.deserialize(preferences.getBytes(ACCOUNT_BOOK_STORE + UserCache.getInstance().getUser().getAdmin().getMerchant_id() + UserCache.getInstance().getUcUserId(), null));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isMultiMerchant() {
        // A global flag, not scoped to any account; it is false until set.
        return preferences.decodeBool(MULTI_MERCHANT, (boolean) false);
    }

    public static boolean setMultiMerchant(boolean isMultiMerchant) {
        return preferences.encode(MULTI_MERCHANT, isMultiMerchant);
    }

    public static boolean setUpgradeCoupon(boolean isUpgrade) {
        // The boolean returned by encode reports whether MMKV accepted the write.
        return preferences.encode(buildMerchantKey(UPGRADE_COUPON), isUpgrade);
    }

    public static boolean isCouponUpgraded() {

        // No default is passed, so MMKV returns false while the key is unset.
        return preferences.decodeBool(buildMerchantKey(UPGRADE_COUPON));
    }

    public static boolean setReplaceCoupon(boolean isReplace) {
        return preferences.encode(buildMerchantKey(REPLACE_COUPON), isReplace);
    }

    public static boolean isReplaceCoupon() {
        return preferences.decodeBool(buildMerchantKey(REPLACE_COUPON));
    }

    public static boolean setHomeAmountEyeOpen(boolean open) {
        return preferences.encode(buildMerchantKey(HOME_AMOUNT_EYE), open);
    }

    public static boolean isHomeAmountEyeOpen() {
        // Defaults to open (true) for an account that has never toggled it.
        return preferences.decodeBool(buildMerchantKey(HOME_AMOUNT_EYE), true);
    }

    public static boolean setUserPrivacyAgreed(boolean agree) {
        return preferences.encode(USER_PRIVACY_PROTOCOL, agree);
    }

    public static boolean isUserPrivacyAgreed() {
        // False until agreement is stored; the key is global, so it survives account switches.
        return preferences.decodeBool(USER_PRIVACY_PROTOCOL);
    }

    public static void setFirstLogin(boolean isFirstLogin) {
        preferences.encode(FIRST_LOGIN, isFirstLogin);
    }

    public static boolean isFirstLogin() {
        // True until setFirstLogin(false) is stored.
        return preferences.decodeBool(FIRST_LOGIN, true);
    }

    public static void setReceiveBscMode(boolean receive) {
        preferences.encode(buildMerchantKey(RECEIVE_BSC_MODE), receive);
    }

    public static boolean isReceiveBscMode() {
        // The default is true, so only hasReceiveBscMode can tell an unset value from a stored
        // true.
        return preferences.decodeBool(buildMerchantKey(RECEIVE_BSC_MODE), true);
    }

    public static boolean hasReceiveBscMode() {
        return preferences.contains(buildMerchantKey(RECEIVE_BSC_MODE));
    }

    public static boolean setNeedShowIntroPageMain(boolean need) {
        return preferences.encode(buildMerchantKey(NEED_SHOW_INTRO_PAGE_MAIN), need);
    }

    public static void setAddServiceContact(int times) {
        // Stores a count, not a flag; getAddServiceContact returns 0 until the first write.
        preferences.encode(ADD_SERVICE_CONTACT, times);
    }

    public static int getAddServiceContact() {
        return preferences.decodeInt(ADD_SERVICE_CONTACT, 0);
    }

    public static boolean setNeedShowIntroPageMe600(boolean need) {
        return preferences.encode(buildMerchantKey(NEED_SHOW_INTRO_PAGE_ME_600), need);
    }

    public static boolean isNeedShowIntroPageMe600() {
        // The intro flags default to true (show) until they are set to false for this account.
        return preferences.decodeBool(buildMerchantKey(NEED_SHOW_INTRO_PAGE_ME_600), true);
    }

    public static boolean isNeedShowIntroPageMain() {
        return preferences.decodeBool(buildMerchantKey(NEED_SHOW_INTRO_PAGE_MAIN), true);
    }

    public static void setVivoPrivacyPolicyTime(long time) {
        preferences.encode(VIVO_PRIVACY_POLICY, time);
    }

    public static long getVivoPrivacyPolicyTime() {
        // Initialises lazily. The first call stores the current time T and returns it; every later
        // call returns that same T until setVivoPrivacyPolicyTime changes it. The 0 default is
        // reached only if the key disappears between contains and decode.
        if (!preferences.contains(VIVO_PRIVACY_POLICY)) {
            long cur = System.currentTimeMillis();
            setVivoPrivacyPolicyTime(cur);
            return cur;
        }
        return preferences.decodeLong(VIVO_PRIVACY_POLICY, 0);
    }

    public static boolean setOldUser(boolean isOldUser) {
        return preferences.encode(OLD_USER, isOldUser);
    }

    public static boolean isOldUser() {
        // Defaults to true.
        return preferences.decodeBool(OLD_USER, true);
    }

    public static boolean saveCsbTerminal(String storeSn, CSBTerminalBean terminalReturnModel) {
        // Stamps the caller's bean with store serial + getUcUserId() + DeviceUtils.getDeviceId2()
        // + DateUtils.getToday() before writing. A later getCsbTerminal matches only when all four
        // parts are equal.
        terminalReturnModel.key = storeSn + UserCache.getInstance().getUcUserId() + DeviceUtils.getDeviceId2() + DateUtils.getToday();
        return preferences.encode(TERMINAL, terminalReturnModel);
    }

    public static boolean saveTerminal(String storeSn, TerminalReturnModel terminalReturnModel) {
        // Writes to the same TERMINAL slot as saveCsbTerminal, so only one terminal of either type
        // is cached at a time.
        terminalReturnModel.key = storeSn + UserCache.getInstance().getUcUserId() + DeviceUtils.getDeviceId2() + DateUtils.getToday();
        return preferences.encode(TERMINAL, terminalReturnModel);
    }

    public static TerminalReturnModel getTerminalReturnModel(String storeSn) {
        // Rebuilds the stamp from current values and returns the cached model only on an exact
        // match. A different store, user, device or getToday() value gives null, as does an empty
        // slot.
        if (preferences.contains(TERMINAL)) {
            TerminalReturnModel terminalReturnModel = preferences.decodeParcelable(TERMINAL, TerminalReturnModel.class);
            String key = storeSn + UserCache.getInstance().getUcUserId() + DeviceUtils.getDeviceId2() + DateUtils.getToday();
            if (terminalReturnModel != null && key.equals(terminalReturnModel.key)) {
                //有效
                return terminalReturnModel;
            }
        }
        return null;
    }

    public static CSBTerminalBean getCsbTerminal(String storeSn) {
        // Same stamp check as getTerminalReturnModel, but decodes the shared slot as
        // CSBTerminalBean.
        if (preferences.contains(TERMINAL)) {
            CSBTerminalBean terminalReturnModel = preferences.decodeParcelable(TERMINAL, CSBTerminalBean.class);
            String key = storeSn + UserCache.getInstance().getUcUserId() + DeviceUtils.getDeviceId2() + DateUtils.getToday();
            if (terminalReturnModel != null && key.equals(terminalReturnModel.key)) {
                //有效
                return terminalReturnModel;
            }
        }
        return null;
    }

    public static boolean saveAccessNetworkReward(AccessNetworkReward accessNetworkReward) {
        // Stored as a Parcelable per getUcUserId(); clearAccessNetworkReward deletes only the
        // current account's entry.
        return preferences.encode(buildMerchantKey(ACCESS_NETWORK_REWARD), accessNetworkReward);
    }

    public static void clearAccessNetworkReward() {
        preferences.remove(buildMerchantKey(ACCESS_NETWORK_REWARD));
    }

    public static AccessNetworkReward getAccessNetworkReward() {
        // Null when nothing is stored for the current account.
        return preferences.decodeParcelable(buildMerchantKey(ACCESS_NETWORK_REWARD), AccessNetworkReward.class);
    }

    public static String buildMerchantKey(String key) {
        // Appends getUcUserId() to the key; for example, "homeAmountEye" with id "u7" gives
        // "homeAmountEyeu7".
        return key + UserCache.getInstance().getUcUserId();
    }

    public static boolean saveLiveDetectPhotos(Set<String> liveDetectPhotos) {
        // A global string set, not scoped to an account; getLiveDetectPhotos returns null when
        // unset.
        return preferences.encode(LIVE_DETECT_PHOTO, liveDetectPhotos);
    }

    public static Set<String> getLiveDetectPhotos() {
        return preferences.decodeStringSet(LIVE_DETECT_PHOTO);
    }

    public static void clearLiveDetectPhoto() {
        preferences.remove(LIVE_DETECT_PHOTO);
    }

    public static boolean isMainMaskShown() {
        // False until the mask is marked shown for this account.
        return preferences.getBoolean(buildMerchantKey(MAIN_MASK_600), false);
    }

    public static void setMainMaskShown(boolean isShown) {
        preferences.putBoolean(buildMerchantKey(MAIN_MASK_600), isShown);
    }

    /**
     * An in-memory copy shared by the save and get methods, so repeated reads skip decoding.
     * Nothing here clears it, so it lasts for the life of the process.
     */
    public static AppLogTrack cachedLogTrack;

    public static boolean saveAppLogTrack(AppLogTrack appLogTrack) {
        cachedLogTrack = appLogTrack;
        return preferences.encode(APP_LOG_TRACK, appLogTrack);
    }

    public static AppLogTrack getAppLogTrack() {
        // Returns the memory copy, else the decoded Parcelable, else a fresh AppLogTrack. A fresh
        // one is cached in memory but not persisted, so the result is never null.
        if (cachedLogTrack != null) return cachedLogTrack;
        cachedLogTrack = preferences.decodeParcelable(APP_LOG_TRACK, AppLogTrack.class);
        if (cachedLogTrack != null) return cachedLogTrack;
        cachedLogTrack = new AppLogTrack();
        return cachedLogTrack;
    }

    public static void saveRouteConfigs(List<ApolloRouteConfig> configs) {
        // The route list is global and stored as FastJson text, which getRouteConfigs parses back
        // with the same library.
        preferences.putString(ROUTE_CONFIG, FastJsonUtils.toJson(configs));
    }

    public static List<ApolloRouteConfig> getRouteConfigs() {
        String json = preferences.getString(ROUTE_CONFIG, "");
        return FastJsonUtils.parseList(json, ApolloRouteConfig.class);
    }

    public static void saveScanConfigs(List<ScanConfig> configs) {
        // Keyed with buildUserKey: a group super admin's list is keyed by group_user_id, everyone
        // else's by merchant_user_id.
        preferences.putString(buildUserKey(SCAN_CONFIG), FastJsonUtils.toJson(configs));
    }

    public static List<ScanConfig> getScanConfigs() {
        String json = preferences.getString(buildUserKey(SCAN_CONFIG), "");
        return FastJsonUtils.parseList(json, ScanConfig.class);
    }

    public static void saveDomainConfigs(List<String> configs) {
        preferences.putString(DOMAIN_CONFIG, FastJsonUtils.toJson(configs));
    }

    public static List<String> getDomainConfigs() {
        String json = preferences.getString(DOMAIN_CONFIG, "");
        return FastJsonUtils.parseList(json, String.class);
    }

    public static void saveHotPageConfig(Map<String, HotPageData> configs) {
        // Serialized with Gson, not FastJson, so getHotPageConfig must keep using Gson with the
        // same map type.
        preferences.putString(HOT_PAGE_CONFIG, GsonHelper.getInstance().getGson().toJson(configs));
    }

    public static Map<String, HotPageData> getHotPageConfig() {
        String json = preferences.getString(HOT_PAGE_CONFIG, "");
        // Null when the stored text is empty or missing. Otherwise the TypeToken gives Gson the
        // generic map type, so values come back as HotPageData rather than generic maps.
        if (!TextUtils.isEmpty(json)) {
            return GsonHelper.getInstance().getGson().fromJson(json, new TypeToken<Map<String, HotPageData>>() {
            }.getType());
        }
        return null;
    }

    public static void saveAppVersionForServiceContact(String json) {
        preferences.encode(APP_VERSION_FOR_SERVICE_CONTACT, json);
    }

    public static String getAppVersionForServiceContact() {
        // Null until saved; the value is the raw string passed to the setter.
        return preferences.decodeString(APP_VERSION_FOR_SERVICE_CONTACT, null);
    }


    public static void saveImSearchHistory(List<String> json) {
        preferences.putString(IM_SEARCH_HISTORY, FastJsonUtils.toJson(json));
    }

    /**
     * Keeps at most five terms, newest first, with no duplicates. If the term is already first,
     * nothing is written. Otherwise any earlier copy is removed, the term goes to index 0, and a
     * sixth entry is dropped. With [a,b,c,d,e], adding c gives [c,a,b,d,e], and adding f gives
     * [f,a,b,c,d].
     */
    public static void addSearchHistory(String searchText) {
        List<String> h = getImSearchHistory();
        if (h == null) {
            h = new ArrayList<>();
        }
        if (h.size() > 0 && searchText.equals(h.get(0))) return;
        // This is List.remove(Object), so it removes the matching term, not an index.
        h.remove(searchText);
        h.add(0, searchText);
        // At most one entry can overflow per call, so removing index 5 trims the list back to
        // five.
        if (h.size() > 5) {
            h.remove(5);
        }
        saveImSearchHistory(h);
    }

    public static List<String> getImSearchHistory() {
        // decodeString returns null when unset; saveImSearchHistory wrote the text with putString.
        String json = preferences.decodeString(IM_SEARCH_HISTORY);
        return FastJsonUtils.parseList(json, String.class);
    }

    public static void clearImSearchHistory() {
        preferences.remove(IM_SEARCH_HISTORY);
    }

    public static void saveHomeQuickShortcuts(ModuleDataList data) {
        // A null value removes the entry for this user key instead of storing null JSON.
        if (data == null) {
            preferences.remove(buildUserKey(HOME_QUICK_SHORT));
            return;
        }
        String json = FastJsonUtils.toJson(data);
        preferences.putString(buildUserKey(HOME_QUICK_SHORT), json);
    }

    public static ModuleDataList getHomeQuickShortcuts() {
        // Null when no entry exists for the current user key; otherwise FastJson parses the stored
        // text.
        if (preferences.contains(buildUserKey(HOME_QUICK_SHORT)))
            return FastJsonUtils.parseObject(preferences.getString(buildUserKey(HOME_QUICK_SHORT), ""), ModuleDataList.class);
        return null;
    }
}

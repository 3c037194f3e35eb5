/*
 * Keeps the widgets' shared state in one MMKV store: which widget sizes are added, cached account,
 * order, notice and business-summary data, a status code and a network flag. Methods that change
 * shown data store it, mostly as JSON or formatted strings, and then call
 * WidgetClickRouter.updateWidgets so the widgets redraw from the new values. The status is worked
 * out by refreshStatus, which checks the network flag, then login, then the user's role through
 * updateStatus, and setStatus writes it; status 0 first wipes the whole store. Feature toggles are
 * read live from FeatureToggle and are not stored here.
 */
package app.widget;

import com.tencent.mmkv.MMKV;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.main.domain.model.BizOrderRes;
import com.brisatix.rennevel.ui.notice.domain.model.AOPNotice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import amount.AmountFormatter;
import feature.FeatureToggle;
import util.json.FastJsonUtils;
import summary.BusinessDetail;
import text.StringUtils;

public class WidgetPrefs {

    public static final int ERROR_CODE = -100;
    /**
     * Status codes stored under KEY_STATUS; updateStatus and refreshStatus also write 3, 5 and 6
     * as plain numbers, so a new code must avoid those values.
     */
    public static final int STATUS_RESET = 0;
    public static final int STATUS_BOSS = 1;//boss
    public static final int STATUS_PARTNER = 2;//boss合伙人
    public static final int STATUS_CASHIER = 4;//收银
    /**
     * Both values are in milliseconds, ten seconds each.
     */
    public static final int INTERVAL_MILLIS = 10000;
    public static final int TIMEOUT_MILLIS = 10000;

    /**
     * Add flags for the six widget kinds; these keys carry no merchant suffix, so one flag serves
     * every merchant.
     */
    public static final String KEY_ACCOUNT_BIG_IS_ADD = "app_widget_account_big_is_add";
    public static final String KEY_ACCOUNT_MIDDLE_IS_ADD = "app_widget_account_middle_is_add";
    public static final String KEY_ACCOUNT_SMALL_IS_ADD = "app_widget_account_small_is_add";
    public static final String KEY_ORDER_BIG_IS_ADD = "app_widget_order_big_is_add";
    public static final String KEY_ORDER_MIDDLE_IS_ADD = "app_widget_order_middle_is_add";
    public static final String KEY_ORDER_SMALL_IS_ADD = "app_widget_order_small_is_add";

    /**
     * Keys ending in the merchant-or-group id keep data apart per merchant; the id is read once,
     * when this class is initialized, and every later call uses that same suffix.
     */
    public static final String KEY_RECENT_RECORD_TIME = "app_widget_recent_record_time" + UserSessionCache.getInstance().getMerchantOrGroupId();//小组件最后记录记录
    public static final String KEY_RECENT_UPDATE_NOTICE_TIME = "app_widget_recent_update_notice_time" + UserSessionCache.getInstance().getMerchantOrGroupId();//小组件更新公告时间

    public static final String KEY_STATUS = "app_widget_status" + UserSessionCache.getInstance().getMerchantOrGroupId();//小组件状态
    /**
     * These two keys have no merchant suffix; the data-tracks key is further prefixed with a card
     * name at each use.
     */
    public static final String KEY_NETWORK_AVAILABLE = "app_widget_net_work_available";//小组件网络连接状态
    public static final String KEY_IS_DATA_TRACKS = "app_widget_is_data_tracks";//是否本地添加onClick埋点
    public static final String KEY_INFO_NOTICE = "app_widget_info_notice" + UserSessionCache.getInstance().getMerchantOrGroupId();//小组件最新公告
    public static final String KEY_INFO_BUSINESS_VOLUME = "app_widget_info_business_volume" + UserSessionCache.getInstance().getMerchantOrGroupId();//营业额
    public static final String KEY_INFO_TODAY_ORDER_NUM = "app_widget_info_today_order_num" + UserSessionCache.getInstance().getMerchantOrGroupId();//订单笔数
    public static final String KEY_INFO_TODAY_CUSTOMERS_NUM = "app_widget_info_today_customers_num" + UserSessionCache.getInstance().getMerchantOrGroupId();//今天顾客数
    public static final String KEY_INFO_TODAY_SECOND_GLANCE = "app_widget_info_today_second_glance" + UserSessionCache.getInstance().getMerchantOrGroupId();//二次转化率
    public static final String KEY_INFO_SUMMARY_DETAIL_URL = "app_widget_info_show_summary_detail_url" + UserSessionCache.getInstance().getMerchantOrGroupId();//详情地址
    public static final String KEY_INFO_ACCOUNT_LIST = "app_widget_info_account_list" + UserSessionCache.getInstance().getMerchantOrGroupId();//账本需要显示的集合
    public static final String KEY_INFO_ORDER_LIST = "app_widget_info_order_list" + UserSessionCache.getInstance().getMerchantOrGroupId();//订单需要显示的集合
    public static final String KEY_HAS_BIZ_TAB_STORE = "app_widget_is_has_biz_tab_store" + UserSessionCache.getInstance().getMerchantOrGroupId();//是否开通到店业务
    public static final String KEY_HAS_BIZ_TAB_TAKEOUT = "app_widget_is_has_biz_tab_takeout" + UserSessionCache.getInstance().getMerchantOrGroupId();//是否提供外卖业务

    /**
     * Prefixes passed as the path to saveOrderList; getRecords reads back only the lists stored
     * under these two prefixes.
     */
    public static final String TAB_STORE = "store";//业务-订单到店
    public static final String TAB_TAKEOUT = "takeout";//业务-外卖订单

    public final MMKV mmkv;
    public static WidgetPrefs instance;

    /**
     * Synchronized so first calls from several threads share one instance.
     */
    public synchronized static WidgetPrefs getInstance() {
        if (instance == null) {
            instance = new WidgetPrefs();
        }
        return instance;
    }

    public WidgetPrefs() {
        // Opens the store named "widget_mmkv"; MMKV must already be initialized by the app before
        // this runs.
        mmkv = MMKV.mmkvWithID("widget_mmkv");
    }

    /**
     * 数据统计
     */
    public boolean isDataTracks(String cardName) {
        // The flag key is the card name followed by KEY_IS_DATA_TRACKS, so each card keeps its own
        // flag; it reads false when never set.
        return mmkv.decodeBool(cardName + KEY_IS_DATA_TRACKS, false);
    }

    public void removeKey(String key) {
        mmkv.remove(key);
    }

    /**===========================账本================================*/

    //是否功能特性开通
    public boolean isAccountBookEnabled() {
        // Each toggle is asked of FeatureToggle on every call, so the answer follows the current
        // toggle state.
        return FeatureToggle.getInstance().isEnabled("LTY54LQWCN");
    }

    public boolean isReportEnabled() {
        return FeatureToggle.getInstance().isEnabled("VG83Y873TJ");
    }

    public boolean isOrderEnabled() {
        return FeatureToggle.getInstance().isEnabled("CC7J4D7TWP");
    }

    public boolean isAdditionalFeatureEnabled() {
        return FeatureToggle.getInstance().isEnabled("3LMBUCWB8H");
    }

    public void saveAccountList(List<AccountBookRecords.Order.Transaction> accountList) {
        // The list is stored before the widgets are told to update, so they read the new data.
        putString(KEY_INFO_ACCOUNT_LIST, FastJsonUtils.toJson(accountList));
        WidgetClickRouter.updateWidgets();
    }

    public List<AccountBookRecords.Order.Transaction> getAccountList() {
        // A missing key is read as an empty string before parsing.
        return FastJsonUtils.parseList(getString(KEY_INFO_ACCOUNT_LIST), AccountBookRecords.Order.Transaction.class);
    }

    public void setAccountBigIsAdd(boolean isAdd) {
        mmkv.encode(KEY_ACCOUNT_BIG_IS_ADD, isAdd);
    }

    public void setAccountMiddleIsAdd(boolean isAdd) {
        mmkv.encode(KEY_ACCOUNT_MIDDLE_IS_ADD, isAdd);
    }

    public void setAccountSmallIsAdd(boolean isAdd) {
        mmkv.encode(KEY_ACCOUNT_SMALL_IS_ADD, isAdd);
    }

    public boolean isAccountBigAdd() {
        return mmkv.decodeBool(KEY_ACCOUNT_BIG_IS_ADD, false);
    }

    public boolean isAccountMiddleAdd() {
        return mmkv.decodeBool(KEY_ACCOUNT_MIDDLE_IS_ADD, false);
    }

    public boolean isAccountSmallAdd() {
        return mmkv.decodeBool(KEY_ACCOUNT_SMALL_IS_ADD, false);
    }

    /**===========================订单================================*/

    public void saveOrderList(String path, List<BizOrderRes.Record> accountList) {
        // The list is stored under path plus KEY_INFO_ORDER_LIST, replacing any earlier list for
        // that path, and the widgets are then refreshed.
        putString(path + KEY_INFO_ORDER_LIST, FastJsonUtils.toJson(accountList));
        WidgetClickRouter.updateWidgets();
    }

    /**
     * Returns store records first, then takeout records by pay time, earliest first. A tab whose
     * JSON parses to null adds nothing, so the result may be empty but is never null.
     */
    public List<BizOrderRes.Record> getRecords() {
        List<BizOrderRes.Record> records = new ArrayList<>();

        String tabStoreListJson = getString(TAB_STORE + KEY_INFO_ORDER_LIST);
        String tabTakeoutListJson = getString(TAB_TAKEOUT + KEY_INFO_ORDER_LIST);
        List<BizOrderRes.Record> tabStoreRecords = FastJsonUtils.parseList(tabStoreListJson, BizOrderRes.Record.class);
        if (tabStoreRecords != null) {
            records.addAll(tabStoreRecords);
        }

        List<BizOrderRes.Record> tabTakeoutRecords = FastJsonUtils.parseList(tabTakeoutListJson, BizOrderRes.Record.class);
        // Takeout records are sorted in place before being appended; store records keep their
        // stored order.
        if (tabTakeoutRecords != null && tabTakeoutRecords.size() > 0) {
            Collections.sort(tabTakeoutRecords, (t1, t2) -> {
                return compareByPayTime(t1, t2);
            });
        }

        if (tabTakeoutRecords != null) {
            records.addAll(tabTakeoutRecords);
        }
        return records;
    }

    public static int compareByPayTime(BizOrderRes.Record r1, BizOrderRes.Record r2) {
        // Only the sign of the difference is returned: pay times 100 and 250 give -150, so -1, and
        // equal times give 0.
        long result = r1.getPayTime() - r2.getPayTime();
        return result > 0 ? 1 : (result < 0 ? -1 : 0);
    }

    public void setOrderBigIsAdd(boolean isAdd) {
        mmkv.encode(KEY_ORDER_BIG_IS_ADD, isAdd);
    }

    public void setOrderMiddleIsAdd(boolean isAdd) {
        mmkv.encode(KEY_ORDER_MIDDLE_IS_ADD, isAdd);
    }

    public void setOrderSmallIsAdd(boolean isAdd) {
        mmkv.encode(KEY_ORDER_SMALL_IS_ADD, isAdd);
    }

    public boolean isOrderBigAdd() {
        return mmkv.decodeBool(KEY_ORDER_BIG_IS_ADD, false);
    }

    public boolean isOrderMiddleAdd() {
        return mmkv.decodeBool(KEY_ORDER_MIDDLE_IS_ADD, false);
    }

    public boolean isOrderSmallAdd() {
        return mmkv.decodeBool(KEY_ORDER_SMALL_IS_ADD, false);
    }

    public boolean hasAnyAdd() {
        // True as soon as any one of the six add flags is set; each is read with a false default.
        return isAccountSmallAdd() || isAccountMiddleAdd() || isAccountBigAdd()
                || isOrderSmallAdd() || isOrderMiddleAdd() || isOrderBigAdd();
    }

    public void setRecentRecordTime(String cardName, long time) {
        // Stored per card under the card name plus KEY_RECENT_RECORD_TIME; getRecentRecordTime
        // gives 0 for a card never set.
        mmkv.encode(cardName + KEY_RECENT_RECORD_TIME, time);
    }

    public long getRecentRecordTime(String cardName) {
        return mmkv.decodeLong(cardName + KEY_RECENT_RECORD_TIME, 0);
    }

    public void setRecentUpdateNoticeTime(long time) {
        mmkv.encode(KEY_RECENT_UPDATE_NOTICE_TIME, time);
    }

    public long getRecentUpdateNoticeTime() {
        return mmkv.decodeLong(KEY_RECENT_UPDATE_NOTICE_TIME, 0);
    }

    public void setStatus(int widgetStatus) {
        // Reset wipes the whole store, including add flags, cached data and the network flag,
        // before writing 0, so the new status is the only key left.
        if (widgetStatus == STATUS_RESET) {
            clear();
        }
        mmkv.encode(KEY_STATUS, widgetStatus);

        // Every status write, reset or not, triggers a widget refresh.
        WidgetClickRouter.updateWidgets();
    }

    /**
     * 更新小组件功能更新状态
     */
    public void updateStatus(User user) {
        // Without a user or its admin data the status falls back to reset, which clears the store.
        if (user == null || user.getAdmin() == null) {
            setStatus(STATUS_RESET);
            return;
        }
        // Boss is read from the admin object here, so the role order is boss, then admin, then
        // cashier, then anything else.
        boolean isBoss = user.getAdmin().isBoss();
        boolean isAdmin = user.isAdmin();
        boolean isWorker = user.isCashier();

        if (isBoss) {
            boolean isPartner = user.isPartner();
            // A boss who is a partner stores STATUS_PARTNER (2); any other boss stores STATUS_BOSS
            // (1).
            if (isPartner) {
                setStatus(STATUS_PARTNER);
            } else {
                setStatus(STATUS_BOSS);
            }
        } else if (isAdmin) {
            // Admin has no named constant and is stored as 3.
            setStatus(3);//管理员
        } else if (isWorker) {
            setStatus(STATUS_CASHIER);
        } else {
            // Any user with none of these roles is stored as 5.
            setStatus(5);
        }
    }

    //重置状态
    public void resetStatus() {
        setStatus(STATUS_RESET);
    }

    /**
     * 是否开通到店业务
     */
    public void setHasBizTabStore(boolean isHasStore) {
        mmkv.encode(KEY_HAS_BIZ_TAB_STORE, isHasStore);
    }

    public boolean hasBizTabStore() {
        return mmkv.decodeBool(KEY_HAS_BIZ_TAB_STORE, false);
    }

    /**
     * 是否提供外卖业务
     */
    public void setHasBizTabTakeout(boolean isHasTakeout) {
        mmkv.encode(KEY_HAS_BIZ_TAB_TAKEOUT, isHasTakeout);
    }

    public boolean hasBizTabTakeout() {
        return mmkv.decodeBool(KEY_HAS_BIZ_TAB_TAKEOUT, false);
    }

    /**===========================公告================================*/
    public void saveNotice(AOPNotice noticeData) {
        putString(KEY_INFO_NOTICE, FastJsonUtils.toJson(noticeData));
        WidgetClickRouter.updateWidgets();
    }

    public AOPNotice getNotice() {
        return FastJsonUtils.parseObject(getString(KEY_INFO_NOTICE), AOPNotice.class);
    }

    /**===========================概览================================*/
    public void saveBusinessDetail(BusinessDetail businessDetail) {
        if (businessDetail != null) {
            // Turnover is stored already formatted by AmountFormatter, so readers show the string
            // as it is.
            String turnover = AmountFormatter.formatAmount(businessDetail.getTurnover());
            putString(KEY_INFO_BUSINESS_VOLUME, turnover);
            int orders = businessDetail.getOrderCount();
            // Counts are stored as decimal strings; for example, 12 orders become "12".
            putString(KEY_INFO_TODAY_ORDER_NUM, orders + "");
            int customers = businessDetail.getCustomerCount();
            putString(KEY_INFO_TODAY_CUSTOMERS_NUM, customers + "");

            String secondGlance = businessDetail.getSecondGlanceRate();
            // A rate that StringUtils.isEmpty rejects is stored as "0%".
            putString(KEY_INFO_TODAY_SECOND_GLANCE, StringUtils.isEmpty(secondGlance) ? "0%" : secondGlance);

            String detailUrl = businessDetail.getDetailUrl();
            putString(KEY_INFO_SUMMARY_DETAIL_URL, detailUrl);
            // Only a non-null detail writes anything and refreshes the widgets; null leaves the
            // old values in place.
            WidgetClickRouter.updateWidgets();
        }
    }

    public int getStatus() {
        // Defaults to 0, the same as STATUS_RESET, when no status has been stored.
        return mmkv.decodeInt(KEY_STATUS, 0);
    }

    /**
     * 首个网络连接状态
     */
    public boolean isNetworkAvailable() {
        // Defaults to true, so the store counts as online until a false value is written.
        return mmkv.decodeBool(KEY_NETWORK_AVAILABLE, true);
    }

    public void setNetworkAvailable(boolean isAvailable) {
        mmkv.encode(KEY_NETWORK_AVAILABLE, isAvailable);
        // Every network change recomputes and writes the status, which also refreshes the widgets.
        refreshStatus();
    }

    public void refreshStatus() {
        // Offline takes precedence over login and role and is stored as 6.
        if (!isNetworkAvailable()) {
            setStatus(6);
            return;
        }
        //这个是未登录状态
        if (!UserSessionCache.getInstance().isLoggedIn()) {
            // Signed out stores 0, which clears the store through setStatus; the network flag then
            // reads its default of true again.
            setStatus(0);
            return;
        }
        // When the device is online and the user is signed in, the status comes from the user's
        // role.
        updateStatus(UserSessionCache.getInstance().getUser());
    }

    public void clear() {
        // Removes every key in this store, for all merchant suffixes and widget flags alike.
        mmkv.clearAll();
    }

    /**
     * mmkv 存储
     */
    public boolean putString(String key, String data) {
        // Returns MMKV's result for the write.
        return mmkv.encode(key, data);
    }

    public void setDataTracks(String cardName, boolean isDataTracks) {
        mmkv.encode(cardName + KEY_IS_DATA_TRACKS, isDataTracks);
    }

    public List<String> getAllKeys() {
        // Wraps the key array from MMKV in a fixed-size list.
        return Arrays.asList(mmkv.allKeys());
    }

    public String getString(String key) {
        // Gives an empty string when the key is absent.
        return mmkv.decodeString(key, "");
    }
}

/*
 * Turns home-screen widget taps into app navigation. createPendingIntent and
 * createPendingIntentWithExtra build the PendingIntent a widget view fires, with a
 * WidgetClickCodes code and an optional URL in its extras. handleWidgetIntent reads that code
 * back, records a click event and opens the matching screen through Router, or switches tabs
 * through an RxBus event. The tracking methods send nothing until the user has agreed to the
 * privacy policy. updateWidgets broadcasts an update to this app's own widget providers so they
 * redraw, and onPermissionsLoaded triggers that broadcast.
 */
package app.widget;

import static app.widget.WidgetClickCodes.*;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.util.app.BaseApplication;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.events.EventMainTabCheck;
import com.brisatix.rennevel.ui.guide.WelcomeActivity;
import com.brisatix.rennevel.appwidget.WidgetFilterActivity;
import com.brisatix.util.rx.RxBus;

import router.Router;
import dateutil.DateUtils;
import app.util4.EventTracker;
import text.StringUtils;

/**
 * 桌面小组件：创建点击用的 PendingIntent，分发点击跳转，并上报卡片埋点。
 */
public class WidgetClickRouter {

    //切换到会话列表
    public static void openChatList(){
        // Takes no Context and starts no screen; the tab switch happens only in whatever
        // subscribes to EventMainTabCheck.
        RxBus.getDefault().post(new EventMainTabCheck("/app/page/chatlist"));
    }
    /**
     * Same as createPendingIntentWithExtra with an empty extra string. It suits every view whose
     * case does not read app_widget_extra_data, which is all cases except the four summary codes.
     */
    public static PendingIntent createPendingIntent(Context ctx, int id, int code) {
        return createPendingIntentWithExtra(ctx, id, code, "");
    }

    /**
     * The target is fixed when the intent is built: WidgetFilterActivity (which routes the click,
     * then opens home) when logged in, WelcomeActivity otherwise. Widget views must be rebuilt
     * after the login state changes for clicks to reach the other screen.
     */
    public static PendingIntent createPendingIntentWithExtra(Context ctx, int id, int code, String extra) {
        Class<?> cls = UserSessionCache.getInstance().isLoggedIn() ? WidgetFilterActivity.class : WelcomeActivity.class;
        Intent intent = new Intent(ctx, cls);
        intent.setAction(ACTION_WIDGET_START_ACTIVITY);
        // NEW_TASK combined with CLEAR_TASK removes any existing task of the target before
        // starting it. A widget tap therefore always starts a fresh task instead of resuming the
        // screen the user left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // handleWidgetIntent reads these two keys back. Renaming one side only would send every
        // click to the -1 default or lose the summary URL.
        intent.putExtra("app_widget_view_click_diff", code);
        intent.putExtra("app_widget_extra_data", extra);
        // All views share one target class and action, and PendingIntent matching ignores extras,
        // so the request code id is what keeps two views apart. Reusing an id lets
        // FLAG_UPDATE_CURRENT overwrite the earlier view's code and URL with the later call's.
        return PendingIntent.getActivity(ctx, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void handleWidgetIntent(Context context, Intent intent) {
        // Returns early for intents that did not come from a widget PendingIntent, so this method
        // can be called on any launch intent.
        if (intent == null || !ACTION_WIDGET_START_ACTIVITY.equals(intent.getAction())) {
            return;
        }
        // No code equals -1, so an intent without the extra matches no case and does nothing.
        int diff = intent.getIntExtra("app_widget_view_click_diff", -1);
        switch (diff) {

            // Each case first records the click with its card label and region label, then
            // navigates. The DATA, LOGIN and GO_RECEIPT_APP cases of every card stop after
            // tracking and open nothing.
            case SMALL_ACCOUNT_NOTICE:
                trackCardClick("账本小", "通知(区域)");
                openChatList();
                break;
            case SMALL_ACCOUNT_ACCOUNT: //账本
                trackCardClick("账本小", "账本(区域)");
                openAccountBook(context, false);
                break;
            case SMALL_ACCOUNT_DATA: //数据
                trackCardClick("账本小", "数据(区域)");
                break;
            case SMALL_ACCOUNT_LOGIN:
                trackCardClick("账本小", "立即登录");
                break;
            case SMALL_ACCOUNT_GO_RECEIPT_APP: //去收钱吧
            case SMALL_ACCOUNT_GO_RECEIPT_APP_2:
                trackCardClick("账本小", "前往收钱吧App");
                break;

            // Stacked labels share one body; for example, 2000 and 200 both track as the mid
            // account card's notice region.
            case MID_ACCOUNT_NOTICE_FALLBACK:
            case MID_ACCOUNT_NOTICE:
                trackCardClick("账本中", "通知(区域)");
                openChatList();
                break;
            case MID_ACCOUNT_ACCOUNT_REGION: //区域
                trackCardClick("账本中", "账本(区域)");
                openAccountBook(context, false);
                break;
            case MID_ACCOUNT_SUMMARY: //总览
                trackCardClick("账本中", "总览");
                // The summary cases are the only ones that open a URL. That URL is the extra
                // string passed to createPendingIntentWithExtra when the view was built.
                openUrl(context, intent.getStringExtra("app_widget_extra_data"));
                break;
            case MID_ACCOUNT_REPORT: //报表
                trackCardClick("账本中", "报表");
                openReport(context);
                break;
            case MID_ACCOUNT_ACCOUNT: //账本
            case MID_ACCOUNT_ACCOUNT_2:
                trackCardClick("账本中", "账本");
                openAccountBook(context, false);
                break;
            case MID_ACCOUNT_WITHDRAW: //提现
            case MID_ACCOUNT_WITHDRAW_2:
                trackCardClick("账本中", "提现");
                openWithdraw(context);
                break;
            case MID_ACCOUNT_LOGIN:
                trackCardClick("账本中", "立即登录");
                break;
            case MID_ACCOUNT_RECEIPT: //收款
            case MID_ACCOUNT_RECEIPT_2:
                trackCardClick("账本中", "收款");
                openReceive(context);
                break;
            case MID_ACCOUNT_GO_RECEIPT_APP: //去收钱吧
            case MID_ACCOUNT_GO_RECEIPT_APP_2:
                trackCardClick("账本中", "前往收钱吧app");
                break;


            case LARGE_ACCOUNT_NOTICE: //通知（区域）
            case LARGE_ACCOUNT_NOTICE_2:
                trackCardClick("账本大", "通知(区域)");
                openChatList();
                break;
            case LARGE_ACCOUNT_ACCOUNT_REGION: //账本（区域）
                trackCardClick("账本大", "账本(区域)");
                openAccountBook(context, false);
                break;
            case LARGE_ACCOUNT_REGION_DATA_3: //数据（区域）
            case LARGE_ACCOUNT_REGION_DATA_4:
            case LARGE_ACCOUNT_REGION_DATA_5:
            case LARGE_ACCOUNT_REGION_DATA_6:
                trackCardClick("账本大", "数据(区域)");
                break;
            case LARGE_ACCOUNT_SUMMARY: //总览
                trackCardClick("账本大", "总览");
                openUrl(context, intent.getStringExtra("app_widget_extra_data"));
                break;
            case LARGE_ACCOUNT_REPORT: //报表
                trackCardClick("账本大", "报表");
                openReport(context);
                break;
            case LARGE_ACCOUNT_BOOK: //账本
            case LARGE_ACCOUNT_BOOK_2:
                trackCardClick("账本大", "账本");
                openAccountBook(context, false);
                break;
            case LARGE_ACCOUNT_WITHDRAW: //提现
            case LARGE_ACCOUNT_WITHDRAW_2:
                trackCardClick("账本大", "提现");
                openWithdraw(context);
                break;
            case LARGE_ACCOUNT_RECEIPT: //收款
            case LARGE_ACCOUNT_RECEIPT_ALT:
                trackCardClick("账本大", "收款");
                openReceive(context);
                break;
            case LARGE_ACCOUNT_LOGIN:
                trackCardClick("账本大", "立即登录");
                break;
            case LARGE_ACCOUNT_GO_RECEIPT_APP: //去收钱吧
            case LARGE_ACCOUNT_GO_RECEIPT_APP_2:
                trackCardClick("账本大", "前往收钱吧app");
                break;

            case ORDER_SMALL_NOTICE: //通知（区域）
                trackCardClick("订单小", "通知(区域)");
                openChatList();
                break;
            case ORDER_SMALL_DATA: //数据（区域）
                trackCardClick("订单小", "数据(区域)");
                break;
            case ORDER_SMALL_LOGIN:
                trackCardClick("订单小", "立即登录");
                break;
            case ORDER_SMALL_ORDER: //订单（区域）
                trackCardClick("订单小", "订单(区域)");
                // Order regions pass true for isOrder, while every account-book region passes
                // false.
                openAccountBook(context, true);
                break;
            case ORDER_SMALL_GO_RECEIPT_APP: //去收钱吧
            case ORDER_SMALL_GO_RECEIPT_APP_2:
                trackCardClick("订单小", "前往收钱吧app");
                break;

            case ORDER_MID_NOTICE: //通知（区域）
            case ORDER_MID_NOTICE_2:
                trackCardClick("订单中", "通知(区域)");
                openChatList();
                break;
            case ORDER_MID_ORDER: //订单（区域）
                trackCardClick("订单中", "订单(区域)");
                openAccountBook(context, true);
                break;
            case ORDER_MID_SUMMARY: //总览
                trackCardClick("订单中", "总览");
                openUrl(context, intent.getStringExtra("app_widget_extra_data"));
                break;
            case ORDER_MID_REPORT: //报表
            case ORDER_MID_REPORT_2:
                trackCardClick("订单中", "报表");
                openReport(context);
                break;
            case ORDER_MID_ACCOUNT: //账本
            case ORDER_MID_ACCOUNT_2:
                trackCardClick("订单中", "账本");
                openAccountBook(context, false);
                break;
            case ORDER_MID_WITHDRAW: //提现
            case ORDER_MID_WITHDRAW_2:
                trackCardClick("订单中", "提现");
                openWithdraw(context);
                break;
            case ORDER_MID_RECEIPT: //收款
            case ORDER_MID_RECEIPT_2:
                trackCardClick("订单中", "收款");
                openReceive(context);
                break;
            case ORDER_MID_LOGIN:
                trackCardClick("订单中", "立即登录");
                break;
            case ORDER_MID_MENU: //点单
                trackCardClick("订单中", "点单");
                // The menu region exists only on the mid and large order cards and opens the shop
                // view of the receive page.
                openShop(context);
                break;
            case ORDER_MID_GO_RECEIPT_APP: //去收钱吧
            case ORDER_MID_GO_RECEIPT_APP_2:
                trackCardClick("订单中", "前往收钱吧app");
                break;

            case ORDER_LARGE_NOTICE: //通知（区域）
            case ORDER_LARGE_NOTICE_2:
                trackCardClick("订单大", "通知(区域)");
                openChatList();
                break;
            case ORDER_LARGE_ORDER: //订单（区域）
                trackCardClick("订单大", "订单(区域)");
                openAccountBook(context, true);
                break;
            case ORDER_LARGE_DATA: //数据（区域）
            case ORDER_LARGE_DATA_2:
            case ORDER_LARGE_DATA_3:
            case ORDER_LARGE_DATA_4:
                trackCardClick("订单大", "数据(区域)");
                break;
            case ORDER_LARGE_SUMMARY: //总览
                trackCardClick("订单大", "总览");
                openUrl(context, intent.getStringExtra("app_widget_extra_data"));
                break;
            case ORDER_LARGE_ACCOUNT: //账本
            case ORDER_LARGE_ACCOUNT_2:
                trackCardClick("订单大", "账本");
                openAccountBook(context, false);
                break;
            case ORDER_LARGE_REPORT: //报表
            case ORDER_LARGE_REPORT_2:
                trackCardClick("订单大", "报表");
                openReport(context);
                break;
            case ORDER_LARGE_WITHDRAW: //提现
            case ORDER_LARGE_WITHDRAW_2:
                trackCardClick("订单大", "提现");
                openWithdraw(context);
                break;
            case ORDER_LARGE_RECEIPT: //收款
            case ORDER_LARGE_RECEIPT_ALT:
                trackCardClick("订单大", "收款");
                openReceive(context);
                break;
            case ORDER_LARGE_LOGIN:
                trackCardClick("订单大", "立即登录");
                break;
            case ORDER_LARGE_MENU: //点单
                trackCardClick("订单大", "点单");
                openShop(context);
                break;
            case ORDER_LARGE_GO_RECEIPT_APP: //去收钱吧
            case ORDER_LARGE_GO_RECEIPT_APP_2:
                trackCardClick("订单大", "前往收钱吧app");
                break;
        }
    }

    public static void openAccountBook(Context context, boolean isOrder) {
        // Sends show_order as a boolean parameter; the same route serves both the account-book and
        // the order regions.
        Router.getInstance().build("/page/newaccountbook")
                .withBoolean("show_order", isOrder)
                .navigation(context);
    }

    public static void openReport(Context context) {
        Router.getInstance().build(H5URL.getDashboardUrl())
                .navigation(context);
    }

    public static void openReceive(Context context) {
        // openReceive and openShop use the same route and differ only in which boolean flag they
        // set.
        Router.getInstance().build("wsweex://local/receive")
                .withBoolean("switchToPay", true)
                .navigation(context);
    }

    public static void openUrl(Context context, String url) {
        if (!StringUtils.isEmpty(url)) {
            // Appends with '&', which assumes the URL already has a query part: a URL ending in
            // ?id=1 ends in ?id=1&hideToolbar=true. A null or empty URL opens nothing.
            Router.getInstance().build(url + "&hideToolbar=true").navigation(context);
        }
    }

    public static void openShop(Context context) {
        Router.getInstance().build("wsweex://local/receive")
                .withBoolean("switchToShop", true)
                .navigation(context);
    }

    public static void openWithdraw(Context context) {
        Router.getInstance().build("/page/fund/withdraw")
                .withBoolean("jumpToWithdraw", true)
                .navigation(context);
    }

    public static String formatTime(long time) {
        // Picks the short today format when the timestamp falls on the current day, and the date
        // format otherwise.
        return DateUtils.isToday(time) ? DateUtils.formatToday(time) : DateUtils.formatDate(time);
    }

    public static void trackCardClick(String type, String cardType) {
        // The privacy check comes before everything else, so no click event leaves before consent.
        if (!AppPreferenceCache.isUserPrivacyAgreed()) {
            return;
        }
        if (StringUtils.isEmpty(type)) {
            return;
        }
        // Only type is checked for emptiness; cardType is passed on as given.
        EventTracker.trackWidgetClick(type, cardType);
    }

    public static void trackCardExposure(String type) {
        if (!AppPreferenceCache.isUserPrivacyAgreed())
            return;
        if (StringUtils.isEmpty(type)) {
            return;
        }
        // Sends the set event once per card type, for as long as WidgetPrefs keeps the flag true,
        // and before the first display event.
        if (!WidgetPrefs.getInstance().isDataTracks(type)) {
            trackCardShow(type);
            WidgetPrefs.getInstance().setDataTracks(type, true);
        }
        // 10s/次
        if ((System.currentTimeMillis() - WidgetPrefs.getInstance().getRecentRecordTime(type)) >= 10000L) {
            EventTracker.trackWidgetDisplay(type);
            WidgetPrefs.getInstance().setRecentRecordTime(type, System.currentTimeMillis());
        }
    }

    public static void trackCardShow(String type) {
        // Repeats the consent and empty checks, so it is safe to call directly as well as from
        // trackCardExposure.
        if (!AppPreferenceCache.isUserPrivacyAgreed())
            return;
        if (StringUtils.isEmpty(type)) {
            return;
        }
        EventTracker.trackWidgetSet(type);
    }

    // 空实现
    public static void init() {}

    /**
     * Asks every home-screen widget of this app to redraw from the stored data.
     */
    public static void updateWidgets() {
        // Uses the application singleton so callers need no Context, and returns silently if it is
        // not yet set.
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        // Keeps only providers from this app's package, and skips providers with no placed
        // widgets. Each remaining provider gets one broadcast with all of its ids.
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (!context.getPackageName().equals(info.provider.getPackageName())) {
                continue;
            }
            int[] ids = manager.getAppWidgetIds(info.provider);
            if (ids == null || ids.length == 0) {
                continue;
            }
            // The explicit component sends the broadcast only to that provider. A provider
            // extending AppWidgetProvider passes the ids in EXTRA_APPWIDGET_IDS to onUpdate.
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        }
    }

    /**
     * The widgets show only the features the user's permissions open, so they redraw once the
     * permissions are loaded.
     */
    public static void onPermissionsLoaded() {
        updateWidgets();
    }
}

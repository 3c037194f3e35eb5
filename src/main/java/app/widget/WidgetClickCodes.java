/*
 * Defines the intent action and the integer click codes that link a tapped widget region to what
 * WidgetClickRouter does with it. createPendingIntentWithExtra stores one code in an intent extra,
 * and handleWidgetIntent switches on that code, so every code used as a case label must keep a
 * distinct value or that switch no longer compiles. The router's tracking labels show that codes
 * are grouped by hundreds per card: 1xx, 2xx and 3xx for the small, mid and large account-book
 * cards, and 4xx, 5xx and 6xx for the small, mid and large order cards. Each four-digit code is a
 * three-digit code of the same card with one digit appended, for example 1042 from 104.
 */
package app.widget;

public class WidgetClickCodes {
    /**
     * Set on every intent built by createPendingIntentWithExtra and compared in
     * handleWidgetIntent, which drops intents with any other action. Both sides therefore have to
     * keep using this one constant.
     */
    public static final String ACTION_WIDGET_START_ACTIVITY = "android.appwidget.action.APP_WIDGET_START_ACTIVITY";

    public static final int SMALL_ACCOUNT_NOTICE = 100;//通知（区域）
    public static final int SMALL_ACCOUNT_ACCOUNT = 101;//账本
    /**
     * No case in handleWidgetIntent matches 102, so a click carrying it is neither tracked nor
     * routed. The same holds for 202, 302, 401, 502 and 602.
     */
    public static final int SMALL_ACCOUNT_UNUSED = 102;
    public static final int SMALL_ACCOUNT_DATA = 103;//数据（区域）
    public static final int SMALL_ACCOUNT_LOGIN = 104;//立即登录

    /**
     * 1042 and 1043 fall into one router case that only records a click and opens nothing.
     */
    public static final int SMALL_ACCOUNT_GO_RECEIPT_APP = 1042;//去收钱吧
    public static final int SMALL_ACCOUNT_GO_RECEIPT_APP_2 = 1043;

    public static final int MID_ACCOUNT_NOTICE = 200;//通知（区域）
    public static final int MID_ACCOUNT_ACCOUNT_REGION = 201;//账本（区域）
    public static final int MID_ACCOUNT_UNUSED_3 = 202;
    public static final int MID_ACCOUNT_SUMMARY = 203;//总览
    public static final int MID_ACCOUNT_REPORT = 204;//报表
    public static final int MID_ACCOUNT_ACCOUNT = 205;//账本
    public static final int MID_ACCOUNT_WITHDRAW = 206;//提现
    public static final int MID_ACCOUNT_ACCOUNT_2 = 207;//账本
    public static final int MID_ACCOUNT_RECEIPT_2 = 208;//收款
    public static final int MID_ACCOUNT_LOGIN = 209;//立即登录
    public static final int MID_ACCOUNT_WITHDRAW_2 = 210;//提现


    /**
     * Routed exactly like MID_ACCOUNT_NOTICE: both codes sit on one case that tracks the click and
     * switches to the chat list.
     */
    public static final int MID_ACCOUNT_NOTICE_FALLBACK = 2000;

    /**
     * Shares a case with MID_ACCOUNT_RECEIPT_2 (208), and both open the receive screen.
     */
    public static final int MID_ACCOUNT_RECEIPT = 2062;//收款
    public static final int MID_ACCOUNT_GO_RECEIPT_APP = 2092;//去收钱吧
    public static final int MID_ACCOUNT_GO_RECEIPT_APP_2 = 2093;//去收钱吧
    public static final int LARGE_ACCOUNT_NOTICE_2 = 300;//通知（区域）

    public static final int LARGE_ACCOUNT_NOTICE = 3000;

    public static final int LARGE_ACCOUNT_ACCOUNT_REGION = 301;//账本（区域）
    public static final int LARGE_ACCOUNT_REGION_DATA_2 = 302;
    public static final int LARGE_ACCOUNT_REGION_DATA_3 = 303;
    public static final int LARGE_ACCOUNT_REGION_DATA_4 = 304;
    public static final int LARGE_ACCOUNT_REGION_DATA_5 = 305;
    public static final int LARGE_ACCOUNT_REGION_DATA_6 = 306;
    public static final int LARGE_ACCOUNT_SUMMARY = 307;//总览
    public static final int LARGE_ACCOUNT_BOOK = 308;//账本
    public static final int LARGE_ACCOUNT_REPORT = 309;//报表
    public static final int LARGE_ACCOUNT_WITHDRAW = 310;//提现
    public static final int LARGE_ACCOUNT_BOOK_2 = 311;//账本
    public static final int LARGE_ACCOUNT_RECEIPT = 312;//收款
    public static final int LARGE_ACCOUNT_LOGIN = 313;//立即登录
    public static final int LARGE_ACCOUNT_WITHDRAW_2 = 314;//提现

    /**
     * Shares a case with LARGE_ACCOUNT_RECEIPT (312) and opens the receive screen the same way.
     */
    public static final int LARGE_ACCOUNT_RECEIPT_ALT = 3102;
    public static final int LARGE_ACCOUNT_GO_RECEIPT_APP = 3132;//去收钱吧
    public static final int LARGE_ACCOUNT_GO_RECEIPT_APP_2 = 3133;//去收钱吧
    public static final int ORDER_SMALL_NOTICE = 400;//通知（区域）
    public static final int ORDER_SMALL_UNUSED = 401;
    public static final int ORDER_SMALL_DATA = 402;//数据（区域）
    public static final int ORDER_SMALL_LOGIN = 403;//立即登录
    public static final int ORDER_SMALL_GO_RECEIPT_APP = 4032;//去收钱吧
    public static final int ORDER_SMALL_GO_RECEIPT_APP_2 = 4033;//去收钱吧
    /**
     * Opens the account book with show_order set to true, unlike the account-book regions, which
     * pass false.
     */
    public static final int ORDER_SMALL_ORDER = 404;//订单（区域）

    public static final int ORDER_MID_NOTICE = 500;//通知（区域）
    public static final int ORDER_MID_NOTICE_2 = 5000;//通知（区域）
    public static final int ORDER_MID_ORDER = 501;//订单（区域）
    public static final int ORDER_MID_UNUSED_2 = 502;
    public static final int ORDER_MID_SUMMARY = 503;//总览

    public static final int ORDER_MID_REPORT = 504;//报表
    public static final int ORDER_MID_ACCOUNT = 505;//账本
    public static final int ORDER_MID_WITHDRAW = 506;//提现
    public static final int ORDER_MID_ACCOUNT_2 = 507;//账本
    public static final int ORDER_MID_RECEIPT = 508;//收款
    public static final int ORDER_MID_LOGIN = 509;//立即登录
    public static final int ORDER_MID_MENU = 510;//点单
    public static final int ORDER_MID_WITHDRAW_2 = 511;//提现

    public static final int ORDER_MID_RECEIPT_2 = 5062;

    public static final int ORDER_MID_REPORT_2 = 5042;

    public static final int ORDER_MID_GO_RECEIPT_APP = 5092;//去收钱吧
    public static final int ORDER_MID_GO_RECEIPT_APP_2 = 5093;//去收钱吧

    public static final int ORDER_LARGE_NOTICE_2 = 600;//通知（区域）

    public static final int ORDER_LARGE_NOTICE = 6000;
    public static final int ORDER_LARGE_ORDER = 601;//订单（区域）
    public static final int ORDER_LARGE_UNUSED_3 = 602;

    public static final int ORDER_LARGE_DATA = 603;//数据（区域）
    public static final int ORDER_LARGE_DATA_2 = 604;//数据（区域）
    public static final int ORDER_LARGE_DATA_3 = 605;//数据（区域）
    public static final int ORDER_LARGE_DATA_4 = 606;//数据（区域）
    public static final int ORDER_LARGE_SUMMARY = 607;//总览
    /**
     * 608 and 611 open the account book, 609 the report and 610 withdrawal, the same as the
     * commented codes of the mid order card.
     */
    public static final int ORDER_LARGE_ACCOUNT = 608;
    public static final int ORDER_LARGE_REPORT = 609;
    public static final int ORDER_LARGE_WITHDRAW = 610;
    public static final int ORDER_LARGE_ACCOUNT_2 = 611;
    public static final int ORDER_LARGE_RECEIPT = 612;//收款
    public static final int ORDER_LARGE_LOGIN = 613;//立即登录
    public static final int ORDER_LARGE_MENU = 614;//点单
    public static final int ORDER_LARGE_WITHDRAW_2 = 615;//提现


    /**
     * 6102 shares the receipt case with 612, and 6092 shares the report case with 609.
     */
    public static final int ORDER_LARGE_RECEIPT_ALT = 6102;
    public static final int ORDER_LARGE_REPORT_2 = 6092;

    public static final int ORDER_LARGE_GO_RECEIPT_APP = 6132;//去收钱吧
    public static final int ORDER_LARGE_GO_RECEIPT_APP_2 = 6133;//去收钱吧
}

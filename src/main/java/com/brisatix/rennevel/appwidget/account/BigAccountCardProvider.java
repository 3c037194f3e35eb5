/*
 * Builds the 4 × 3 account-book widget from values cached in WidgetPrefs and AppWidgetActions, and
 * keeps a stored "big card added" flag in step with placement. Both onUpdate and onReceive (for
 * update broadcasts) call updateWidget once per id. updateWidget picks a layout by status: the
 * full card for 1–4, a network-error panel for 6, or a prompt panel otherwise. The full card fills
 * the notice bar, four daily figures, a transaction list fed by BigAccountListViewService, and a
 * row of two or four shortcuts. Each click target is wired through WidgetClickRouter with a fixed
 * number.
 */
package com.brisatix.rennevel.appwidget.account;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.appwidget.AppWidgetActionBean;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.notice.domain.model.AOPNotice;

import java.util.List;
import java.util.Map;

import logging.Logger;

import app.widget.AppWidgetActions;
import app.widget.WidgetPrefs;
import app.widget.WidgetClickRouter;

import text.StringUtils;

/**
 * 4 * 3 的 桌面组件
 */
public class BigAccountCardProvider extends AppWidgetProvider {

    /**
     * Tag passed to Logger when onReceive gets an intent it does not act on.
     */
    public static final String LOG_TAG = "实时账本组件 4 * 3 Provider";

    /**
     * Rebuilds a fresh RemoteViews for one id on every call and pushes it with updateAppWidget at
     * the end, so every visibility and text must be set here rather than carried over from an
     * earlier update. Status, actions, notice, figures and transactions are all read from their
     * singletons at call time; the class keeps no fields besides the tag.
     */
    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Counts one exposure per redrawn id, so a refresh of three placed cards records three.
        WidgetClickRouter.trackCardExposure("账本大");
        int status = WidgetPrefs.getInstance().getStatus();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_account_big_card);
        // Statuses 1 to 4 get the full card; 5, 6 and any other value fall through to the panel
        // branch at the end.
        if (status == 1 ||
                status == 2 ||
                status == 3 ||
                status == 4
        ) {
            Map<String, AppWidgetActionBean> actionData = AppWidgetActions.getInstance().getAccountActions(context);
            // Even with a valid status, an empty action map shows the not-supported panel instead
            // of the card.
            int size = actionData.size();
            if (size > 0) {
                views.setViewVisibility(R.id.ll_card_layout, View.VISIBLE);
                views.setViewVisibility(R.id.ll_no_support_widget_layout, View.GONE);
                views.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);
                boolean isStatistics = WidgetPrefs.getInstance().isAdditionalFeatureEnabled();
                AOPNotice aopNotice = WidgetPrefs.getInstance().getNotice();
                // The four figures start as "--" and stay that way when the additional feature is
                // off. When it is on, an empty stored value is replaced at display time: an empty
                // volume shows 0.00, empty counts show 0, and an empty second-glance shows 0%.
                String businessVolume = "--";
                String todayNum = "--";
                String customersNum = "--";
                String secondGlance = "--";
                if (isStatistics) {
                    businessVolume = WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_BUSINESS_VOLUME);
                    todayNum = WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_TODAY_ORDER_NUM);
                    customersNum = WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_TODAY_CUSTOMERS_NUM);
                    secondGlance = WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_TODAY_SECOND_GLANCE);
                }
                // A missing notice, or one with an empty title, shows placeholder text with the
                // red point hidden and click number 3000. Otherwise the title is shown, the red
                // point appears only while read_status is 0, and the click uses 300.
                if (aopNotice == null || StringUtils.isEmpty(aopNotice.getTitle())) {
                    views.setTextViewText(R.id.tv_notice_desc, context.getResources().getString(R.string.app_widget_empty_notice_desc));
                    views.setViewVisibility(R.id.tv_notice_red_point, View.GONE);
                    views.setOnClickPendingIntent(R.id.ll_top_notice_layout, WidgetClickRouter.createPendingIntent(context, 3000, 3000));
                } else {
                    views.setTextViewText(R.id.tv_notice_desc, aopNotice.getTitle());
                    views.setViewVisibility(R.id.tv_notice_red_point, aopNotice.getRead_status() == 0 ? View.VISIBLE : View.GONE);
                    views.setOnClickPendingIntent(R.id.ll_top_notice_layout, WidgetClickRouter.createPendingIntent(context, 300, 300));
                }
                // Click template for list rows; the rows themselves come from the factory behind
                // BigAccountListViewService.
                views.setPendingIntentTemplate(R.id.lv_account_list, WidgetClickRouter.createPendingIntent(context, 301, 301));
                List<AccountBookRecords.Order.Transaction> transactions = WidgetPrefs.getInstance().getAccountList();
                // True only for a non-null, non-empty stored list, and only then is the list title
                // shown.
                boolean showNoData = transactions != null && transactions.size() > 0;
                views.setViewVisibility(R.id.tv_account_title, showNoData ? View.VISIBLE : View.GONE);
                // Binds the list to BigAccountListViewService; the empty view covers a list with
                // no rows, and the notify call asks the host to reload rows for this id.
                Intent intent = new Intent(context, BigAccountListViewService.class);
                views.setRemoteAdapter(R.id.lv_account_list, intent);
                //  设置当显示listview为空时显示的View
                views.setEmptyView(R.id.lv_account_list, R.id.tv_list_empty);
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_account_list);
                // The card body as a whole uses 302, while the figure cells use 303 to 306; all
                // four figure cells carry the same summary-detail URL as extra.
                views.setOnClickPendingIntent(R.id.ll_card_layout, WidgetClickRouter.createPendingIntent(context, 302, 302));
                views.setTextViewText(R.id.tv_today_business_volume, StringUtils.isEmpty(businessVolume) ? "0.00" : businessVolume);
                views.setOnClickPendingIntent(R.id.ll_today_business_volume, WidgetClickRouter.createPendingIntentWithExtra(context, 303, 303, WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_SUMMARY_DETAIL_URL)));
                views.setTextViewText(R.id.tv_today_order_num, StringUtils.isEmpty(todayNum) ? "0" : todayNum);
                views.setOnClickPendingIntent(R.id.ll_today_order_num, WidgetClickRouter.createPendingIntentWithExtra(context, 304, 304, WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_SUMMARY_DETAIL_URL)));
                views.setTextViewText(R.id.tv_today_customers_num, StringUtils.isEmpty(customersNum) ? "0" : customersNum);
                views.setOnClickPendingIntent(R.id.ll_today_customers_num, WidgetClickRouter.createPendingIntentWithExtra(context, 305, 305, WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_SUMMARY_DETAIL_URL)));
                views.setTextViewText(R.id.tv_today_second_glance, StringUtils.isEmpty(secondGlance) ? "0%" : secondGlance);
                // The second-glance cell is visible only for status 1, although its text and click
                // are set for every card status.
                views.setViewVisibility(R.id.ll_today_second_glance, status == 1 ? View.VISIBLE : View.GONE);
                views.setOnClickPendingIntent(R.id.ll_today_second_glance, WidgetClickRouter.createPendingIntentWithExtra(context, 306, 306, WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_SUMMARY_DETAIL_URL)));
                // Exactly four actions fill the four-button row from key_account_action1 to 4; any
                // other size uses the two-button row. The two-button row reads only keys 1 and 2
                // and needs both present, since a missing key returns null and the getIcon call
                // would then throw.
                if (size == 4) {
                    views.setViewVisibility(R.id.ll_boss_action_all_layout, View.VISIBLE);
                    views.setViewVisibility(R.id.ll_boss_action_other_all_layout, View.GONE);
                    AppWidgetActionBean merchantAccountAction = actionData.get("key_account_action1");
                    views.setImageViewResource(R.id.iv_action_1, merchantAccountAction.getIcon());
                    views.setTextViewText(R.id.tv_action_1, merchantAccountAction.getName());
                    // Of the four buttons, only the first carries the summary-detail URL (307);
                    // 308 and 309 use the plain intent.
                    views.setOnClickPendingIntent(R.id.ll_action_layout_zong_lan, WidgetClickRouter.createPendingIntentWithExtra(context, 307, 307, WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_SUMMARY_DETAIL_URL)));
                    AppWidgetActionBean receiptAction = actionData.get("key_account_action2");
                    views.setImageViewResource(R.id.iv_action_2, receiptAction.getIcon());
                    views.setTextViewText(R.id.tv_action_2, receiptAction.getName());
                    views.setOnClickPendingIntent(R.id.ll_action_layout_zhang_ben, WidgetClickRouter.createPendingIntent(context, 308, 308));
                    AppWidgetActionBean reportAction = actionData.get("key_account_action3");
                    views.setImageViewResource(R.id.iv_action_3, reportAction.getIcon());
                    views.setTextViewText(R.id.tv_action_3, reportAction.getName());
                    views.setOnClickPendingIntent(R.id.ll_action_layout_bao_biao, WidgetClickRouter.createPendingIntent(context, 309, 309));
                    AppWidgetActionBean accountAction = actionData.get("key_account_action4");
                    views.setImageViewResource(R.id.iv_action_change_image, accountAction.getIcon());
                    views.setTextViewText(R.id.tv_action_change_text, accountAction.getName());
                    // The last button's number follows its label through getTopRequestCode, so any
                    // label other than the two listed there yields 0.
                    views.setOnClickPendingIntent(R.id.ll_action_change_layout, WidgetClickRouter.createPendingIntent(context, getTopRequestCode(accountAction.getName()), getTopRequestCode(accountAction.getName())));
                } else {
                    views.setViewVisibility(R.id.ll_boss_action_all_layout, View.GONE);
                    views.setViewVisibility(R.id.ll_boss_action_other_all_layout, View.VISIBLE);
                    AppWidgetActionBean appWidgetActionBean1 = actionData.get("key_account_action1");
                    views.setImageViewResource(R.id.iv_action_other_1, appWidgetActionBean1.getIcon());
                    views.setTextViewText(R.id.tv_action_other_1, appWidgetActionBean1.getName());
                    views.setOnClickPendingIntent(R.id.ll_action_layout_other_1, WidgetClickRouter.createPendingIntent(context, 311, 311));
                    AppWidgetActionBean appWidgetActionBean2 = actionData.get("key_account_action2");
                    views.setImageViewResource(R.id.iv_action_other_2, appWidgetActionBean2.getIcon());
                    views.setTextViewText(R.id.tv_action_other_2, appWidgetActionBean2.getName());
                    // The second button's number follows its label through getBottomRequestCode;
                    // the first button always uses 311.
                    views.setOnClickPendingIntent(R.id.ll_action_layout_other_2, WidgetClickRouter.createPendingIntent(context, getBottomRequestCode(appWidgetActionBean2.getName()), getBottomRequestCode(appWidgetActionBean2.getName())));
                }
            } else {
                // Valid status but no actions: show the not-supported panel with jump-to-app text
                // and click number 3133.
                views.setViewVisibility(R.id.ll_card_layout, View.GONE);
                views.setViewVisibility(R.id.ll_no_support_widget_layout, View.VISIBLE);
                views.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);
                views.setTextViewText(R.id.tv_no_support_desc, context.getResources().getString(R.string.app_widget_no_support_desc));
                views.setTextViewText(R.id.tv_no_support_btn, context.getResources().getString(R.string.app_widget_jump_to_app_desc));
                views.setOnClickPendingIntent(R.id.ll_no_support_widget_layout, WidgetClickRouter.createPendingIntent(context, 3133, 3133));
            }
        } else {
            // Status 6 shows only the network-error panel and sets no text or click. Status 5
            // shows the not-supported texts with 3132. Any other value, for example 0, shows the
            // login prompt with 313.
            views.setViewVisibility(R.id.ll_card_layout, View.GONE);
            views.setViewVisibility(R.id.ll_no_support_widget_layout, status == 6 ? View.GONE : View.VISIBLE);
            views.setViewVisibility(R.id.ll_net_error_widget_layout, status == 6 ? View.VISIBLE : View.GONE);
            if (status != 6) {
                views.setTextViewText(R.id.tv_no_support_desc, status == 5 ? context.getResources().getString(R.string.app_widget_no_support_desc) : context.getResources().getString(R.string.app_widget_no_login_desc));
                views.setTextViewText(R.id.tv_no_support_btn, status == 5 ? context.getResources().getString(R.string.app_widget_jump_to_app_desc) : context.getResources().getString(R.string.app_widget_login_now));
                views.setOnClickPendingIntent(R.id.ll_no_support_widget_layout, WidgetClickRouter.createPendingIntent(context, status == 5 ? 3132 : 313, status == 5 ? 3132 : 313));
            }
        }
        // 更新
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Maps the label of the changeable top-row action to its click number: "提现" gives 310, "收款"
     * gives 3102, and any other label gives 0. A null name would throw NullPointerException in the
     * switch.
     */
    public final int getTopRequestCode(String name) {
        switch (name) {
            case "提现":
                return 310;
            case "收款":
                return 3102;
            default:
                return 0;
        }
    }

    /**
     * Same mapping for the second button of the two-button row: "提现" gives 314, "收款" gives 312,
     * and any other label gives 0.
     */
    public final int getBottomRequestCode(String name) {
        switch (name) {
            case "提现":
                return 314;
            case "收款":
                return 312;
            default:
                return 0;
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Runs for every removed instance; the flag is cleared only when no big card is still
        // placed.
        super.onDeleted(context, appWidgetIds);
        int[] remainingIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, BigAccountCardProvider.class));
        // The flag is cleared only when the manager returns null or an empty array for this
        // provider at the moment of the call.
        if (remainingIds == null || remainingIds.length == 0) {
            WidgetPrefs.getInstance().setAccountBigIsAdd(false);
        }
    }

    /**
     * The framework calls this when the last instance is removed, so the added flag is reset here
     * as well as in onDeleted.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        WidgetPrefs.getInstance().setAccountBigIsAdd(false);
    }

    /**
     * The framework calls this when the first instance is placed; it sets the flag that onDeleted
     * and onDisabled clear.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetPrefs.getInstance().setAccountBigIsAdd(true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches standard widget broadcasts to onUpdate, onDeleted, onEnabled
        // and onDisabled; the code below then handles the update action on its own.
        super.onReceive(context, intent);
        // 接收广播并处理
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Intents with no action are only logged; actions other than the update action are left to
        // the base class.
        if (intent.getAction() != null) {
            if (intent.getAction().equals("android.appwidget.action.APPWIDGET_UPDATE")) {
                // An update carrying EXTRA_APPWIDGET_ID redraws just that one id, with -1 used if
                // the int cannot be read. Without the extra, every placed instance of this
                // provider is redrawn.
                if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
                    //判断extras是否为空
                    if (intent.getExtras() != null) {
                        int appWidgetIds[] = new int[]{intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)};
                        for (int appWidgetId : appWidgetIds) {
                            updateWidget(context, appWidgetManager, appWidgetId);
                        }
                    } else {
                        Logger.tag(this.LOG_TAG).log("onReceive--intent.getExtras() is null");
                    }
                } else {
                    int appWidgetIds[] = appWidgetManager.getAppWidgetIds(new ComponentName(context, BigAccountCardProvider.class));
                    for (int appWidgetId : appWidgetIds) {
                        updateWidget(context, appWidgetManager, appWidgetId);
                    }
                }
            }
        } else {
            Logger.tag(this.LOG_TAG).log("onReceive--intent.getExtras() is null");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id the framework supplies is redrawn before the base implementation runs.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}

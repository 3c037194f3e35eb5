/*
 * Renders the large order home-screen widget from values cached in WidgetPrefs and keeps it in
 * step with the widget lifecycle. Update broadcasts and onUpdate both end in
 * updateOrderCardWidget. That method reads a status code and shows one of three containers: the
 * order card, a no-support or login prompt, or a network-error view. The card combines a notice
 * bar, an order list fed by BigOrderListViewService, four daily figures and a row of shortcut
 * buttons. The buttons' layout and click codes depend on how many order actions are configured,
 * with getOtherActionCode and getCashierActionCode mapping a button's name to its code.
 */
package com.brisatix.rennevel.appwidget.order;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.appwidget.AppWidgetActionBean;
import com.brisatix.rennevel.ui.main.domain.model.BizOrderRes;
import com.brisatix.rennevel.ui.notice.domain.model.AOPNotice;

import java.util.List;
import java.util.Map;

import logging.Logger;

import app.widget.AppWidgetActions;
import app.widget.WidgetClickRouter;
import app.widget.WidgetPrefs;

import text.StringUtils;

/**
 * 实时订单组件 4 * 3
 */
public class BigOrderCardProvider extends AppWidgetProvider {

    public static final String widgetLogTag = "实时订单组件 4 * 3 Provider";

    /**
     * super.onReceive runs first to keep the standard lifecycle dispatch. For
     * ACTION_APPWIDGET_UPDATE this then refreshes the single widget named by EXTRA_APPWIDGET_ID,
     * or every instance of this provider when that extra is absent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (intent.getAction() != null) {
            if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
                if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
                    if (null != intent.getExtras()) {
                        int[] appWidgetIds = new int[]{intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)};
                        for (int i = 0; i < appWidgetIds.length; i++) {
                            updateOrderCardWidget(context, appWidgetManager, appWidgetIds[i]);
                        }
                    } else {
                        Logger.tag(widgetLogTag).log("onReceive--intent.getExtras() is null");
                    }
                } else {
                    // Only this provider's instances are returned; an empty array means no work.
                    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, BigOrderCardProvider.class));
                    for (int appWidgetId : appWidgetIds) {
                        updateOrderCardWidget(context, appWidgetManager, appWidgetId);
                    }
                }
            }
            // Non-update actions are left to super.
            return;
        }
        // Reached only when the intent has no action.
        Logger.tag(widgetLogTag).log("onReceive--intent.getExtras() is null");
    }

    /**
     * Renders each id with the same method as the broadcast path, then calls super.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateOrderCardWidget(context, appWidgetManager, appWidgetId);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Rebuilds the views for one widget id from scratch, so each branch must set every state it
     * depends on, and exactly one of the three top containers ends up visible. The size of
     * orderActionsMap decides both whether the card appears and which shortcut layout is used.
     */
    public void updateOrderCardWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        WidgetClickRouter.trackCardExposure("订单大");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_order_big_card);
        int status = WidgetPrefs.getInstance().getStatus();
        // status 1-4: card can be shown; 5: not supported; 6: network error; others: not logged in
        if (status == 1 || status == 2 || status == 3 || status == 4) {
            Map<String, AppWidgetActionBean> orderActionsMap = AppWidgetActions.getInstance().getOrderActions(context);
            // accountSize counts order actions. 0 shows the no-support view, 4 selects the
            // four-button layout, and any other positive count selects the two-button layout.
            int accountSize = orderActionsMap.size();
            if (accountSize > 0) {
                remoteViews.setViewVisibility(R.id.ll_card_layout, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ll_no_support_widget_layout, View.GONE);
                remoteViews.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);
                // Read once and reused for all four figures; with it off, each figure shows "--".
                boolean featureEnabled = WidgetPrefs.getInstance().isAdditionalFeatureEnabled();
                String today_business_volume = (featureEnabled) ? WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_BUSINESS_VOLUME) : "--";
                String today_order_num = (featureEnabled) ? WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_TODAY_ORDER_NUM) : "--";
                String today_customers_num = (featureEnabled) ? WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_TODAY_CUSTOMERS_NUM) : "--";
                String today_second_glance = (featureEnabled) ? WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_TODAY_SECOND_GLANCE) : "--";
                AOPNotice notice = WidgetPrefs.getInstance().getNotice();
                // A null notice and a notice with an empty title are handled alike: placeholder
                // text, no red point, and click code 6000 instead of 600.
                if (null == notice || StringUtils.isEmpty(notice.getTitle())) {
                    remoteViews.setTextViewText(R.id.tv_notice_desc, context.getResources().getString(R.string.app_widget_empty_notice_desc));
                    remoteViews.setViewVisibility(R.id.tv_notice_red_point, View.GONE);
                    remoteViews.setOnClickPendingIntent(R.id.ll_top_notice_layout, WidgetClickRouter.createPendingIntent(context, 6000, 6000));
                } else {
                    remoteViews.setTextViewText(R.id.tv_notice_desc, notice.getTitle());
                    // The red point appears only while read_status is 0.
                    remoteViews.setViewVisibility(R.id.tv_notice_red_point, (notice.getRead_status() == 0) ? View.VISIBLE : View.GONE);
                    remoteViews.setOnClickPendingIntent(R.id.ll_top_notice_layout, WidgetClickRouter.createPendingIntent(context, 600, 600));
                }
                // Sets the click template the platform merges with each order row's fill-in
                // intent.
                remoteViews.setPendingIntentTemplate(R.id.lv_order_list, WidgetClickRouter.createPendingIntent(context, 601, 601));
                List<BizOrderRes.Record> orderList = WidgetPrefs.getInstance().getRecords();
                // Only the title follows this check. The rows come from the service, and
                // tv_middle_list_empty is shown when the adapter has none.
                boolean hasAccountData = (null != orderList && orderList.size() > 0);
                remoteViews.setViewVisibility(R.id.tv_account_title, (hasAccountData) ? View.VISIBLE : View.GONE);
                remoteViews.setRemoteAdapter(R.id.lv_order_list, new Intent(context, BigOrderListViewService.class));
                remoteViews.setEmptyView(R.id.lv_order_list, R.id.tv_middle_list_empty);
                // Makes the list's factory reload, so the rows match the prefs just read.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_order_list);
                remoteViews.setOnClickPendingIntent(R.id.ll_card_layout, WidgetClickRouter.createPendingIntent(context, 602, 602));

                // Empty stored values fall back per figure: "0.00" for volume, "0" for the two
                // counts and "0%" for the last. For example, an empty order count displays 0.
                remoteViews.setTextViewText(R.id.tv_today_business_volume, (StringUtils.isEmpty(today_business_volume)) ? "0.00" : today_business_volume);
                // All four figure blocks pass the same summary URL read from prefs and differ only
                // in their codes, 603 to 606.
                remoteViews.setOnClickPendingIntent(R.id.ll_today_business_volume, WidgetClickRouter.createPendingIntentWithExtra(context, 603, 603, WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_SUMMARY_DETAIL_URL)));
                remoteViews.setTextViewText(R.id.tv_today_order_num, (StringUtils.isEmpty(today_order_num)) ? "0" : today_order_num);
                remoteViews.setOnClickPendingIntent(R.id.ll_today_order_num, WidgetClickRouter.createPendingIntentWithExtra(context, 604, 604, WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_SUMMARY_DETAIL_URL)));
                remoteViews.setTextViewText(R.id.tv_today_customers_num, (StringUtils.isEmpty(today_customers_num)) ? "0" : today_customers_num);
                remoteViews.setOnClickPendingIntent(R.id.ll_today_customers_num, WidgetClickRouter.createPendingIntentWithExtra(context, 605, 605, WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_SUMMARY_DETAIL_URL)));
                remoteViews.setTextViewText(R.id.tv_today_second_glance, (StringUtils.isEmpty(today_second_glance)) ? "0%" : today_second_glance);
                // This figure is visible only when status is exactly 1. Statuses 2 to 4 hide it
                // but still set its text and click.
                remoteViews.setViewVisibility(R.id.ll_today_second_glance, status == 1 ? View.VISIBLE : View.GONE);
                remoteViews.setOnClickPendingIntent(R.id.ll_today_second_glance, WidgetClickRouter.createPendingIntentWithExtra(context, 606, 606, WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_SUMMARY_DETAIL_URL)));

                // The four-button layout reads keys key_order_action1 to key_order_action4, so all
                // four must be in the map. A missing key gives null, and the getIcon call on it
                // throws.
                if (accountSize == 4) {
                    remoteViews.setViewVisibility(R.id.ll_boss_action_all_layout, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.ll_boss_action_other_all_layout, View.GONE);
                    AppWidgetActionBean action1 = orderActionsMap.get("key_order_action1");
                    remoteViews.setImageViewResource(R.id.iv_action_1, action1.getIcon());
                    remoteViews.setTextViewText(R.id.tv_action_1, action1.getName());
                    // The first three buttons have fixed codes 607 to 609, and only 607 carries
                    // the summary URL; just the fourth takes its code from its name.
                    remoteViews.setOnClickPendingIntent(R.id.ll_action_layout_zong_lan, WidgetClickRouter.createPendingIntentWithExtra(context, 607, 607, WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_SUMMARY_DETAIL_URL)));

                    AppWidgetActionBean action2 = orderActionsMap.get("key_order_action2");
                    remoteViews.setImageViewResource(R.id.iv_action_2, action2.getIcon());
                    remoteViews.setTextViewText(R.id.tv_action_2, action2.getName());
                    remoteViews.setOnClickPendingIntent(R.id.ll_action_layout_zhang_ben, WidgetClickRouter.createPendingIntent(context, 608, 608));

                    AppWidgetActionBean action3 = orderActionsMap.get("key_order_action3");
                    remoteViews.setImageViewResource(R.id.iv_action_3, action3.getIcon());
                    remoteViews.setTextViewText(R.id.tv_action_3, action3.getName());
                    remoteViews.setOnClickPendingIntent(R.id.ll_action_layout_bao_biao, WidgetClickRouter.createPendingIntent(context, 609, 609));

                    AppWidgetActionBean action4 = orderActionsMap.get("key_order_action4");
                    remoteViews.setImageViewResource(R.id.iv_action_change_image, action4.getIcon());
                    remoteViews.setTextViewText(R.id.tv_action_change_text, action4.getName());
                    // getCashierActionCode maps the fourth name to the code used for both
                    // arguments. For example "提现" gives 610; a name it does not list gives 0.
                    remoteViews.setOnClickPendingIntent(R.id.ll_action_change_layout, WidgetClickRouter.createPendingIntent(context, getCashierActionCode(action4.getName()), getCashierActionCode(action4.getName())));
                } else {
                    // Every count other than 4 uses two buttons built from key_order_action1 and
                    // key_order_action2, so both keys must be present.
                    remoteViews.setViewVisibility(R.id.ll_boss_action_all_layout, View.GONE);
                    remoteViews.setViewVisibility(R.id.ll_boss_action_other_all_layout, View.VISIBLE);
                    AppWidgetActionBean action1 = orderActionsMap.get("key_order_action1");
                    remoteViews.setImageViewResource(R.id.iv_action_other_1, action1.getIcon());
                    remoteViews.setTextViewText(R.id.tv_action_other_1, action1.getName());
                    // Codes come from getOtherActionCode; for example "报表" gives 6092 for both
                    // arguments.
                    remoteViews.setOnClickPendingIntent(R.id.ll_action_layout_other_1, WidgetClickRouter.createPendingIntent(context, getOtherActionCode(action1.getName()), getOtherActionCode(action1.getName())));
                    AppWidgetActionBean action2 = orderActionsMap.get("key_order_action2");
                    remoteViews.setImageViewResource(R.id.iv_action_other_2, action2.getIcon());
                    remoteViews.setTextViewText(R.id.tv_action_other_2, action2.getName());
                    remoteViews.setOnClickPendingIntent(R.id.ll_action_layout_other_2, WidgetClickRouter.createPendingIntent(context, getOtherActionCode(action2.getName()), getOtherActionCode(action2.getName())));
                }
            } else {
                remoteViews.setViewVisibility(R.id.ll_card_layout, View.GONE);
                remoteViews.setViewVisibility(R.id.ll_no_support_widget_layout, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);
                remoteViews.setTextViewText(R.id.tv_no_support_desc, context.getResources().getString(R.string.app_widget_no_support_desc));
                remoteViews.setTextViewText(R.id.tv_no_support_btn, context.getResources().getString(R.string.app_widget_jump_to_app_desc));
                // 6133 here and 6132 for status 5 separate the two no-support causes in the click
                // route while showing the same texts.
                remoteViews.setOnClickPendingIntent(R.id.ll_no_support_widget_layout, WidgetClickRouter.createPendingIntent(context, 6133, 6133));
            }
        } else if (status == 5) {
            remoteViews.setViewVisibility(R.id.ll_card_layout, View.GONE);
            remoteViews.setViewVisibility(R.id.ll_no_support_widget_layout, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);
            remoteViews.setTextViewText(R.id.tv_no_support_desc, context.getResources().getString(R.string.app_widget_no_support_desc));
            remoteViews.setTextViewText(R.id.tv_no_support_btn, context.getResources().getString(R.string.app_widget_jump_to_app_desc));
            remoteViews.setOnClickPendingIntent(R.id.ll_no_support_widget_layout, WidgetClickRouter.createPendingIntent(context, 6132, 6132));
        } else if (status == 6) {
            // Only visibility changes here; the network-error view gets no text or click target.
            remoteViews.setViewVisibility(R.id.ll_card_layout, View.GONE);
            remoteViews.setViewVisibility(R.id.ll_no_support_widget_layout, View.GONE);
            remoteViews.setViewVisibility(R.id.ll_net_error_widget_layout, View.VISIBLE);
        } else {
            // Any status outside 1 to 6 counts as not logged in, and its button routes to 613.
            remoteViews.setViewVisibility(R.id.ll_card_layout, View.GONE);
            remoteViews.setViewVisibility(R.id.ll_no_support_widget_layout, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);
            remoteViews.setTextViewText(R.id.tv_no_support_desc, context.getResources().getString(R.string.app_widget_no_login_desc));
            remoteViews.setTextViewText(R.id.tv_no_support_btn, context.getResources().getString(R.string.app_widget_login_now));
            remoteViews.setOnClickPendingIntent(R.id.ll_no_support_widget_layout, WidgetClickRouter.createPendingIntent(context, 613, 613));
        }
        // Nothing from the branches above reaches the screen until this push replaces the widget's
        // views.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Set when the first instance of this provider is added.
        WidgetPrefs.getInstance().setOrderBigIsAdd(true);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Cleared when the last instance is removed.
        WidgetPrefs.getInstance().setOrderBigIsAdd(false);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // This only ever clears the flag, and only when no instance of this provider is left; a
        // null result counts as none.
        int[] remainingIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, BigOrderCardProvider.class));
        if (remainingIds == null || remainingIds.length == 0) {
            WidgetPrefs.getInstance().setOrderBigIsAdd(false);
        }
    }

    /**
     * Maps a shortcut name to its click code for the two-button layout. The switch compares
     * strings exactly, and any unlisted name returns 0. A null name throws NullPointerException,
     * because a switch on a String needs a non-null value. For example, "收款" returns 612 and "账本"
     * returns 611.
     */
    public final int getOtherActionCode(String actionName) {
        int code = 0;
        switch (actionName) {
            case "收款":
                code = 612;
                break;
            case "账本":
                code = 611;
                break;
            case "提现":
                code = 615;
                break;
            case "点单":
                code = 614;
                break;
            case "报表":
                code = 6092;
                break;
        }
        return code;
    }

    /**
     * Maps the fourth button's name in the four-button layout. Only "收款" (6102) and "提现" (610) are
     * listed; everything else returns 0, and null throws NullPointerException as in the other
     * mapper.
     */
    public final int getCashierActionCode(String actionName) {
        int code = 0;
        switch (actionName) {
            case "收款":
                code = 6102;
                break;
            case "提现":
                code = 610;
                break;
        }
        return code;
    }

}

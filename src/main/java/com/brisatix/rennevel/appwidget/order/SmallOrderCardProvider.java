/*
 * Renders the small order card built on the app_widget_order_small_card layout, following the same
 * refresh flow as MiddleOrderCardProvider. Framework updates and ACTION_APPWIDGET_UPDATE
 * broadcasts lead to refreshWidget. It reads status, notice, business volume and records from
 * WidgetPrefs, and uses the AppWidgetActions map only to decide whether the card shows. It draws
 * no action buttons; list rows come from SmallOrderListViewService. The lifecycle callbacks keep
 * the WidgetPrefs small-order "added" flag matching whether any instance exists.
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

public class SmallOrderCardProvider extends AppWidgetProvider {

    public static final String LOG_TAG = "实时订单组件 2 * 2 Provider";

    /**
     * Sets the flag directly from the ids still bound after deletion: one remaining instance gives
     * true, none gives false.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        int[] remainingIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, SmallOrderCardProvider.class));
        WidgetPrefs.getInstance().setOrderSmallIsAdd(remainingIds != null && remainingIds.length > 0);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        WidgetPrefs.getInstance().setOrderSmallIsAdd(false);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetPrefs.getInstance().setOrderSmallIsAdd(true);
    }


    /**
     * Handles updates the same way as the larger card: one id from EXTRA_APPWIDGET_ID (default
     * -1), or every bound id when the extra is absent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (intent.getAction() != null) {
            if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
                if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
                    if (intent.getExtras() != null) {
                        int appWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                        int[] appWidgetIds = {appWidgetId};
                        for (int id : appWidgetIds) {
                            refreshWidget(context, manager, id);
                        }
                    } else {
                        Logger.tag(LOG_TAG).log("onReceive--intent.getExtras() is null");
                    }
                } else {
                    ComponentName componentName = new ComponentName(context, SmallOrderCardProvider.class);
                    int[] appWidgetIds = manager.getAppWidgetIds(componentName);
                    for (int id : appWidgetIds) {
                        refreshWidget(context, manager, id);
                    }
                }
            }
        } else {
            Logger.tag(LOG_TAG).log("onReceive--intent.getExtras() is null");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            refreshWidget(context, appWidgetManager, id);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Builds one RemoteViews for this id and always ends in updateAppWidget. Status 1 to 4 with at
     * least one order action shows the card, status 6 shows the network-error panel, and other
     * states show the no-support panel with its own strings and click codes.
     */
    public void refreshWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        WidgetClickRouter.trackCardExposure("订单小");
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_order_small_card);

        int status = WidgetPrefs.getInstance().getStatus();
        if (status == 1 || status == 2 || status == 3 || status == 4) {

            // 判断是否展示 cardLayout
            Map<String, AppWidgetActionBean> actionMap = AppWidgetActions.getInstance().getOrderActions(context);
            int actionSize = actionMap.size();
            // The action map is used only as a gate here; its entries are never drawn on this
            // card.
            if (actionSize > 0) {
                views.setViewVisibility(R.id.ll_card_layout, View.VISIBLE);
                views.setViewVisibility(R.id.ll_no_support_widget_layout, View.GONE);
                views.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);
            } else {
                views.setViewVisibility(R.id.ll_card_layout, View.GONE);
                views.setViewVisibility(R.id.ll_no_support_widget_layout, View.VISIBLE);
                views.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);

                views.setTextViewText(R.id.tv_no_support_desc, context.getResources().getString(R.string.app_widget_no_support_simple_desc));
                views.setTextViewText(R.id.tv_no_support_btn, context.getResources().getString(R.string.app_widget_jump_to_app_simple_desc));
                views.setOnClickPendingIntent(R.id.ll_no_support_widget_layout, WidgetClickRouter.createPendingIntent(context, 4033, 4033));
                appWidgetManager.updateAppWidget(appWidgetId, views);
                return;
            }

            // 通知
            boolean isShowLayout = WidgetPrefs.getInstance().isAdditionalFeatureEnabled();
            AOPNotice notice = WidgetPrefs.getInstance().getNotice();
            // The new-notice badge shows only for an existing notice with read_status 0. Its click
            // intent is set either way, even when the view is gone.
            if (notice != null && notice.getRead_status() == 0) {
                views.setViewVisibility(R.id.ll_new_notice_inner_layout, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.ll_new_notice_inner_layout, View.GONE);
            }
            views.setOnClickPendingIntent(R.id.ll_new_notice_inner_layout, WidgetClickRouter.createPendingIntent(context, 400, 400));

            // 营业额
            String value = isShowLayout ? WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_BUSINESS_VOLUME) : "--";
            views.setTextViewText(R.id.tv_today_business_volume, StringUtils.isEmpty(value) ? "0.00" : value);
            // Tapping turnover opens with the cached summary detail URL as an extra.
            views.setOnClickPendingIntent(R.id.ll_today_business_volume, WidgetClickRouter.createPendingIntentWithExtra(context, 402, 402, WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_SUMMARY_DETAIL_URL)));

            // 交易记录
            views.setPendingIntentTemplate(R.id.lv_order_list, WidgetClickRouter.createPendingIntent(context, 404, 404));
            List<BizOrderRes.Record> orders = WidgetPrefs.getInstance().getRecords();
            boolean isEmpty = orders == null || orders.size() <= 0;
            views.setViewVisibility(R.id.tv_order_title, isEmpty ? View.GONE : View.VISIBLE);

            Intent intent = new Intent(context, SmallOrderListViewService.class);
            views.setRemoteAdapter(R.id.lv_order_list, intent);
            views.setEmptyView(R.id.lv_order_list, R.id.tv_list_empty);
            // This makes the host call the factory's onDataSetChanged for this id, so the rows are
            // rebuilt with the refreshed card.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_order_list);
            views.setOnClickPendingIntent(R.id.ll_card_layout, WidgetClickRouter.createPendingIntent(context, 401, 401));
        } else {
            views.setViewVisibility(R.id.ll_card_layout, View.GONE);
            // Status 6 shows the network-error panel. Status 5 uses the simple no-support strings
            // with code 4032, and any other value uses the login strings with code 403.
            views.setViewVisibility(R.id.ll_no_support_widget_layout, (status == 6) ? View.GONE : View.VISIBLE);
            views.setViewVisibility(R.id.ll_net_error_widget_layout, (status == 6) ? View.VISIBLE : View.GONE);
            if (status != 6) {
                views.setTextViewText(R.id.tv_no_support_desc, (status == 5) ? context.getResources().getString(R.string.app_widget_no_support_simple_desc) : context.getResources().getString(R.string.app_widget_no_login_desc));
                views.setTextViewText(R.id.tv_no_support_btn, (status == 5) ? context.getResources().getString(R.string.app_widget_jump_to_app_simple_desc) : context.getResources().getString(R.string.app_widget_login_now));
                views.setOnClickPendingIntent(R.id.ll_no_support_widget_layout,
                        WidgetClickRouter.createPendingIntent(context, (status == 5) ? 4032 : 403,
                                (status == 5) ? 4032 : 403));
            }
        }
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}

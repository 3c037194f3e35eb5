/*
 * Renders the order card widget built on the app_widget_order_middle_card layout. Every refresh
 * path (framework onUpdate, or an ACTION_APPWIDGET_UPDATE broadcast for one id or for all bound
 * ids) ends in refreshWidget. refreshWidget reads the cached status, notice and records from
 * WidgetPrefs and the order actions from AppWidgetActions, then pushes one RemoteViews per id.
 * List rows come from MiddleOrderListViewService through a remote adapter, and clicks go through
 * WidgetClickRouter pending intents keyed by numeric codes. The lifecycle callbacks keep the
 * WidgetPrefs middle-order "added" flag matching whether any instance of this provider exists.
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

public class MiddleOrderCardProvider extends AppWidgetProvider {

    /**
     * Tag passed to Logger for the diagnostic messages in onReceive.
     */
    public static final String LOG_TAG = "实时订单组件 4 * 2 Provider";

    /**
     * Runs after instances are removed. The manager is asked again for the ids still bound to this
     * provider, and the added flag is cleared only when none remain, so deleting one of two
     * instances leaves it true.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        int[] remainingIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, MiddleOrderCardProvider.class));
        // The null check also covers a manager that returns no array.
        if (remainingIds == null || remainingIds.length == 0) {
            WidgetPrefs.getInstance().setOrderMiddleIsAdd(false);
        }
    }

    /**
     * Called when the last instance goes away, so the flag ends up false whether or not onDeleted
     * already cleared it.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        WidgetPrefs.getInstance().setOrderMiddleIsAdd(false);
    }

    /**
     * Called when the first instance is placed, which marks the widget as added.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetPrefs.getInstance().setOrderMiddleIsAdd(true);
    }


    /**
     * Lets AppWidgetProvider dispatch first, then handles ACTION_APPWIDGET_UPDATE itself. With an
     * EXTRA_APPWIDGET_ID extra, only that id is refreshed; without it, every id bound to this
     * provider is refreshed. Other actions get no further handling here.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (intent.getAction() != null) {
            if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
                if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
                    if (intent.getExtras() != null) {
                        // A missing or non-int extra yields -1, which is passed on to
                        // refreshWidget unchanged.
                        int appWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                        // Wrapping the single id in an array keeps the same loop shape as the
                        // refresh-all branch.
                        int[] appWidgetIds = {appWidgetId};
                        for (int id : appWidgetIds) {
                            refreshWidget(context, manager, id);
                        }
                    } else {
                        Logger.tag(LOG_TAG).log("onReceive--intent.getExtras() is null");
                    }
                } else {
                    // No target id was given, so all placed instances are refreshed; for example,
                    // two placed cards lead to two refreshWidget calls.
                    ComponentName componentName = new ComponentName(context, MiddleOrderCardProvider.class);
                    int[] appWidgetIds = manager.getAppWidgetIds(componentName);
                    for (int id : appWidgetIds) {
                        refreshWidget(context, manager, id);
                    }
                }
            }
        } else {
            // Reached only when the intent has no action at all; it just logs.
            Logger.tag(LOG_TAG).log("onReceive--intent.getExtras() is null");
        }
    }

    /**
     * Each id the framework hands over is rebuilt before the base class handles the call.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            refreshWidget(context, appWidgetManager, id);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Builds a fresh RemoteViews on each call and ends with updateAppWidget for this one id.
     * Status 1 to 4 takes the card path, status 6 shows only the network-error panel, and any
     * other value shows the no-support panel. Within the card path, an empty action map falls back
     * to the no-support panel and returns early.
     */
    public void refreshWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        // The exposure is recorded on every refresh, including the error and no-support states.
        WidgetClickRouter.trackCardExposure("订单中");
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_order_middle_card);

        // Status is read once, so every branch below sees the same value.
        int status = WidgetPrefs.getInstance().getStatus();
        if (status == 1 || status == 2 || status == 3 || status == 4) {

            // 判断是否展示 cardLayout
            Map<String, AppWidgetActionBean> actionMap = AppWidgetActions.getInstance().getOrderActions(context);
            // actionSize both decides whether the card shows and picks between the four-slot and
            // two-slot button rows further down.
            int actionSize = actionMap.size();
            if (actionSize > 0) {
                views.setViewVisibility(R.id.ll_card_layout, View.VISIBLE);
                views.setViewVisibility(R.id.ll_no_support_widget_layout, View.GONE);
                views.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);
            } else {
                // With no order actions, the card is hidden and the no-support panel is filled and
                // pushed here; the return skips the notice, list and button setup.
                views.setViewVisibility(R.id.ll_card_layout, View.GONE);
                views.setViewVisibility(R.id.ll_no_support_widget_layout, View.VISIBLE);
                views.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);

                views.setTextViewText(R.id.tv_no_support_desc, context.getResources().getString(R.string.app_widget_no_support_desc));
                views.setTextViewText(R.id.tv_no_support_btn, context.getResources().getString(R.string.app_widget_jump_to_app_desc));
                views.setOnClickPendingIntent(R.id.ll_no_support_widget_layout, WidgetClickRouter.createPendingIntent(context, 5093, 5093));
                appWidgetManager.updateAppWidget(appWidgetId, views);
                return;
            }

            // 通知
            AOPNotice notice = WidgetPrefs.getInstance().getNotice();
            // The notice title is shown only when it is non-empty. The red dot appears only for
            // read_status 0, and the empty case uses placeholder text with its own click code.
            if (notice != null && !StringUtils.isEmpty(notice.getTitle())) {
                views.setTextViewText(R.id.tv_notice_desc, notice.getTitle());
                views.setViewVisibility(R.id.tv_notice_red_point, (notice.getRead_status() == 0) ? View.VISIBLE : View.GONE);
                views.setOnClickPendingIntent(R.id.ll_top_notice_layout, WidgetClickRouter.createPendingIntent(context, 500, 500));
            } else {
                views.setTextViewText(R.id.tv_notice_desc, context.getResources().getString(R.string.app_widget_empty_notice_desc));
                views.setViewVisibility(R.id.tv_notice_red_point, View.GONE);
                views.setOnClickPendingIntent(R.id.ll_top_notice_layout, WidgetClickRouter.createPendingIntent(context, 5000, 5000));
            }

            // 交易记录
            views.setPendingIntentTemplate(R.id.lv_order_list, WidgetClickRouter.createPendingIntent(context, 501, 501));
            // The cached records only decide whether the list title shows; the rows themselves are
            // produced by the service's factory.
            List<BizOrderRes.Record> orders = WidgetPrefs.getInstance().getRecords();
            boolean isEmpty = orders == null || orders.size() <= 0;
            views.setViewVisibility(R.id.tv_order_title, isEmpty ? View.GONE : View.VISIBLE);

            // Rebinding the adapter on each refresh ties this id's list to
            // MiddleOrderListViewService.
            Intent intent = new Intent(context, MiddleOrderListViewService.class);
            views.setRemoteAdapter(R.id.lv_order_list, intent);
            // tv_list_empty is shown by the host whenever the adapter reports zero items.
            views.setEmptyView(R.id.lv_order_list, R.id.tv_list_empty);
            // This makes the host call the factory's onDataSetChanged for this id, so the rows are
            // rebuilt alongside the rest of the card.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_order_list);

            views.setOnClickPendingIntent(R.id.ll_card_layout, WidgetClickRouter.createPendingIntent(context, 502, 502));

            // 动作按钮
            if (actionSize == 4) {
                views.setViewVisibility(R.id.ll_boss_action_all_layout, View.VISIBLE);
                views.setViewVisibility(R.id.ll_boss_action_other_all_layout, View.GONE);

                AppWidgetActionBean action1 = actionMap.get("key_order_action1");
                views.setImageViewResource(R.id.iv_action_1, action1.getIcon());
                views.setTextViewText(R.id.tv_action_1, action1.getName());
                // The first action's click carries the cached summary detail URL as an extra.
                views.setOnClickPendingIntent(R.id.ll_action_layout_zong_lan, WidgetClickRouter.createPendingIntentWithExtra(context, 503, 503, WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_SUMMARY_DETAIL_URL)));

                AppWidgetActionBean action2 = actionMap.get("key_order_action2");
                views.setImageViewResource(R.id.iv_action_2, action2.getIcon());
                views.setTextViewText(R.id.tv_action_2, action2.getName());
                views.setOnClickPendingIntent(R.id.ll_action_layout_bao_biao, WidgetClickRouter.createPendingIntent(context, 504, 504));

                AppWidgetActionBean action3 = actionMap.get("key_order_action3");
                views.setImageViewResource(R.id.iv_action_3, action3.getIcon());
                views.setTextViewText(R.id.tv_action_3, action3.getName());
                views.setOnClickPendingIntent(R.id.ll_action_layout_zhang_ben, WidgetClickRouter.createPendingIntent(context, 505, 505));

                AppWidgetActionBean action4 = actionMap.get("key_order_action4");
                views.setImageViewResource(R.id.iv_action_change_image, action4.getIcon());
                views.setTextViewText(R.id.tv_action_change_text, action4.getName());
                // The code comes from getAltActionCode on the fourth action's name, so "收款" gives
                // 5062 and an unlisted name gives 0.
                views.setOnClickPendingIntent(R.id.ll_action_change_layout, WidgetClickRouter.createPendingIntent(context, getAltActionCode(action4.getName()), getAltActionCode(action4.getName())));
            } else {
                views.setViewVisibility(R.id.ll_boss_action_all_layout, View.GONE);
                views.setViewVisibility(R.id.ll_boss_action_other_all_layout, View.VISIBLE);

                AppWidgetActionBean actionOther1 = actionMap.get("key_order_action1");
                views.setImageViewResource(R.id.iv_action_other_1, actionOther1.getIcon());
                views.setTextViewText(R.id.tv_action_other_1, actionOther1.getName());
                // Codes come from the action's display name; for example, "账本" resolves to 507
                // through getActionCode.
                views.setOnClickPendingIntent(R.id.ll_action_layout_other_1, WidgetClickRouter.createPendingIntent(context, getActionCode(actionOther1.getName()), getActionCode(actionOther1.getName())));

                AppWidgetActionBean actionOther2 = actionMap.get("key_order_action2");
                views.setImageViewResource(R.id.iv_action_other_2, actionOther2.getIcon());
                views.setTextViewText(R.id.tv_action_other_2, actionOther2.getName());
                views.setOnClickPendingIntent(R.id.ll_action_layout_other_2, WidgetClickRouter.createPendingIntent(context, getActionCode(actionOther2.getName()), getActionCode(actionOther2.getName())));
            }

        } else {
            views.setViewVisibility(R.id.ll_card_layout, View.GONE);
            // Status 6 shows only the network-error panel. Status 5 shows the no-support panel
            // with the jump-to-app strings and code 5092. Any other value, such as 0 or 7, shows
            // the login strings with code 509.
            views.setViewVisibility(R.id.ll_no_support_widget_layout, (status == 6) ? View.GONE : View.VISIBLE);
            views.setViewVisibility(R.id.ll_net_error_widget_layout, (status == 6) ? View.VISIBLE : View.GONE);
            if (status != 6) {
                views.setTextViewText(R.id.tv_no_support_desc, (status == 5) ? context.getResources().getString(R.string.app_widget_no_support_desc) : context.getResources().getString(R.string.app_widget_no_login_desc));
                views.setTextViewText(R.id.tv_no_support_btn, (status == 5) ? context.getResources().getString(R.string.app_widget_jump_to_app_desc) : context.getResources().getString(R.string.app_widget_login_now));
                views.setOnClickPendingIntent(R.id.ll_no_support_widget_layout,
                        WidgetClickRouter.createPendingIntent(context, (status == 5) ? 5092 : 509,
                                (status == 5) ? 5092 : 509));
            }
        }
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Maps an action title to a click code by exact string match on five fixed titles, and returns
     * 0 for any other title. A null title throws NullPointerException from the switch.
     */
    public final int getActionCode(String actionBarTitle) {
        switch (actionBarTitle) {
            case "报表":
                return 5042;
            case "账本":
                return 507;
            case "点单":
                return 510;
            case "提现":
                return 511;
            case "收款":
                return 508;
            default:
                return 0;
        }
    }

    /**
     * Recognises only two titles, for the fourth slot of the four-action row; any other title
     * gives 0, and a null title throws NullPointerException.
     */
    public final int getAltActionCode(String actionBarTitle) {
        switch (actionBarTitle) {
            case "提现":
                return 506;
            case "收款":
                return 5062;
            default:
                return 0;
        }
    }
}

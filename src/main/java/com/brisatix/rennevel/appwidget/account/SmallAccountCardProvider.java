/*
 * Renders the small account home-screen widget from values cached in WidgetPrefs and keeps it in
 * step with the widget lifecycle. Update broadcasts and onUpdate both end in
 * updateAccountCardWidget. That method reads a status code and shows one of three containers: the
 * account card, a no-support or login prompt, or a network-error view. The card shows today's
 * business volume, an unread-notice badge and a list whose rows come from
 * SmallAccountListViewService. onEnabled, onDisabled and onDeleted keep a shared added flag in
 * WidgetPrefs matched to whether any instance of this provider remains.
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
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.notice.domain.model.AOPNotice;

import java.util.List;

import logging.Logger;

import app.widget.AppWidgetActions;
import app.widget.WidgetClickRouter;
import app.widget.WidgetPrefs;

import text.StringUtils;

/**
 * 实时账本组件 2 * 2
 */
public class SmallAccountCardProvider extends AppWidgetProvider {

    public static final String widgetLogTag = "实时账本组件 2 * 2 Provider";

    /**
     * super.onReceive runs first so the base class still dispatches the standard lifecycle
     * callbacks. For ACTION_APPWIDGET_UPDATE this method then adds its own refresh: one widget
     * when EXTRA_APPWIDGET_ID is present, every instance of this provider otherwise.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (intent.getAction() != null) {
            if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
                if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
                    if (null != intent.getExtras()) {
                        // Bundle.getInt gives -1 when the stored value is not an int, and that id
                        // is passed on unchanged.
                        int[] appWidgetIds = new int[]{intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)};
                        for (int i = 0; i < appWidgetIds.length; i++) {
                            updateAccountCardWidget(context, appWidgetManager, appWidgetIds[i]);
                        }
                    } else {
                        Logger.tag(widgetLogTag).log("onReceive--intent.getExtras() is null");
                    }
                } else {
                    // Looks up only this provider's instances; with none placed the array is empty
                    // and nothing is rendered.
                    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, SmallAccountCardProvider.class));
                    for (int appWidgetId : appWidgetIds) {
                        updateAccountCardWidget(context, appWidgetManager, appWidgetId);
                    }
                }
            }
            // Any non-null action ends here, so actions other than update are handled by super
            // alone.
            return;
        }
        // Reached only when the intent has no action.
        Logger.tag(widgetLogTag).log("onReceive--intent.getExtras() is null");
    }

    /**
     * Each id is rendered by the same method the broadcast path uses, and super is called
     * afterwards.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAccountCardWidget(context, appWidgetManager, appWidgetId);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Builds a new RemoteViews for one widget id from scratch, so each branch must set every view
     * state it relies on. Each branch leaves exactly one of ll_card_layout,
     * ll_no_support_widget_layout and ll_net_error_widget_layout visible. The exposure is tracked
     * on every call, which means once per widget id per refresh.
     */
    public void updateAccountCardWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        WidgetClickRouter.trackCardExposure("账本小");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_account_small_card);
        int status = WidgetPrefs.getInstance().getStatus();
        // status 1-4: card can be shown; 5: not supported; 6: network error; others: not logged in
        if (status == 1 || status == 2 || status == 3 || status == 4) {
            // With status 1 to 4 but an empty action list, the no-support view is shown instead of
            // the card.
            if (AppWidgetActions.getInstance().getAccountActions(context).size() > 0) {
                remoteViews.setViewVisibility(R.id.ll_card_layout, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ll_no_support_widget_layout, View.GONE);
                remoteViews.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);
                // Two fallbacks apply. With the feature off the value is "--". With it on but
                // nothing stored, the empty value becomes "0.00" when the text is set below.
                String today_business_volume = (WidgetPrefs.getInstance().isAdditionalFeatureEnabled()) ? WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_BUSINESS_VOLUME) : "--";
                AOPNotice notice = WidgetPrefs.getInstance().getNotice();
                // The badge shows only for a stored notice whose read_status is 0; its click
                // target is set whether or not it is visible.
                remoteViews.setViewVisibility(R.id.ll_new_notice_inner_layout, (null != notice && notice.getRead_status() == 0) ? View.VISIBLE : View.GONE);
                remoteViews.setOnClickPendingIntent(R.id.ll_new_notice_inner_layout, WidgetClickRouter.createPendingIntent(context, 100, 100));
                remoteViews.setTextViewText(R.id.tv_today_business_volume, (StringUtils.isEmpty(today_business_volume)) ? "0.00" : today_business_volume);
                remoteViews.setOnClickPendingIntent(R.id.ll_today_business_volume, WidgetClickRouter.createPendingIntentWithExtra(context, 103, 103, WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_SUMMARY_DETAIL_URL)));
                // Sets the click template that the platform merges with each list row's fill-in
                // intent.
                remoteViews.setPendingIntentTemplate(R.id.lv_account_list, WidgetClickRouter.createPendingIntent(context, 101, 101));
                List<AccountBookRecords.Order.Transaction> accountList = WidgetPrefs.getInstance().getAccountList();
                // Only the title follows this check. The rows come from the service, and the
                // platform shows tv_list_empty when the adapter has none.
                boolean hasAccountData = (null != accountList && accountList.size() > 0);
                remoteViews.setViewVisibility(R.id.tv_account_title, (hasAccountData) ? View.VISIBLE : View.GONE);
                remoteViews.setRemoteAdapter(R.id.lv_account_list, new Intent(context, SmallAccountListViewService.class));
                remoteViews.setEmptyView(R.id.lv_account_list, R.id.tv_list_empty);
                // Makes the list's factory reload, so the rows match the prefs just read.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_account_list);
                remoteViews.setOnClickPendingIntent(R.id.ll_card_layout, WidgetClickRouter.createPendingIntent(context, 102, 102));
            } else {
                remoteViews.setViewVisibility(R.id.ll_card_layout, View.GONE);
                remoteViews.setViewVisibility(R.id.ll_no_support_widget_layout, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);
                remoteViews.setTextViewText(R.id.tv_no_support_desc, context.getResources().getString(R.string.app_widget_no_support_simple_desc));
                remoteViews.setTextViewText(R.id.tv_no_support_btn, context.getResources().getString(R.string.app_widget_jump_to_app_simple_desc));
                // 1043 here and 1042 for status 5 keep the two no-support causes apart in the
                // click route, though both show the same texts.
                remoteViews.setOnClickPendingIntent(R.id.ll_no_support_widget_layout, WidgetClickRouter.createPendingIntent(context, 1043, 1043));
            }
        } else if (status == 5) {
            remoteViews.setViewVisibility(R.id.ll_card_layout, View.GONE);
            remoteViews.setViewVisibility(R.id.ll_no_support_widget_layout, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);
            remoteViews.setTextViewText(R.id.tv_no_support_desc, context.getResources().getString(R.string.app_widget_no_support_simple_desc));
            remoteViews.setTextViewText(R.id.tv_no_support_btn, context.getResources().getString(R.string.app_widget_jump_to_app_simple_desc));
            remoteViews.setOnClickPendingIntent(R.id.ll_no_support_widget_layout, WidgetClickRouter.createPendingIntent(context, 1042, 1042));
        } else if (status == 6) {
            // The network-error view gets no text or click target in this method.
            remoteViews.setViewVisibility(R.id.ll_card_layout, View.GONE);
            remoteViews.setViewVisibility(R.id.ll_no_support_widget_layout, View.GONE);
            remoteViews.setViewVisibility(R.id.ll_net_error_widget_layout, View.VISIBLE);
        } else {
            // Every status outside 1 to 6, such as 0 or a negative value, is treated as not logged
            // in.
            remoteViews.setViewVisibility(R.id.ll_card_layout, View.GONE);
            remoteViews.setViewVisibility(R.id.ll_no_support_widget_layout, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);
            remoteViews.setTextViewText(R.id.tv_no_support_desc, context.getResources().getString(R.string.app_widget_no_login_desc));
            remoteViews.setTextViewText(R.id.tv_no_support_btn, context.getResources().getString(R.string.app_widget_login_now));
            remoteViews.setOnClickPendingIntent(R.id.ll_no_support_widget_layout, WidgetClickRouter.createPendingIntent(context, 104, 104));
        }
        // Nothing set in the branches above reaches the screen until this push replaces the
        // widget's views.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Set when the first instance of this provider is added.
        WidgetPrefs.getInstance().setAccountSmallIsAdd(true);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Cleared when the last instance is removed.
        WidgetPrefs.getInstance().setAccountSmallIsAdd(false);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Recomputes the flag from the instances still registered, so it stays true while at least
        // one remains.
        int[] remainingIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, SmallAccountCardProvider.class));
        WidgetPrefs.getInstance().setAccountSmallIsAdd(remainingIds.length > 0);
    }

}

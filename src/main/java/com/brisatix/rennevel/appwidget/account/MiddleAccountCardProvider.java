/*
 * Builds the 4 × 2 account-book widget from the same WidgetPrefs and AppWidgetActions data as the
 * big card, but without the daily figures, and tracks a stored "middle card added" flag. Both
 * onUpdate and onReceive (for update broadcasts) call updateWidget per id. updateWidget chooses
 * the full card for status 1–4, a network-error panel for 6, or a prompt panel otherwise. The full
 * card has the notice bar, a transaction list fed by MiddleAccountListViewService, and a row of
 * two or four shortcuts. Each click is wired through WidgetClickRouter with a fixed number.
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

public class MiddleAccountCardProvider extends AppWidgetProvider {

    /**
     * Tag passed to Logger when onReceive gets an intent it does not act on.
     */
    public static final String LOG_TAG = "实时账本组件 4 * 2 Provider";

    /**
     * Rebuilds a fresh RemoteViews for one id on every call and pushes it at the end, so each view
     * state is set here rather than inherited; all data is read from the singletons at call time.
     */
    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Counts one exposure per redrawn id.
        WidgetClickRouter.trackCardExposure("账本中");
        int status = WidgetPrefs.getInstance().getStatus();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_account_middle_card);
        // Statuses 1 to 4 get the full card; all other values go to the panel branch at the end.
        if (status == 1 ||
                status == 2 ||
                status == 3 ||
                status == 4
        ) {
            Map<String, AppWidgetActionBean> actionData = AppWidgetActions.getInstance().getAccountActions(context);
            int size = actionData.size();
            // An empty action map shows the not-supported panel even for a valid status.
            if (size > 0) {
                views.setViewVisibility(R.id.ll_card_layout, View.VISIBLE);
                views.setViewVisibility(R.id.ll_no_support_widget_layout, View.GONE);
                views.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);
                AOPNotice aopNotice = WidgetPrefs.getInstance().getNotice();
                // A missing notice or an empty title shows placeholder text, hides the red point
                // and uses 2000. Otherwise the title shows, the red point appears only while
                // read_status is 0, and the click uses 200.
                if (aopNotice == null || StringUtils.isEmpty(aopNotice.getTitle())) {
                    views.setTextViewText(R.id.tv_notice_desc, context.getResources().getString(R.string.app_widget_empty_notice_desc));
                    views.setViewVisibility(R.id.tv_notice_red_point, View.GONE);
                    views.setOnClickPendingIntent(R.id.ll_top_notice_layout, WidgetClickRouter.createPendingIntent(context, 2000, 2000));
                } else {
                    views.setTextViewText(R.id.tv_notice_desc, aopNotice.getTitle());
                    views.setViewVisibility(R.id.tv_notice_red_point, aopNotice.getRead_status() == 0 ? View.VISIBLE : View.GONE);
                    views.setOnClickPendingIntent(R.id.ll_top_notice_layout, WidgetClickRouter.createPendingIntent(context, 200, 200));
                }
                // Click template for list rows; the rows come from the factory behind
                // MiddleAccountListViewService.
                views.setPendingIntentTemplate(R.id.lv_account_list, WidgetClickRouter.createPendingIntent(context, 201, 201));
                List<AccountBookRecords.Order.Transaction> transactions = WidgetPrefs.getInstance().getAccountList();
                // True only for a non-null, non-empty stored list, which is the only case in which
                // the list title is shown.
                boolean showNoData = transactions != null && transactions.size() > 0;
                views.setViewVisibility(R.id.tv_account_title, showNoData ? View.VISIBLE : View.GONE);
                // Binds the list to MiddleAccountListViewService, with tv_list_empty shown when it
                // has no rows.
                Intent intent = new Intent(context, MiddleAccountListViewService.class);
                views.setRemoteAdapter(R.id.lv_account_list, intent);
                //  设置当显示listview为空时显示的View
                views.setEmptyView(R.id.lv_account_list, R.id.tv_list_empty);
                //  设置显示更新ListView
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_account_list);
                // The card body uses 202; the shortcut buttons below use 203 to 210 or a
                // label-derived number.
                views.setOnClickPendingIntent(R.id.ll_card_layout, WidgetClickRouter.createPendingIntent(context, 202, 202));
                // Exactly four actions use the four-button row; any other size uses the two-button
                // row, which reads only keys 1 and 2 and needs both present. Here key 2 fills the
                // bao_biao slot (204) and key 3 fills the zhang_ben slot (205).
                if (size == 4) {
                    views.setViewVisibility(R.id.ll_boss_action_all_layout, View.VISIBLE);
                    views.setViewVisibility(R.id.ll_boss_action_other_all_layout, View.GONE);
                    AppWidgetActionBean merchantAccountAction = actionData.get("key_account_action1");
                    views.setImageViewResource(R.id.iv_action_1, merchantAccountAction.getIcon());
                    views.setTextViewText(R.id.tv_action_1, merchantAccountAction.getName());
                    // Only the first button carries the summary-detail URL as extra; the others
                    // use the plain intent.
                    views.setOnClickPendingIntent(R.id.ll_action_layout_zong_lan, WidgetClickRouter.createPendingIntentWithExtra(context, 203, 203, WidgetPrefs.getInstance().getString(WidgetPrefs.KEY_INFO_SUMMARY_DETAIL_URL)));
                    AppWidgetActionBean reportAction = actionData.get("key_account_action2");
                    views.setImageViewResource(R.id.iv_action_2, reportAction.getIcon());
                    views.setTextViewText(R.id.tv_action_2, reportAction.getName());
                    views.setOnClickPendingIntent(R.id.ll_action_layout_bao_biao, WidgetClickRouter.createPendingIntent(context, 204, 204));
                    AppWidgetActionBean receiptAction = actionData.get("key_account_action3");
                    views.setImageViewResource(R.id.iv_action_3, receiptAction.getIcon());
                    views.setTextViewText(R.id.tv_action_3, receiptAction.getName());
                    views.setOnClickPendingIntent(R.id.ll_action_layout_zhang_ben, WidgetClickRouter.createPendingIntent(context, 205, 205));
                    AppWidgetActionBean accountAction = actionData.get("key_account_action4");
                    views.setImageViewResource(R.id.iv_action_change_image, accountAction.getIcon());
                    views.setTextViewText(R.id.tv_action_change_text, accountAction.getName());
                    // The number follows the label through getTopRequestCode, giving 0 for any
                    // unlisted label.
                    views.setOnClickPendingIntent(R.id.ll_action_change_layout, WidgetClickRouter.createPendingIntent(context, getTopRequestCode(accountAction.getName()), getTopRequestCode(accountAction.getName())));
                } else {
                    views.setViewVisibility(R.id.ll_boss_action_all_layout, View.GONE);
                    views.setViewVisibility(R.id.ll_boss_action_other_all_layout, View.VISIBLE);
                    AppWidgetActionBean appWidgetActionBean1 = actionData.get("key_account_action1");
                    views.setImageViewResource(R.id.iv_action_other_1, appWidgetActionBean1.getIcon());
                    views.setTextViewText(R.id.tv_action_other_1, appWidgetActionBean1.getName());
                    // The first button of the two-button row always uses 207, while the second
                    // depends on its label.
                    views.setOnClickPendingIntent(R.id.ll_action_layout_other_1, WidgetClickRouter.createPendingIntent(context, 207, 207));
                    AppWidgetActionBean appWidgetActionBean2 = actionData.get("key_account_action2");
                    views.setImageViewResource(R.id.iv_action_other_2, appWidgetActionBean2.getIcon());
                    views.setTextViewText(R.id.tv_action_other_2, appWidgetActionBean2.getName());
                    views.setOnClickPendingIntent(R.id.ll_action_layout_other_2, WidgetClickRouter.createPendingIntent(context, getBottomRequestCode(appWidgetActionBean2.getName()), getBottomRequestCode(appWidgetActionBean2.getName())));
                }
            } else {
                // Valid status but no actions: show the not-supported panel with jump-to-app text
                // and 2093.
                views.setViewVisibility(R.id.ll_card_layout, View.GONE);
                views.setViewVisibility(R.id.ll_no_support_widget_layout, View.VISIBLE);
                views.setViewVisibility(R.id.ll_net_error_widget_layout, View.GONE);
                views.setTextViewText(R.id.tv_no_support_desc, context.getResources().getString(R.string.app_widget_no_support_desc));
                views.setTextViewText(R.id.tv_no_support_btn, context.getResources().getString(R.string.app_widget_jump_to_app_desc));
                views.setOnClickPendingIntent(R.id.ll_no_support_widget_layout, WidgetClickRouter.createPendingIntent(context, 2093, 2093));
            }
        } else {
            // Status 6 shows only the network-error panel, with no text or click set. Status 5
            // shows the not-supported texts with 2092. Any other value, such as 0, shows the login
            // prompt with 209.
            views.setViewVisibility(R.id.ll_card_layout, View.GONE);
            views.setViewVisibility(R.id.ll_no_support_widget_layout, status == 6 ? View.GONE : View.VISIBLE);
            views.setViewVisibility(R.id.ll_net_error_widget_layout, status == 6 ? View.VISIBLE : View.GONE);
            if (status != 6) {
                views.setTextViewText(R.id.tv_no_support_desc, status == 5 ? context.getResources().getString(R.string.app_widget_no_support_desc) : context.getResources().getString(R.string.app_widget_no_login_desc));
                views.setTextViewText(R.id.tv_no_support_btn, status == 5 ? context.getResources().getString(R.string.app_widget_jump_to_app_desc) : context.getResources().getString(R.string.app_widget_login_now));
                views.setOnClickPendingIntent(R.id.ll_no_support_widget_layout, WidgetClickRouter.createPendingIntent(context, status == 5 ? 2092 : 209, status == 5 ? 2092 : 209));
            }
        }
        // 更新
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Maps the changeable top action's label to its click number: "提现" gives 206, "收款" gives 2062,
     * and anything else gives 0. A null name throws in the switch.
     */
    public final int getTopRequestCode(String name) {
        switch (name) {
            case "提现":
                return 206;
            case "收款":
                return 2062;
            default:
                return 0;
        }
    }

    /**
     * Mapping for the second button of the two-button row: "提现" gives 210, "收款" gives 208, and
     * anything else gives 0.
     */
    public final int getBottomRequestCode(String name) {
        switch (name) {
            case "提现":
                return 210;
            case "收款":
                return 208;
            default:
                return 0;
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Runs for every removed instance, so the flag is cleared only when no other middle card
        // remains.
        super.onDeleted(context, appWidgetIds);
        // Placed ids that are not in the deleted set count as remaining. For example, with placed
        // {5, 8} and deleted {8}, id 5 remains and the flag is kept; with deleted {5, 8}, nothing
        // remains and the flag is cleared.
        boolean othersRemain = false;
        for (int id : AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, MiddleAccountCardProvider.class))) {
            boolean removed = false;
            for (int deletedId : appWidgetIds) {
                if (deletedId == id) {
                    removed = true;
                }
            }
            if (!removed) {
                othersRemain = true;
            }
        }
        if (!othersRemain) {
            WidgetPrefs.getInstance().setAccountMiddleIsAdd(false);
        }
    }

    /**
     * The framework calls this when the last instance goes, so the flag is reset here too.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        WidgetPrefs.getInstance().setAccountMiddleIsAdd(false);
    }

    /**
     * The framework calls this when the first instance is placed; it sets the flag cleared by
     * onDeleted and onDisabled.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetPrefs.getInstance().setAccountMiddleIsAdd(true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget broadcasts to the lifecycle callbacks
        // before the update handling below.
        super.onReceive(context, intent);
        // 接收广播并处理
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (intent.getAction() != null) {
            if (intent.getAction().equals("android.appwidget.action.APPWIDGET_UPDATE")) {
                // With EXTRA_APPWIDGET_ID, only that id is redrawn (-1 if the int cannot be read);
                // without it, every placed middle card is redrawn.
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
                    int appWidgetIds[] = appWidgetManager.getAppWidgetIds(new ComponentName(context, MiddleAccountCardProvider.class));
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
        // Each supplied id is redrawn before the base implementation runs.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}

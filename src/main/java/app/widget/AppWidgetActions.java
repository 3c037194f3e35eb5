/*
 * Builds the shortcut actions shown on the order and account widgets for the signed-in user, as
 * maps from slot keys to labelled icons. Both methods read the user from UserSessionCache and the
 * feature toggles from WidgetPrefs on every call, then pick a fixed set of actions from the user's
 * role and the enabled features. The role checks run in a set order, super admin then admin then
 * cashier, so a user with several flags gets the first matching set. Callers look actions up by
 * slot key, and a slot with no entry has no action.
 */
package app.widget;

import android.content.Context;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.appwidget.AppWidgetActionBean;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;

import java.util.HashMap;
import java.util.Map;

/**
 * A lazily created singleton with no state of its own; each call rebuilds its map from the current
 * session and toggles.
 */
public class AppWidgetActions {
    /**
     * Number of action slots per widget, matching the four order keys and the four account keys
     * below.
     */
    public static final int MAX_ACTION_COUNT = 4;
    /**
     * Slot keys for the order widget; every map from getOrderActions fills slots from 1 upward
     * with no gaps.
     */
    public static final String KEY_ORDER_ACTION1 = "key_order_action1";
    public static final String KEY_ORDER_ACTION2 = "key_order_action2";
    public static final String KEY_ORDER_ACTION3 = "key_order_action3";
    public static final String KEY_ORDER_ACTION4 = "key_order_action4";
    /**
     * Slot keys for the account widget, filled by getAccountActions the same way, from slot 1
     * upward.
     */
    public static final String KEY_ACCOUNT_ACTION1 = "key_account_action1";
    public static final String KEY_ACCOUNT_ACTION2 = "key_account_action2";
    public static final String KEY_ACCOUNT_ACTION3 = "key_account_action3";
    public static final String KEY_ACCOUNT_ACTION4 = "key_account_action4";

    public static AppWidgetActions instance;

    /**
     * Synchronized so that threads making the first call at the same time still share one
     * instance.
     */
    public static synchronized AppWidgetActions getInstance() {
        if (instance == null) {
            instance = new AppWidgetActions();
        }
        return instance;
    }
    /**
     * Returns a new HashMap on every call, so changing it affects no other caller.
     */
    public Map<String, AppWidgetActionBean> getOrderActions(Context context) {
        Map<String, AppWidgetActionBean> actions = new HashMap<>();

        // Without a signed-in user the method returns an empty map.
        User user = UserSessionCache.getInstance().getUser();
        if (user != null) {

            boolean isSuperAdmin = user.isSuperAdmin();
            boolean isAdmin = user.isAdmin();
            boolean isWorker = user.isCashier();//收银

            // Read fresh on each call, so a toggle change shows up the next time the widget asks
            // for its actions.
            boolean orderEnabled = WidgetPrefs.getInstance().isOrderEnabled();
            boolean accountBookEnabled = WidgetPrefs.getInstance().isAccountBookEnabled();
            boolean reportEnabled = WidgetPrefs.getInstance().isReportEnabled();

            // Super admin wins over the admin and cashier flags; a partner then depends on the
            // toggles, and any other super admin does not.
            if (isSuperAdmin) {//boss
                boolean isPartner = user.isPartner();
                if (isPartner) {
                    // Every branch here needs the order toggle, so with it off a partner gets no
                    // actions; in each branch the partner's last filled slot is "提现".
                    if (orderEnabled && accountBookEnabled && reportEnabled) {
                        actions.put(KEY_ORDER_ACTION1, new AppWidgetActionBean("总览", R.mipmap.app_widget_action_zong_lan));
                        actions.put(KEY_ORDER_ACTION2, new AppWidgetActionBean("账本", R.mipmap.app_widget_action_zhang_ben));
                        actions.put(KEY_ORDER_ACTION3, new AppWidgetActionBean("报表", R.mipmap.app_widget_action_bao_biao));
                        actions.put(KEY_ORDER_ACTION4, new AppWidgetActionBean("提现", R.mipmap.app_widget_action_ti_xian));
                    } else if (orderEnabled && accountBookEnabled && !reportEnabled) {
                        actions.put(KEY_ORDER_ACTION1, new AppWidgetActionBean("账本", R.mipmap.app_widget_action_zhang_ben));
                        actions.put(KEY_ORDER_ACTION2, new AppWidgetActionBean("提现", R.mipmap.app_widget_action_ti_xian));
                    } else if (orderEnabled && !accountBookEnabled && !reportEnabled) {
                        actions.put(KEY_ORDER_ACTION1, new AppWidgetActionBean("点单", R.mipmap.app_widget_action_dian_dan));
                        actions.put(KEY_ORDER_ACTION2, new AppWidgetActionBean("提现", R.mipmap.app_widget_action_ti_xian));
                    } else if (orderEnabled && !accountBookEnabled && reportEnabled) {
                        actions.put(KEY_ORDER_ACTION1, new AppWidgetActionBean("报表", R.mipmap.app_widget_action_bao_biao));
                        actions.put(KEY_ORDER_ACTION2, new AppWidgetActionBean("提现", R.mipmap.app_widget_action_ti_xian));
                    }
                } else {
                    // A super admin who is not a partner gets all four actions whatever the
                    // toggles say.
                    actions.put(KEY_ORDER_ACTION1, new AppWidgetActionBean("总览", R.mipmap.app_widget_action_zong_lan));
                    actions.put(KEY_ORDER_ACTION2, new AppWidgetActionBean("账本", R.mipmap.app_widget_action_zhang_ben));
                    actions.put(KEY_ORDER_ACTION3, new AppWidgetActionBean("报表", R.mipmap.app_widget_action_bao_biao));
                    actions.put(KEY_ORDER_ACTION4, new AppWidgetActionBean("提现", R.mipmap.app_widget_action_ti_xian));
                }

            } else if (isAdmin) {
                // The same four toggle cases as for a partner, but the money action is "收款"
                // instead of "提现".
                if (orderEnabled && accountBookEnabled && reportEnabled) {
                    actions.put(KEY_ORDER_ACTION1, new AppWidgetActionBean("总览", R.mipmap.app_widget_action_zong_lan));
                    actions.put(KEY_ORDER_ACTION2, new AppWidgetActionBean("账本", R.mipmap.app_widget_action_zhang_ben));
                    actions.put(KEY_ORDER_ACTION3, new AppWidgetActionBean("报表", R.mipmap.app_widget_action_bao_biao));
                    actions.put(KEY_ORDER_ACTION4, new AppWidgetActionBean("收款", R.mipmap.app_widget_action_shou_kuan));
                } else if (orderEnabled && accountBookEnabled && !reportEnabled) {
                    actions.put(KEY_ORDER_ACTION1, new AppWidgetActionBean("账本", R.mipmap.app_widget_action_zhang_ben));
                    actions.put(KEY_ORDER_ACTION2, new AppWidgetActionBean("收款", R.mipmap.app_widget_action_shou_kuan));
                } else if (orderEnabled && !accountBookEnabled && !reportEnabled) {
                    actions.put(KEY_ORDER_ACTION1, new AppWidgetActionBean("点单", R.mipmap.app_widget_action_dian_dan));
                    actions.put(KEY_ORDER_ACTION2, new AppWidgetActionBean("收款", R.mipmap.app_widget_action_shou_kuan));
                } else if (orderEnabled && !accountBookEnabled && reportEnabled) {
                    actions.put(KEY_ORDER_ACTION1, new AppWidgetActionBean("报表", R.mipmap.app_widget_action_bao_biao));
                    actions.put(KEY_ORDER_ACTION2, new AppWidgetActionBean("收款", R.mipmap.app_widget_action_shou_kuan));
                }
            } else if (isWorker) {
                // For a cashier the report toggle makes no difference here: with order and account
                // book on, both branches give "账本" and "收款".
                if (orderEnabled && accountBookEnabled && reportEnabled) {
                    actions.put(KEY_ORDER_ACTION1, new AppWidgetActionBean("账本", R.mipmap.app_widget_action_zhang_ben));
                    actions.put(KEY_ORDER_ACTION2, new AppWidgetActionBean("收款", R.mipmap.app_widget_action_shou_kuan));
                } else if (orderEnabled && accountBookEnabled && !reportEnabled) {
                    actions.put(KEY_ORDER_ACTION1, new AppWidgetActionBean("账本", R.mipmap.app_widget_action_zhang_ben));
                    actions.put(KEY_ORDER_ACTION2, new AppWidgetActionBean("收款", R.mipmap.app_widget_action_shou_kuan));
                } else if (orderEnabled && !accountBookEnabled) {
                    actions.put(KEY_ORDER_ACTION1, new AppWidgetActionBean("点单", R.mipmap.app_widget_action_dian_dan));
                    actions.put(KEY_ORDER_ACTION2, new AppWidgetActionBean("收款", R.mipmap.app_widget_action_shou_kuan));
                }
            }
        }
        // The map can be empty but is never null.
        return actions;
    }

    /**
     * Uses the same role order as getOrderActions, but the order toggle is not read here; only the
     * account book and report toggles count.
     */
    public Map<String, AppWidgetActionBean> getAccountActions(Context context) {
        Map<String, AppWidgetActionBean> actions = new HashMap<>();
        User user = UserSessionCache.getInstance().getUser();
        if (user != null) {

            boolean isSuperAdmin = user.isSuperAdmin();
            boolean isAdmin = user.isAdmin();
            boolean isWorker = user.isCashier();//收银

            // The account book toggle gates every role except a non-partner super admin.
            boolean accountBookEnabled = WidgetPrefs.getInstance().isAccountBookEnabled();
            boolean reportEnabled = WidgetPrefs.getInstance().isReportEnabled();

            if (isSuperAdmin) {//boss
                boolean isPartner = user.isPartner();
                if (isPartner) {
                    // With the account book off, a partner gets an empty map.
                    if (accountBookEnabled) {
                        // Report on gives four slots; report off drops "总览" and "报表" and keeps
                        // "账本" and "提现" in slots 1 and 2.
                        if (reportEnabled) {
                            actions.put(KEY_ACCOUNT_ACTION1, new AppWidgetActionBean("总览", R.mipmap.app_widget_action_zong_lan));
                            actions.put(KEY_ACCOUNT_ACTION2, new AppWidgetActionBean("账本", R.mipmap.app_widget_action_zhang_ben));
                            actions.put(KEY_ACCOUNT_ACTION3, new AppWidgetActionBean("报表", R.mipmap.app_widget_action_bao_biao));
                            actions.put(KEY_ACCOUNT_ACTION4, new AppWidgetActionBean("提现", R.mipmap.app_widget_action_ti_xian));
                        } else {
                            actions.put(KEY_ACCOUNT_ACTION1, new AppWidgetActionBean("账本", R.mipmap.app_widget_action_zhang_ben));
                            actions.put(KEY_ACCOUNT_ACTION2, new AppWidgetActionBean("提现", R.mipmap.app_widget_action_ti_xian));
                        }
                    }
                } else {
                    // As in getOrderActions, a non-partner super admin gets all four actions with
                    // no toggle check.
                    actions.put(KEY_ACCOUNT_ACTION1, new AppWidgetActionBean("总览", R.mipmap.app_widget_action_zong_lan));
                    actions.put(KEY_ACCOUNT_ACTION2, new AppWidgetActionBean("账本", R.mipmap.app_widget_action_zhang_ben));
                    actions.put(KEY_ACCOUNT_ACTION3, new AppWidgetActionBean("报表", R.mipmap.app_widget_action_bao_biao));
                    actions.put(KEY_ACCOUNT_ACTION4, new AppWidgetActionBean("提现", R.mipmap.app_widget_action_ti_xian));
                }

            } else if (isAdmin) {
                if (accountBookEnabled) {
                    // Admin example: account book on and report off give slot 1 "账本" and slot 2
                    // "收款".
                    if (reportEnabled) {
                        actions.put(KEY_ACCOUNT_ACTION1, new AppWidgetActionBean("总览", R.mipmap.app_widget_action_zong_lan));
                        actions.put(KEY_ACCOUNT_ACTION2, new AppWidgetActionBean("账本", R.mipmap.app_widget_action_zhang_ben));
                        actions.put(KEY_ACCOUNT_ACTION3, new AppWidgetActionBean("报表", R.mipmap.app_widget_action_bao_biao));
                        actions.put(KEY_ACCOUNT_ACTION4, new AppWidgetActionBean("收款", R.mipmap.app_widget_action_shou_kuan));
                    } else {
                        actions.put(KEY_ACCOUNT_ACTION1, new AppWidgetActionBean("账本", R.mipmap.app_widget_action_zhang_ben));
                        actions.put(KEY_ACCOUNT_ACTION2, new AppWidgetActionBean("收款", R.mipmap.app_widget_action_shou_kuan));
                    }
                }
            } else if (isWorker) {
                // A cashier ignores the report toggle and gets two actions only when the account
                // book is on.
                if (accountBookEnabled) {
                    actions.put(KEY_ACCOUNT_ACTION1, new AppWidgetActionBean("账本", R.mipmap.app_widget_action_zhang_ben));
                    actions.put(KEY_ACCOUNT_ACTION2, new AppWidgetActionBean("收款", R.mipmap.app_widget_action_shou_kuan));
                }
            }
        }
        // Empty when there is no user, no matching role, or the toggles rule every action out.
        return actions;
    }
}

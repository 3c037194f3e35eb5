/*
 * Rating popup that decides whether it may appear and reacts to the user's choices. Its
 * configuration lives in static fields that must be filled before construction. canShowPopUp runs
 * the gates in order: config, about page, global switch, user, new-user age, complaint and submit
 * intervals, cancel count and per-page rules. tryShow shows the popup centred only when every gate
 * passes. AppRate stores the appear, cancel and submit times that these gates read, and each
 * button reports a tracked event.
 */
package app.apprate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.AppRate;
import com.brisatix.rennevel.data.model.PopUpConfig;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.UserInfo;
import com.brisatix.service.config.ServiceEnv;

import java.util.HashMap;
import java.util.Map;

import app.config4.EnvConfig;
import dateutil.DateUtils;
import app.glide.ImageLoader;
import app.market.MarketIntents;
import app.rating.RatePolicy;
import router.Router;
import app.skin.view.ViewSkinUpdater;
import toast.ToastUtils;
import app.util4.EventTracker;

public class AppRatePopUp extends com.brisatix.apprate.RatingPopup {
    public final Activity activity2;
    public String pageName;
    public String comment;
    /**
     * Cleared before dismiss() in the submit and feedback paths, so recordCancel does not count
     * those closes as cancels.
     */
    public boolean enabled = true;
    /**
     * True only for the page name "apprater.name.about". That page skips every gate except the
     * config check and never records cancels.
     */
    public boolean isAboutPage;
    /**
     * Global switch read by canShowPopUp. While it is false, only the about page can show the
     * popup.
     */
    public static boolean popUpEnabled;

    public AppRatePopUp(Activity activity, String pageName) {
        super(activity);
        activity2 = activity;
        this.pageName = pageName;
        isAboutPage = "apprater.name.about".equals(pageName);
        setListener(dialogListener);
        // If popUpConfig is not yet set, the static globalConfig keeps its old value, no views are
        // bound and comment stays null.
        if (null != popUpConfig) {
            globalConfig = popUpConfig.getGlobalConfig();
            if (null != globalConfig) {
                bindScoreView();
                initDialog();
                ViewSkinUpdater.getInstance().applyFontWeight(popupWindow.getContentView(), Typeface.NORMAL);
            }
            comment = getPageComment();
        }
    }

    /**
     * 各页面弹框配置
     */
    public static Map<String, PopUpConfig.PageConfig> pageConfigs = new HashMap<>();

    /**
     * 全局弹框配置
     */
    public static PopUpConfig.GlobalConfig globalConfig;

    public static PopUpConfig popUpConfig;

    private void bindScoreView() {
        if (null == globalConfig) {
            return;
        }

        ImageLoader.loadObjectNoPlaceholder(getImage(), globalConfig.getScore_image());

        getText().setText(globalConfig.getAndroid_score_text());
        getDesc().setText(globalConfig.getAndroid_score_desc());
    }

    public final RatePolicy dialogListener = new RatePolicy() {
        @Override
        public boolean isLaunchReady() {
            reportEvent("CancelUsualAlert", "取消");
            return false;
        }

        @Override
        public boolean isReminderDue() {
            // enabled is cleared before dismiss() so the dismiss listener skips recordCancel. The
            // stored submit time then blocks the popup for the score interval.
            enabled = false;
            dismiss();
            AppRate.putLastSubmitTime(System.currentTimeMillis());
            reportEvent("ConfirmUsualAlert", "提交");
            // Only the production build opens the market. If starting it fails, the store page
            // opens in a browser instead, and other builds only show a toast.
            if (ServiceEnv.env.equals(ServiceEnv.Env.PROD)) {
                Intent intent = MarketIntents.createMarketIntent(activity2);
                try {
                    activity2.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Router.getInstance().openBrowser("https://play.google.com/store/apps/details?id=com.example.app");
                }
            } else {
                ToastUtils.show("应用市场显然不会上架我们的测试包");
            }
            return true;
        }

        @Override
        public boolean isNeverAskAgain() {
            reportEvent("CancelUsualAlert", "关闭");
            return false;
        }

        @Override
        public boolean isDismissed() {
            reportEvent("CancelUsualAlert", "以后");
            return false;
        }

        @Override
        public boolean isRatedAlready() {
            // Uses the same order as submit: enabled is cleared first, then the feedback editor
            // opens.
            enabled = false;
            dismiss();
            reportEvent("ConfirmUsualAlert", "吐槽");
            Router.getInstance().build("/page/feedback/editor").start();
            return true;
        }

        @Override
        public boolean isFeedbackNeeded() {
            String websiteUrl = EnvConfig.nonProduction ? "https://invite.staging.example/invite?token=:token" : "https://invite.prod.example/invite?token=:token";
            Router.getInstance().build(websiteUrl).navigate(activity2);
            reportEvent("CancelUsualAlert", "分享");
            return false;
        }

        @Override
        public void recordRating(float rating, int ratingFeedback) {
            getShareLayout().setVisibility(View.GONE);
            // Math.round rounds halves up. For example, 4.5 becomes 5 and shows the submit button,
            // while 4.4 becomes 4 and shows the no-submit layout.
            int ratingScore = Math.round(rating);
            getLater().setVisibility(View.GONE);
            if (ratingScore > 4) {
                getSubmit().setVisibility(View.VISIBLE);
                getNoSubmitLayout().setVisibility(View.GONE);
            } else {
                getSubmit().setVisibility(View.GONE);
                getNoSubmitLayout().setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Returns false while the stored cancel count has reached cancel_cnt and the last cancel is
     * within cancel_time. Otherwise the per-page rules decide. Example in production: cancel_cnt
     * "3", cancel_time "24", three recorded cancels and a last cancel 10 hours ago give false.
     */
    public final boolean canShowByCancelRecord(String pageName) {
        long now = System.currentTimeMillis();
        long fromToMillis = toMillis(globalConfig.getCancel_time());
        int cancelCount = Integer.parseInt(globalConfig.getCancel_cnt());
        int cancelCountRecord = AppRate.getCancelCount();
        Long lastCancelTime = AppRate.getLastCancelTime();

        if (cancelCountRecord >= cancelCount) {//短时间内 多次点击取消
            if (lastCancelTime != null && lastCancelTime + fromToMillis > now) {//判断当前点击取消的时间和上次取消的时间之间的间隔是否满足再次弹框设置的要求
                return false;
            }
        }
        return canShowPageConfig(pageName);
    }

    public final String getRatingText() {
        return Math.round(getRating2().getRating()) + "星";
    }

    /**
     * Rating 5 gets its own label, ratings 1 to 4 share one label and 0 gets the initial label.
     * The about page adds its prefix before eventLabel.
     */
    public final String buildEventName(String eventLabel) {
        int rating = Math.round(getRating2().getRating());
        String pageName = isAboutPage ? "关于" : "";
        String ratingText = rating == 5 ? "5星" : (rating > 0 ? "14星" : "初始");
        return String.format("appS打分%s弹框(%s%s)", ratingText, pageName, eventLabel);
    }

    /**
     * Falls back to a fixed default label when pageName has no config.
     */
    public final String getPageComment() {
        String comment = "关于页面";
        if (null != pageConfigs) {
            PopUpConfig.PageConfig pageConfig = pageConfigs.get(pageName);
            if (null != pageConfig) {
                comment = pageConfig.getComment();
            }
        }
        return comment;
    }

    public final void reportEvent(String eventLabel, String key) {
        EventTracker.trackAlert(eventLabel, buildEventName(key), comment, getRatingText());
    }

    public final void initDialog() {
        // recordCancel runs on every dismiss, including the ones in the submit and feedback paths.
        addDismissListener(() -> recordCancel());
        getShareLayout().setVisibility(View.GONE);
    }

    /**
     * Records the close time both globally and for this page. Once the stored count has reached
     * cancel_cnt, the count is cleared so counting starts over.
     */
    public final void recordCancel() {
        if (!enabled || isAboutPage) {
            return;
        }
        long last = System.currentTimeMillis();
        int i = AppRate.getCancelCount();
        int cancelCount2 = Integer.parseInt(globalConfig.getCancel_cnt());
        if (i >= cancelCount2) {//清空  在重新计算
            AppRate.clearCancelCount();
        }
        AppRate.putLastCancelTime(last);
        AppRate.putLastCancelTimeOfName(pageName, last);
    }

    /**
     * 生产环境按小时换算，其他环境按秒换算
     */
    public final long toMillis(String from) {
        // Example: "2" gives 7,200,000 ms in production and 2,000 ms elsewhere. A non-numeric
        // string throws NumberFormatException.
        if (ServiceEnv.env.equals(ServiceEnv.Env.PROD)) {
            return Long.parseLong(from) * 1000 * 60 * 60;
        }
        return Long.parseLong(from) * 1000;
    }

    /**
     * Changes only pageName. isAboutPage and comment keep the values computed in the constructor.
     */
    public AppRatePopUp setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    /**
     * 判断是否要弹出
     */
    public final boolean canShowPopUp() {
        if (null == popUpConfig || null == globalConfig) {
            return false;
        }
        // The about page returns true before the switch, user and time checks, so it shows
        // whenever config is loaded.
        if (isAboutPage) {
            return true;
        }
        if (!popUpEnabled) {
            return false;
        }
        User user = UserSessionCache.getInstance().getUser();
        if (null == user) {
            return false;
        }
        long now = System.currentTimeMillis();
        String createTime = null;
        if (null != user.getAdmin() && null != user.getAdmin().ctime) {
            createTime = user.getAdmin().getCtime();
        }
        //判断新用户多久间隔后展示
        if (!TextUtils.isEmpty(createTime)) {
            // Example in production: new_user_popup "72" and an account created 48 hours ago.
            // Creation time plus 72 hours is still in the future, so no popup.
            if (DateUtils.parseDateMillis(createTime) + toMillis(globalConfig.getNew_user_popup()) > now) {
                return false;
            }
        }
        //打分弹框 最近一次展示时间
        long duration = toMillis(globalConfig.getScore_interval());

        Long lastComplainTime = AppRate.getLastComplainTime();//上次吐槽

        Long lastSubmitTime = AppRate.getLastSubmitTime();//上次提交

        if (null != lastComplainTime) {
            if (lastComplainTime + duration > now) {
                return false;
            }
        }
        if (null != lastSubmitTime) {
            if (lastSubmitTime + duration > now) {
                return false;
            }
        }
        return canShowByCancelRecord(pageName);
    }

    /**
     * A page with no config, or with a status other than 1, never shows. Role 0 requires a boss, 2
     * a manager and 1 a cashier; any other role lets every user through. The page's value interval
     * is then checked against both the last appearance and the last cancel on that page.
     */
    public final boolean canShowPageConfig(String pageName) {
        long now = System.currentTimeMillis();
        //查询 有没有当前页面的配置
        PopUpConfig.PageConfig pageConfig = pageConfigs.get(pageName);
        if (null != pageConfig) {
            if (pageConfig.getStatus() == 1) {//页面的配置是开启的
                UserInfo userInfo = UserSessionCache.getInstance().getUser().admin;
                if (pageConfig.getRole() == 0 && (null == userInfo || !userInfo.isBoss())) {
                    return false;
                }
                if (2 == pageConfig.getRole() && (null == userInfo || !userInfo.isManager())) {
                    return false;
                }
                if (1 == pageConfig.getRole() && (null == userInfo || !userInfo.isCashier())) {
                    return false;
                }

                Long lastAppearTime = AppRate.getLastAppearTimeOfName(pageName);
                //如果展示过  判断时间间隔
                if (null != lastAppearTime) {
                    if (lastAppearTime + toMillis(pageConfig.getValue()) > now) {
                        return false;
                    }
                }
                //如果取消过  判断时间间隔
                Long lastCancelTime = AppRate.getLastCancelTimeOfName(pageName);
                if (null != lastCancelTime) {
                    if (lastCancelTime + toMillis(pageConfig.getValue()) > now) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public boolean tryShow() {
        if (canShowPopUp()) {
            showAtGravity(Gravity.CENTER);
            return true;
        }
        return false;
    }

    @Override
    public boolean checkAndShow() {
        return tryShow();
    }

    @Override
    public void showAtGravity(int gravity) {
        showPopup(gravity, true);
        // Stores this page's appearance time, which canShowPageConfig compares with the page
        // interval later.
        AppRate.putLastAppearTimeOfName(pageName, System.currentTimeMillis());
        EventTracker.trackAlert("PopUpUsualAlert", "appS打分初始弹框", comment);
    }
}

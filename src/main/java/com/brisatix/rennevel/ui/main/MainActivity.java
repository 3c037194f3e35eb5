/*
 * Hosts the main tab screen. A TabLayout drives a ViewPager2 whose pages are the fragments
 * TabManager supplies, and each tab's tag is also its pager page index. After initTabs builds the
 * first strip, view-model LiveData adds either point-of-sale scene tabs or shop and boss-circle
 * tabs, depending on DeviceInfo2.isNewHomeLayout. RxBus events can later rebuild, restyle or
 * select tabs, and each rebuild must be followed by updateBadgeObservers so that badge LiveData
 * binds to the new tab views. Alongside the tabs, the screen runs the service agreement check,
 * tab-change broadcasting, guide and app-rate popups, a screenshot dialog, and the upload of
 * collected Chinese strings for translation.
 */
package com.brisatix.rennevel.ui.main;

import ui.popup.BasePopup;
import popup.PopupManager;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.glide.GlideFacade;
import app.log.LogReporter;
import exit.AppExitHelper;
import app.resource.ScreenUtils;
import app.util2.TimeUtils;
import app.apprate.AppRatePopUp;
import app.apprate.TextHolder;
import app.dialog.ServiceAgreementDialog;
import app.guide.HomeGuideMask;
import app.invoke.ModuleManager;
import app.language.TranslationUpdater;
import app.notify.PushManager;
import app.request.CustomerServiceConfigUseCase;
import app.accountbook.query.ServiceAgreementSignUseCase;
import app.usecase.LogoutUseCase;
import app.util4.EventTracker;
import app.weex.container.WeexNotificationManager;
import app.widget.WidgetPrefs;
import app.widget2.RoundedCornersTransform;
import app.player.UrlProvider;
import ui.mask.SceneMaskManager;
import im.session.IMUXManager;
import pos.printservice.PosServiceAgent;
import picker2.DeviceInfo2;
import util.json.FastJsonUtils;
import callback.Callback2;
import app.language.LanguageConfig;
import language.StringCollector;
import logging.Logger;
import router.Router;
import app.analytics.Analytics;
import config.SessionStore;
import playback.PlaybackManager;
import amount.AmountFormatter;
import permission.PermissionCallback;
import permission.PermissionManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.badge.BadgeConstants;
import com.brisatix.rennevel.badge.BadgeManager;
import com.brisatix.rennevel.badge.BadgeViewCase;
import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.cache.GrayDataMMKV;
import com.brisatix.rennevel.cache.JsonDataCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.cache.service.PushDaemonCache;
import com.brisatix.rennevel.data.model.ServiceAgreementBean;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.databinding.LayoutHomeBussinessScoreBinding;
import com.brisatix.rennevel.events.EventMainTabChange;
import com.brisatix.rennevel.events.EventMainTabChangeInfo;
import com.brisatix.rennevel.events.EventMainTabCheck;
import com.brisatix.rennevel.events.EventViewPosition;
import com.brisatix.rennevel.http.model.AOPNoticeViewModel;
import com.brisatix.rennevel.ui.main.home.viewmodel.APPWidgetBizViewModel;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.permission.UserPermission;
import com.brisatix.rennevel.pos.event.EventPosScene;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.ui.domain.usecase.TimerTask;
import com.brisatix.rennevel.ui.main.domain.model.BusinessScoreConfig;
import com.brisatix.rennevel.ui.main.domain.model.CareSelect;
import com.brisatix.rennevel.ui.main.domain.model.CheckSignAgreementResponse;
import com.brisatix.rennevel.ui.main.domain.model.ServiceAgreementSignBean;
import com.brisatix.rennevel.ui.main.home.HomeFragment;
import com.brisatix.rennevel.ui.main.store.PointStoreFragment;
import com.brisatix.rennevel.ui.setting.chooseLanguage.ChooseLanguageBean;
import com.brisatix.rennevel.ui.setting.chooseLanguage.ChooseLanguageViewModel;
import com.brisatix.rennevel.widget.x5.X5RenneVelFragment;
import com.brisatix.imservice.model.ReqNotices;
import com.brisatix.screenshot.ScreenShotDialog2;
import com.brisatix.screenshot.ScreenShotInfo;
import com.brisatix.screenshot.ScreenShotManager;
import com.brisatix.service.push.model.PushEvent;
import com.brisatix.smart.order.SmartInitializer;
import com.brisatix.smart.order.model.SmartInfo;
import com.brisatix.util.rx.RxBus;
import com.brisatix.webview.H5Manager;
import com.brisatix.weex.WeexManager;
import com.brisatix.weex.model.WeexResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * 主界面
 */
@Route(path = "/page/home")
public class MainActivity extends BaseRenneVelActivity<MainPresenter> {

    /**
     * Bundle key for selectedTabPosition, which holds a tab tag (a TabManager index), not a
     * position in the strip.
     */
    private static final String KEY_CURRENT_POSITION = "curPosition";

    /**
     * These view models are created in initViewModelsAndObservers and stay null until then,
     * including when onCreate leaves early for login.
     */
    public ChooseLanguageViewModel languageViewModel;
    public MainViewModel mainViewModel;
    public MainAccountBadgeViewModel accountBadgeViewModel;
    public AOPNoticeViewModel aopNoticeViewModel;

    @BindView(R.id.main_tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.main_view_pager)
    public ViewPager2 mVp;

    /**
     * Read once when the activity is constructed. onCreate routes to login and stops when it is
     * null, so the setup code that dereferences it runs only with a user present.
     */
    public User currentUser = UserSessionCache.getInstance().getUser();
    /**
     * Position of the selected tab inside the TabLayout strip, set in onTabSelected.
     * tryShowMaskPopup acts only while it is 0.
     */
    public int curTabPosition = 0;
    /**
     * Tag of the selected tab, which is also its pager page. onTabSelected, onMainTabCheck and
     * state restore set it.
     */
    public int selectedTabPosition = 0;
    /**
     * Tag of the tab most recently unselected. TabLayout reports the unselect before the select,
     * so postTabChangeEvent finds the previous tab here.
     */
    public int previousTabTag = 0;

    public HomeGuideMask maskingDialog;
    public boolean multiMerchant;
    public ScreenShotDialog2 popupDialog;
    /**
     * Fixed for the life of the instance. It chooses between the scene-based tab flow and the
     * care-select/boss-circle flow throughout the class.
     */
    public boolean isNewHomeLayout = DeviceInfo2.isNewHomeLayout();

    public boolean bossCircleEnabled = GrayDataMMKV.getInstance().getBossCircleVisibleOr(true);
    public MainFragmentAdapter fragmentAdapter;
    /**
     * Holds only the pending app-rate popup timer. Each qualifying event replaces it, and onPause
     * cancels it.
     */
    public TimerTask timerTask;
    /**
     * Loaded from isOldUser in onCreate. When true, submitSignAgreement forces the dialog path,
     * and handleSignAgreements clears both stored flags.
     */
    public boolean needSignCheck;
    public String signObjId;
    /**
     * While true, handleSignAgreements signs pending agreements silently instead of showing a
     * dialog.
     */
    public boolean isFirstSign = true;
    /**
     * Lets onResume skip tab tracking on the first resume, because createTabItem has already
     * tracked each tab view by then.
     */
    public boolean firstResume = true;
    /**
     * Mask target positions keyed by EventViewPosition type. A repeated type overwrites its entry,
     * and tryShowMaskPopup needs exactly one entry.
     */
    public Map<Integer, int[]> maskPositionMap = new HashMap<>();

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }

    @Override
    public MainPresenter bindPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // With no user, the method returns right after routing to login, so view models, observers
        // and tabs are never set up. The null checks on accountBadgeViewModel and currentUser in
        // onDestroy cover that case.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        if (currentUser == null) {
            Router.getInstance().toLogin();
            return;
        }

        // This user id becomes signObjId in every agreement check and sign request.
        signObjId = UserSessionCache.getInstance().getUcUserId();
        isFirstSign = AppPreferenceCache.isFirstLogin();
        needSignCheck = AppPreferenceCache.isOldUser();

        // View models must exist before init, because initTabs calls mainViewModel to request
        // scene or care-select data.
        initViewModelsAndObservers();
        init();
        // Language sources are fetched one second later, once languageViewModel is set; see
        // updateLanguageConfig.
        new Handler().postDelayed(this::updateLanguageConfig, 1000L);
    }

    public final void initViewModelsAndObservers() {
        mainViewModel = getViewModelProvider().get(MainViewModel.class);
        accountBadgeViewModel = getViewModelProvider().get(MainAccountBadgeViewModel.class);
        aopNoticeViewModel = getViewModelProvider().get(AOPNoticeViewModel.class);
        languageViewModel = getViewModelProvider().get(ChooseLanguageViewModel.class);
        // The agreement check starts 5 s after creation through onTimerFinished; its answer
        // (observeSignList) runs initPage.
        new TimerTask(5000L, this::onTimerFinished).start();
        // The observer is attached before the timer can submit a check, so the first
        // checkSignAgreement response reaches handleSignAgreements.
        observeSignList();
        if (isNewHomeLayout) {
            // Existing observers are removed first, so running this setup again never attaches a
            // second tab-adding observer.
            mainViewModel.getPosSceneData().removeObservers(this);
            mainViewModel.getPosSceneData().observe(this, this::initTabsForScene);

        } else {
            mainViewModel.getCareSelectData().removeObservers(this);
            mainViewModel.getCareSelectData().observe(this, this::initTabsForCareSelect);
            // Main-looper handler, later used by showScreenshotDialog to schedule its three-second
            // auto-dismiss.
            Handler handler = new Handler(getMainLooper());
            // The transform is built once with a 4 dp radius and every corner flag false, then
            // passed to each screenshot dialog's image load.
            RoundedCornersTransform cornersTransform = new RoundedCornersTransform(getContext(), ScreenUtils.dpToPxTruncated(getContext(), 4.0F));
            cornersTransform.setCorners(false, false, false, false);
            mainViewModel.getBusinessScoreConfig().observe(this, businessScoreConfig ->
                    takeScreenshot(cornersTransform, handler, businessScoreConfig));
            // Downloaded translation bundles go to applyLanguageTranslation.
            languageViewModel.getBeanLiveData().observe(this, this::applyLanguageTranslation);
        }
    }

    /**
     * Tabs are built first because updateBadgeObservers, further down, walks mTabLayout's tabs.
     * Analytics, IM and permissions then start when their flags allow, and push status is tracked
     * only when a session config exists.
     */
    public final void init() {
        initTabs();
        Analytics.getInstance().getTracker().start();
        if (bossCircleEnabled) {
            IMUXManager.getInstance().init(this);
        }

        // Permissions are fetched only for users flagged isUserPermission; onDestroy releases the
        // manager under the same flag.
        if (currentUser.isUserPermission()) {
            PermissionManager.getInstance().fetchPermissions(null);
        }
        updateBadgeObservers();
        if (TextUtils.equals(ChannelReaderUtil.getChannel(this), "vivo")) {
            System.currentTimeMillis();
            AppPreferenceCache.getVivoPrivacyPolicyTime();
        }
        if (SessionStore.getInstance().getConfig() != null) {
            EventTracker.trackPushStatus();
            if (PushDaemonCache.isOpenPushDaemon()) {
                EventTracker.trackPushDaemonOpen();
            }
        }
        // Resets the logout-in-progress flag now that the main screen runs for a user.
        LogoutUseCase.setLogoutInProgress(false);
        PlaybackManager.getInstance().init(getApplicationContext(), new UrlProvider() {
            @Override
            public String getUrl() {
                // Returns the cached value as a String when one exists, and "1" when nothing is
                // cached.
                Object cache = JsonDataCache.getCachedData(".connectType", true);
                if (cache == null) {
                    return "1";
                }
                return (String) cache;
            }
        });
    }

    /**
     * Records a display event named after the tab text plus "Tab", so text "Mine" gives "MineTab".
     * Null configs and empty texts are skipped.
     */
    public final void trackTabView(TabConfig tabConfig) {
        if (tabConfig == null) {
            return;
        }
        String text = tabConfig.getText();
        if (!TextUtils.isEmpty(text)) {
            EventTracker.trackNativeDisplay(text + "Tab", "首页");
        }
    }

    /**
     * Draws or clears one tab's badge from its badge LiveData value. A null badge, or a code
     * BadgeManager has no view case for, removes whatever badgeInfo holds. A resolved case is
     * shown on mTabLayout at a point built from offSet, then tracked and marked shown. In the
     * non-null branch badgeInfo becomes the resolved case or null; in the null-badge branch it
     * keeps the removed case.
     */
    private void updateTabBadge(int offSet, TabItemViewHolder viewHolder, AccountBadge accountBadge) {
        if (accountBadge != null) {
            BadgeViewCase badgeViewCase = BadgeManager.getBadgeViewCase(accountBadge.getCode());
            if (badgeViewCase != null) {
                Point point = new Point();
                int style = badgeViewCase.getStyle();
                // Styles 2 and 3 shift only x by 5 dp, and styles 1 and 4 also move y down 5 dp.
                // Any other style leaves the point at (0,0). Example: offSet -945 with 5 dp = 15
                // px gives x = -930.
                if (style == 3 || style == 2) {
                    point.x = offSet + ScreenUtils.dipIntToPx(getContext(), 5);
                } else if (style == 4) {
                    point.x = offSet + ScreenUtils.dipIntToPx(getContext(), 5);
                    point.y = ScreenUtils.dipIntToPx(getContext(), 5);
                } else if (style == 1) {
                    point.x = offSet + ScreenUtils.dipIntToPx(getContext(), 5);
                    point.y = ScreenUtils.dipIntToPx(getContext(), 5);
                }

                if (viewHolder.badgeView != null) {
                    badgeViewCase.remove();
                }
                // The returned badge view is kept so that setTabVisibility can hide or show it
                // together with the strip.
                viewHolder.badgeView = badgeViewCase.show(mTabLayout, 0, point);
                EventTracker.trackRedSpotDisplay(accountBadge);
                badgeViewCase.markShown();
            } else {
                if (viewHolder.badgeInfo != null) {
                    viewHolder.badgeInfo.remove();
                }
            }
            viewHolder.badgeInfo = badgeViewCase;
        } else {
            if (viewHolder.badgeInfo != null) {
                viewHolder.badgeInfo.remove();
            }
        }
    }


    @Override
    public void onResume() {
        // A screenshot dialog paused by onStop is unpaused and dismissed after one second. From
        // the second resume on, tab views are re-tracked and the IM unread count is refreshed
        // unless the selected tag is 2. Notices are requested on every resume.
        super.onResume();
        if (isScreenshotEnabled() && ScreenShotManager.getInstance().getDialog() != null && ScreenShotManager.getInstance().getDialog().isPaused()) {
            ScreenShotManager.getInstance().getDialog().setPaused(false);
            ScreenShotManager.getInstance().dismissDelayed(1000L);
        }
        if (!firstResume) {
            refreshTabBadges();
            if (bossCircleEnabled && getCurPosition() != 2) {
                IMUXManager.getInstance().fetchUnreadCount();
            }
        } else {
            firstResume = false;
        }
        requestNotices();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the selected tag so that onRestoreInstanceState can reselect the same tab.
        outState.putInt(KEY_CURRENT_POSITION, selectedTabPosition);
        super.onSaveInstanceState(outState);
    }

    @Subscribe
    public void onAudioEventAopNotice(PushEvent.BadgeRefresh badgeRefresh) {
        // A push asking for a badge refresh reloads every badge from the server; the observers
        // bound in updateBadgeObservers then redraw the tabs.
        accountBadgeViewModel.loadBadgesFromServer();
    }

    @Subscribe
    public void onEventAopNotice(PushEvent.AopNotice aopNotice) {
        // Drops the stored recent-notice time before requesting notices again.
        WidgetPrefs.getInstance().removeKey(WidgetPrefs.KEY_RECENT_UPDATE_NOTICE_TIME);
        requestNotices();
    }
    @Override
    public void onBackPressed() {
        // Back first dismisses a visible guide mask. On tag 3 it lets the store web view go back
        // when it has history. Every other case runs the app exit helper.
        if (maskingDialog != null && maskingDialog.isVisible()) {
            maskingDialog.dismiss();
        } else if (selectedTabPosition == 3) {
            TabConfig config = TabManager.getInstance().getTabs().get(3);
            Fragment fragment = config.getFragment();
            if (fragment instanceof PointStoreFragment) {
                X5RenneVelFragment webFragment = (X5RenneVelFragment) fragment;
                if (webFragment.getWebView() != null && webFragment.getWebView().canGoBack()) {
                    webFragment.getWebView().goBack();
                    return;
                }
            }
            AppExitHelper.exitApp(this);
        } else {
            AppExitHelper.exitApp(this);
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        if (isScreenshotEnabled() &&
                ScreenShotManager.getInstance().getDialog() != null &&
                ScreenShotManager.getInstance().getDialog().isShowing()) {
            ScreenShotManager.getInstance().getDialog().setPaused(true);
        }
    }

    private void applyLanguageTranslation(ChooseLanguageBean data) {
        // Applies and stores the downloaded translation for the current language only, which
        // defaults to "en". Each of zh-CN, ms and en needs a non-null, non-empty translation; any
        // other language or a missing bundle changes nothing. The translation is turned into JSON
        // before it is applied and saved.
        if (data != null) {
            String language = LanguageConfig.getInstance().getLanguage("en");
            if (language.equals("zh-CN") && data.getZh_CN() != null
                    && data.getZh_CN().getTranslation() != null && !data.getZh_CN().getTranslation().isEmpty()) {
                String translation = FastJsonUtils.toJson(data.getZh_CN().getTranslation());
                TranslationUpdater.getInstance().applyTranslation(getContext(), false, translation);
                LanguageConfig.getInstance().saveTranslation("zh-CN", translation);
            } else if (language.equals("ms") && data.getMs() != null
                    && data.getMs().getTranslation() != null && !data.getMs().getTranslation().isEmpty()) {
                String translation = FastJsonUtils.toJson(data.getMs().getTranslation());
                TranslationUpdater.getInstance().applyTranslation(getContext(), false, translation);
                LanguageConfig.getInstance().saveTranslation("ms", translation);
            } else if (language.equals("en") && data.getEn() != null
                    && data.getEn().getTranslation() != null && !data.getEn().getTranslation().isEmpty()) {
                String translation = FastJsonUtils.toJson(data.getEn().getTranslation());
                TranslationUpdater.getInstance().applyTranslation(getContext(), false, translation);
                LanguageConfig.getInstance().saveTranslation("en", translation);
            }
        }
    }


    public final void submitSignAgreement() {
        // For old users, isFirstSign is cleared so the response takes the dialog path in
        // handleSignAgreements instead of silent signing. The request carries only signObjId, and
        // the answer arrives through the sign agreement LiveData.
        if (needSignCheck) {
            isFirstSign = false;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("signObjId", signObjId);
        mainViewModel.checkSignAgreement(map);

    }

    /**
     * Turns each response item that has a waitUpdate into a sign entry with signObjId and that
     * agreement's sn. Items without waitUpdate are skipped, so a fully signed response gives an
     * empty list.
     */
    public ArrayList<ServiceAgreementSignBean.SignBean> getSignAgreementSignBeans(List<CheckSignAgreementResponse> data) {
        ArrayList<ServiceAgreementSignBean.SignBean> signBeanList = new ArrayList<>();
        for (CheckSignAgreementResponse item : data) {
            if (item.getWaitUpdate() != null) {
                ServiceAgreementSignBean.SignBean signBean = new ServiceAgreementSignBean.SignBean();
                signBean.setSignObjId(signObjId);
                signBean.setAgreementSn(item.getWaitUpdate().getSn());
                signBeanList.add(signBean);
            }
        }
        return signBeanList;
    }

    @SuppressLint("UnsafeOptInUsageError")
    public final void observeSignList() {
        mainViewModel.getSignAgreementList().observe(this, this::handleSignAgreements);
    }

    /**
     * On a first sign-in, the first-login flag is cleared and every pending agreement is signed
     * with no dialog; an empty list sends nothing. Otherwise the old-user flags are cleared and
     * the dialog appears 1.5 s later. In both cases the presenter's initPage runs at once, so page
     * loading does not wait for the agreement outcome.
     */
    private void handleSignAgreements(List<CheckSignAgreementResponse> data) {
        if (isFirstSign) {
            AppPreferenceCache.setFirstLogin(false);
            //首次登录，有待签的隐私协议，直接签到后台，不弹窗
            ArrayList<ServiceAgreementSignBean.SignBean> signBeanList = getSignAgreementSignBeans(data);
            if (!signBeanList.isEmpty()) {
                ServiceAgreementSignBean serviceAgreementSignBean = new ServiceAgreementSignBean();
                serviceAgreementSignBean.setSign(signBeanList);
                ServiceAgreementSignUseCase.ServiceAgreementSignRequest request = new ServiceAgreementSignUseCase.ServiceAgreementSignRequest(serviceAgreementSignBean);
                mainViewModel.signAgreement(request);
            }
        } else {
            if (needSignCheck) {
                AppPreferenceCache.setFirstLogin(false);
                AppPreferenceCache.setOldUser(false);
            }
            new Handler().postDelayed(() -> {
                showAgreementDialogDelayed(data);
            }, 1500L);

        }
        getPresenter().initPage();
    }

    private void showAgreementDialogDelayed(List<CheckSignAgreementResponse> data) {
        showSignAgreementDialog(data);
    }

    public final void requestNotices() {
        // Does nothing before aopNoticeViewModel exists or when no widget has been added.
        // Otherwise it asks for 2 notices since TimeUtils's timestamp with direction 0, and
        // reloads the store and takeout widget orders through APPWidgetBizViewModel.
        if (aopNoticeViewModel == null || !WidgetPrefs.getInstance().hasAnyAdd()) {
            return;
        }
        ReqNotices reqNotices = new ReqNotices();
        reqNotices.setCount(2);
        reqNotices.setSince_timestamp(TimeUtils.getSinceTimestamp());
        reqNotices.setDirection(0);
        aopNoticeViewModel.fetchAopNotice(reqNotices);
        APPWidgetBizViewModel bizViewModel = getViewModelProvider().get(APPWidgetBizViewModel.class);
        bizViewModel.loadBizOrders(WidgetPrefs.TAB_STORE);
        bizViewModel.loadBizOrders(WidgetPrefs.TAB_TAKEOUT);

    }

    /**
     * Binds each tab in the strip to its badge LiveData, skipping tabs with no config or no view
     * holder. Tabs are taken as equal width: perWidth is the screen width over the tab count, and
     * offSet is the distance from the strip's right edge to the tab centre, negated into span.
     * Example: width 1080 and 4 tabs give perWidth 270. Tab 0 then gets 270 × 3.5 = 945, so span
     * is -945; tab 3 gets 135, so span is -135.
     */
    public final void updateBadgeObservers() {
        int tabCount = mTabLayout.getTabCount();
        int perWidth = ScreenUtils.getScreenWidth(this) / tabCount;
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            int tag = (int) tab.getTag();
            TabConfig tabConfig = TabManager.getInstance().getTabAtIndex(tag);
            if (tabConfig == null) {
                continue;
            }
            TabItemViewHolder viewHolder = tabConfig.getViewHolder();
            MainActivity activity = this;
            if (viewHolder == null) {
                continue;
            }
            double offSet = perWidth * (tabCount - i - 0.5d);
            int span = (int) -offSet;
            // Old observers are removed before observing, so calling this after every rebuild
            // leaves one observer per badge id, holding the new offset and view holder.
            accountBadgeViewModel.getBadgeLiveData(tabConfig.getBadgeId()).removeObservers(activity);
            accountBadgeViewModel.getBadgeLiveData(tabConfig.getBadgeId()).observe(activity,
                    accountBadge -> updateTabBadge(span, viewHolder, accountBadge));
        }
    }

    /**
     * Only re-records a display event for each tagged tab; badges are not redrawn here.
     */
    public final void refreshTabBadges() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null && tab.getTag() != null) {
                int tag = (int) tab.getTag();
                TabConfig tabConfig = TabManager.getInstance().getTabAtIndex(tag);
                trackTabView(tabConfig);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Looks for the strip position whose tag matches the saved tag, because positions shift
        // with the tab set. If no tab matches, the selection is left as it is.
        if (savedInstanceState.containsKey(KEY_CURRENT_POSITION)) {
            selectedTabPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION);
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab savedTab = mTabLayout.getTabAt(i);
                if (savedTab != null && savedTab.getTag() != null && (int) savedTab.getTag() == selectedTabPosition) {
                    chooseTab(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The screenshot dialog is dismissed before super.onDestroy. After it, the bridges, module
        // dispatcher and service config cache are cleared, and badges, IM and permissions are
        // released. Push stops through the presenter for the new layout, or through PushManager
        // otherwise.
        if (isScreenshotEnabled()
                && ScreenShotManager.getInstance().getDialog() != null
                && ScreenShotManager.getInstance().getDialog().isShowing()) {
            ScreenShotManager.getInstance().getDialog().dismiss();
        }
        super.onDestroy();
        H5Manager.flushBridge();
        WeexManager.clearJsBridge();
        ModuleManager.initDispatcher();
        CustomerServiceConfigUseCase.clearCache();

        if (accountBadgeViewModel != null) {
            accountBadgeViewModel.clearAllBadges();
        }
        if (bossCircleEnabled) {
            IMUXManager.getInstance().release();
        }
        if (currentUser != null && currentUser.isUserPermission()) {
            PermissionManager.getInstance().release();
        }
        if (isNewHomeLayout) {
            PosServiceAgent.getInstance().clearPrintState();
            getPresenter().stopPushService();
        } else {
            PushManager.stopPush();
        }
        PlaybackManager.getInstance().release();
    }

    // 初始化Tab
    public final void initTabs() {
        // Tabs are removed and TabManager is rebuilt with shop and boss circle hidden, so only
        // configs flagged isInitTab get a tab now; the others are added later by scene,
        // care-select or permission results. Every config still gives its fragment, so the pager
        // holds all pages, and value index i is page i.
        mTabLayout.removeAllTabs();
        TabManager tabManager = TabManager.getInstance();
        tabManager.setShopShown(false).setBossCircleShown(false).setupTabs();
        List<Fragment> fragmentList = new ArrayList<>();
        SparseArray<TabConfig> allTabs = TabManager.getInstance().getTabs();
        for (int i = 0; i < allTabs.size(); i++) {
            TabConfig item = allTabs.valueAt(i);
            fragmentList.add(item.getFragment());
            if (item.isInitTab()) {
                // Only the first config is drawn selected, whether or not its tab is added. Adding
                // the first tab to the empty strip also makes TabLayout select it, which runs
                // onTabSelected.
                TabLayout.Tab tabItem = createTabItem(item, i == 0);
                mTabLayout.addTab(tabItem);
            }
        }

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With the limit equal to the page count, every page is kept alive rather than recycled.
        mVp.setOffscreenPageLimit(fragmentList.size());
        fragmentAdapter = new MainFragmentAdapter(this, fragmentList);
        mVp.setAdapter(fragmentAdapter);

        // 不允许用户左右滑动
        mVp.setUserInputEnabled(false);
        // onTabSelected records the strip position and the tag, moves the pager to the tag's page
        // without animation, broadcasts the change, restyles the tabs and clears click-cleared
        // badges, in that order.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                curTabPosition = tab.getPosition();
                Logger.d("onTabSelected >>> curTabPosition = " + curTabPosition);
                selectedTabPosition = (int) tab.getTag();
                mVp.setCurrentItem(selectedTabPosition, false);
                postTabChangeEvent(selectedTabPosition, 1);
                onTabClicked(selectedTabPosition);
                handleTabBadgeClick(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // TabLayout calls this before onTabSelected for the new tab, so previousTabTag is
                // ready when postTabChangeEvent reads it.
                previousTabTag = (int) tab.getTag();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A reselect broadcasts with from equal to to. On the home tag it scrolls home to
                // the top and refreshes the home button. If home is already at the top, it returns
                // before badge handling.
                int selectTag = (int) tab.getTag();
                postTabChangeEvent(selectTag, 2);

                if (selectTag == 0) {
                    HomeFragment fragment = TabManager.getInstance().getHomeFragment();
                    if (fragment != null) {
                        if (fragment.isAtTop()) {
                            return;
                        }
                        fragment.scrollToTop();
                        checkHomeBtn();
                    }
                }
                handleTabBadgeClick(tab);
            }
        });

        // The new layout hides the pager and the tabs until initTabsForScene adds the scene tabs
        // and shows them.
        if (isNewHomeLayout) {
            mVp.setVisibility(View.INVISIBLE);
            setTabVisibility(View.INVISIBLE);
        } else {
            mVp.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.VISIBLE);
        }

        // These requests feed the observers set in initViewModelsAndObservers. Care-select and
        // business score are requested only when screenshots are enabled.
        if (isNewHomeLayout) {
            mainViewModel.requestPosScene();
            mainViewModel.requestPosStore();
        } else if (isScreenshotEnabled()) {
            mainViewModel.requestCareSelect();
            mainViewModel.requestBusinessScore();
        }
        // Deferred by 100 ms so the intent's url is handled after the tabs just added are laid
        // out.
        mTabLayout.postDelayed(this::handleIntentUrl, 100L);
    }

    /**
     * Clears the tapped tab's badge only when its clear mode is CLEAR_ON_CLICK, both in the view
     * model and on screen. Other badges stay until their LiveData changes. A tab whose config
     * exists is expected to have a view holder here.
     */
    public final void handleTabBadgeClick(TabLayout.Tab tab) {
        TabConfig tabConfig = TabManager.getInstance().getTabAtIndex((Integer) tab.getTag());
        if (tabConfig != null) {
            TabItemViewHolder viewHolder = tabConfig.getViewHolder();
            if (viewHolder.badgeInfo != null) {
                if (viewHolder.badgeInfo.getClearMode() == BadgeConstants.CLEAR_ON_CLICK) {
                    String code = viewHolder.badgeInfo.getCode();
                    accountBadgeViewModel.clearBadgeByCode(code);
                    viewHolder.badgeInfo.remove();
                }
            }
        }
    }

    private void handleIntentUrl() {
        // Routes the launching intent's url extra through onMainTabCheck, which selects the tab
        // whose route equals it.
        if (getIntent().hasExtra("url")) {
            onMainTabCheck(new EventMainTabCheck(getIntent().getStringExtra("url")));
        }
    }

    /**
     * Inflates a fresh tab view and stores its holder on the config, replacing any holder from an
     * earlier build, so later styling and badges target the new view. The tab's tag is the
     * config's TabManager index.
     */
    public final TabLayout.Tab createTabItem(TabConfig tabConfig, boolean isSelected) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.inc_tab_item, null);
        TabItemViewHolder viewHolder = new TabItemViewHolder(view);
        final TabLayout.Tab tabItem = mTabLayout.newTab();
        tabItem.setCustomView(view);
        tabItem.setTag(tabConfig.getTag());
        tabConfig.setViewHolder(viewHolder);
        trackTabView(tabConfig);
        updateTabUi(tabConfig, isSelected);
        return tabItem;
    }


    /**
     * Adds the point-of-sale tabs when the scene LiveData emits. More than four tabs means they
     * were added already, so only badges are rebound. The stored scene is written only when
     * missing: 2 for a cashier, 1 otherwise. A cashier in scene 2 gets the mask, then tag 9 for
     * PRODUCT stores (after store details and token go to SmartInitializer) or tag 7, plus tag 8.
     * Everyone else gets tag 5, and super admins also get tag 6. Position 1 is then selected.
     */
    private void initTabsForScene(Boolean isCashier) {
        if (mTabLayout.getTabCount() > 4) {
            updateBadgeObservers();
            return;
        }
        if (!PosMMKV.containsScene()) {
            PosMMKV.setScene(isCashier ? 2 : 1);
        }

        int posScene = PosMMKV.getScene();
        if ((isCashier) && posScene == 2) {
            showSceneMask();
            String storeType = PosMMKV.getStoreType();
            if ("PRODUCT".equals(storeType)) {
                Map<String, String> map = new HashMap<>();
                map.put(SmartInfo.TOKEN, UserSessionCache.getInstance().getToken());
                map.put(SmartInfo.STORE_ID, PosMMKV.getStoreId());
                map.put(SmartInfo.STORE_NAME, PosMMKV.getStoreName());
                map.put(SmartInfo.STORE_SN, PosMMKV.getStoreSn());
                SmartInitializer.setSmartInfo(map);
                TabLayout.Tab collectionCode = createTabItem(TabManager.getInstance().getTabAtIndex(9), true);
                mTabLayout.addTab(collectionCode, 1);
            } else {
                TabLayout.Tab kitchenAssistant = createTabItem(TabManager.getInstance().getTabAtIndex(7), true);
                mTabLayout.addTab(kitchenAssistant, 1);
            }
            TabLayout.Tab order = createTabItem(TabManager.getInstance().getTabAtIndex(8), false);
            mTabLayout.addTab(order, 2);
        } else {
            TabLayout.Tab shoukuan = createTabItem(TabManager.getInstance().getTabAtIndex(5), true);
            mTabLayout.addTab(shoukuan, 1);
            if (currentUser.isSuperAdmin()) {
                TabLayout.Tab group = createTabItem(TabManager.getInstance().getTabAtIndex(6), false);
                mTabLayout.addTab(group, 2);
            }
        }

        chooseTab(1);
        mVp.setVisibility(View.VISIBLE);
        setTabVisibility(View.VISIBLE);
        updateBadgeObservers();
        // The intent url is handled here too, because the scene tabs it may name might not have
        // existed when handleIntentUrl ran.
        if (getIntent().hasExtra("url")) {
            onMainTabCheck(new EventMainTabCheck(getIntent().getStringExtra("url")));
        }
    }

    public final void showSceneMask() {
        // The mask shows only while PosMMKV's flag is true, and the flag counts as true when
        // unset.
        if (PosMMKV.getShowSceneMask(true)) {
            new SceneMaskManager(this).showMask();
        }
    }

    /**
     * Adds the shop tab when care-select data arrives, with the same more-than-four guard as
     * initTabsForScene. A displayed CareSelect restyles tag 3 with its icons, name and page url,
     * and inserts it at position 3 when the boss circle is shown, or 2 otherwise. Both branches
     * then either request the boss circle permission, whose result rebuilds the whole strip, or
     * just rebind badges.
     */
    private void initTabsForCareSelect(Boolean hasPermission) {
        if (mTabLayout.getTabCount() > 4) {
            updateBadgeObservers();
            return;
        }
        CareSelect careSelect = GrayDataMMKV.getInstance().getCareSelect();
        if (careSelect != null && careSelect.isDisplay()) {
            TabManager.getInstance().setShopShown(true);
            TabConfig tabConfig = TabManager.getInstance().getTabAtIndex(3);
            tabConfig.setNormalIcon(careSelect.getTab_icon_normal())
                    .setPressedIcon(careSelect.getTab_icon_checked())
                    .setText(careSelect.getTab_name());
            Fragment pointStoreFragment = tabConfig.getFragment();
            if (pointStoreFragment instanceof PointStoreFragment) {
                ((PointStoreFragment) pointStoreFragment).setPageUrl(careSelect.getTab_url());
            }
            TabLayout.Tab item = createTabItem(tabConfig, false);
            mTabLayout.addTab(item, TabManager.getInstance().isBossCircleShown() ? 3 : 2);
            // Keeps the pager on page 4 when tag 4 was the selected tag before the insert.
            if (selectedTabPosition == 4) {
                mVp.setCurrentItem(4, false);
            }
            if (TabManager.getInstance().isBossCircleShown() && currentUser.isUserPermission()) {
                addPermissionView();
            } else {
                updateBadgeObservers();
            }
        } else {
            if (TabManager.getInstance().isBossCircleShown() && currentUser.isUserPermission()) {
                addPermissionView();
            } else {
                updateBadgeObservers();
            }
        }
        if (getIntent().hasExtra("url")) {
            onMainTabCheck(new EventMainTabCheck(getIntent().getStringExtra("url")));
        }
    }

    public final void addPermissionView() {
        // Requests the permission view for the fixed code. A grant rebuilds the strip with the
        // boss circle tab; a denial or an error rebuilds it without.
        dynamicAddPermissionView("FQBAY366DS", new PermissionCallback() {
            @Override
            public void onDenied() {
                updateBossCircleTab(false);
            }

            @Override
            public void onError() {
                updateBossCircleTab(false);
            }

            @Override
            public void onGranted() {
                updateBossCircleTab(true);
            }
        });
    }

    /**
     * Replaces every tab in the order home, boss circle (when granted), tag 2, shop tag 3 (when
     * TabManager shows it), tag 4. Adding home to the emptied strip selects it through TabLayout,
     * which runs onTabSelected for tag 0. After that, tag 0 is styled as selected and badges are
     * rebound.
     */
    public void updateBossCircleTab(boolean isBossCircleShown) {
        mTabLayout.removeAllTabs();

        final TabLayout.Tab tabHome = createTabItem(TabManager.getInstance().getTabAtIndex(0), true);
        mTabLayout.addTab(tabHome);

        if (isBossCircleShown) {
            TabLayout.Tab tabBossCircle = createTabItem(TabManager.getInstance().getTabAtIndex(1), false);
            mTabLayout.addTab(tabBossCircle);
        }

        TabLayout.Tab tabWholeNet = createTabItem(TabManager.getInstance().getTabAtIndex(2), false);
        mTabLayout.addTab(tabWholeNet);

        if (TabManager.getInstance().isShopShown()) {
            TabLayout.Tab tabShop = createTabItem(TabManager.getInstance().getTabAtIndex(3), false);
            mTabLayout.addTab(tabShop);
        }

        TabLayout.Tab tabMine = createTabItem(TabManager.getInstance().getTabAtIndex(4), false);
        mTabLayout.addTab(tabMine);

        updateTabItemState(0, true);
        updateBadgeObservers();
    }

    public final void onTabClicked(int position) {
        // For home, the secondary pressed text and icon show while home is scrolled away from the
        // top. Then the tabs are restyled, the guide mask is tried if home is selected and the
        // screen is resumed, and a click is tracked with the tab text. tabConfig must be non-null,
        // since its text is read in every case.
        TabConfig tabConfig = TabManager.getInstance().getTabAtIndex(position);
        if (position == 0) {
            HomeFragment fragment = TabManager.getInstance().getHomeFragment();
            if (fragment != null) {
                boolean showSecondary = !fragment.isAtTop();
                tabConfig.setShowSecondaryPressed(showSecondary).setShowSecondaryPressedText(showSecondary);
            }
        }
        updateTabStates(position);
        if (position == 0 && isReallyVisibleToUser()) {
            tryShowMaskPopup();
        }

        String tabName = tabConfig.getText();
        EventTracker.trackNativeClick(tabName + "tab页");
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("click_name", tabName);
        LogReporter.logSuccess("app_native_click", params);
    }

    public final void updateTabStates(int newPosition) {
        // Styles the selected tag as pressed and the previous tag as normal.
        updateTabItemState(selectedTabPosition, true);
        updateTabItemState(previousTabTag, false);
    }

    public final void showMaskPositions(Map<Integer, int[]> positions) {
        if (positions.size() > 0 && maskingDialog != null) {
            maskingDialog.setMaskPositions(positions);
        }
    }

    public final void tryShowMaskPopup() {
        // Shows the guide mask through PopupManager's home queue only when the mask exists and is
        // hidden, the strip position is 0, the user is a super admin, and exactly one mask
        // position has been reported. onTabClicked, onMaskPosition and initMask all call this, so
        // whichever of them comes last triggers the mask.
        if (maskingDialog != null && !maskingDialog.isVisible() && curTabPosition == 0) {
            if (!currentUser.isSuperAdmin()) {
                return;
            }
            if (maskPositionMap.size() != 1) {
                return;
            }
            showMaskPositions(maskPositionMap);
            PopupManager.getInstance().addPopup("pop_page_home", maskingDialog, true);
        }
    }

    public final void updateTabItemState(int position, boolean isSelected) {
        TabConfig tabConfig = TabManager.getInstance().getTabAtIndex(position);
        if (tabConfig != null) {
            updateTabUi(tabConfig, isSelected);
        }
    }

    public final void updateTabUi(TabConfig tabConfig, boolean isSelected) {
        // Selected tabs use the secondary pressed text and icon when their flags are set, and the
        // pressed ones otherwise; unselected tabs choose between secondary normal and normal in
        // the same way. Colors c2b and c9b mark selected and unselected. A config without a view
        // holder is skipped. Any exception is printed and swallowed, which can leave a tab partly
        // styled.
        try {
            TabItemViewHolder viewHolder = tabConfig.getViewHolder();
            if (viewHolder == null) {
                return;
            }
            if (isSelected) {
                viewHolder.label.setText(tabConfig.isShowSecondaryPressedText()
                    ? tabConfig.getSecondaryPressedTextOrDefault() : tabConfig.getPressedText());
                GlideFacade.with(getContext())
                        .load(tabConfig.isShowSecondaryPressed()
                                ? tabConfig.getSecondaryPressedIcon() : tabConfig.getPressedIcon())
                        .into(viewHolder.icon);
            } else {
                viewHolder.label.setText(tabConfig.isShowSecondaryText()
                        ? tabConfig.getSecondaryTextOrDefault() : tabConfig.getText());
                GlideFacade.with(getContext())
                        .load(tabConfig.isShowSecondaryNormal()
                                ? tabConfig.getSecondaryNormalIcon() : tabConfig.getNormalIcon())
                        .into(viewHolder.icon);
            }
            viewHolder.label.setTextColor(isSelected ? ContextCompat.getColor(this, R.color.c2b) :
                    ContextCompat.getColor(this, R.color.c9b));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the selected tag, not the position in the strip.
     */
    public int getCurPosition() {
        return selectedTabPosition;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void setMultiMerchant(boolean multiMerchant) {
        this.multiMerchant = multiMerchant;
    }

    public int getTabIndex(EventMainTabCheck tab) {
        // Returns the strip position of the first tab whose route equals the event's tab, or 0
        // when none matches, so an unknown route falls back to the first tab.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            TabConfig tabConfig = TabManager.getInstance().getTabs().get((Integer) tabAt.getTag());
            if (tabConfig.getRoute().equals(tab.getTab())) {
                return i;
            }
        }
        return 0;
    }

    @Subscribe
    public void onMainTabUIChange(EventMainTabChangeInfo changeInfo) {
        // Maps the sender to a tag: servicecenter 2, boss 1 (only while the boss circle is shown),
        // mine 4, cashHome 7, receive 5. Other senders are ignored. Type 0 sets the normal-state
        // secondary text and icon, and type 1 the pressed ones. Text shows whenever it is
        // non-null, even when empty, while the icon shows only when non-empty. Other types change
        // nothing, but the tab is still restyled.
        int tabIndex;
        switch (changeInfo.getFrom()) {
            case "servicecenter":
                tabIndex = 2;
                break;
            case "boss":
                if (!TabManager.getInstance().isBossCircleShown()) return;
                tabIndex = 1;
                break;
            case "mine":
                tabIndex = 4;
                break;
            case "cashHome":
                tabIndex = 7;
                break;
            case "receive":
                tabIndex = 5;
                break;
            default:
                return;
        }
        TabConfig tabConfig = TabManager.getInstance().getTabAtIndex(tabIndex);
        String secondaryText = changeInfo.getText();
        String secondaryIcon = changeInfo.getUrl();
        switch (changeInfo.getType()) {
            case 0:
                tabConfig.setShowSecondaryText(secondaryText != null);
                tabConfig.setSecondaryText(secondaryText);
                tabConfig.setShowSecondaryNormal(!TextUtils.isEmpty(secondaryIcon));
                tabConfig.setSecondaryNormalIcon(secondaryIcon);
                break;
            case 1:
                tabConfig.setShowSecondaryPressedText(secondaryText != null);
                tabConfig.setSecondaryPressedText(secondaryText);
                tabConfig.setShowSecondaryPressed(!TextUtils.isEmpty(secondaryIcon));
                tabConfig.setSecondaryPressedIcon(secondaryIcon);
                break;
        }
        updateTabUi(tabConfig, selectedTabPosition == tabIndex);
    }

    public void destroyMaskingView() {
        this.maskingDialog = null;
    }

    public void checkHomeBtn() {
        // Turns on home's secondary pressed look while home is scrolled down. Home is restyled as
        // selected only if tag 0 is the selected tag.
        SparseArray<TabConfig> tabConfigs = TabManager.getInstance().getTabs();
        TabConfig tabConfig = tabConfigs.get(0);
        Fragment fragment = tabConfig.getFragment();
        if (fragment instanceof HomeFragment) {
            boolean flag = !((HomeFragment) fragment).isAtTop();
            tabConfig.setShowSecondaryPressed(flag).setShowSecondaryPressedText(flag);
            updateTabUi(tabConfig, selectedTabPosition == 0);
        }
    }

    public void chooseServiceTab() {
        // Picks strip position count − 2 when the new layout or the shop tab is on, and position 2
        // otherwise. Example: tags 0, 7, 8, 2, 4 from onPosSceneSwitch give 5 − 2 = 3, the tag 2
        // tab.
        chooseTab(isNewHomeLayout || TabManager.getInstance().isShopShown() ? mTabLayout.getTabCount() - 2 : 2);
    }

    public void chooseTab(int tabIndex) {
        // Selecting an unselected tab runs onTabSelected; selecting the current one runs
        // onTabReselected.
        mTabLayout.selectTab(mTabLayout.getTabAt(tabIndex));
    }

    @Subscribe
    public void onPosSceneSwitch(EventPosScene eventPosScene) {
        // Rebuilds the new-layout strip for the chosen scene, with home first; TabLayout selects
        // home as the only tab. Scene 2 adds tag 9 or tag 7, then tag 8. Other scenes add tag 5;
        // users who are not super admins then get tags 2 and 4 and return early, giving 0, 5, 2,
        // 4. Super admins get tag 6 before tags 2 and 4. The last tab, mine, is then selected and
        // badges are rebound.
        mTabLayout.removeAllTabs();
        final TabLayout.Tab tabHome = createTabItem(TabManager.getInstance().getTabAtIndex(0), false);
        mTabLayout.addTab(tabHome, 0);

        if (eventPosScene.getScene() == 2) {
            String storeType = PosMMKV.getStoreType();
            if ("PRODUCT".equals(storeType)) {
                Map<String, String> map = new HashMap<>();
                map.put(SmartInfo.TOKEN, UserSessionCache.getInstance().getToken());
                map.put(SmartInfo.STORE_ID, PosMMKV.getStoreId());
                map.put(SmartInfo.STORE_NAME, PosMMKV.getStoreName());
                map.put(SmartInfo.STORE_SN, PosMMKV.getStoreSn());
                SmartInitializer.setSmartInfo(map);
                TabLayout.Tab collectionCode = createTabItem(TabManager.getInstance().getTabAtIndex(9), false);
                mTabLayout.addTab(collectionCode, 1);
            } else {
                TabLayout.Tab kitchenAssistant = createTabItem(TabManager.getInstance().getTabAtIndex(7), false);
                mTabLayout.addTab(kitchenAssistant, 1);
            }
            TabLayout.Tab order = createTabItem(TabManager.getInstance().getTabAtIndex(8), false);
            mTabLayout.addTab(order, 2);
        } else {
            TabLayout.Tab shoukuan = createTabItem(TabManager.getInstance().getTabAtIndex(5), false);
            mTabLayout.addTab(shoukuan, 1);
            if (!currentUser.isSuperAdmin()) {
                TabLayout.Tab service = createTabItem(TabManager.getInstance().getTabAtIndex(2), false);
                mTabLayout.addTab(service, 2);

                TabLayout.Tab minePage = createTabItem(TabManager.getInstance().getTabAtIndex(4), true);
                mTabLayout.addTab(minePage, 3);
                chooseTab(mTabLayout.getTabCount() - 1);
                updateBadgeObservers();
                return;
            }
            TabLayout.Tab group = createTabItem(TabManager.getInstance().getTabAtIndex(6), false);
            mTabLayout.addTab(group, 2);
        }
        TabLayout.Tab service = createTabItem(TabManager.getInstance().getTabAtIndex(2), false);
        mTabLayout.addTab(service, 3);
        TabLayout.Tab minePage = createTabItem(TabManager.getInstance().getTabAtIndex(4), true);
        mTabLayout.addTab(minePage, 4);
        chooseTab(mTabLayout.getTabCount() - 1);
        updateBadgeObservers();
    }

    @Subscribe
    public void onMaskPosition(EventViewPosition viewPosition) {
        // Records one reported mask position, then retries the mask popup.
        this.maskPositionMap.put(viewPosition.getType(), viewPosition.getPosition());
        tryShowMaskPopup();
    }

    @Subscribe
    public void onMainTabCheck(EventMainTabCheck tab) {
        // Selects the tab whose route matches, unless its tag is already the selected tag. If
        // TabLayout already marks it selected, select() would only run onTabReselected. In that
        // case the pager move, broadcast and click handling of onTabSelected are repeated here by
        // hand, without badge clearing.
        if (mTabLayout == null) return;

        int index = getTabIndex(tab);
        TabLayout.Tab tabAt = mTabLayout.getTabAt(index);
        if (tabAt == null) return;

        int tag = (int) tabAt.getTag();
        if (mTabLayout.getTabCount() > index && selectedTabPosition != tag) {
            boolean alreadySelected = tabAt.isSelected();
            mTabLayout.getTabAt(index).select();
            if (alreadySelected) {
                selectedTabPosition = tag;
                mVp.setCurrentItem(selectedTabPosition, false);
                postTabChangeEvent(selectedTabPosition, 1);
                onTabClicked(selectedTabPosition);
            }
        }
    }

    public final void postTabChangeEvent(int selectedPosition, int actionType) {
        // Builds the tab change message from TabManager keys. Action 1 means from the previous tag
        // to the new one; any other action sends from equal to to. The message goes to RxBus
        // subscribers and to Weex as sTabChange.
        String route = TabManager.getInstance().getTabKey(selectedPosition);
        String prevRouter = TabManager.getInstance().getTabKey(previousTabTag);
        EventMainTabChange mainTabChange = new EventMainTabChange();
        if (actionType == 1) {
            mainTabChange.setTo(route).setFrom(prevRouter);
        } else {
            mainTabChange.setTo(route).setFrom(route);
        }
        RxBus.getDefault().post(mainTabChange);
        WeexNotificationManager.getInstance().postNotification("sTabChange", WeexResponse.data(mainTabChange));
    }

    public boolean initMask(BasePopup.DismissListener dismissListener) {
        AppPreferenceCache.setMainMaskShown(true);
        if (AppPreferenceCache.isMainMaskShown()) {
            return false;
        }
        if (currentUser != null && currentUser.isSuperAdmin()) {
            maskingDialog = new HomeGuideMask(this);
            if (dismissListener != null) {
                maskingDialog.addDismissListener(dismissListener);
            }
            tryShowMaskPopup();
            return true;
        }
        return false;
    }


    @Subscribe
    @SuppressLint("ResourceType")
    public void onAppRate(TextHolder textHolder) {
        // Only the two listed text keys schedule the rate popup, and other texts are ignored. A
        // pending timer is cancelled first, so repeated events within a second show one popup.
        String text = textHolder.getText();
        switch (text) {
            case "Alert_zbreturn_05":
            case "Alert_bbreturn_03": {
                if (timerTask != null) {
                    timerTask.cancel();
                }
                timerTask = new TimerTask(1000L, () -> showPopupDialog(textHolder));
                timerTask.start();
                break;
            }
            default:
                break;
        }
    }

    private Unit showPopupDialog(TextHolder textHolder) {
        // The popup is queued through PopupManager's home queue only while the activity is neither
        // destroyed nor finishing, and timerTask is then cleared. It returns null to satisfy
        // TimerTask's Kotlin Unit callback.
        try {
            if (!isDestroyed() && !isFinishing()) {
                String text = textHolder.getText();
                AppRatePopUp window = new AppRatePopUp(this, text);
                PopupManager.getInstance().addPopup("pop_page_home", window, true);
                timerTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Unit onTimerFinished() {
        // Runs when the 5 s agreement timer ends. That timer is not stored in timerTask, so
        // onPause does not cancel it.
        doInBackground();
        return null;
    }

    public void doInBackground() {
        Logger.info("校验隐私协议  -------->   开始 ");
        submitSignAgreement();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels only the pending app-rate popup timer.
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    public final void showSignAgreementDialog(List<CheckSignAgreementResponse> checkSignAgreementResponseList) {
        // Builds one agreement entry for each response item with a waitUpdate, titled with its
        // name inside 《》, with isAlone taken from its extra or false when there is none. With no
        // entries, no dialog is shown. Accepting signs every pending agreement; declining logs the
        // user out.
        ServiceAgreementDialog serviceAgreementDialog = new ServiceAgreementDialog(this);
        ArrayList<ServiceAgreementBean> agreementBeans = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        for (CheckSignAgreementResponse checkSignAgreementResponse : checkSignAgreementResponseList) {
            if (checkSignAgreementResponse.getWaitUpdate() != null) {
                Boolean isAlone = false;
                if (checkSignAgreementResponse.getWaitUpdate().getExtra() != null) {
                    isAlone = checkSignAgreementResponse.getWaitUpdate().getExtra().isAlone();
                }
                String name = "《" + checkSignAgreementResponse.getWaitUpdate().getName() + "》";
                ServiceAgreementBean agreement = new ServiceAgreementBean(name, checkSignAgreementResponse.getWaitUpdate().getUrl(), list, list, false, isAlone);
                agreementBeans.add(agreement);
            }
        }
        if (!agreementBeans.isEmpty()) {
            serviceAgreementDialog.setAgreements(agreementBeans);
            serviceAgreementDialog.setResultCallback(new Callback2<Boolean>() {
                @Override
                public void call(Boolean data) {
                    if (data) {
                        ArrayList<ServiceAgreementSignBean.SignBean> signBeanList = getSignAgreementSignBeans(checkSignAgreementResponseList);
                        if (!signBeanList.isEmpty()) {
                            ServiceAgreementSignBean serviceAgreementSignBean = new ServiceAgreementSignBean();
                            serviceAgreementSignBean.setSign(signBeanList);
                            ServiceAgreementSignUseCase.ServiceAgreementSignRequest request = new ServiceAgreementSignUseCase.ServiceAgreementSignRequest(serviceAgreementSignBean);
                            mainViewModel.signAgreement(request);
                        }
                    } else {
                        LogoutUseCase.logout(getLoadingView(), false);
                    }
                }
            });
            PopupManager.getInstance().addPopup("pop_page_home", serviceAgreementDialog, true);
        }
    }

    /**
     * Gates all screenshot registration, pausing and dismissal in this class.
     */
    public final boolean isScreenshotEnabled() {
        return false;
    }

    private void takeScreenshot(RoundedCornersTransform cornersTransform, Handler handler, BusinessScoreConfig businessScoreConfig) {
        // With no config or no image url, the screen only registers for screenshots without a
        // callback. With both, each screenshot opens the business score dialog. Either way,
        // registration happens only when isScreenshotEnabled is true.
        if (businessScoreConfig == null || TextUtils.isEmpty(businessScoreConfig.getImg_url())) {
            if (isScreenshotEnabled()) {
                ScreenShotManager.getInstance().registerScreenshot(this);
            }
            return;
        }
        if (isScreenshotEnabled()) {
            ScreenShotManager.getInstance().registerScreenshot(this, screenShotInfo -> {
                showScreenshotDialog(businessScoreConfig, cornersTransform, handler, screenShotInfo);
            });
        }
    }

    private void showScreenshotDialog(BusinessScoreConfig businessScoreConfig,
             RoundedCornersTransform cornersTransform, Handler handler, ScreenShotInfo screenshotInfo) {
        // A new screenshot is ignored while a dialog is showing. Otherwise any old dialog is
        // dismissed and a new one is built at the top right, 144 dp down. Tapping the image or the
        // bottom opens the feed url when one is set and closes the dialog. The dialog closes
        // itself after three seconds unless it is paused, and the dismiss listener clears
        // popupDialog.
        if (popupDialog != null && popupDialog.isShowing()) { //防止重复弹出
            return;
        }
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
        popupDialog = new ScreenShotDialog2(getContext(), R.style.WFloatingDialog) {
            @Override
            @SuppressLint("RtlHardcoded")
            public void initView() {
                Window window = getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.y = ScreenUtils.dpToPxTruncated(getContext(), 144.0F);
                    window.setGravity(Gravity.TOP | Gravity.RIGHT);
                }
                LayoutHomeBussinessScoreBinding binding = LayoutHomeBussinessScoreBinding.inflate(getLayoutInflater());//使用binding来加载视图
                setContentView(binding.getRoot());//通过binding.getRoot()来设置视图
                // The image skips the memory cache and uses the shared rounded-corner transform.
                Glide.with(getContext()).asBitmap().skipMemoryCache(true).load(businessScoreConfig.getImg_url()).transform(cornersTransform).into(binding.sketchMap);//加载视图
                binding.sketchMap.setOnClickListener((v) -> {
                    onSketchClicked(businessScoreConfig, v);
                });
                binding.bottom.setOnClickListener((v) -> onBottomClicked(businessScoreConfig, v));
            }

            private void onSketchClicked(BusinessScoreConfig businessScoreConfig, View v) {
                String feedUrl = businessScoreConfig.getFeed_url();
                if (!TextUtils.isEmpty(feedUrl)) {
                    EventTracker.trackNativeClick("生意分截屏");
                    Router.getInstance().build(feedUrl).navigate(getContext());
                }
                popupDialog.dismiss();
            }

            private void onBottomClicked(BusinessScoreConfig businessScoreConfig, View v) {
                String feedUrl = businessScoreConfig.getFeed_url();
                if (!TextUtils.isEmpty(feedUrl)) {
                    EventTracker.trackNativeClick("生意分截屏");
                    Router.getInstance().build(feedUrl).navigate(getContext());
                }
                popupDialog.dismiss();
            }
        };
        popupDialog.setOnDismissListener(dialog -> onDialogDismissed(dialog));
        popupDialog.show();
        handler.postDelayed(() -> dismissDialog(), 3000L);
    }

    private void dismissDialog() {
        // Skips when the dialog is already cleared or paused, or when the activity is destroyed or
        // finishing.
        if (popupDialog != null && !popupDialog.isPaused() && !isDestroyed() && !isFinishing()) {
            popupDialog.dismiss();
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {
        popupDialog = null;
    }


    public static boolean containChinaStr(String str) {
        // True when the string contains a character in U+4E00–U+9FA5, the common CJK ideograph
        // block; null or empty gives false. Example: "ab中" matches and "abc" does not.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String regex = ".*" + "[\\u4e00-\\u9fa5]" + ".*";
        return str.matches(regex);
    }

    public final void updateLanguageConfig() {
        // Starts translation polling with startExecutorServiceUpload as its callback, then
        // requests the source for the current language, which defaults to en. Only zh-CN, ms or en
        // is put in the list, so any other language sends an empty list.
        TranslationUpdater.getInstance().startPolling(this::startExecutorServiceUpload);
        if (languageViewModel != null) {
            String language = LanguageConfig.getInstance().getLanguage("en");
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(language) && language.equals("zh-CN")) {
                list.add("zh-CN");
            }
            if (!TextUtils.isEmpty(language) && language.equals("ms")) {
                list.add("ms");
            }
            if (!TextUtils.isEmpty(language) && language.equals("en")) {
                list.add("en");
            }
            languageViewModel.fetchLanguageSource(LanguageConfig.domain, LanguageConfig.appKey, list);
        }
    }

    /**
     * Synchronized, so overlapping callbacks on this instance run one at a time. The collected
     * strings are copied and the collector cleared before processing, so strings collected
     * afterward wait for the next run. Only strings with Chinese characters are uploaded, keyed by
     * AmountFormatter.toKey, and equal keys keep the later string. With no view model, the batch
     * is cleared without an upload.
     */
    public synchronized void startExecutorServiceUpload() {
        List<String> oldDatas = StringCollector.getInstance().getStrings();
        if (oldDatas != null && !oldDatas.isEmpty()) {
            List<String> datas = new ArrayList<>(oldDatas);
            StringCollector.getInstance().clear();
            if (languageViewModel != null) {
                HashMap<String, String> resultDatas = new HashMap<>();
                for (String item : datas) {
                    if (containChinaStr(item)) {
                        resultDatas.put(AmountFormatter.toKey(item), item);
                    }
                }
                languageViewModel.uploadLanguageSource(LanguageConfig.domain, LanguageConfig.appKey, resultDatas);
            }
        }
    }

    public void setTabVisibility(int tabVisibility) {
        // Sets the strip's visibility and matches each drawn badge to it: VISIBLE shows the
        // badges, while INVISIBLE or GONE hides them with GONE. Tabs with no holder or no badge
        // view are skipped.
        mTabLayout.setVisibility(tabVisibility);

        final SparseArray<TabConfig> tabs = TabManager.getInstance().getTabs();
        if (tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                TabItemViewHolder viewHolder = tabs.valueAt(i).getViewHolder();
                if (viewHolder == null || viewHolder.badgeView == null) {
                    continue;
                }
                View badgeView = viewHolder.badgeView.getBadgeView();
                if (badgeView == null) {
                    continue;
                }
                if (tabVisibility == View.VISIBLE) {
                    badgeView.setVisibility(View.VISIBLE);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
            }
        }
    }

    /** True while this screen is resumed, so the user sees it. */
    public boolean isReallyVisibleToUser() {
        return getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }
}

/*
 * Drives a withdraw screen that shows the account balance, delayed-settlement amounts, promotion
 * content and the entries for withdrawing and for the settlement bank card. On view creation, init
 * subscribes to WithdrawViewModel LiveData, wires the click listeners, triggers the view model's
 * loads and attaches badge observers from MainActivity's badge view model. Each observer then
 * updates one part of the layout as its data arrives. Fields such as withdrawAllowed, the badge
 * codes and bankcardRecord carry state between these observers and the click handlers. The
 * withdraw and bank-card entries resolve their destination from the view model's Acquirer, and ask
 * the view model to load it when it is not yet present.
 */
package com.brisatix.rennevel.ui.finance.withdraw.index;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.common.base.Strings;
import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.arch.controller.impl.AbstractCompactActivity;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.badge.BadgeViewCase;
import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.data.model.AppPlaceHolder;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.http.model.SpeedWithdrawResponse;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.service.model.Ad;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.card.domain.model.Acquirer;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.Balance;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawAble;
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.widget.ad.AdPager;
import com.brisatix.ui.widget.WTTView;

import text.TextTranslator;

import router.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.finance3.WithdrawPresenter;

import amount.AmountFormatter;

import app.resource.ScreenUtils;

import app.util4.EventTracker;

import app.glide.ImageLoader;

import ui.adapter.ItemViewFactory;

import app.util5.ActivityStack;

import collections.CollectionUtils2;

public class WithdrawFragment extends BaseRenneVelFragment<WithdrawPresenter> {

    @BindView(R.id.wttv_withdraw_bankcard)
    public WTTView mWttvWithdrawBankcard;
    @BindView(R.id.frag_withdraw_ic_warn)
    public ImageView icWarn;
    @BindView(R.id.frag_withdraw_frozen_amount)
    public TextView tvFrozenAmount;
    @BindView(R.id.frag_withdraw_ic_more)
    public ImageView icMore;
    @BindView(R.id.frag_withdraw_index_amount)
    public TextView tvBalance;
    @BindView(R.id.frag_withdraw_index_history_entry)
    public WTTView historyEntry;
    @BindView(R.id.frag_withdraw_index_record_entry)
    public WTTView recordEntry;
    @BindView(R.id.frag_withdraw_index_action_entry)
    public WTTView actionEntry;
    @BindView(R.id.frag_withdraw_ll_frozen)
    public LinearLayout llFrozen;
    @BindView(R.id.frag_withdraw_shortcut_text)
    public TextView tvShortcutText;
    @BindView(R.id.iv_amount_visible)
    public SUIIcon ivAmountVisible;
    @BindView(R.id.iv_place_holder)
    public ImageView icPlaceHolder;
    @BindView(R.id.ll_withdraw_shortcut_text)
    public LinearLayout llWithDrawShortcutText;
    @BindView(R.id.ll_withdraw_unable)
    public View llWithdrawUnable;
    @BindView(R.id.tv_content_view)
    public TextView mTvContentView;
    @BindView(R.id.rl_bank_promo)
    public RelativeLayout rlBankPromo;
    @BindView(R.id.ad_pager_bank_promo)
    public AdPager viewPager;
    @BindView(R.id.ll_title_tips)
    public LinearLayout llTitleTips;
    @BindView(R.id.ll_ad_point_group)
    public LinearLayout pointGroup;
    /**
     * Cleared when the view model reports that withdrawing is not allowed. showShortcutText reads
     * it, so the top shortcut banner stays hidden while withdrawing is blocked.
     */
    public boolean withdrawAllowed = true;
    public WithdrawViewModel viewModel;
    public MainAccountBadgeViewModel accountBadgeViewModel;
    /**
     * Code of the current bank-card badge, set by onBankcardBadgeChanged. The bank-card click
     * clears that badge once and then nulls this field, so a second click does not clear it again.
     */
    public String bankcardBadgeCode;
    /**
     * Same role as bankcardBadgeCode, but for the badge on the withdraw action entry.
     */
    public String actionBadgeCode;
    /**
     * A trimmed copy of the visible bank-card tip (title, jump url, pcid), kept only so the
     * bank-card click can report it. It is null when no tip is showing.
     */
    public Content.Record bankcardRecord = null;
    /**
     * Whether the balance is shown or masked. initView loads it from UserDataCache, and the eye
     * icon toggles it and writes it back.
     */
    public boolean amountVisible;
    /**
     * The last formatted balance. It is stored separately so that refreshBalanceView can switch
     * between the mask and the number without reloading.
     */
    public String balanceText = "0.00";
    /**
     * Read from the fragment arguments in onViewCreated. When true, init clicks the action entry
     * automatically after a short delay.
     */
    public boolean jumpToWithdraw;


    /**
     * Must run before initListener and initView, because this is where viewModel is assigned and
     * both of those methods dereference it. All observers are bound to the view lifecycle, so they
     * detach when the view is destroyed.
     */
    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(WithdrawViewModel.class);
        viewModel.getBalance().observe(getViewLifecycleOwner(), this::onBalanceChanged);
        viewModel.getWithdrawAble().observe(getViewLifecycleOwner(), this::onWithdrawAbleChanged);
        viewModel.getStringResponse().observe(getViewLifecycleOwner(), this::onUnableTipChanged);
        viewModel.getTopRecords().observe(getViewLifecycleOwner(), this::onShortcutRecords);
        viewModel.getBankcardRecords().observe(getViewLifecycleOwner(), this::onBankcardRecords);
        viewModel.getCreditedRecords().observe(getViewLifecycleOwner(),  this::onPlaceHolderRecords);
        viewModel.getSpeedWithdraw().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<SpeedWithdrawResponse>() {
            @Override
            public void onChanged(SpeedWithdrawResponse speedWithdrawResponse) {
                // The left text changes only when speed withdraw is flagged as shown. Otherwise
                // the entry keeps its layout-defined label.
                if (speedWithdrawResponse.isShowSpeedWithdraw()) {
                    actionEntry.setLeftText(speedWithdrawResponse.getTitle());
                }
            }
        });
        viewModel.getSkzhRecords().observe(getViewLifecycleOwner(), this::onBankPromoRecords);
        viewModel.getCouponNotice().observe(getViewLifecycleOwner(), this::onActionRightText);
        viewModel.getSelectedPosition().observe(getViewLifecycleOwner(), this::onSkipTypeChanged);
        viewModel.getUser().observe(getViewLifecycleOwner(), this::onUserChanged);
        viewModel.getFirstFlag().observe(getViewLifecycleOwner(), this::onWithdrawEnabledChanged);
        viewModel.getSecondFlag().observe(getViewLifecycleOwner(), this::onSettingsVisibilityChanged);
    }

    /**
     * The emitted value uses the same codes as openWithdrawPage, so any value other than 0 or 1
     * does nothing.
     */
    private void onSkipTypeChanged(Integer type) {
        openWithdrawPage(type);
    }

    private void onUserChanged(User user) {
        // The label is taken from the user held in the session cache rather than from the emitted
        // argument. It picks one of two strings depending on whether the merchant bank account
        // type equals 2.
        mWttvWithdrawBankcard.setLeftText(UserSessionCache.getInstance().getUser().merchant.bank_account.type == 2 ? "结算银行账户" : "结算银行卡");
    }

    private void onWithdrawEnabledChanged(Boolean enable) {
        // When the first flag is true, the second flag is loaded and the action entry is made
        // visible. When it is false, the title tips are shown instead and the second flag is never
        // requested.
        if (enable) {
            viewModel.loadSecondFlag();
            actionEntry.setVisibility(View.VISIBLE);
        } else {
            llTitleTips.setVisibility(View.VISIBLE);
        }
    }

    private void onSettingsVisibilityChanged(Boolean show) {
        // With show true, the toolbar gets two icons: settings in slot 1 and help in slot 2. With
        // show false, help alone moves into slot 1.
        if (show) {
            getToolbar().setRightIcon1(R.mipmap.ic_settings).setRightIcon1ClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().to("wsweex://local/setting/withdraw").start(getContext());
                }
            });
            getToolbar().setRightIcon2(R.mipmap.ic_question).setRightIcon2ClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Router.getInstance().to(H5URL.helpCenterUrl).start(getActivityCompact());
                }
            });
        } else {
            getToolbar().setRightIcon1(R.mipmap.ic_question).setRightIcon1ClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Router.getInstance().to(H5URL.helpCenterUrl).start(getActivityCompact());
                }
            });
        }
    }

    private void onBalanceChanged(Balance balance) {
        // The displayed total is withdrawable plus frozen balance. For example, values of 100 and
        // 20 are summed to 120 before both formatting passes; the waiting-frozen amount is not
        // included in the sum.
        balanceText = AmountFormatter.formatDisplayAmount(AmountFormatter.formatAmount(balance.getWithdrawable_balance() + balance.getFrozen_balance()));
        refreshBalanceView();

        // Waiting-frozen balance takes priority over frozen balance. When it is positive, the red
        // icons and two-amount text are used even if frozen is also positive. If it is not
        // positive but frozen is, the yellow one-amount variant is used. With neither, the frozen
        // row is hidden.
        if (balance.getWaiting_frozen_balance() > 0) {
            icWarn.setImageResource(R.mipmap.ic_warn_red);
            icMore.setImageResource(R.mipmap.ic_more_red);

            TextTranslator.getInstance().setFormatted(tvFrozenAmount, "其中已延迟结算%s，待延迟结算%s"
                    , AmountFormatter.formatAmount(balance.getFrozen_balance())
                    , AmountFormatter.formatAmount(balance.getWaiting_frozen_balance()));
            tvFrozenAmount.setTextColor(ContextCompat.getColor(getActivityCompact(), R.color.cf42));

            llFrozen.setVisibility(View.VISIBLE);
        } else if (balance.getFrozen_balance() > 0) {
            icWarn.setImageResource(R.mipmap.ic_warn_yellow);
            icMore.setImageResource(R.mipmap.ic_more_yellow);

            TextTranslator.getInstance().setFormatted(tvFrozenAmount, "其中已延迟结算%s"
                    , AmountFormatter.formatAmount(balance.getFrozen_balance()));
            tvFrozenAmount.setTextColor(ContextCompat.getColor(getActivityCompact(), R.color.cd9));

            llFrozen.setVisibility(View.VISIBLE);
        } else {
            llFrozen.setVisibility(View.GONE);
        }
    }

    private void onWithdrawAbleChanged(WithdrawAble withdrawAble) {
        // A null WithdrawAble counts as allowed, so the unable banner stays hidden until an
        // explicit disallow arrives.
        if (withdrawAble == null || withdrawAble.isAllow()) {
            llWithdrawUnable.setVisibility(View.GONE);
            withdrawAllowed = true;
        } else {
            // The tip link is requested only in the disallowed case. Its arrival later triggers
            // onUnableTipChanged, which makes the banner clickable.
            viewModel.loadStringResponse();
            llWithdrawUnable.setVisibility(View.VISIBLE);
            withdrawAllowed = false;
            // This hides a shortcut banner that may have been shown before the disallow arrived,
            // because shortcut records and the allow state come from separate LiveData with no
            // fixed order.
            if (llWithDrawShortcutText.getVisibility() == View.VISIBLE) {
                llWithDrawShortcutText.setVisibility(View.GONE);
            }
        }
    }

    private void onUnableTipChanged(StringResponse tip) {
        // The banner gets a listener only when the response carries a non-empty result, and that
        // result is used directly as the route target.
        if (tip != null && !TextUtils.isEmpty(tip.getResult())) {
            llWithdrawUnable.setOnClickListener(view -> openUnableLink(tip, view));
        }
    }


    private void onPlaceHolderRecords(List<Content.Record> records) {
        showPlaceHolder(records);
    }

    private void onShortcutRecords(List<Content.Record> records) {
        showShortcutText(records);
    }

    private void onBankcardRecords(List<Content.Record> records) {
        showBankcardTip(records);
    }

    private void onBankPromoRecords(List<Content.Record>records) {
        // Each record becomes an Ad whose image comes from the record's extra map. The url is set
        // only for linked records with a non-empty jump url, so an unlinked ad keeps whatever url
        // a new Ad has. An exposure event is tracked for every ad. A null or empty list hides the
        // whole promo block.
        if (CollectionUtils2.isEmpty(records)) {
            rlBankPromo.setVisibility(View.GONE);
        } else {
            List<Ad> ads = new ArrayList<>();
            for (Content.Record record:records) {
                Ad ad = new Ad();
                ad.setImage_url(record.getExtra().get("ggw_pic"));
                ad.setName(record.getTitle());
                ad.setPcid(record.getPcid());
                if (record.is_linked() && !TextUtils.isEmpty(record.getJump_url())) {
                    ad.setUrl(record.getJump_url());
                }
                ads.add(ad);
                // The display paths pass true as the last tracking argument, and the click
                // handlers in this class pass false for the same event names.
                EventTracker.trackPublicOpFieldEvent("yhhz_skzh_ggw", ad.getName(), ad.getUrl(), ad.getPcid(), true);
            }
            rlBankPromo.setVisibility(View.VISIBLE);
            viewPager.showAds(ads, 10);
        }
    }

    private void onActionRightText(String text) {
        actionEntry.setRightText(text);
    }

    public static WithdrawFragment newInstance() {
        return new WithdrawFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.withdraw_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewPager is checked for null in case the view was never bound. Auto-scrolling is
        // stopped here so it does not keep running after the fragment is gone.
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserSessionCache.getInstance().getUser();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to false when the key is absent. When there are no arguments at all, the
            // field keeps its initial false.
            jumpToWithdraw = arguments.getBoolean("jumpToWithdraw", false);
        }
        init();
    }

    public final boolean isSpeedWithdrawShown() {
        // Returns false until the speed withdraw response has arrived, and always returns false
        // when initView never requested it because the merchant withdraw mode is not 2.
        SpeedWithdrawResponse speedWithdrawResponse = viewModel.getSpeedWithdraw().getValue();
        return speedWithdrawResponse != null && speedWithdrawResponse.isShowSpeedWithdraw();
    }

    private void triggerActionEntry() {
        actionEntry.performClick();
    }

    public final void init() {
        observeViewModel();
        initListener();
        initView();
        getPresenter().refreshForSuperAdmin();
        observeAccountBadges();
        if (jumpToWithdraw) {
            // The click is posted 300 ms later rather than run directly, so the listener installed
            // by initListener and the loads started in initView have a moment to begin before it
            // fires.
            new Handler().postDelayed(this::triggerActionEntry, 300);
        }
    }

    public final void initListener() {
        recordEntry.setOnClickListener(this::openWithdrawRecord);
        // If an Acquirer with a withdraw subpage is already cached, it navigates immediately.
        // Otherwise it asks the view model to load the Acquirer, passing skip code 0, which is the
        // code openWithdrawPage uses for the withdraw page.
        actionEntry.setOnClickListener(v -> {
            Acquirer acquirer = viewModel.getAcquirer().getValue();

            if (acquirer != null && !TextUtils.isEmpty(acquirer.getWithdrawSubpage())) {
                openWithdrawPage(0);
            } else {
                viewModel.loadAcquirer(true, 0);
            }
            // The badge is cleared on the first click after it appears. Nulling the code prevents
            // clearing it twice.
            if (accountBadgeViewModel != null && !TextUtils.isEmpty(actionBadgeCode)) {
                accountBadgeViewModel.clearBadgeByCode(actionBadgeCode);
                actionBadgeCode = null;
            }
        });
        llFrozen.setOnClickListener(view -> {
            Router.getInstance().to(H5URL.frozenBalanceUrl).open();
        });
        ivAmountVisible.setOnClickListener(view -> {
            // The new state is saved to UserDataCache before redrawing, so the choice survives
            // recreation of the fragment.
            amountVisible = !amountVisible;
            UserDataCache.setAmountVisibleWithdraw(amountVisible);
            refreshBalanceView();
        });
        mWttvWithdrawBankcard.setOnClickListener(view -> {
            Acquirer acquirer = viewModel.getAcquirer().getValue();
            // Mirrors the action-entry logic with skip code 1, which openWithdrawPage treats as
            // the bank-card page. Here the cached subpage is opened directly instead of going
            // through openWithdrawPage.
            if (acquirer != null && !TextUtils.isEmpty(acquirer.getBankcardSubpage())) {
                Router.getInstance().to(acquirer.getBankcardSubpage()).start(getContext());
            } else {
                viewModel.loadAcquirer(true, 1);
            }
            if (accountBadgeViewModel != null && bankcardBadgeCode != null) {
                accountBadgeViewModel.clearBadgeByCode(bankcardBadgeCode);
                bankcardBadgeCode = null;
            }
            // bankcardRecord is non-null only while showBankcardTip has a record in its time
            // window, so clicks made without a tip are not reported.
            if (bankcardRecord != null) {
                EventTracker.trackPublicOpFieldEvent("balance_account_bankcardwallet", bankcardRecord.getTitle(), bankcardRecord.getJump_url(), bankcardRecord.getPcid(), false);
            }

        });
    }

    public final void initView() {
        // The indicator and click listener are bound before any promo data can arrive through the
        // view model.
        initBankPromo();
        // The skip code -1 matches neither code that openWithdrawPage handles, so this preload by
        // itself does not trigger navigation.
        viewModel.loadAcquirer(false, -1);
        // Speed withdraw is requested only when the cached merchant's withdraw_mode equals 2.
        if (UserSessionCache.getInstance().getUser().merchant.withdraw_mode == 2) {
            viewModel.loadSpeedWithdraw();
        }
        viewModel.loadBalance();
        viewModel.loadSplitConfig();
        viewModel.loadAccountNotices();
        viewModel.loadUser();
        // The saved visibility is read after the balance load is started. The initial redraw shows
        // the default "0.00" or the mask until onBalanceChanged replaces balanceText.
        amountVisible = UserDataCache.isAmountVisibleWithdraw();
        refreshBalanceView();
        actionEntry.getWidgetTtRight().setPadding(0, 0, ScreenUtils.dipFloatToPx(getContext(), 8.0F), 0);
    }

    private void openWithdrawRecord(View view) {
        Router.getInstance().to("wsweex://local/withdraw/record").start(getActivityCompact());
    }

    private void openUnableLink(StringResponse tip, View view) {
        Router.getInstance().to(tip.getResult()).start(getContext());
    }

    public void setHistoryEntry(final AppPlaceHolder record) {
        // The entry is shown only when display equals 1. A click listener is attached only when
        // dest is non-empty, so a visible entry with no dest keeps any earlier listener.
        if (record.getDisplay() == 1) {
            historyEntry.setLeftText(record.getText());
            historyEntry.setVisibility(View.VISIBLE);
            if (!Strings.isNullOrEmpty(record.getDest())) {
                historyEntry.setOnClickListener(v -> openHistoryLink(record, v));
            }
        } else {
            historyEntry.setVisibility(View.GONE);
        }

    }

    private void openHistoryLink(AppPlaceHolder record, View v) {
        Router.getInstance().to(record.getDest()).start(getContext());
    }

    public final void showPlaceHolder(List<Content.Record> records) {
        // A null or empty list returns without touching the image, so a placeholder shown earlier
        // stays visible.
        if (records == null || records.isEmpty()) {
            return;
        }
        Content.Record target = null;
        // Picks the first record whose window contains the current time, with the start inclusive
        // and the end exclusive. For example, a record with online 1000 and offline 2000 matches
        // at now = 1500 and at now = 1000, but not at now = 2000.
        for (Content.Record record : records) {
            long now = System.currentTimeMillis();
            if (record.getOnline_date() <= now && now < record.getOffline_date()) {
                target = record;
                break;
            }
        }
        if (target != null) {
            icPlaceHolder.setVisibility(View.VISIBLE);
            Map<String, String> extra = target.getExtra();
            // Both the image url and the jump url come from the record's extra map, not from the
            // record's own jump url field.
            String imgUrl = extra.get("image_url");
            ImageLoader.loadObjectNoPlaceholder(icPlaceHolder, imgUrl);
            String jumpUrl = extra.get("jump_url");
            EventTracker.trackPublicOpFieldEvent("account_to_be_credited_bottom", target.getTitle(), jumpUrl, target.getPcid(), true);

            final Content.Record selected = target;
            icPlaceHolder.setOnClickListener(new View.OnClickListener() {
                Content.Record record = selected;

                @Override
                public void onClick(View v) {
                    openPlaceHolderLink(jumpUrl, record, v);
                }
            });
        }
    }

    private void openPlaceHolderLink(String jumpUrl, Content.Record record, View v) {
        // An empty jump url skips navigation, but the click is still tracked.
        if (!TextUtils.isEmpty(jumpUrl)) {
            Router.getInstance().to(jumpUrl).start(getContext());
        }
        EventTracker.trackPublicOpFieldEvent("account_to_be_credited_bottom", record.getTitle(), jumpUrl, record.getPcid(), false);
    }

    public final void showShortcutText(List<Content.Record> records) {
        // Unlike the placeholder and the bank-card tip, an empty list here hides the banner
        // explicitly.
        if (records == null || records.isEmpty()) {
            llWithDrawShortcutText.setVisibility(View.GONE);
            return;
        }
        Content.Record target = null;
        for (Content.Record record : records) {
            long now = System.currentTimeMillis();
            if (record.getOnline_date() <= now && now < record.getOffline_date()) {
                target = record;
                break;
            }
        }

        // The banner is shown only when a record is in its time window and withdrawing is
        // currently allowed.
        if (target != null && withdrawAllowed) {
            String titile = null;
            Map<String, String> extra = target.getExtra();
            // The extra "title" is used when present, falling back to the record title when that
            // value is empty. When the key is absent altogether, titile stays null and the text
            // view is set to null.
            if (extra.containsKey("title")) {
                titile = extra.get("title");
                if (TextUtils.isEmpty(titile)) {
                    titile = target.getTitle();
                }
            }
            tvShortcutText.setText(titile);
            String jumpUrl = target.getJump_url();
            String title = titile;
            EventTracker.trackPublicOpFieldEvent("balance_account_top", titile, jumpUrl, target.getPcid(), true);
            // Only linked records show the content view and get a click listener. Unlinked ones
            // clear the listener, so a listener from an earlier linked record cannot fire.
            if (target.is_linked()) {
                mTvContentView.setVisibility(View.VISIBLE);
                final Content.Record shortcut = target;
                llWithDrawShortcutText.setOnClickListener(view -> openShortcutLink(jumpUrl, title, shortcut, view));
            } else {
                mTvContentView.setVisibility(View.GONE);
                llWithDrawShortcutText.setOnClickListener(null);

            }
            llWithDrawShortcutText.setVisibility(View.VISIBLE);
        } else {
            llWithDrawShortcutText.setVisibility(View.GONE);
        }
    }

    private void openShortcutLink(String jumpUrl, String title, Content.Record target, View v) {
        if (!TextUtils.isEmpty(jumpUrl)) {
            Router.getInstance().to(jumpUrl).start(getContext());
        }
        EventTracker.trackPublicOpFieldEvent("balance_account_top", title, jumpUrl, target.getPcid(), false);
    }

    public final void showBankcardTip(List<Content.Record> records) {
        // A null or empty list returns without changing the tip or bankcardRecord.
        if (records == null || records.isEmpty()) {
            return;
        }
        Content.Record target = null;
        for (Content.Record record : records) {
            long now = System.currentTimeMillis();
            if (record.getOnline_date() <= now && now < record.getOffline_date()) {
                target = record;
                break;
            }
        }
        if (target != null) {
            String title = null;
            Map<String, String> extra = target.getExtra();
            // Chooses the title the same way as showShortcutText: the extra "title" is used when
            // present, the record title replaces an empty one, and it stays null when the key is
            // missing.
            if (extra.containsKey("title")) {
                title = extra.get("title");
                if (TextUtils.isEmpty(title)) {
                    title = target.getTitle();
                }
            }
            mWttvWithdrawBankcard.setTip(title);
            mWttvWithdrawBankcard.getWidgetTtTip().setVisibility(View.VISIBLE);
            // Only title, jump url and pcid are copied into a fresh record. That is all the
            // bank-card click handler needs for its tracking call.
            bankcardRecord = new Content.Record();
            bankcardRecord.setTitle(title).setJump_url(target.getJump_url()).setPcid(target.getPcid());
            EventTracker.trackPublicOpFieldEvent("balance_account_bankcardwallet", title, target.getJump_url(), target.getPcid(), true);
        } else {
            mWttvWithdrawBankcard.getWidgetTtTip().setVisibility(View.GONE);
            bankcardRecord = null;
        }
    }

    public final void refreshBalanceView() {
        ivAmountVisible.setIconFont(amountVisible? "bi-b-eye": "bi-b-eye-close");
        tvBalance.setText(amountVisible? balanceText : "****");
    }

    public final void observeAccountBadges() {
        // The badge view model is shared through MainActivity found in the activity stack. When
        // that activity is absent, accountBadgeViewModel stays null and both click handlers skip
        // badge clearing because of their null checks.
        AbstractCompactActivity activity = (MainActivity) ActivityStack.getInstance().findActivity(MainActivity.class);
        if (activity != null) {
            accountBadgeViewModel = activity.getViewModelProvider().get(MainAccountBadgeViewModel.class);
            accountBadgeViewModel.getBadgeLiveData("67ee65f9-e973-486c-adae-f600f31940d0")
                    .observe(getViewLifecycleOwner(), this::onBankcardBadgeChanged);
            accountBadgeViewModel.getBadgeLiveData("5b5b0322-3a7d-468b-b37e-6883d86094f8")
                    .observe(getViewLifecycleOwner(), this::onActionBadgeChanged);
        }
    }

    private void onBankcardBadgeChanged(AccountBadge badge) {
        if (badge != null) {
            bankcardBadgeCode = badge.getCode();
            // Observers of the earlier state LiveData are removed before a new one is added.
            // Without this, each repeated badge emission would stack another observer that
            // attaches the badge again.
            LiveData badgeView = accountBadgeViewModel.getBadgeStateLiveData(bankcardBadgeCode);
            badgeView.removeObservers(getViewLifecycleOwner());
            badgeView.observe(getViewLifecycleOwner(), (Observer<BadgeViewCase>) viewCase -> showBankcardBadge(badge, viewCase));
        }
    }

    private void showBankcardBadge(AccountBadge badge, BadgeViewCase viewCase) {
        if (viewCase != null) {
            // drop a previously attached badge before attaching again
            if (viewCase.getView() != null) {
                viewCase.release();
            }
            EventTracker.trackRedSpot("RedSpotDisplay", badge);
            // The badge is anchored to the widget's trailing view, offset horizontally by 1 dp.
            viewCase.attach(mWttvWithdrawBankcard.getWidgetTtNext(), 5, new Point(ScreenUtils.dipIntToPx(getContext(), 1), 0));
            viewCase.show();
        }
    }

    private void onActionBadgeChanged(AccountBadge badge) {
        if (badge != null) {
            actionBadgeCode = badge.getCode();
            LiveData badgeView = accountBadgeViewModel.getBadgeStateLiveData(actionBadgeCode);
            // Same removal as for the bank-card badge: it keeps only one observer on the action
            // badge state.
            badgeView.removeObservers(getViewLifecycleOwner());
            badgeView.observe(getViewLifecycleOwner(), (Observer<BadgeViewCase>) viewCase -> showActionBadge(badge, viewCase));
        }
    }

    private void showActionBadge(AccountBadge badge, BadgeViewCase viewCase) {
        if (viewCase != null) {
            // drop a previously attached badge before attaching again
            if (viewCase.getView() != null) {
                viewCase.release();
            }
            EventTracker.trackRedSpot("RedSpotDisplay", badge);
            // Same attach sequence as showBankcardBadge, but anchored to the action entry's
            // trailing view.
            viewCase.attach(actionEntry.getWidgetTtNext(), 5, new Point(ScreenUtils.dipIntToPx(getContext(), 1), 0));
            viewCase.show();
        }
    }

    public final void initBankPromo() {
        // Builds 6 dp square indicator dots. Every dot after the first gets a 6 dp left margin,
        // and only index 0 starts out selected.
        ItemViewFactory itemFactory = new ItemViewFactory() {
            public int pointWidth = ScreenUtils.dipIntToPx(getActivityCompact(), 6);
            public int pointHeight = ScreenUtils.dipIntToPx(getActivityCompact(), 6);
            @Override
            public void bindViewHolder(ViewGroup parent, int position) {

                // Redraws every dot on each page change, so exactly the dot whose index equals
                // position shows the selected drawable.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    ImageView iv = (ImageView) parent.getChildAt(i);
                    int resId = position == i ? R.drawable.point_selected : R.drawable.point_default;
                    iv.setImageResource(resId);
                }
            }

            @Override
            public View createView(Context context, ViewGroup parent, int index) {
                ImageView iv = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pointWidth, pointHeight);
                if (index > 0) {
                    lp.leftMargin = ScreenUtils.dipIntToPx(context, 6);
                    iv.setImageResource(R.drawable.point_default);
                } else {
                    iv.setImageResource(R.drawable.point_selected);
                }
                iv.setLayoutParams(lp);
                return iv;
            }
        };
        viewPager.bindIndicator(itemFactory, pointGroup);
        viewPager.setOnAdClickListener(new AdPager.OnAdClickListener() {
            @Override
            public void onAdClick(Ad ad, int position) {
                // Only the click is tracked here. Navigation for the ad is left to AdPager.
                EventTracker.trackPublicOpFieldEvent("yhhz_skzh_ggw", ad.getName(), ad.getUrl(), ad.getPcid(), false);;
            }
        });
    }


    public final void openWithdrawPage(int skipType) {
        // The Acquirer is read at call time and can still be null. For skip code 1, a null
        // Acquirer or an empty bank-card subpage does nothing. For skip code 0, the withdraw URL
        // from H5URL is used instead.
        Acquirer acquirer = viewModel.getAcquirer().getValue();
        if (skipType == 1) {    //Skip to bankcard page
            if (acquirer != null && !TextUtils.isEmpty(acquirer.getBankcardSubpage())) {
                Router.getInstance().to(acquirer.getBankcardSubpage()).start(getContext());
            }
        } else if (skipType == 0) {    // Skip to withdraw page
            if (acquirer != null && !TextUtils.isEmpty(acquirer.getWithdrawSubpage())) {
                String dest = acquirer.getWithdrawSubpage();
                // Destinations starting with "http" get the withdraw-type parameter appended to
                // the URL. Other destinations receive it as the router parameter
                // defaultWithdrawMode. In both cases the value is 1 when speed withdraw is shown
                // and 0 otherwise.
                if (dest.startsWith("http")) {
                    dest = dest + H5URL.getWithdrawTypeParam(isSpeedWithdrawShown() ? 1:0);
                    Router
                            .getInstance()
                            .to(dest)
                            .start(getContext());
                } else {
                    Router
                            .getInstance()
                            .to(dest)
                            .withParam("defaultWithdrawMode", isSpeedWithdrawShown() ? 1:0)
                            .start(getContext());

                }
            } else {
                Router
                        .getInstance()
                        .to(H5URL.getWithdrawUrl(isSpeedWithdrawShown() ? 1:0))
                        .start(getContext());
            }
        }
    }

    @Override
    public WithdrawPresenter bindPresenter() {
        return new WithdrawPresenter(this);
    }
}

/*
 * Drives the finance home screen: it inflates the layout, subscribes to the FinanceViewModel
 * streams that FinancePresenter fills, and draws each stream into its section (balance, income,
 * rate, coupons, services, banners, notice). onViewCreated registers every observer before
 * initView triggers the first load, and each resume reloads the question prompt and purchase
 * verification. The first purchase-check result starts a chain of popups: auto-transfer alert,
 * then popup ad, then the entrance scene. Each step falls through to the next when it has nothing
 * to show or is closed. State is shared through purchaseCheckHandled and the FinanceAlertCache and
 * UserDataCache singletons.
 */
package com.brisatix.rennevel.ui.finance;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.data.model.finance.FinanceCollectMain;
import com.brisatix.rennevel.data.model.finance.FinanceLastIncome;
import com.brisatix.rennevel.data.model.finance.FinancePurchaseCheck;
import com.brisatix.rennevel.data.model.finance.FinanceQuestionIsDisplay;
import com.brisatix.rennevel.data.model.finance.FinanceStatistic;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.Ad;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelAdapter;
import com.brisatix.rennevel.ui.finance.domain.model.AvailableCouponTypeInfo;
import com.brisatix.rennevel.ui.finance.domain.model.FinanceUserAmount;
import com.brisatix.rennevel.ui.pull.swipe.SwipeOnlyPullLayout;
import com.brisatix.rennevel.widget.ad.AdPager;
import com.brisatix.ui.widget.BrisatixToolbar;

import dialog.ConfirmDialogBuilder;
import app.apprate.AppRatePopUp;
import app.preference.FinanceAlertCache;
import app.recycler.ViewTypeItem;
import app.resource.ScreenUtils;
import app.util4.EventTracker;
import text.TextTranslator;
import finance.NoticeAdBinder;
import guide.GuideDialog;
import router.Router;
import toast.ToastUtils;
import presenter.DefaultListPresenter;
import presenter.ListPresenter;
import route.ArrivalCallback;
import ui.adapter.ItemViewFactory;
import amount.AmountFormatter;

import java.util.List;

public class FinanceFragment extends BaseRenneVelFragment<FinancePresenter> {

    /**
     * Scene values handed to the presenter through setScene. The entrance scene ends the popup
     * chain (ad closed or no ad), and only the withdraw value makes navigateWithdrawIfNeeded open
     * a page.
     */
    public static final String KEY_DISPLAY_ENTRANCE = "is_display_entrance";
    public static final String KEY_DISPLAY_WITHDRAW = "is_display_withdraw";

    @BindView(R.id.refresh_layout)
    public SwipeOnlyPullLayout mRefreshLayout;

    @BindView(R.id.tv_finance_in)
    public TextView mTvFinanceIn;

    @BindView(R.id.tv_finance_out)
    public TextView mTvFinanceOut;

    @BindView(R.id.rl_finance_total_income)
    public LinearLayout mRlFinanceTotalIncome;

    @BindView(R.id.rl_finance_last_income)
    public LinearLayout mRlFinanceLastIncome;

    @BindView(R.id.tv_finance_total_income)
    public TextView mTvFinanceTotalIncome;

    @BindView(R.id.tv_finance_last_income)
    public TextView mTvFinanceLastIncome;

    @BindView(R.id.tv_finance_latest_income_info)
    public TextView mTvFinanceLatestIncomeInfo;

    @BindView(R.id.rl_finance_annual_rate)
    public LinearLayout mRlFinanceAnnualRate;

    @BindView(R.id.tv_finance_annual_rate)
    public TextView mTvFinanceAnnualRate;

    @BindView(R.id.tv_auto_title)
    public TextView mTvAutoTitle;

    /**
     * Container handed to NoticeAdBinder together with each notice record.
     */
    @BindView(R.id.inc_finance_notice)
    public View mFinanceNotice;

    @BindView(R.id.tv_auto_text)
    public TextView mTvAutoText;

    /**
     * Clickable only while auto purchase is on; updateAutoPurchase moves the click listener
     * between this layout and rlFinanceAutoEnabled.
     */
    @BindView(R.id.rl_finance_auto_layout)
    public ViewGroup mLlFinanceAutoLayout;
    @BindView(R.id.rl_ad_finance)
    public RelativeLayout rlFinanceAd;
    @BindView(R.id.ad_finance)
    public AdPager adPagerFinance;
    @BindView(R.id.ad_finance_point_group)
    public LinearLayout llFinanceAdPointGroup;
    /**
     * Entry row shown only while auto purchase is off, and hidden with its listener cleared once
     * it is on.
     */
    @BindView(R.id.rl_finance_auto_enabled)
    public ViewGroup rlFinanceAutoEnabled;
    /**
     * Also a tap target for the record page; the userAmount observer shows it only when an amount
     * is being purchased and otherwise makes it INVISIBLE, so it keeps its space in the layout.
     */
    @BindView(R.id.finance_in_purchase)
    public TextView tvFinanceInPurchase;

    /**
     * The experience and rate coupon cards are only ever set VISIBLE by the coupon observer;
     * nothing here hides them again.
     */
    @BindView(R.id.inc_finance_experience)
    public ViewGroup incFinanceExperience;

    @BindView(R.id.tv_finance_experience_name)
    public TextView tvFinanceExperienceName;

    @BindView(R.id.tv_finance_experience_amount)
    public TextView tvFinanceExperienceAmount;

    @BindView(R.id.tv_finance_experience_income)
    public TextView tvFinanceExperienceIncome;

    @BindView(R.id.iv_finance_experience_tip)
    public ImageView ivFinanceExperienceTip;

    @BindView(R.id.inc_finance_rate)
    public ViewGroup incFinanceRate;

    @BindView(R.id.tv_finance_rate_name)
    public TextView tvFinanceRateName;

    @BindView(R.id.tv_finance_rate_amount)
    public TextView tvFinanceRateAmount;

    @BindView(R.id.tv_finance_rate_income)
    public TextView tvFinanceRateIncome;

    @BindView(R.id.iv_finance_rate_tip)
    public ImageView ivFinanceRateTip;
    @BindView(R.id.inc_finance_service)
    public ViewGroup incFinanceService;

    @BindView(R.id.rv_finance_service)
    public RecyclerView rvFinanceService;

    /**
     * Set in initView from getToolbar(); showCollectMain dereferences it, so it must be assigned
     * before any collect-main data is drawn.
     */
    public BrisatixToolbar toolbar;

    /**
     * Obtained in observeViewModel from the fragment's view-model provider.
     */
    public FinanceViewModel viewModel;
    /**
     * Makes the popup-chain decision in the purchase-check observer run once per fragment
     * instance. Later purchase checks, such as those from each onResume, only refresh the
     * auto-purchase views.
     */
    public boolean purchaseCheckHandled = false;
    @BindView(R.id.finance_balance)
    public TextView tvFinanceBalance;

    /**
     * Sets no arguments, so initView finds no prefetched data and takes the load path.
     */
    public static FinanceFragment newInstance( ) {

        FinanceFragment fragment = new FinanceFragment();

        return fragment;
    }

    /**
     * Reached only from the popup-ad observer, and only for an ad id not yet marked shown. Closing
     * the dialog moves to the entrance scene, while tapping the image opens the ad link without
     * setting a scene. The display event is tracked once per call.
     */
    public final void showAdDialog(Ad ad) {
        GuideDialog guideDialog = new GuideDialog(getActivityCompact());
        guideDialog.setLayout(R.layout.dialog_image_guide);
        guideDialog.setClickListener(R.id.iv_close, view -> onCloseAdClick(guideDialog,ad,view));
        guideDialog.setImage(R.id.iv_guide, ad.getImage_url());
        guideDialog.setClickListener(R.id.iv_guide, view -> onAdClick(guideDialog,ad,view));
        guideDialog.show();
        EventTracker.trackAdEvent("DispAD", ad.getId(), "", "", "理财首页AD", 1);
    }

    /**
     * Auto-transfer alert built from a content record, with the image taken from the record's
     * "pic" extra. Showing it is written to FinanceAlertCache, the same cache whose
     * shouldShowAutoAlert the purchase-check observer consults before asking for this alert.
     */
    public final void showRecordDialog(Content.Record record) {

        GuideDialog guideDialog = new GuideDialog(getActivityCompact());
        guideDialog.setLayout(R.layout.dialog_image_guide2);
        guideDialog.setClickListener(R.id.iv_close, view -> onCloseRecordClick(guideDialog,record,view));
        guideDialog.setImage(R.id.iv_guide, record.getExtra().get("pic"));
        guideDialog.setClickListener(R.id.iv_guide, view -> onRecordClick(guideDialog,record,view));
        guideDialog.show();
        FinanceAlertCache.getInstance().recordAutoAlert();

        EventTracker.trackAdEvent("DispAD", record.getPcid(), "", "", "理财首页自动转入弹窗", 1);
    }

    /**
     * Closing the alert continues the popup chain with the popup ad.
     */
    private void onCloseRecordClick(GuideDialog guideDialog,Content.Record record ,View view) {
        guideDialog.dismiss();
        getPresenter().loadPopupAdData();
        EventTracker.trackAdEvent("ClickCloseAD", record.getPcid(), "", "", "理财首页自动转入弹窗", 1);
    }

    /**
     * A linked record routes away and ends the chain here. An unlinked one asks the presenter to
     * purchase with 0L and then continues to the popup ad.
     */
    private void onRecordClick(GuideDialog guideDialog,Content.Record record ,View view) {
        guideDialog.dismiss();
        if (record.is_linked()) {
            Router.getInstance().open(record.getJump_url());
        } else {
            getPresenter().purchaseAmount(0L);
            getPresenter().loadPopupAdData();
        }
        EventTracker.trackAdEvent("ClickAD", record.getPcid(), "", "", "理财首页自动转入弹窗", 1);
    }

    /**
     * Closing the popup ad ends the chain by setting the entrance scene.
     */
    private void onCloseAdClick(GuideDialog guideDialog,Ad ad,View view) {
        guideDialog.dismiss();
        EventTracker.trackAdEvent("ClickCloseAD", ad.getId(), "", "", "理财首页AD", 1);
        getPresenter().setScene(KEY_DISPLAY_ENTRANCE);
    }

    /**
     * Static because it uses only its arguments; unlike the close path, it sets no scene.
     */
    public static void onAdClick(GuideDialog guideDialog,Ad ad,View view) {
        guideDialog.dismiss();
        Router.getInstance().open(ad.getUrl());
        EventTracker.trackAdEvent("ClickAD", ad.getId(), "", "", "理财首页AD", 1);
    }

    @Override
    public FinancePresenter bindPresenter() {
        return new FinancePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.finance_fragment, container, false);
    }

    /**
     * Runs on every resume, including the first, which comes after onViewCreated, so the question
     * and purchase-check observers are already registered when these loads report back.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().loadQuestionData();
        getPresenter().verifyPurchase();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Observers are registered before initView, because initView can start loads whose results
        // arrive only through those observers.
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        initView();
        initListener();
    }

    /**
     * The pull-to-refresh path passes the layout itself to refresh, whereas the data-driven
     * refreshes pass null.
     */
    public final void initListener() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().refresh(mRefreshLayout);
            }
        });
        mTvFinanceIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("/page/finance/transfer/in").start();
            }
        });
        mTvFinanceOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Withdraw does not navigate directly: it sets the withdraw scene, and
                // navigateWithdrawIfNeeded is the method here that opens the withdraw page for
                // that value.
                getPresenter().setScene(KEY_DISPLAY_WITHDRAW);
            }
        });
        tvFinanceInPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("/page/finance/record").start();
            }
        });
    }

    /**
     * Reads "finance_collect_main" from the fragment arguments, when arguments are set. A
     * prefetched value is drawn at once and then refreshed. Without one, the data is loaded and
     * arrives through the collectMain observer.
     */
    public final void initView() {

        toolbar = getToolbar();

        Bundle args = getArguments();
        // getSerializable returns null when the key is absent, so a bundle without this entry also
        // takes the load path.
        FinanceCollectMain financeCollectMain = args == null ? null : (FinanceCollectMain) args.getSerializable("finance_collect_main");
        if (financeCollectMain != null) {
            showCollectMain(financeCollectMain);
            getPresenter().refresh(null);
        } else {
            getPresenter().loadCollectMainData();
        }

        initAdPager();

    }

    /**
     * Wires the banner pager's page indicator and click tracking. The factory's createView makes
     * one default-dot ImageView per page, and bindViewHolder repaints all children so only the
     * selected index shows the selected drawable. With three dots and selected 1, child 1 is
     * selected and children 0 and 2 are default.
     */
    public final void initAdPager() {
        ItemViewFactory itemViewFactory = new ItemViewFactory() {

            // Converted from dp to pixels once, when the factory is built, using the current
            // activity.
            public int dotSize = ScreenUtils.dipIntToPx(getActivityCompact(), 10);
            public int dotSpacing = ScreenUtils.dipIntToPx(getActivityCompact(), 4);

            @Override
            public void bindViewHolder(ViewGroup parent, int selected) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    ((ImageView)parent.getChildAt(i)).setImageResource(
                            selected == i ? R.drawable.point_selected : R.drawable.point_default);
                }
            }

            @Override
            public View createView(Context context, ViewGroup parent, int position) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSpacing);
                imageView.setImageResource(R.drawable.point_default);
                imageView.setLayoutParams(layoutParams);
                return imageView;
            }
        };

        adPagerFinance.bindIndicator(itemViewFactory, llFinanceAdPointGroup);
        // This listener only records the tap with the banner position; it does no routing itself.
        adPagerFinance.setOnAdClickListener(new AdPager.OnAdClickListener() {
            @Override
            public void onAdClick(Ad ad, int position) {
                EventTracker.trackAdEvent("ClickAD", ad.getId(), ad.getName(), "", "理财首页banner", position);
            }
        });
    }


    /**
     * A null or empty list hides the whole banner block; otherwise the block is shown and the
     * pager gets the list.
     */
    public final void showAds(List<Ad> ads) {
        if (ads == null || ads.isEmpty()) {
            rlFinanceAd.setVisibility(View.GONE);
            return;
        }
        rlFinanceAd.setVisibility(View.VISIBLE);
        adPagerFinance.setAds(ads);
    }

    public void navigateWithdrawIfNeeded(String scene) {
        if (KEY_DISPLAY_WITHDRAW.equals(scene)) {
            Router.getInstance().build("/page/finance/withdraw").start();
        }
    }

    /**
     * Does nothing unless the server asks for the dialog. The positive button dismisses the dialog
     * only in the router's arrival callback, so if navigation never arrives the dialog stays open.
     * The negative button just dismisses.
     */
    public void showQuestionDialog(final FinanceQuestionIsDisplay questionIsDisplay) {
        if (!questionIsDisplay.isRequireDisplay()) {
            return;
        }

        final ConfirmDialogBuilder builder = new ConfirmDialogBuilder(getContext());
        builder.setNegativeButton("稍后", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.setTitle(questionIsDisplay.getDialog_title());
        builder.setMessage(questionIsDisplay.getDialog_body());
        builder.setPositiveButton("去完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().navigate(getContext(), questionIsDisplay.getQuestionUrl(), null, new ArrivalCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        builder.dismiss();
                    }
                });
            }
        });
        builder.show();
    }

    /**
     * Runs on every purchase check, so each branch clears the listener on the view it does not
     * use; otherwise a stale listener from the previous state would stay active. In both branches
     * a tap opens the auto-purchase page for a result with request code 10005, sent through the
     * host activity, and only when enabled is true. The state is also written to
     * FinanceAlertCache.
     */
    public final void updateAutoPurchase(final boolean auto_purchase, final boolean enabled) {
        if (!auto_purchase) {
            rlFinanceAutoEnabled.setEnabled(enabled);
            rlFinanceAutoEnabled.setVisibility(View.VISIBLE);
            rlFinanceAutoEnabled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (enabled) {
                        Router.getInstance().build("/page/finance/autopurchase").startForResult(getActivity(),10005);
                    }
                }
            });
            mLlFinanceAutoLayout.setOnClickListener(null);
            FinanceAlertCache.getInstance().setAutoPurchase(false);
        } else {
            rlFinanceAutoEnabled.setVisibility(View.GONE);
            rlFinanceAutoEnabled.setOnClickListener(null);
            mLlFinanceAutoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (enabled) {
                        Router.getInstance().build("/page/finance/autopurchase").startForResult(getActivity(),10005);
                    }
                }
            });
            FinanceAlertCache.getInstance().setAutoPurchase(true);
        }
    }

    /**
     * Updates the auto-purchase state first, then the title and text lines beneath it.
     */
    public final void showPurchaseCheck(FinancePurchaseCheck purchaseCheck) {

        updateAutoPurchase(purchaseCheck.isAuto_purchase(), purchaseCheck.isEnabled());
        mTvAutoTitle.setText(purchaseCheck.getTitle());
        mTvAutoText.setText(purchaseCheck.getText());

    }

    /**
     * A positive income is formatted from its decimal string (1234 becomes "1234" before
     * formatting) and also tries the app-rate popup. Zero or a negative value shows the
     * server-provided income_str instead. The title is set in both cases.
     */
    public final void showLastIncome(FinanceLastIncome lastIncome) {
        if (lastIncome.getIncome() > 0) {
            String total = AmountFormatter.formatAmountString(String.valueOf(lastIncome.getIncome()));
            mTvFinanceLatestIncomeInfo.setText(total);
            AppRatePopUp appRatePopUp = new AppRatePopUp(getActivityCompact(), "Alert_lchomepg_02");
            appRatePopUp.tryShow();
        } else {
            mTvFinanceLatestIncomeInfo.setText(lastIncome.getIncome_str());
        }
        mTvFinanceLastIncome.setText(lastIncome.getTitle());
    }

    /**
     * Every observer is bound to the view lifecycle, so they are dropped when the view is
     * destroyed and registered again when it is recreated.
     */
    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(FinanceViewModel.class);
        viewModel.getCollectMain().observe(getViewLifecycleOwner(), new Observer<FinanceCollectMain>() {
            @Override
            public void onChanged(@Nullable FinanceCollectMain collectMain) {
                // Only a non-empty guide URL combined with finance disabled leaves the screen. For
                // example, an empty guide URL with finance disabled still draws the page and
                // refreshes.
                if (!TextUtils.isEmpty(collectMain.getGuide_url()) && !collectMain.isFinance_enabled()) {
                    Router.getInstance().open(collectMain.getGuide_url());
                    finish();
                } else {
                    showCollectMain(collectMain);
                    getPresenter().refresh(null);
                }
            }
        });
        viewModel.getUserAmount().observe(getViewLifecycleOwner(), new Observer<FinanceUserAmount>() {
            @Override
            public void onChanged(@Nullable FinanceUserAmount userAmount) {
                // The balance always updates; the in-purchase line appears only when purchase_ing
                // is above zero.
                tvFinanceBalance.setText(AmountFormatter.formatAmount(userAmount.getBalance()));
                if (userAmount.getPurchase_ing() > 0) {
                    tvFinanceInPurchase.setVisibility(View.VISIBLE);
                    TextTranslator.getInstance().setFormatText(tvFinanceInPurchase,
                            "其中%s元申购中", AmountFormatter.formatAmount(userAmount.getPurchase_ing()));
                } else {
                    tvFinanceInPurchase.setVisibility(View.INVISIBLE);
                }
            }
        });
        viewModel.getStatistic().observe(getViewLifecycleOwner(), new Observer<FinanceStatistic>() {
            @Override
            public void onChanged(FinanceStatistic statistic) {
                // The total income goes through String.valueOf before formatting, the same way as
                // the last-income amount.
                mTvFinanceTotalIncome.setText(AmountFormatter.formatAmountString(String.valueOf(statistic.getTotal_income())));
                mTvFinanceAnnualRate.setText(statistic.getAnnual_rate());
            }
        });
        viewModel.getLastIncome().observe(getViewLifecycleOwner(), new Observer<FinanceLastIncome>() {
            @Override
            public void onChanged(FinanceLastIncome lastIncome) {
                showLastIncome(lastIncome);
            }
        });
        // Every result redraws the auto-purchase views. Only the first picks the popup chain's
        // start: the auto-transfer alert when auto purchase is off and the cache allows the alert,
        // otherwise the popup ad. The flag is set after the choice, so later results never restart
        // the chain.
        viewModel.getPurchaseCheck().observe(getViewLifecycleOwner(), new Observer<FinancePurchaseCheck>() {
            @Override
            public void onChanged(FinancePurchaseCheck purchaseCheck) {
                showPurchaseCheck(purchaseCheck);
                if (!purchaseCheckHandled) {
                    if (!purchaseCheck.isAuto_purchase() && FinanceAlertCache.getInstance().shouldShowAutoAlert()) {
                        //自动理财弹窗
                        getPresenter().loadAutoAlertData();
                    } else {
                        getPresenter().loadPopupAdData();
                    }
                    purchaseCheckHandled = true;
                }
            }
        });
        // Each notice emission builds a new binder over the same container view.
        viewModel.getNoticeRecord().observe(getViewLifecycleOwner(), new Observer<Content.Record>() {
            @Override
            public void onChanged(Content.Record record) {
                new NoticeAdBinder(mFinanceNotice, record).bind(getContext(), "首页");
            }
        });
        viewModel.getBannerAds().observe(getViewLifecycleOwner(), new Observer<List<Ad>>() {
            @Override
            public void onChanged(List<Ad> ads) {
                showAds(ads);
            }
        });
        // A non-null ad is shown at most once per ad id, since its id is marked right after
        // showing; an ad already shown does nothing and sets no scene. A null ad ends the chain
        // with the entrance scene.
        viewModel.getPopupAd().observe(getViewLifecycleOwner(), ad -> {
            if (ad != null) {
                if (!UserDataCache.isAssetsAdShown(ad.getId())) {
                    showAdDialog(ad);
                    UserDataCache.markAssetsAdShown(ad.getId());
                }
            } else {
                getPresenter().setScene(KEY_DISPLAY_ENTRANCE);
            }
        });
        // Without an alert record the chain skips straight to the popup ad, as it does when the
        // alert is closed.
        viewModel.getAutoAlertRecord().observe(getViewLifecycleOwner(),
                (Observer<Content.Record>) record -> {
                    if (record != null) {
                        showRecordDialog(record);
                    } else {
                        getPresenter().loadPopupAdData();
                    }
                });
        // Only a true value produces the toast.
        viewModel.getPurchaseSuccess().observe(getViewLifecycleOwner(), b -> {
            showSuccessToast(b);
        });
        // Only the "rate" and "experience" types fill a card; other types are ignored. An empty or
        // null array returns early and leaves the cards as they were. A rate amount prints as a
        // percent, so 5 becomes "5%". If a type appears twice, the later entry overwrites the
        // texts and the listeners, which capture their own entry.
        viewModel.getCouponTypes().observe(getViewLifecycleOwner(), new Observer<AvailableCouponTypeInfo[]>() {
            @Override
            public void onChanged(@Nullable AvailableCouponTypeInfo[] couponTypes) {
                if (couponTypes == null || couponTypes.length <= 0) {
                    return;
                }
              for (final AvailableCouponTypeInfo a : couponTypes) {
                  switch (a.getCoupon_type()) {
                      case "rate":
                          incFinanceRate.setVisibility(View.VISIBLE);
                          tvFinanceRateName.setText(a.getCoupon_name());
                          tvFinanceRateAmount.setText(String.format("%d%%", a.getAmount()));
                          tvFinanceRateIncome.setText(AmountFormatter.formatAmount(a.getYesterday_income_amount()));
                          ivFinanceRateTip.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  Router.getInstance().open(a.getClick_question_url());
                              }
                          });
                          incFinanceRate.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  Router.getInstance().open(a.getClick_card_url());
                              }
                          });
                        break;
                      case "experience":
                          incFinanceExperience.setVisibility(View.VISIBLE);
                          tvFinanceExperienceName.setText(a.getCoupon_name());
                          tvFinanceExperienceAmount.setText(AmountFormatter.formatAmount(a.getAmount()));
                          tvFinanceExperienceIncome.setText(AmountFormatter.formatAmount(a.getYesterday_income_amount()));
                          ivFinanceExperienceTip.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  Router.getInstance().open(a.getClick_question_url());
                              }
                          });
                          incFinanceExperience.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  Router.getInstance().open(a.getClick_card_url());
                              }
                          });
                        break;
                  }
              }
            }
        });
        // Every non-empty emission builds a new four-column grid, a new list presenter and a new
        // adapter. View type 0 maps to the service item layout and holder, and the records are
        // handed over only after the adapter is attached. An empty or null list hides the section.
        viewModel.getServiceRecords().observe(getViewLifecycleOwner(), new Observer<List<Content.Record>>() {
            @Override
            public void onChanged(@Nullable List<Content.Record> records) {
                if (records == null || records.isEmpty()) {
                    incFinanceService.setVisibility(View.GONE);
                    return;
                }
                incFinanceService.setVisibility(View.VISIBLE);
                GridLayoutManager layoutManager = new GridLayoutManager(getActivityCompact(), 4);
                layoutManager.setSpanCount(4);
                rvFinanceService.setLayoutManager(layoutManager);
                SparseArray<ViewTypeItem> itemMap = new SparseArray<>();
                itemMap.put(0, new ViewTypeItem(R.layout.finance_service_item, FinanceServiceViewHolder.class));
                ListPresenter listPresenter = new DefaultListPresenter<>(getActivityCompact());

                BaseRenneVelAdapter adapter = new BaseRenneVelAdapter<>(listPresenter, itemMap);
                rvFinanceService.setAdapter(adapter);
                listPresenter.onListResponse(records);
            }
        });
    }


    /**
     * Static because it touches no fragment state; null would fail on unboxing.
     */
    public static void showSuccessToast(Boolean success) {
       if (success) {
           ToastUtils.showToast("成功开通收款余额自动转入收款理财");
       }
    }

    /**
     * Binds the toolbar help and record icons each time it runs. The help icon opens its page only
     * when the URL is non-empty. The rate and income rows get listeners only for non-empty URLs,
     * and one total-income URL serves both the total and the last-income rows. When dialog_show is
     * true, every call shows a new bank dialog, on both the prefetched path and the observer path.
     */
    public final void showCollectMain(final FinanceCollectMain collectMain) {
        toolbar.setRightIcon1(R.mipmap.ic_finance_right_help).setRightIcon1ClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(collectMain.getHelp_url())) {
                            Router.getInstance().open(collectMain.getHelp_url());
                        }
                    }
                });
        toolbar.setRightIcon2(R.mipmap.ic_finance_right_record).setRightIcon2ClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.getInstance().build("/page/finance/record").start();
                    }
                });
        if (!TextUtils.isEmpty(collectMain.getAnnual_rate_url())) {
            mRlFinanceAnnualRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().open(collectMain.getAnnual_rate_url());
                }
            });
        }
        if (!TextUtils.isEmpty(collectMain.getTotal_income_url())) {
            mRlFinanceTotalIncome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().open(collectMain.getTotal_income_url());
                }
            });
            mRlFinanceLastIncome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().open(collectMain.getTotal_income_url());
                }
            });
        }
        // The positive button dismisses the dialog before routing to dialog_dest; the negative
        // button only dismisses.
        if (collectMain.isDialog_show()) {
            final ConfirmDialogBuilder confirmDialogBuilder =
                    new ConfirmDialogBuilder(getContext());
            confirmDialogBuilder.setMessage(collectMain.getDialog_text());
            confirmDialogBuilder.setPositiveButton("支持的银行", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialogBuilder.dismiss();
                    Router.getInstance().open(collectMain.getDialog_dest());
                }
            });
            confirmDialogBuilder.setNegativeButton("稍后再说", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialogBuilder.dismiss();
                }
            });
            confirmDialogBuilder.show();
        }
    }
}

/*
 * Shows a merchant's trade quotas, with scan-code totals, bank-card day limits and temporary
 * quota, plus a module list held by a RecyclerView adapter. Data is requested through the
 * presenter on every resume and on pull-to-refresh. The screen is driven by LiveData from two view
 * models, and each change is bound either into the header views or into the adapter. Tapping tip
 * icons or detail rows opens one of three cached single-button dialogs. Every reload dismisses and
 * discards those dialogs, so the next tap rebuilds them from fresh data.
 */
package com.brisatix.rennevel.ui.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dateutil.DateUtils;

import butterknife.BindView;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.risk.RiskLimit;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.viewmodel.ModuleViewModel;
import com.brisatix.rennevel.ui.ItemDecoration;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.merchant.domain.model.IncreaseQuotaInfo;
import com.brisatix.rennevel.ui.merchant.domain.model.UserTradeQuota;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;

import app.dialog.SingleButtonDialog;
import app.merchant.MerchantInfoPresenter;
import router.Router;
import app.resource.ScreenUtils;
import app.ui.state.StateLayout;

import text.TextTranslator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import amount.AmountFormatter;

/**
 * Fragment whose views are bound through ButterKnife and whose loading goes through
 * MerchantInfoPresenter, while rendering is triggered by view-model observers.
 */
public class MerchantInfoFragment extends BaseRenneVelFragment<MerchantInfoPresenter> {

    @Override
    public MerchantInfoPresenter bindPresenter() {
        return new MerchantInfoPresenter(this);
    }

    @BindView(R.id.ll_quota_detail)
    public LinearLayout mLlQuotaDeatil;
    @BindView(R.id.refresh_layout)
    public WRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_increase_quota)
    public TextView mTvIncreaseQuota;
    @BindView(R.id.tv_fixed_quota)
    public TextView mTvFixedQuota;
    @BindView(R.id.tv_temporary_quota)
    public TextView mTvTemporaryQuota;
    @BindView(R.id.frag_merchant_info_modules)
    public RecyclerView revModules;
    @BindView(R.id.tv_scan_code_trade_day_quota)
    public TextView tvScanCodeTradeDayQuota;
    @BindView(R.id.tv_bank_card_day_quota)
    public TextView tvBankCardDayQuota;
    @BindView(R.id.tv_credit_card_day_quota)
    public TextView tvCreditCardDayQuota;
    @BindView(R.id.scan_code_increase_quota)
    public TextView scanCodeIncreaseQuota;
    @BindView(R.id.frag_merchant_info_risk_limit_current)
    public TextView tvRiskLimitCurrent;
    @BindView(R.id.iv_total_quota_tip)
    public SUIIcon totalQuotaTip;
    @BindView(R.id.iv_temporary_quota_tip)
    public SUIIcon temporaryQuotaTip;
    @BindView(R.id.iv_scan_code_trade_day_quota_tip)
    public SUIIcon ivScanCodeTradeDayQuotaTip;
    @BindView(R.id.ll_scan_code_trade)
    public LinearLayout llScanCodeTrade;
    @BindView(R.id.ll_bank_card_trade)
    public LinearLayout llBankCardTrade;
    @BindView(R.id.ll_scan_code_trade_detail)
    public LinearLayout llScanCodeTradeDetail;
    @BindView(R.id.ll_bank_card_trade_detail)
    public LinearLayout llBankCardTradeDetail;
    @BindView(R.id.tv_bank_card_day_quota_desc)
    public TextView tvBankCardDayQuotaDesc;
    @BindView(R.id.ll_credit_card_day_quota)
    public LinearLayout llCreditCardDayQuota;

    /**
     * Created in initView and then fed by the risk-limit, module and default-bank-card observers;
     * each of them calls notifyDataSetChanged after updating it.
     */
    public MerchantInfoAdapter adapter;
    public ModuleViewModel moduleViewModel;
    public MerchantInfoViewModel merchantInfoViewModel;

    /**
     * Dialogs are built lazily on first tap and reused afterwards; loadData dismisses them and
     * sets them back to null so the next tap rebuilds them.
     */
    public SingleButtonDialog bankCardQuotaDialog;
    public SingleButtonDialog scanCodeQuotaDialog;
    public SingleButtonDialog temporaryQuotaDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchant_info_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing null selects the full-screen loading view instead of the pull indicator, so each
        // return to the screen reloads everything with a visible loading state.
        loadData(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered before initView creates the adapter. LiveData only delivers to
        // observers once the view lifecycle is started, so the adapter exists before any callback
        // touches it.
        observeViewModels();
        initView();
    }

    /**
     * Sets up the module list with a vertical layout and divider lines, and turns the refresh
     * layout into pull-to-refresh only.
     */
    public final void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        adapter = new MerchantInfoAdapter(getActivity());
        revModules.setAdapter(adapter);
        revModules.setHasFixedSize(false);
        revModules.setLayoutManager(manager);
        int color = ContextCompat.getColor(getActivityCompact(), R.color.sui_color_n3);
        ItemDecoration itemDecoration = new ItemDecoration(getActivityCompact(), color, 0.0F);
        // Suppresses the divider after the final module row.
        itemDecoration.setLastLineEnabled(false);
        revModules.addItemDecoration(itemDecoration);
        // Load-more is off because the screen has no paging; only pull-down refresh is wired.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Passes the refresh layout itself so the presenter can drive the pull indicator instead of
     * the full-screen loading view.
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        loadData(mRefreshLayout);
    }

    /**
     * Wires five LiveData streams to their binders, all scoped to the view lifecycle so observers
     * are removed when the view is destroyed.
     */
    public final void observeViewModels() {
        merchantInfoViewModel = getViewModelProvider().get(MerchantInfoViewModel.class);

        moduleViewModel = getViewModelProvider().get(ModuleViewModel.class);

        merchantInfoViewModel.getRiskLimit().observe(getViewLifecycleOwner(), this::onRiskLimitChanged);

        moduleViewModel.getModuleData().observe(getViewLifecycleOwner(), this::onModulesChanged);

        merchantInfoViewModel.getBankcardRecords().observe(getViewLifecycleOwner(), this::onBankCardsLoaded);

        merchantInfoViewModel.getTradeQuota().observe(getViewLifecycleOwner(), this::onTradeQuotaChanged);

        merchantInfoViewModel.getIncreaseQuota().observe(getViewLifecycleOwner(), this::onIncreaseQuotaInfoChanged);
    }

    /**
     * Any open quota dialog is closed before reloading, because the bank-card and scan-code
     * dialogs capture their contents only when first built and would otherwise show stale figures.
     */
    public final void loadData(StateLayout refreshLayout) {
        if (scanCodeQuotaDialog != null && scanCodeQuotaDialog.isShowing()) scanCodeQuotaDialog.dismiss();
        if (temporaryQuotaDialog != null && temporaryQuotaDialog.isShowing()) temporaryQuotaDialog.dismiss();
        if (bankCardQuotaDialog != null && bankCardQuotaDialog.isShowing()) bankCardQuotaDialog.dismiss();
        // Nulling the fields forces each show method to construct a new dialog with the data
        // delivered after this load.
        scanCodeQuotaDialog = null;
        temporaryQuotaDialog = null;
        bankCardQuotaDialog = null;

        // Exactly one loading indicator is used: the loading view on resume (refreshLayout null),
        // or the pull indicator with no loading view on refresh.
        getPresenter().loadData(refreshLayout == null ? getLoadingView() : null, refreshLayout);
    }

    private void onRiskLimitChanged(RiskLimit riskLimit) {
        updateRiskLimit(riskLimit);
    }

    private void onModulesChanged(List list) {
        updateModules(list);
    }

    /**
     * A null list leaves the adapter untouched. Every record whose default status is 1 is pushed
     * to the adapter with its own refresh, so if several match, the last one wins.
     */
    private void onBankCardsLoaded(List<BankcardManageModel.RecordsBean> records) {
        if (records != null) {
            for (BankcardManageModel.RecordsBean record : records) {
                if (record.getDefault_status() == 1) {
                    adapter.setBankcardRecord(record);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void onTradeQuotaChanged(UserTradeQuota userTradeQuota) {
        bindTradeQuota(userTradeQuota);
    }

    private void onIncreaseQuotaInfoChanged(IncreaseQuotaInfo increaseQuotaInfo) {
        bindIncreaseQuota(increaseQuotaInfo);
    }

    /**
     * Replaces the module items wholesale and redraws the entire list; the raw List type is passed
     * straight through to the adapter.
     */
    public final void updateModules(final List datas) {
        adapter.setItems(datas);
        adapter.notifyDataSetChanged();
    }

    /**
     * The result flag controls both "increase quota" entry points together, hiding them and
     * removing their click handlers when false.
     */
    public final void bindIncreaseQuota(final IncreaseQuotaInfo increaseQuotaInfo) {
        mTvIncreaseQuota.setVisibility(increaseQuotaInfo.isResult() ? View.VISIBLE : View.GONE);
        scanCodeIncreaseQuota.setVisibility(increaseQuotaInfo.isResult() ? View.VISIBLE : View.GONE);
        if (increaseQuotaInfo.isResult()) {
            String url = increaseQuotaInfo.getApplyIncreaseQuotaUrl();
            // When the flag is true but the URL is empty, the views become visible while their
            // click listeners are left as they were before.
            if (!TextUtils.isEmpty(url)) {
                mTvIncreaseQuota.setOnClickListener(v -> onIncreaseQuotaClick(url, v));
                scanCodeIncreaseQuota.setOnClickListener(v -> onScanCodeIncreaseQuotaClick(url, v));
            }
        }else {
            mTvIncreaseQuota.setOnClickListener(null);
            scanCodeIncreaseQuota.setOnClickListener(null);
        }
    }

    private void onScanCodeIncreaseQuotaClick(String url, View v) {
        openUrl(url);
    }

    private void onIncreaseQuotaClick(String url, View v) {
        openUrl(url);
    }

    /**
     * Chooses between two layouts. A merchant with a bank card gets the compact scan-code row plus
     * a bank-card row, and one without gets the large total with an optional fixed/temporary
     * split.
     */
    public final void bindTradeQuota(UserTradeQuota userTradeQuota) {
        boolean isMaxQuota = userTradeQuota.isMaxQuota();

        UserTradeQuota.BankcardQuotaDetail bankcardQuota = userTradeQuota.getBankcardQuota();
        // A null bank-card detail is treated the same as hasBankcard being false, so the
        // scan-code-only layout is used.
        if (bankcardQuota != null && bankcardQuota.isHasBankcard()) {
            llScanCodeTrade.setVisibility(View.GONE);
            llBankCardTrade.setVisibility(View.VISIBLE);

            // These listeners capture this call's quota objects. Since showScanCodeQuotaDetail and
            // showBankCardQuotaDetail reuse an existing dialog, fresh data appears only after
            // loadData has cleared the cached dialogs.
            llScanCodeTradeDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showScanCodeQuotaDetail(userTradeQuota);
                }
            });

            llBankCardTradeDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBankCardQuotaDetail(bankcardQuota);
                }
            });

            // The "无限额" label is drawn at 15sp and numeric amounts at 17sp, a pattern repeated for
            // every quota figure on this screen.
            if (isMaxQuota) {
                tvScanCodeTradeDayQuota.setTextSize(15.0F);
                tvScanCodeTradeDayQuota.setText("无限额");
            }else {
                tvScanCodeTradeDayQuota.setTextSize(17.0F);
                tvScanCodeTradeDayQuota.setText(AmountFormatter.format(userTradeQuota.getTotalQuota()));
            }

            // The tip icon appears only when a temporary quota above zero exists. Otherwise it is
            // hidden, and its old listener stays attached but cannot be reached.
            if (userTradeQuota.getTemporaryQuota()>0){
                ivScanCodeTradeDayQuotaTip.setVisibility(View.VISIBLE);
                ivScanCodeTradeDayQuotaTip.setOnClickListener(v -> onScanCodeTradeTipClick(userTradeQuota, v));
            }else {
                ivScanCodeTradeDayQuotaTip.setVisibility(View.GONE);
            }

            // A risk level of 0 switches to the Sqb figures with a single generic day-quota label
            // and hides the credit-card row. Any other level shows separate savings and credit
            // rows built from the Lkl figures.
            boolean isSQB = bankcardQuota.getRiskLevel() == 0;
            llCreditCardDayQuota.setVisibility(isSQB ? View.GONE : View.VISIBLE);
            tvBankCardDayQuotaDesc.setText(isSQB ? "每日收款额度(元)" : "储蓄卡每日收款额度(元)");
            if (isSQB) {
                tvBankCardDayQuota.setTextSize(17.0F);
                tvBankCardDayQuota.setText(formatSqbQuota(bankcardQuota.getSqbBankCardDayQuota()));
            }else {
                // For the Lkl path, each card type has its own unlimited flag, and that flag
                // drives both the text size and formatLklQuota.
                tvBankCardDayQuota.setTextSize(bankcardQuota.isLklBankCardMaxQuota() ? 15.0F : 17.0F);
                tvBankCardDayQuota.setText(formatLklQuota(bankcardQuota.isLklBankCardMaxQuota(), bankcardQuota.getLklBankCardDayQuota()));

                tvCreditCardDayQuota.setTextSize(bankcardQuota.isLklCreditMaxQuota() ? 15.0F : 17.0F);
                tvCreditCardDayQuota.setText(formatLklQuota(bankcardQuota.isLklCreditMaxQuota(), bankcardQuota.getLklCreditCardDayQuota()));
            }
        }else {
            llScanCodeTrade.setVisibility(View.VISIBLE);
            llBankCardTrade.setVisibility(View.GONE);

            llScanCodeTradeDetail.setOnClickListener(null);
            llBankCardTradeDetail.setOnClickListener(null);

            // The big figure uses 25sp for the "无限额" label and 44sp for an amount.
            if (isMaxQuota) {
                tvRiskLimitCurrent.setTextSize(25.0F);
                tvRiskLimitCurrent.setText("无限额");
            }else {
                tvRiskLimitCurrent.setTextSize(44.0F);
                tvRiskLimitCurrent.setText(AmountFormatter.format(userTradeQuota.getTotalQuota()));
            }

            // The fixed/temporary breakdown and its tip are shown only when a temporary quota
            // above zero exists. In that case the fixed part follows the same unlimited rule as
            // the total.
            if (userTradeQuota.getTemporaryQuota()>0){
                mLlQuotaDeatil.setVisibility(View.VISIBLE);
                totalQuotaTip.setVisibility(View.VISIBLE);
                totalQuotaTip.setOnClickListener(v -> onTotalQuotaTipClick(userTradeQuota, v));

                if (isMaxQuota) {
                    mTvFixedQuota.setTextSize(15.0F);
                    mTvFixedQuota.setText("无限额");
                }else {
                    mTvFixedQuota.setTextSize(17.0F);
                    mTvFixedQuota.setText(AmountFormatter.format(userTradeQuota.getFixedQuota()));
                }

                // The temporary amount is always shown as a number, even when the overall quota is
                // unlimited.
                mTvTemporaryQuota.setText(AmountFormatter.format(userTradeQuota.getTemporaryQuota()));

                temporaryQuotaTip.setOnClickListener(v -> onTemporaryQuotaTipClick(userTradeQuota, v));
            }else {
                mLlQuotaDeatil.setVisibility(View.GONE);
                totalQuotaTip.setVisibility(View.GONE);
            }
        }
    }

    private void onScanCodeTradeTipClick(UserTradeQuota userTradeQuota, View v) {
        showScanCodeQuotaDetail(userTradeQuota);
    }

    private void onTotalQuotaTipClick(UserTradeQuota userTradeQuota, View v) {
        showScanCodeQuotaDetail(userTradeQuota);
    }

    private void onTemporaryQuotaTipClick(UserTradeQuota userTradeQuota, View v) {
        showTemporaryQuotaDetail(userTradeQuota);
    }

    /**
     * Builds the bank-card limits dialog once and then only re-shows it. The bankcardQuota passed
     * on later calls is ignored until loadData sets the cached dialog back to null.
     */
    public final void showBankCardQuotaDetail(UserTradeQuota.BankcardQuotaDetail bankcardQuota){
        if (bankCardQuotaDialog == null) {
            bankCardQuotaDialog = new SingleButtonDialog(getContext());
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_trade_quota_bank_card,null);

            TextView tvBankCard = rootView.findViewById(R.id.tv_bank_card);
            TextView tvBankCardSingleQuota = rootView.findViewById(R.id.bank_card_single_quota);
            TextView tvBankCardDayQuota = rootView.findViewById(R.id.bank_card_day_quota);
            TextView tvBankCardMonthQuota = rootView.findViewById(R.id.bank_card_month_quota);

            LinearLayout llCreditQuota = rootView.findViewById(R.id.ll_credit_quota);
            TextView tvCreditCardSingleQuota = rootView.findViewById(R.id.credit_card_single_quota);
            TextView tvCreditCardDayQuota = rootView.findViewById(R.id.credit_card_day_quota);
            TextView tvCreditCardMonthQuota = rootView.findViewById(R.id.credit_card_month_quota);

            // Same risk-level switch as in bindTradeQuota. At level 0 the card heading and the
            // credit section are hidden, and the savings rows take their values from the Sqb
            // single, day and month quotas.
            boolean isSQB = bankcardQuota.getRiskLevel() == 0;
            tvBankCard.setVisibility(isSQB ? View.GONE : View.VISIBLE);
            llCreditQuota.setVisibility(isSQB ? View.GONE : View.VISIBLE);
            tvBankCardSingleQuota.setText(isSQB ? formatSqbQuota(bankcardQuota.getSqbBankCardSingleQuota())
                    : formatLklQuota(bankcardQuota.isLklBankCardMaxQuota(), bankcardQuota.getLklBankCardSingleQuota()));
            tvBankCardDayQuota.setText(isSQB ? formatSqbQuota(bankcardQuota.getSqbBankCardDayQuota())
                    : formatLklQuota(bankcardQuota.isLklBankCardMaxQuota(), bankcardQuota.getLklBankCardDayQuota()));
            tvBankCardMonthQuota.setText(isSQB ? formatSqbQuota(bankcardQuota.getSqbBankCardMonthQuota())
                    : formatLklQuota(bankcardQuota.isLklBankCardMaxQuota(), bankcardQuota.getLklBankCardMonthQuota()));

            // Credit rows are filled only on the Lkl path; on the Sqb path they stay hidden with
            // their layout defaults.
            if (!isSQB){
                tvCreditCardSingleQuota.setText(formatLklQuota(bankcardQuota.isLklCreditMaxQuota(), bankcardQuota.getLklCreditCardSingleQuota()));
                tvCreditCardDayQuota.setText(formatLklQuota(bankcardQuota.isLklCreditMaxQuota(), bankcardQuota.getLklCreditCardDayQuota()));
                tvCreditCardMonthQuota.setText(formatLklQuota(bankcardQuota.isLklCreditMaxQuota(), bankcardQuota.getLklCreditCardMonthQuota()));
            }

            bankCardQuotaDialog.setTitle("银行卡交易")
                    .setCustomView(rootView)
                    .setConfirmButton("我知道了", v -> onBankCardQuotaConfirmClick(v));
        }

        // The guard keeps a repeated tap from calling show on a dialog that is already visible.
        if (!bankCardQuotaDialog.isShowing()) {
            bankCardQuotaDialog.show();
        }
    }

    private void onBankCardQuotaConfirmClick(View v) {
        bankCardQuotaDialog.dismiss();
    }

    /**
     * Like the bank-card dialog, the contents are captured at first build. Later calls only
     * re-show the dialog until a reload clears it.
     */
    public final void showScanCodeQuotaDetail(UserTradeQuota userTradeQuota){
        if (scanCodeQuotaDialog == null) {
            scanCodeQuotaDialog = new SingleButtonDialog(getContext());
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_trade_quota_scan_code,null);
            TextView scanCodeTotalQuota = rootView.findViewById(R.id.total_quota);
            LinearLayout llFixedQuota = rootView.findViewById(R.id.ll_fixed_quota);
            TextView fixedQuota = rootView.findViewById(R.id.fixed_quota);
            LinearLayout llTemporaryQuota = rootView.findViewById(R.id.ll_temporary_quota);
            TextView temporaryQuota = rootView.findViewById(R.id.temporary_quota);

            // Example: an unlimited quota shows "无限额" at 15sp, while a limited one shows the
            // formatted total at 17sp.
            scanCodeTotalQuota.setText(userTradeQuota.isMaxQuota() ? "无限额" : AmountFormatter.format(userTradeQuota.getTotalQuota()));
            scanCodeTotalQuota.setTextSize(userTradeQuota.isMaxQuota() ? 15.0F : 17.0F);
            // The fixed and temporary rows only make sense when there is a temporary quota, so
            // both are hidden when it is zero or negative and their text is then left unset.
            llFixedQuota.setVisibility(userTradeQuota.getTemporaryQuota() > 0 ? View.VISIBLE : View.GONE);
            llTemporaryQuota.setVisibility(userTradeQuota.getTemporaryQuota() > 0 ? View.VISIBLE : View.GONE);
            if (userTradeQuota.getTemporaryQuota() > 0){
                fixedQuota.setText(AmountFormatter.format(userTradeQuota.getFixedQuota()));
                temporaryQuota.setText(AmountFormatter.format(userTradeQuota.getTemporaryQuota()));
            }

            // The tip inside this dialog closes it before opening the temporary-quota dialog, so
            // only one dialog is on screen at a time.
            rootView.findViewById(R.id.iv_temporary_quota_tip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scanCodeQuotaDialog.dismiss();
                    showTemporaryQuotaDetail(userTradeQuota);
                }
            });

            scanCodeQuotaDialog.setTitle("扫码交易")
                    .setCustomView(rootView)
                    .setConfirmButton("我知道了", v -> onScanCodeQuotaConfirmClick(v));
        }

        // Skips show when the dialog is already visible.
        if (!scanCodeQuotaDialog.isShowing()) {
            scanCodeQuotaDialog.show();
        }
    }

    private void onScanCodeQuotaConfirmClick(View v) {
        scanCodeQuotaDialog.dismiss();
    }

    /**
     * Unlike the other two dialogs, the title and button are cached while the body is rebuilt on
     * every call. Each open therefore lists the temporary quotas from the argument passed in.
     */
    public final void showTemporaryQuotaDetail(UserTradeQuota userTradeQuota){
        if (temporaryQuotaDialog == null) {
            temporaryQuotaDialog = new SingleButtonDialog(getContext());
            temporaryQuotaDialog.setTitle("每日临时额度")
                                .setConfirmButton("我知道了", v -> onTemporaryQuotaConfirmClick(v));
        }

        // Only entries whose status is exactly "EFFECTIVE" are rendered; every other status is
        // skipped in both loops below.
        List<UserTradeQuota.TemporaryQuotaDetail> datas = userTradeQuota.getTemporaryQuotaDetailList();

        // Horizontal padding is 16dp on each side and bottom padding is 15dp, each converted with
        // truncation to whole pixels.
        LinearLayout linearLayout = new LinearLayout(getActivityCompact());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(ScreenUtils.dpToPxTruncated(getActivityCompact(),16),0,ScreenUtils.dpToPxTruncated(getActivityCompact(),16),ScreenUtils.dpToPxTruncated(getActivityCompact(),15));
        // The parent is a ScrollView, a FrameLayout, hence FrameLayout params.
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
        // This counts only the EFFECTIVE entries, the ones rendered below. The header and the
        // numbering both depend on it.
        int effectiveSize = 0;
        // Example: three details with two EFFECTIVE gives effectiveSize 2, which produces a header
        // line and rows numbered "1." and "2.". One EFFECTIVE entry gives no header and no number,
        // and none gives an empty body.
        for (UserTradeQuota.TemporaryQuotaDetail data : datas) {
            if ("EFFECTIVE".equals(data.getDetailStatus()))
                effectiveSize++;
        }

        // The header repeats the total temporary amount and appears only when there is more than
        // one effective entry to break it down into.
        if (effectiveSize>1){
            TextView textView = new TextView(getActivityCompact());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = ScreenUtils.dpToPxTruncated(getActivityCompact(),18);
            textView.setLayoutParams(layoutParams);
            TextTranslator.getInstance().setFormattedText(textView, "每日临时额度%s元，其中：",AmountFormatter.format(userTradeQuota.getTemporaryQuota()));
            textView.setTextColor(ContextCompat.getColor(getActivityCompact(), R.color.sui_color_b));
            textView.setTextSize(14);

            linearLayout.addView(textView);
        }

        // Incremented only for rendered entries, so the numbering stays continuous even when
        // non-effective entries are interleaved.
        int index = 0;
        for (UserTradeQuota.TemporaryQuotaDetail data : datas) {
            if (!"EFFECTIVE".equals(data.getDetailStatus()))
                continue;

            // Both dates are parsed with the default date format and reformatted for display. The
            // end date also passes through adjustEndDate before formatting.
            String begin = data.getBeginDate();
            String end = data.getEndDate();
            begin = DateUtils.format(DateUtils.parse(begin, DateUtils.DEFAULT_DATE_FORMAT));
            end = DateUtils.format(DateUtils.adjustEndDate(DateUtils.parse(end, DateUtils.DEFAULT_DATE_FORMAT)));

            TextView textView = new TextView(getActivityCompact());
            // Each entry line reads as an optional sequence prefix, then the quota type
            // description, then the formatted amount followed by "元".
            textView.setText(String.format("%s%s：%s元"
                    ,effectiveSize>1?(++index)+"." : ""
                    ,data.getQuotaTypeDesc()
                    ,AmountFormatter.format(data.getQuota())));
            textView.setTextColor(ContextCompat.getColor(getActivityCompact(), R.color.sui_color_b));
            textView.setTextSize(14);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = ScreenUtils.dpToPxTruncated(getActivityCompact(),18);
            textView.setLayoutParams(layoutParams);
            linearLayout.addView(textView);

            TextView dateTextView = new TextView(getActivityCompact());
            LinearLayout.LayoutParams dateLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dateLayoutParams.topMargin = ScreenUtils.dpToPxTruncated(getActivityCompact(),10);
            dateTextView.setLayoutParams(dateLayoutParams);
            TextTranslator.getInstance().setFormattedText(dateTextView, "有效期：%s至%s", begin, end);
            dateTextView.setTextColor(ContextCompat.getColor(getActivityCompact(), R.color.sui_color_n7));
            dateTextView.setTextSize(11);
            dateTextView.setLineSpacing(3,1.2f);
            linearLayout.addView(dateTextView);
        }

        // Wrapping in a ScrollView lets long lists of entries scroll inside the dialog instead of
        // overflowing it.
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(linearLayout);

        // Replaces any previous body, which is why a reused dialog still shows the current list.
        temporaryQuotaDialog.setCustomView(scrollView);

        // Skips show when the dialog is already visible.
        if (!temporaryQuotaDialog.isShowing()) {
            temporaryQuotaDialog.show();
        }
    }

    private void onTemporaryQuotaConfirmClick(View view) {
        temporaryQuotaDialog.dismiss();
    }

    /**
     * The unlimited flag is checked first, so it wins even when the amount is null. Null is tested
     * before the numeric comparisons, and comparing a Long with an int literal unboxes it to
     * compare values, which would throw on null.
     */
    public String formatLklQuota(boolean isMaxQuota, Long quotaInCents) {
        if (isMaxQuota)
            return "无限额";

        // Null and -1 both render as "--". Zero is special-cased so it shows "0.00" instead of
        // going through the 万 branch, since 0 is divisible by anything.
        if (quotaInCents == null || quotaInCents == -1)
            return "--";

        if (quotaInCents == 0)
            return "0.00";

        // Example: 20000000 % 10000000 is 0, so the result is 20000000 / 1000000 = 20, giving
        // "20万". For 5000000 the remainder is not zero, so AmountFormatter formats it instead.
        return quotaInCents % (1000 * 10000) == 0 ? (quotaInCents / (1000 * 1000)) + "万" : AmountFormatter.format(quotaInCents.longValue());
    }

    /**
     * Same rules as formatLklQuota without the unlimited flag: null or -1 gives "--", 0 gives
     * "0.00", and otherwise the 万 shortcut or AmountFormatter is used.
     */
    public String formatSqbQuota(Long quotaInCents) {
        if (quotaInCents == null || quotaInCents == -1)
            return "--";

        if (quotaInCents == 0)
            return "0.00";

        // Example: 30000000 gives 30000000 / 1000000 = 30, shown as "30万", while 12345 falls
        // through to AmountFormatter.
        return quotaInCents % (1000 * 10000) == 0 ? (quotaInCents / (1000 * 1000)) + "万" : AmountFormatter.format(quotaInCents.longValue());
    }

    /**
     * The risk limit is rendered inside the adapter's rows rather than in a header view, so the
     * whole list is redrawn.
     */
    public final void updateRiskLimit(final RiskLimit riskLimit) {
        adapter.setRiskLimit(riskLimit);
        adapter.notifyDataSetChanged();
    }

    /**
     * Hands the URL to the app's Router with this fragment's context; it is used by both "increase
     * quota" entry points.
     */
    public final void openUrl(final String url) {
        Router.getInstance().withUrl(url).open(getContext());
    }
}

/*
 * Shows the user's bank cards as a paged, pull-to-refresh list from which one is chosen as the
 * withdrawal card. Data moves through a view model: loadBankCards results reach showRecords,
 * promotion content feeds the add-card entry and per-bank tips, and a selection goes from click to
 * confirm dialog, to a posted selected-card value, to verifyBankCard, whose outcome comes back
 * through the bind-result observer. onViewCreated must call observeViewModel before initView,
 * because initView ends in loadFirstPage, which needs the view model. When MainActivity is on the
 * activity stack, its activity-scoped badge view model drives a badge on the add-card entry, and
 * navigateToAddCard clears that badge.
 */
package com.brisatix.rennevel.ui.finance.card.withdrawselect;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountConfig;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.BankAccount;
import com.brisatix.rennevel.events.EventBankcardListRefresh;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.ItemDecoration;
import com.brisatix.rennevel.ui.finance.card.domain.model.AllowChangeTypesResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankCardPromotion;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.finance.card.domain.model.BindBankCardResult;
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.util.rx.RxBus;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import wallet.withdraw.WithdrawBankCardSelectPresenter;

import app.dialog.SingleButtonDialog;
import app.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import converter.ParamConverter;

import weex.WeexAppInitializer;

import text.StringUtils;

import app.util4.EventTracker;

import router.Router;

import app.util5.ActivityStack;

import storage.CacheManager;

public class WithdrawBankCardSelectFragment extends BaseRenneVelFragment<WithdrawBankCardSelectPresenter> {
    @BindView(R.id.refresh_layout)
    public WRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_withdraw_bank_card_select)
    public RecyclerView mRv;
    public WithdrawBankCardSelectAdapter adapter;
    /**
     * One-based page index sent to loadBankCards; loadFirstPage resets it and loadNextPage
     * advances it.
     */
    public int page = 1;
    /**
     * Read once from the session cache when the fragment is constructed; its public flag picks the
     * toolbar title and the card-type word in the confirm dialog.
     */
    public BankAccount bankAccount = UserSessionCache.getInstance().getUser().getMerchant().getBank_account();
    public WithdrawBankCardSelectViewModel viewModel;
    public MainAccountBadgeViewModel mainAccountBadgeViewModel;
    /**
     * Code of the badge currently shown on the add-card entry, kept so navigateToAddCard can clear
     * it in the main badge view model.
     */
    public String badgeCode;
    public AccountBadge accountBadge;

    public static WithdrawBankCardSelectFragment newInstance() {
        return new WithdrawBankCardSelectFragment();
    }


    /**
     * Stores the badge before the null check, so a null badge still clears the field but leaves
     * badgeCode unchanged. Otherwise it copies the badge onto the add-card entry and redraws the
     * last adapter position, which this fragment treats as that entry.
     */
    private void updateAccountBadge(AccountBadge accountBadge) {
        this.accountBadge = accountBadge;
        if (accountBadge == null) return;
        badgeCode = accountBadge.getCode();
        adapter.getAddBankCardPromotion().setAccountBadge(accountBadge);
        adapter.notifyItemChanged(adapter.getItemCount() - 1);

    }


    private void onItemClick(View view, int position) {
        // view type 1 is the add-card entry
        if (adapter.getItemViewType(position) == 1) {
            navigateToAddCard();
            BankCardPromotion bankCardPromotion = (BankCardPromotion) adapter.getItem(position);
            if (bankCardPromotion != null) {
                EventTracker.trackPublicOpFieldEvent("bankcard_choose_addcard",
                        bankCardPromotion.getPromotionTitle(),
                        bankCardPromotion.getJumpLink(),
                        bankCardPromotion.getPcid(),
                        false);
            }
        } else {
            BankcardManageModel.RecordsBean record = (BankcardManageModel.RecordsBean) adapter.getItem(position);
            if (record == null) return;

            // A confirm dialog opens only when the card is neither default (default_status 1) nor
            // in verify_status 1. A default card, or one with verify_status 1, gets no dialog, but
            // the click is still tracked below.
            int verifyStatus = record.getVerify_status();

            if (record.getDefault_status() != 1 && verifyStatus != 1) {
                showConfirmDialog(record);
            }
            BankCardPromotion bankcardPromotion = record.getBankcardPromotion();
            if (bankcardPromotion != null) {
                EventTracker.trackPublicOpFieldEvent("bankcard_choose_card",
                        bankcardPromotion.getPromotionTitle(),
                        bankcardPromotion.getJumpLink(),
                        bankcardPromotion.getPcid(),
                        false);
            }
        }
    }

    private void onRefresh(RefreshLayout event) {
        loadFirstPage();
    }

    private void onLoadMore(RefreshLayout event) {
        loadNextPage();
    }

    /**
     * Both the refresh and load-more indicators are stopped first, so any page result, even null,
     * ends the spinner.
     */
    private void showRecords(List<BankcardManageModel.RecordsBean> records) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (records != null) {
            List<BankcardManageModel.RecordsBean> recordList = new ArrayList<>();
            BankcardManageModel.RecordsBean defaultRecord = null;
            for (int i = 0; i < records.size(); i++) {
                BankcardManageModel.RecordsBean record = records.get(i);
                // A default card moves to the front of this page's batch only. With two defaults
                // in one page, the later one ends up first and is the one whose holder is saved.
                if (record.getDefault_status() == 1) {
                    defaultRecord = record;
                    recordList.add(0, defaultRecord);
                } else {
                    recordList.add(record);
                }
            }
            if (defaultRecord != null) {
                AccountConfig.getInstance().setHolder(defaultRecord.getHolder());
            }
            // Appends rather than replaces, so only loadFirstPage's clearItems resets the list.
            adapter.addItemsBeforeFooter(recordList);
            // A page of fewer than 10 records counts as the last one. With 7 records load-more
            // turns off; with exactly 10 it stays on, and one more request returning fewer is
            // needed to stop it.
            if (records.size() < 10) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // A null result also turns load-more off and leaves the existing rows in place.
            mRefreshLayout.setEnableLoadMore(false);
        }
    }


    /**
     * The dialog is dismissed even when no card is chosen, in which case the method returns
     * without navigating. Otherwise, non-empty authorization letters from the bind result
     * overwrite those on the chosen card, and the card is converted and passed to the add-card
     * page as latestSubmit.
     */
    private void navigateToAddCardWithAuth(SingleButtonDialog dialog, BindBankCardResult item, View view) {
        dialog.dismiss();
        Map<String, Object> params = new HashMap<>();
        BankcardManageModel.RecordsBean chosenCard = viewModel.getChosenCard().getValue();
        if (chosenCard == null) return;
        String hand_letter_of_authorization = item.getHand_letter_of_authorization();
        if (!TextUtils.isEmpty(hand_letter_of_authorization)) {
            chosenCard.setHand_letter_of_authorization(hand_letter_of_authorization);
        }
        String letter_of_authorization = item.getLetter_of_authorization();
        if (!TextUtils.isEmpty(letter_of_authorization)) {
            chosenCard.setLetter_of_authorization(letter_of_authorization);
        }
        params.put("latestSubmit", ParamConverter.convert(chosenCard));

        Router.getInstance()
                .build("/app/page/bankcard/add")
                .withParams(params)
                .navigate(getContext());
    }


    /**
     * Success reloads from page 1 so the new statuses show. The two listed codes get a one-button
     * dialog with the server message, whose button opens the add-card page through
     * navigateToAddCardWithAuth. Any other failure shows the generic error dialog.
     */
    private void handleBindResult(BindBankCardResult result) {
        if (result.isSuccess()) {
            loadFirstPage();
        } else if (TextUtils.equals(result.getCode(), "111021") || TextUtils.equals(result.getCode(), "111022")) {
            SingleButtonDialog completionDialog = new SingleButtonDialog(getContext());
            completionDialog.setMessage((CharSequence) result.getMessage());
            completionDialog.setConfirmButton("我知道了", (view) -> navigateToAddCardWithAuth(completionDialog, result, view));
            completionDialog.showDialog();
        } else {
            showErrorDialog();
        }
    }


    /**
     * Runs whenever the selected-card value changes, which onDefaultConfirmed posts after the user
     * confirms; verification shows the fragment's loading view.
     */
    private void handleRecordSelected(BankcardManageModel.RecordsBean record) {
        viewModel.verifyBankCard(getContext(), record, getLoadingView());
    }

    /**
     * Static so it can serve as a method-reference observer; a null result is ignored and keeps
     * the earlier AccountConfig values.
     */
    public static void saveAccountInfo(AllowChangeTypesResult result) {
        if (result != null) {
            AccountConfig.getInstance().setLicenseType(result.getLicense_type());
            AccountConfig.getInstance().setLegalPersonName(result.getLegal_person_name());
        }
    }

    /**
     * Clears the adapter before requesting, so refreshes and reloads after a bind don't duplicate
     * cards.
     */
    public final void loadFirstPage() {
        adapter.clearItems();
        page = 1;
        viewModel.loadBankCards(page, getLoadingView());
    }


    /**
     * Every observer is tied to the view lifecycle, so delivery stops with the view; the view
     * model must be assigned here before loadFirstPage runs.
     */
    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(WithdrawBankCardSelectViewModel.class);
        viewModel.getBankCards().observe(getViewLifecycleOwner(), this::showRecords);
        viewModel.getBindResult().observe(getViewLifecycleOwner(), this::handleBindResult);
        viewModel.getSelectedCard().observe(getViewLifecycleOwner(), this::handleRecordSelected);
        viewModel.getAllowChangeTypes().observe(getViewLifecycleOwner(), WithdrawBankCardSelectFragment::saveAccountInfo);
        viewModel.getAddCardRecords().observe(getViewLifecycleOwner(), this::onPromotionLoaded);
        viewModel.getCardRecords().observe(getViewLifecycleOwner(), this::onBankPromotionsLoaded);
    }

    private void onPromotionLoaded(List<Content.Record> recordList) {
        applyHeaderPromotion(recordList);
    }

    private void onBankPromotionsLoaded(List<Content.Record> recordList) {
        applyPromotionList(recordList);
    }

    /**
     * Uses only the first record still inside its display window. If none remain, it returns early
     * and the entry keeps its previous promotion.
     */
    public final void applyHeaderPromotion(List<Content.Record> records) {
        records = filterValidRecords(records);

        if (records.isEmpty()) return;

        Content.Record record = records.get(0);
        BankCardPromotion headerView = adapter.getAddBankCardPromotion();
        if (record == null) {
            headerView.setPromotionTitle("");
            headerView.setJumpLink("");
            headerView.setPcid("");
        } else {
            Map<String, String> extra = record.getExtra();
            // The title comes only through the extra map: it stays null when the title key is
            // missing, and falls back to the record's own title when the value there is empty.
            String title = null;
            if (extra.containsKey("title")) {
                title = extra.get("title");
                if (TextUtils.isEmpty(title)) {
                    title = record.getTitle();
                }
            }
            headerView.setJumpLink(record.getJump_url());
            headerView.setPcid(record.getPcid());
            headerView.setPromotionTitle(title);
        }

        // Redraws the last position, the add-card entry, only when the list has items.
        if (adapter.getItemCount() > 0)
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    /**
     * Builds one promotion per in-window record and hands the map to the adapter; an empty or
     * fully expired list sets null instead.
     */
    public final void applyPromotionList(List<Content.Record> records) {
        records = filterValidRecords(records);
        if (records.isEmpty()) {
            adapter.setPromotions(null);
            return;
        }

        // LinkedHashMap keeps first-seen order. A later record with the same bank name replaces
        // the earlier promotion but keeps its position.
        Map<String, BankCardPromotion> bankCardPromotionMap = new LinkedHashMap<>();

        for (Content.Record record : records) {
            BankCardPromotion promotion = new BankCardPromotion();
            Map<String, String> extra = record.getExtra();
            if (extra.containsKey("bank_name")) {
                promotion.setPromotionBankCarkName(extra.get("bank_name"));
            }
            promotion.setPcid(record.getPcid());
            promotion.setJumpLink(record.getJump_url());
            String title = null;
            if (extra.containsKey("title")) {
                title = extra.get("title");
                if (TextUtils.isEmpty(title)) {
                    title = record.getTitle();
                }
            }
            if (!TextUtils.isEmpty(title)) {
                promotion.setPromotionTitle(title);
            }
            if (extra.containsKey("default_card")) {
                promotion.setDefaultCard(extra.get("default_card"));
            }
            // Records lacking a bank name or a resolved title are dropped; for example, a record
            // whose extra has no title key never gets a title and is skipped.
            if (!TextUtils.isEmpty(promotion.getPromotionBankCarkName())
                    && !TextUtils.isEmpty(promotion.getPromotionTitle())) {
                bankCardPromotionMap.put(promotion.getPromotionBankCarkName(), promotion);
            }


        }
        adapter.setPromotions(bankCardPromotionMap);
    }

    /**
     * Posting the record to the selected-card LiveData triggers handleRecordSelected, which starts
     * verification.
     */
    private void onDefaultConfirmed(BankcardManageModel.RecordsBean record, TwoButtonDialog confirm, View view) {
        viewModel.getSelectedCard().postValue(record);
        confirm.dismiss();
    }

    public final void showConfirmDialog(BankcardManageModel.RecordsBean record) {
        TwoButtonDialog confirm = new TwoButtonDialog(getContext());
        String bankCardNumber = StringUtils.getCardTail(record.getNumber());
        String bank_name = record.getBank_name();
        StringBuilder msg = new StringBuilder();
        msg.append("是否确认选择尾号为")
                .append(bankCardNumber)
                .append("的")
                .append(bank_name);
        String applyBankCardType;
        if (bankAccount != null && bankAccount.isPublic()) {
            applyBankCardType = getContext().getString(R.string.public_bankcard_type_name);
        } else {
            applyBankCardType = getContext().getString(R.string.private_bankcard_type_name);
        }
        msg.append(applyBankCardType)
                .append("为提现银行卡");
        SpannableString spanString = new SpannableString(msg.toString());
        int color = ContextCompat.getColor(getContext(), R.color.c00);
        // The fixed prefix is exactly 9 characters, so the card tail spans 9 up to 9 plus its
        // length; a 4-character tail gives 9 to 13.
        spanString.setSpan(new ForegroundColorSpan(color), 9, 9 + bankCardNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int bankNameColor = ContextCompat.getColor(getContext(), R.color.c00);
        // Skips the one-character connector after the tail: with a 4-character tail and a
        // 4-character bank name the span is 14 to 18. Changing the prefix text shifts both
        // offsets.
        spanString.setSpan(new ForegroundColorSpan(bankNameColor), 9 + bankCardNumber.length() + 1, 9 + bankCardNumber.length() + 1 + bank_name.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        confirm.setTitle("提现银行卡选择")
                .setMessage(spanString)
                .setConfirmButton("确认", (v) -> onDefaultConfirmed(record, confirm, v));
        confirm.show();
    }


    /**
     * The button only dismisses the dialog; another attempt starts from tapping a card again.
     */
    public final void showErrorDialog() {
        final SingleButtonDialog cantForgetDialog = new SingleButtonDialog(getContext());
        cantForgetDialog.setTitle("提现银行卡选择失败")
                .setConfirmButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cantForgetDialog.dismiss();
                    }
                })
                .setMessage("请重试或者选用其他银行卡");
        cantForgetDialog.show();
    }


    public final void navigateToAddCard() {
        // Removes the cached latestSubmit entry keyed by the user's phone, so this path sends no
        // previous submission, unlike navigateToAddCardWithAuth.
        CacheManager.getInstance().remove(UserDataCache.getUserPhone().concat("_").concat("com.weltanix.cache.bankcard.latestSubmit"));
        WeexAppInitializer.getInstance()
                .logEvent("bankcard_add_card", "add_card");
        Map<String, Object> params = new HashMap<>();
        params.put("phone", UserSessionCache.getInstance().getUser().admin.cellphone);
        params.put("from", "add_card");
        Router.getInstance()
                .build("/app/page/bankcard/add")
                .withParams(params)
                .navigate(getActivity());

        // Badge clearing needs the activity-scoped view model, which exists only if
        // observeMainBadge found MainActivity; the local badge state and the add-card entry are
        // cleared either way.
        if (mainAccountBadgeViewModel != null) {
            mainAccountBadgeViewModel.getBadgeLiveData("77849702-cd60-4b3d-8924-4a593fdccbfc").postValue(null);
            mainAccountBadgeViewModel.clearBadgeByCode(badgeCode);
        }
        badgeCode = null;
        accountBadge = null;
        adapter.getAddBankCardPromotion().setAccountBadge(null);
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    public final void initView() {
        getToolbar().setTitle(bankAccount.isPublic() ? "提现账户选择" : "提现银行卡选择");

        adapter = new WithdrawBankCardSelectAdapter<>();
        adapter.setOnItemClickListener(this::onItemClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityCompact());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new ItemDecoration(getContext()));
        mRv.setAdapter(adapter);

        mRefreshLayout.setRefreshListener(new ClassicsFooter(getContext()));
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        observeMainBadge();
        // Loading starts last, once the adapter and the refresh listeners exist to take the
        // results.
        loadFirstPage();
    }

    @Override
    public WithdrawBankCardSelectPresenter bindPresenter() {
        return new WithdrawBankCardSelectPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.withdraw_bank_card_select_list_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        // Posts a bank-card list refresh event on RxBus before teardown, so other subscribers can
        // reload after a selection made here.
        RxBus.getDefault().post(new EventBankcardListRefresh());
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        initView();
    }

    public final void loadNextPage() {
        // The page advances before the request; its results take the same showRecords path and are
        // appended.
        page++;
        viewModel.loadBankCards(page, getLoadingView());
    }


    /**
     * Keeps records whose window contains now, with online inclusive and offline exclusive: for
     * online 1000 and offline 2000, now 1999 keeps a record and now 2000 drops it. Null gives a
     * new empty list, an empty list is returned as is, and the current time is read again for each
     * record.
     */
    public final List<Content.Record> filterValidRecords(List<Content.Record> records) {
        if (records == null) {
            return new ArrayList<>();
        }

        if (records.isEmpty()) return records;

        List<Content.Record> local = new ArrayList<>();
        for (Content.Record record : records) {
            long current = System.currentTimeMillis();
            if (record.getOnline_date() <= current && current < record.getOffline_date()) {
                local.add(record);
            }
        }
        return local;
    }

    /**
     * Finds MainActivity in the activity stack and observes its badge LiveData with the view
     * lifecycle; without it, mainAccountBadgeViewModel stays null and no badge is shown.
     */
    public final void observeMainBadge() {
        MainActivity activity = (MainActivity) ActivityStack.getInstance().findActivity(MainActivity.class);
        if (activity != null) {
            mainAccountBadgeViewModel = activity.getViewModelProvider().get(MainAccountBadgeViewModel.class);
            mainAccountBadgeViewModel.getBadgeLiveData("77849702-cd60-4b3d-8924-4a593fdccbfc").observe(getViewLifecycleOwner(), accountBadge -> {
                updateAccountBadge(accountBadge);
            });
        }
    }
}

/*
 * Binds a sticky-section list of per-day account summaries (headers) and their transactions
 * (items) into header, item and loading views, and sends speed-withdraw taps to a withdraw page.
 * The constructor reads the super-admin flag from the session cache and observes the view model's
 * update flag, so that each emission opens the withdraw page. The header binder builds date labels
 * from the trade date and offset and shows a withdraw button only on the first header. A tap on a
 * header either asks the view model to load that day's records or calls z0. Loaded records are
 * written back into the section, and attach callbacks toggle a back-to-top button by scroll
 * direction.
 */
package com.brisatix.rennevel.ui.accountbook.newaccount;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.service.model.accountbook.AccountSummaryByDay;
import com.brisatix.rennevel.ui.finance.card.domain.model.Acquirer;
import com.brisatix.ui.qmui.widget.section.QMUIDefaultStickySectionAdapter;
import com.brisatix.ui.qmui.widget.section.QMUISectionDiffCallback;
import com.brisatix.ui.qmui.widget.section.QMUIStickySectionAdapter;

import text.TextTranslator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ui.loading.LoadingView;

import amount.AmountFormatter;

import app.util4.EventTracker;

import dateutil.DateUtils;

import router.Router;

public class QMAccountAdapter extends QMUIDefaultStickySectionAdapter<AccountSummaryByDay, AccountBookRecords.Order.Transaction> {

    public boolean showSpeedWithdrawEntry;

    /**
     * Set once in the constructor from the cached user. It stays false when no user is cached,
     * which hides the withdraw buttons in every header.
     */
    public boolean isSuperAdmin;

    /**
     * Passed through to viewModel.loadRecords when a header is tapped.
     */
    public final LoadingView loadingView;
    public final AccountBookNewViewModel viewModel;
    public final AccountBookNewFragment fragment;

    /**
     * Adapter position of the most recently attached holder, compared with the next one to tell
     * the scroll direction. It starts at -1, so the first attach of any position of zero or more
     * takes the downward branch.
     */
    public int lastAttachedPosition = -1;

    /**
     * Must be set through setBookToTopView before any holder attaches, because
     * onViewAttachedToWindow reads its visibility with no null check.
     */
    public AppCompatImageView bookToTopView;

    /**
     * Position at which the back-to-top button flips. For example, attaching position 30 while
     * scrolling down shows it, and attaching 29 while scrolling up hides it.
     */
    public final int bookToTopThreshold = 30;

    public void setBookToTopView(AppCompatImageView ivBookToTop) {
        this.bookToTopView = ivBookToTop;
    }

    public QMAccountAdapter(LoadingView loadingView, AccountBookNewViewModel viewModel, AccountBookNewFragment fragment) {
        this.loadingView = loadingView;
        this.viewModel = viewModel;
        this.fragment = fragment;
        // The user is read once, so a role change after construction is not reflected in this
        // adapter.
        User user = UserSessionCache.getInstance().getUser();;
        if(user != null) {
            isSuperAdmin = user.isSuperAdmin();
        }
        // The observer is tied to the fragment's view lifecycle, so the adapter must be built
        // after the fragment's view exists. The emitted flag value is passed along but never
        // examined, so any emission navigates.
        viewModel.getUpdateFlag().observe(fragment.getViewLifecycleOwner(), updateFlag -> navigateToWithdraw(viewModel, fragment, updateFlag));
    }

    /**
     * Opens the withdraw page in mode 1. Without an acquirer subpage it falls back to the generic
     * H5 withdraw URL, and unlike startSpeedWithdraw it never triggers an acquirer load.
     */
    private static void navigateToWithdraw(AccountBookNewViewModel viewModel, AccountBookNewFragment fragment, Boolean updateFlag) {
        Acquirer acquirer = viewModel.getAcquirer().getValue();
        if(acquirer == null || TextUtils.isEmpty(acquirer.getWithdrawSubpage())){
            Router.create().path(H5URL.getWithdrawUrl(1)).go(fragment.getContext());
            return;
        }
        //如果提现子页面是h5，直接拼接好提现类型
        String withdrawSubpage = acquirer.getWithdrawSubpage();
        // The "http" prefix test also matches https subpages.
        if(withdrawSubpage.startsWith("http")){
            Router.create().path(withdrawSubpage + H5URL.getWithdrawTypeParam(1)).go(fragment.getContext());
        }else {
            //否则通过参数传递提现类型给子页面
            Router.create().path(withdrawSubpage).withParam("defaultWithdrawMode", 1).go(fragment.getContext());
        }
    }

    /**
     * Delegates unchanged to the base implementation.
     */
    @Override
    public QMUISectionDiffCallback<AccountSummaryByDay, AccountBookRecords.Order.Transaction> K(
            List<com.brisatix.ui.qmui.widget.section.QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction>> lastData,
            List<com.brisatix.ui.qmui.widget.section.QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction>> currentData) {
        return super.K(lastData, currentData);
    }

    /**
     * Binds one day-summary header. Headers are recycled, so every branch sets the visibility of
     * both withdraw buttons explicitly, which clears state left over from a previous binding.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void d0(ViewHolder holder, int position, com.brisatix.ui.qmui.widget.section.QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction> section) {

        AccountBookHeaderView headerView = (AccountBookHeaderView) holder.itemView;
        AccountSummaryByDay accountSummaryByDay = section.f();
        // The month/day label comes from the start of the range that DateUtils derives from the
        // trade date and offset, not from the raw trade date.
        String startDay = formatRangeStartMonthDay(accountSummaryByDay.getTradeDate(), accountSummaryByDay.getOffset());

        // 12/31 时额外显示年份
        if (startDay.equals("12/31")) {
            headerView.yearText.setText(formatYearLabel(accountSummaryByDay.getTradeDate(), accountSummaryByDay.getOffset()));
            headerView.yearText.setVisibility(View.VISIBLE);
        } else {
            headerView.yearText.setVisibility(View.GONE);
        }
        headerView.dateText.setText(startDay);

        // With offset 0 the description is cleared. Otherwise it shows the range's start time and
        // its next-day end time.
        if (accountSummaryByDay.getOffset() == 0) {
            headerView.dateDescText.setText("");
        } else {
            TextTranslator.getInstance().applyStyled(headerView.dateDescText, "(自%s 至 次日%s)",
                    formatRangeStartDay(accountSummaryByDay.getTradeDate(), accountSummaryByDay.getOffset()),
                    formatRangeEndDay(accountSummaryByDay.getTradeDate(), accountSummaryByDay.getOffset()));
        }
        headerView.tradeNumText.setText(String.valueOf(accountSummaryByDay.getTradeCount()));
        headerView.tradeMoneyText.setText(AmountFormatter.formatAmount(accountSummaryByDay.getTradeAmount()));
        // The recharge row is hidden when the store-in count is zero or negative, but its count
        // and amount texts are still set.
        final boolean noStoreInTotalCount = accountSummaryByDay.getStoreInTotalCount() <= 0;
        headerView.rechargeHeadLayout.setVisibility(noStoreInTotalCount ? View.GONE : View.VISIBLE);
        headerView.rechargeNumText.setText(String.valueOf(accountSummaryByDay.getStoreInTotalCount()));
        headerView.rechargeAmountText.setText(AmountFormatter.formatAmount(accountSummaryByDay.getStoreInTotalAmount()));

        // Only the header at position 0 can show a button. For example, position 0, a super admin,
        // trade amount 0 and store-in amount 5 gives true, while position 1 gives false whatever
        // the amounts are.
        boolean showButton = position == 0 && isSuperAdmin && (accountSummaryByDay.getTradeAmount() > 0 || accountSummaryByDay.getStoreInTotalAmount() > 0);
        if(showButton) {
            if (accountSummaryByDay.isShowSpeedWithdraw()) {
                // The display event is logged on every bind that reaches here, so rebinding the
                // first header logs it again.
                EventTracker.trackNativeDisplay(accountSummaryByDay.isShowWithdrawFree() ? "账本加急提现-免费" : "账本加急提现", "账本页面");
                // Store-in records select the recharge button, and otherwise the trade button is
                // used. Both buttons end in startSpeedWithdraw.
                if (accountSummaryByDay.getStoreInTotalCount() > 0) {
                    headerView.speedWithdrawRechargeButton.setText(accountSummaryByDay.getTitle());
                    headerView.speedWithdrawRechargeButton.setVisibility(View.VISIBLE);
                    headerView.speedWithdrawTradeButton.setVisibility(View.GONE);
                    headerView.speedWithdrawRechargeButton.setOnClickListener((view) -> onStoreInWithdrawClick(accountSummaryByDay, view));
                } else {
                    headerView.speedWithdrawTradeButton.setText(accountSummaryByDay.getTitle());
                    headerView.speedWithdrawTradeButton.setVisibility(accountSummaryByDay.isShowSpeedWithdraw() ? View.VISIBLE : View.GONE);
                    headerView.speedWithdrawRechargeButton.setVisibility(View.GONE);
                    headerView.speedWithdrawTradeButton.setOnClickListener((view) -> onWithdrawClick(accountSummaryByDay, view));
                }

            } else {
                headerView.speedWithdrawRechargeButton.setVisibility(View.GONE);
                headerView.speedWithdrawTradeButton.setVisibility(View.GONE);
            }
        } else {
            headerView.speedWithdrawRechargeButton.setVisibility(View.GONE);
            headerView.speedWithdrawTradeButton.setVisibility(View.GONE);
        }


        // A fresh observer is built on each bind, capturing this section, holder and position. It
        // is only used if the header is tapped while section.o() is true.
        final Observer<Pair<Boolean, List<AccountBookRecords.Order.Transaction>>> observer = pair -> onExpandRecordsLoaded(section, holder, position, pair);

        headerView.setExpand(section.o());
        headerView.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (section.o()) {
                    // Records are loaded for this section's trade date, and the result comes back
                    // through the observer into onExpandRecordsLoaded.
                    viewModel.loadRecords(true, observer, fragment, section.f().getTradeDate(), loadingView);
                } else {
                    // holder.c chooses between the position captured at bind time and the holder's
                    // current adapter position.
                    z0(holder.c ? position : holder.getAdapterPosition(), true);
                }
            }
        });
    }


    /**
     * The view argument is ignored, so this handler and onWithdrawClick behave the same.
     */
    private void onStoreInWithdrawClick(AccountSummaryByDay summaryByDay, View v) {
        startSpeedWithdraw(summaryByDay);
    }

    private void onWithdrawClick(AccountSummaryByDay summaryByDay, View v) {
        startSpeedWithdraw(summaryByDay);
    }

    /**
     * Writes loaded records into the section, ignoring pair.first. A null or empty list becomes
     * one placeholder with view type -2. Fewer than 15 records marks the last one with view type
     * -1, which changes the loaded object itself; for example, 14 records marks record 14. With 15
     * or more records the list goes to P with its last flag set to true.
     */
    private void onExpandRecordsLoaded(com.brisatix.ui.qmui.widget.section.QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction> section,
                                       ViewHolder holder, int position, Pair<Boolean, List<AccountBookRecords.Order.Transaction>> pair) {
        final List<AccountBookRecords.Order.Transaction> transactions = pair.second;
        J(section);
        final boolean isEmpty = transactions == null || transactions.isEmpty();
        if(isEmpty){
            // 无记录时放入一条占位数据
            List<AccountBookRecords.Order.Transaction> transactionList = new ArrayList<>();
            AccountBookRecords.Order.Transaction emptyItem = new AccountBookRecords.Order.Transaction();
            emptyItem.setViewType(-2);
            transactionList.add(emptyItem);
            P(section, transactionList, false, false);
        } else {
            if(transactions.size()<15){
                // 不足15条时标记最后一条
                AccountBookRecords.Order.Transaction moreItem = transactions.get(transactions.size()-1);
                moreItem.setViewType(-1);
                P(section, transactions, false, false);
            } else {
                P(section, transactions, false, true);
            }
        }
        // Uses the same position rule as the header tap handler.
        z0(holder.c ? position : holder.getAdapterPosition(), true);
    }

    /**
     * The cast assumes the holder was created by j0.
     */
    @Override
    public void e0(ViewHolder holder, int position, com.brisatix.ui.qmui.widget.section.QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction> section,
                                      int itemIndex) {
        AccountBookRecords.Order.Transaction t = section.g(itemIndex);
        AccountBookItemView itemView = (AccountBookItemView)holder.itemView;
        itemView.bind(t);
    }

    @NonNull
    @Override
    public ViewHolder i0(@NonNull ViewGroup parent) {
        // d0 casts itemView back to AccountBookHeaderView, so the two must stay in step.
        return new ViewHolder(new AccountBookHeaderView(parent.getContext()));
    }

    @NonNull
    @Override
    public ViewHolder j0(@NonNull ViewGroup parent) {
        return new ViewHolder(new AccountBookItemView(parent.getContext()));
    }

    @NonNull
    @Override
    public ViewHolder k0(@NonNull ViewGroup parent) {
        return new ViewHolder(new AccountBookLoadingView(parent.getContext()));
    }

    /**
     * Each of these helpers computes the range with DateUtils.getRangeMillis, taking first as the
     * start and second as the end.
     */
    public final String formatRangeStartMonthDay(String date, int offset) {
        Pair<Long, Long> rangeMillis = DateUtils.getRangeMillis(date, offset);
        return DateUtils.MONTH_DAY_FORMAT.format(new Date(rangeMillis.first));
    }

    public final String formatRangeStartDay(String date, int offset) {
        Pair<Long, Long> rangeMillis = DateUtils.getRangeMillis(date, offset);
        return DateUtils.TIME_FORMAT.format(new Date(rangeMillis.first));
    }

    /**
     * With offset 0 the date is parsed and re-formatted with DATE_FORMAT. If parsing fails the
     * input comes back unchanged. Any other offset gives "start - end" in RANGE_FORMAT.
     */
    public final String formatDateRange(String date, int offset) {
        String dateStr = date;
        if(offset == 0) {
            try {
                dateStr = DateUtils.DATE_FORMAT.format(DateUtils.DATE_FORMAT.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return dateStr;
        }
        Pair<Long, Long> rangeMillis = DateUtils.getRangeMillis(date, offset);
        return DateUtils.RANGE_FORMAT.format(new Date(rangeMillis.first)) +
                ' ' + '-' + ' ' +
                DateUtils.RANGE_FORMAT.format(new Date(rangeMillis.second));
    }

    public final String formatRangeEndDay(String date, int offset) {
        Pair<Long, Long> rangeMillis = DateUtils.getRangeMillis(date, offset);
        return DateUtils.TIME_FORMAT.format(new Date(rangeMillis.second));
    }

    /**
     * Used only when the start label is 12/31.
     */
    public final String formatYearLabel(String date, int offset) {
        Pair<Long, Long> rangeMillis = DateUtils.getRangeMillis(date, offset);
        return DateUtils.YEAR_FORMAT.format(new Date(rangeMillis.first));
    }

    /**
     * Logs the click, then navigates in mode 1. When the acquirer or its subpage is missing, it
     * asks the view model to load the acquirer and returns without navigating on this tap.
     */
    public void startSpeedWithdraw(AccountSummaryByDay accountSummaryByDay) {
        EventTracker.trackNativeClick(accountSummaryByDay.isShowWithdrawFree() ? "账本加急提现-免费" : "账本加急提现");
        Acquirer acquirer = viewModel.getAcquirer().getValue();
        if(acquirer == null || TextUtils.isEmpty(acquirer.getWithdrawSubpage())){
            //若获取提现子页面信息为空，先加载提现方式
            viewModel.loadAcquirer(true);
            return;
        }
        //如果提现子页面是h5，直接拼接好提现类型
        String withdrawSubpage =acquirer.getWithdrawSubpage();
        if(withdrawSubpage.startsWith("http")){
            Router.create().path(withdrawSubpage + H5URL.getWithdrawTypeParam(1)).go(fragment.getContext());
        }else {
            //否则通过参数传递提现类型给子页面
            Router.create().path(withdrawSubpage).withParam("defaultWithdrawMode", 1).go(fragment.getContext());
        }
    }

    // 向上滚动到阈值以内时隐藏回到顶部按钮，向下滚动超过阈值时显示
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // A smaller position than the last attach means the user is scrolling up.
        if(lastAttachedPosition - position > 0){
            if(position < bookToTopThreshold && bookToTopView.getVisibility() == View.VISIBLE){
                bookToTopView.setVisibility(View.GONE);
            }
        } else {
            if(position >= bookToTopThreshold && bookToTopView.getVisibility() == View.GONE){
                bookToTopView.setVisibility(View.VISIBLE);
            }
        }
        // Recorded before the base call so that the next attach compares against this position.
        lastAttachedPosition = position;
        super.onViewAttachedToWindow(holder);
    }

    public Observer<List<AccountBookRecords.Order.Transaction>> createTransactionObserver(boolean isRefresh) {
        return new Observer<List<AccountBookRecords.Order.Transaction>>() {
            @Override
            public void onChanged(@Nullable List<AccountBookRecords.Order.Transaction> transactionList) {

            }
        };
    }
}

/*
 * Binds a sticky-section list of daily account summaries, where each section has one
 * AccountSummaryByDay header and Transaction items, and i0, j0 and k0 create the header, item and
 * loading views. d0 fills a header with its date label, an optional year, the trade count and the
 * amount, and attaches a click listener to it. A click either calls viewModel.loadTransactions for
 * that trade date, or calls z0 directly, depending on section.o(). loadTransactions gets an
 * Observer that sends its result to onRecordsLoaded, which passes the records to P and then calls
 * z0. All date text comes from the start/end millisecond pair returned by
 * DateUtils.getDayRange(time, offset).
 */
package com.brisatix.rennevel.ui.bankcardtrade.accountbook;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import app.ui.loading.LoadingView;

import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.service.model.accountbook.AccountSummaryByDay;
import com.brisatix.rennevel.ui.accountbook.newaccount.AccountBookHeaderView;
import com.brisatix.rennevel.ui.accountbook.newaccount.AccountBookItemView;
import com.brisatix.rennevel.ui.accountbook.newaccount.AccountBookLoadingView;
import com.brisatix.ui.qmui.widget.section.QMUIDefaultStickySectionAdapter;
import com.brisatix.ui.qmui.widget.section.QMUISection;

import text.TextTranslator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dateutil.DateUtils;

import amount.AmountFormatter;

public class QMBankCardAccountAdapter extends QMUIDefaultStickySectionAdapter<AccountSummaryByDay, AccountBookRecords.Order.Transaction> {

    /**
     * The fragment, viewModel and loadingView fields are not used for drawing; they are passed to
     * viewModel.loadTransactions when a header is clicked.
     */
    public final BankCardTradeAccountBookFragment fragment;
    public final BankCardTradeAccountBookViewModel viewModel;
    public final LoadingView loadingView;


    public QMBankCardAccountAdapter(LoadingView loadingView, BankCardTradeAccountBookViewModel viewModel,BankCardTradeAccountBookFragment
            fragment) {
        this.loadingView = loadingView;
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    /**
     * Builds a new header view from the parent's context and wraps it in a ViewHolder; j0 and k0
     * below do the same for item and loading views.
     */
    @NonNull
    @Override
    public ViewHolder i0(@NonNull ViewGroup viewGroup) {
        return new ViewHolder(new AccountBookHeaderView(viewGroup.getContext()));
    }

    @NonNull
    @Override
    public ViewHolder j0(@NonNull ViewGroup viewGroup) {
        return new ViewHolder(new AccountBookItemView(viewGroup.getContext()));
    }

    @NonNull
    @Override
    public ViewHolder k0(@NonNull ViewGroup viewGroup) {
        return new ViewHolder(new AccountBookLoadingView(viewGroup.getContext()));
    }

    /**
     * The cast works only when the holder's view is an AccountBookItemView, which is the type j0
     * creates.
     */
    @Override
    public void e0(ViewHolder holder, int position, QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction> section, int itemIndex) {
        AccountBookItemView bookItemView = (AccountBookItemView)holder.itemView;
        AccountBookRecords.Order.Transaction item = section.g(itemIndex);
        bookItemView.bind(item);
    }

    /**
     * Builds all header text from the summary's trade date and offset; the click listener set at
     * the end holds on to this section, holder and position.
     */
    @Override
    public void d0(ViewHolder holder, int position, QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction> section) {
        AccountBookHeaderView headerView = (AccountBookHeaderView)holder.itemView;
        AccountSummaryByDay block = section.f();
        String startMonth = formatStartMonth(block.getTradeDate(),block.getOffset());
        // The year label shows only when the start day, as formatted by startMonthFormat, is
        // exactly "12/31"; for any other start day it is hidden.
        boolean isLastWeekOfYear = startMonth.equals("12/31");
        if(isLastWeekOfYear){
            headerView.yearText.setText(formatStartYearMonth(block.getTradeDate(),block.getOffset()));
            headerView.yearText.setVisibility(View.VISIBLE);
        }else {
            headerView.yearText.setVisibility(View.GONE);
        }
        headerView.dateText.setText(startMonth);
        // With offset 0 the description is cleared; any other offset fills the template with the
        // start time and the next-day end time, both taken from the same getDayRange pair.
        if(block.getOffset() == 0){
            headerView.dateDescText.setText("");
        }else {
            TextTranslator.getInstance().setFormattedText(headerView.dateDescText, "(自%s 至 次日%s)",  formatStartDay(block.getTradeDate(),block.getOffset()),formatEndDay(block.getTradeDate(),block.getOffset()));
        }
        headerView.tradeNumText.setText(String.valueOf(block.getTradeCount()));
        // The amount is turned into a String first, because AmountFormatter.formatAmount is called
        // with text.
        headerView.tradeMoneyText.setText(AmountFormatter.formatAmount(String.valueOf(block.getTradeAmount())));
        // The observer captures this section, holder and position, so a result that arrives later
        // updates the header that was clicked.
        Observer listener = (Observer<Pair>) result -> onRecordsLoaded(section, holder,position,result);
        headerView.setExpand(section.o());
        headerView.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(section.o()){
                    AccountSummaryByDay ab = section.f();
                    viewModel.loadTransactions(true,listener, fragment,ab.getTradeDate(),loadingView);
                }else {
                    // holder.c decides which position goes to z0: the position given at bind time,
                    // or the holder's current adapter position.
                    z0(holder.c?position:holder.getAdapterPosition(),true);
                }
            }
        });

    }

    // 当日记录加载完成后，用返回的记录更新该分组的条目
    private void onRecordsLoaded(QMUISection<AccountSummaryByDay, AccountBookRecords.Order.Transaction> section, ViewHolder holder, int position, Pair result) {
        // Only result.second is read, and it is cast to a transaction list; result.first is
        // ignored.
        List<AccountBookRecords.Order.Transaction> records = (List<AccountBookRecords.Order.Transaction>) result.second;

        // J(section) runs before any of the P calls below, in all three branches.
        J(section);
        if(records == null || records.isEmpty()){
            // 没有记录时放入一条占位记录
            List<AccountBookRecords.Order.Transaction> empty = new ArrayList<>();
            AccountBookRecords.Order.Transaction tMock = new AccountBookRecords.Order.Transaction();
            // This placeholder is a new, empty Transaction whose only setting is view type -2; it
            // goes to P as a one-element list.
            tMock.setViewType(-2);
            empty.add(tMock);
            P(section, empty, false ,false);
        }
        else if(records.size() < 15){
            records.get(records.size() - 1).setViewType(-1);
            P(section, records, false ,false);
        }else {
           // With 15 or more records nothing is marked, and the last P flag is true.
           P(section, records, false ,true);
        }

        // Uses the same position choice as the header click, so the call to z0 gets a position of
        // the same kind.
        final int expandPosition = holder.c ? position : holder.getAdapterPosition();
        this.z0(expandPosition, true);

    }

    /**
     * Each format helper calls getDayRange again and formats one end of the pair: first is the
     * start, second is the end.
     */
    public final String formatStartMonth(String time,int offset){
        Pair<Long,Long> twoDayTimes = DateUtils.getDayRange(time,offset);
        return DateUtils.startMonthFormat.format(new Date(twoDayTimes.first));
    }

    public final String formatStartDay(String time,int offset){
        Pair<Long,Long> twoDayTimes = DateUtils.getDayRange(time,offset);
        return DateUtils.dayFormat.format(new Date(twoDayTimes.first));
    }

    public final String formatEndDay(String time,int offset){
        Pair<Long,Long> twoDayTimes = DateUtils.getDayRange(time,offset);
        return DateUtils.dayFormat.format(new Date(twoDayTimes.second));
    }

    /**
     * With offset 0 the date is parsed and formatted again with fullDateFormat; if parsing fails,
     * the input string is returned as it is. Any other offset gives "start - end" in rangeFormat.
     */
    public final String formatDisplayRange(String time,int offset){
        if(offset == 0){
            try {
                return DateUtils.fullDateFormat.format(DateUtils.fullDateFormat.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return time;
        }else {
            Pair<Long,Long> twoDayTimes = DateUtils.getDayRange(time,offset);
            String startDate = DateUtils.rangeFormat.format(new Date(twoDayTimes.first));
            String endDate = DateUtils.rangeFormat.format(new Date(twoDayTimes.second));
            return startDate+" - "+endDate;
        }

    }

    public final String formatStartYearMonth(String time,int offset){
        Pair<Long,Long> twoDayTimes = DateUtils.getDayRange(time,offset);
        return DateUtils.yearMonthFormat.format(new Date(twoDayTimes.first));
    }

}

/*
 * One row of a per-day account summary. It holds trade and store-in totals and counts, plus
 * display flags, and serves as a section model for a QMUI list. Rows are matched by trade date,
 * then compared field by field to tell whether their content changed.
 */
package com.brisatix.rennevel.service.model.accountbook;

import android.text.TextUtils;

import com.brisatix.rennevel.data.model.IBean;
import com.brisatix.ui.qmui.widget.section.QMUISection;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@ToString
@Accessors(chain = true)
public class AccountSummaryByDay implements IBean, QMUISection.Model<AccountSummaryByDay> {

    private long tradeAmount;
    private int tradeCount;
    private String tradeDate;
    private int storeInTotalCount;
    private long storeInTotalAmount;
    private int storeInRefundCount;
    private long storeInRefundAmount;
    private int offset;
    private boolean showSpeedWithdraw;
    private boolean showWithdrawFree;
    private long amount;
    private String title;

    @Override
    public AccountSummaryByDay cloneForDiff() {
        // Builds a new instance by copying all twelve fields through chained setters, each of
        // which returns the instance. String fields are shared by reference, which is harmless
        // because strings are immutable.
        return new AccountSummaryByDay()
                .setTradeAmount(tradeAmount)
                .setTradeCount(tradeCount)
                .setTradeDate(tradeDate)
                .setStoreInTotalCount(storeInTotalCount)
                .setStoreInTotalAmount(storeInTotalAmount)
                .setStoreInRefundCount(storeInRefundCount)
                .setStoreInRefundAmount(storeInRefundAmount)
                .setOffset(offset)
                .setShowSpeedWithdraw(showSpeedWithdraw)
                .setShowWithdrawFree(showWithdrawFree)
                .setAmount(amount)
                .setTitle(title);
    }

    @Override
    public boolean isSameItem(AccountSummaryByDay newItem) {
        // TextUtils.equals treats two null dates as equal, so two rows that both lack a tradeDate
        // are taken as the same item.
        return TextUtils.equals(tradeDate,newItem.getTradeDate());
    }

    @Override
    public boolean isSameContent(AccountSummaryByDay newItem) {
        // Compares every field, so a row with changed amounts or counts counts as changed.
        return equals(newItem);
    }
}

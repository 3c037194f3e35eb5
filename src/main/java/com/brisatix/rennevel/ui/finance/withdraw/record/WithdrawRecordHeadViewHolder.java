/*
 * Binds one DailyRecordEntry header row. It shows the day's key as the title, and a summary line
 * with the record count and the day's formatted total.
 */
package com.brisatix.rennevel.ui.finance.withdraw.record;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.DailyRecordEntry;

import text.TextTranslator;

import java.util.Locale;

import app.util4.AmountFormatUtil;

public class WithdrawRecordHeadViewHolder extends BaseRenneVelViewHolder<DailyRecordEntry> {

    @BindView(R.id.frag_withdraw_record_header_title)
    public TextView title;
    @BindView(R.id.frag_withdraw_record_header_collect)
    public TextView collect;

    public WithdrawRecordHeadViewHolder(View itemView, BrisatixRecyclerViewAdapter dataQuery) {
        super(itemView, dataQuery);
    }

    @Override
    public void onSingleResponse(DailyRecordEntry singleResponse) {
        title.setText(singleResponse.getKey());
        // With Locale.CHINA fixed, a count of 3 gives "共3笔 " followed by the formatted total and
        // 元, whatever the device locale is.
        TextTranslator.getInstance().setFormattedText(Locale.CHINA, collect, "共%d笔 %s元", singleResponse.getCount(), AmountFormatUtil.formatAmount(singleResponse.getAmountAll()));
    }

}

/*
 * Looks up the four row views once in the constructor, then binds one transaction onto them per
 * bind call. Any of the views may be missing from the layout, so each step checks for null before
 * writing.
 */
package binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.main.domain.model.TodayAccountBookRecords;

import amount.AmountFormatter;
import app.glide.ImageLoader;
import dateutil.DateUtils;

/**
 * Fills an account-book row (item_account_book_new, also included in the bank-card trade list)
 * with one transaction: pay-way icon (grey when it failed), time, amount (a refund or cancel
 * with a minus sign) and the terminal or operator.
 */
public class AccountBookItemBinder {
    public final ImageView icon;
    public final TextView time;
    public final TextView amount;
    public final TextView terminal;

    public AccountBookItemBinder(View root) {
        icon = root.findViewById(R.id.acb_sub_item_icon);
        time = root.findViewById(R.id.sub_ctime);
        amount = root.findViewById(R.id.acb_sub_item_original_fee);
        terminal = root.findViewById(R.id.tv_trade_terminal);
    }

    public void bind(AccountBookRecords.Order.Transaction transaction) {
        // A failed transaction uses the grey icon URL; an empty URL leaves the image view
        // unchanged.
        boolean failed = transaction.getStatus() == TodayAccountBookRecords.AccountRecordsBean.STATUS_FAIL;
        String iconUrl = failed ? transaction.getPayWayGreyIcon() : transaction.getPayWayIcon();
        if (icon != null && !TextUtils.isEmpty(iconUrl)) {
            ImageLoader.loadObjectNoPlaceholder(icon, iconUrl);
        }
        if (time != null) {
            time.setText(DateUtils.formatShortTime(transaction.getCtime()));
        }
        if (amount != null) {
            // Refund and cancel both get a leading minus before the formatted total fee; every
            // other type shows it unsigned.
            boolean refund = transaction.getType() == TodayAccountBookRecords.AccountRecordsBean.TYPE_REFUND
                    || transaction.getType() == TodayAccountBookRecords.AccountRecordsBean.TYPE_CANCEL;
            amount.setText((refund ? "-" : "") + AmountFormatter.formatAmount(transaction.getTotalFee()));
        }
        if (terminal != null) {
            // A null operator name is written as empty text, so the view never keeps an earlier
            // row's operator.
            terminal.setText(transaction.getOperatorName() == null ? "" : transaction.getOperatorName());
        }
    }
}

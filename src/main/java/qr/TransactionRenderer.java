/*
 * Binds the fields of one AccountBookRecords transaction into the views of a layout_home_flow_item
 * binding. The binding is made once in the constructor, and bind can be called again for other
 * transactions, so most views are set or hidden on both branches.
 */
package qr;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brisatix.rennevel.databinding.LayoutHomeFlowItemBinding;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.main.domain.model.TodayAccountBookRecords;

import java.util.List;

import amount.AmountFormatter;
import app.glide.ImageLoader;
import dateutil.DateUtils;

/**
 * Shows one payment in a flow row (layout_home_flow_item): pay-way icon (grey when it failed),
 * time, amount received, the refunded amount of a refund, the state, the operator, the tag and
 * up to five discount icons. A tap on the row goes to the item click listener.
 */
public class TransactionRenderer {

    public final LayoutHomeFlowItemBinding binding;
    public View.OnClickListener itemClickListener;

    public TransactionRenderer(View root) {
        this.binding = LayoutHomeFlowItemBinding.bind(root);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
        // The listener is stored and set on the whole row.
        binding.getRoot().setOnClickListener(listener);
    }

    public void bind(AccountBookRecords.Order.Transaction transaction) {
        // A failed payment takes the grey pay-way icon.
        boolean failed = transaction.getStatus() == TodayAccountBookRecords.AccountRecordsBean.STATUS_FAIL;
        String icon = failed ? transaction.getPayWayGreyIcon() : transaction.getPayWayIcon();
        // With no icon, no load is started and the view is left as it is.
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.loadObjectNoPlaceholder(binding.acbSubItemIcon, icon);
        }
        binding.subCtime.setText(DateUtils.formatShortTime(transaction.getCtime()));
        // Cancellations count as refunds as well.
        boolean refund = transaction.getType() == TodayAccountBookRecords.AccountRecordsBean.TYPE_REFUND
                || transaction.getType() == TodayAccountBookRecords.AccountRecordsBean.TYPE_CANCEL;
        binding.acbSubItemOriginalFee.setText(AmountFormatter.formatAmount(transaction.getTotalFee()));
        if (refund) {
            binding.acbSubItemRefundFee.setVisibility(View.VISIBLE);
            // The refund line shows the same total fee again, with a leading minus sign.
            binding.acbSubItemRefundFee.setText("-" + AmountFormatter.formatAmount(transaction.getTotalFee()));
        } else {
            binding.acbSubItemRefundFee.setVisibility(View.GONE);
        }
        // Failure wins over refund: a failed refund is shown as failed.
        binding.acbSubItemStatus.setText(failed ? "失败" : refund ? "退款" : "收款");
        // A null operator name clears the text instead of leaving the previous transaction's
        // value.
        binding.tvTradeTerminal.setText(transaction.getOperatorName() == null ? "" : transaction.getOperatorName());
        if (TextUtils.isEmpty(transaction.getTag())) {
            binding.tvTradeTag.setVisibility(View.GONE);
        } else {
            binding.tvTradeTag.setVisibility(View.VISIBLE);
            binding.tvTradeTag.setText(transaction.getTag());
        }
        ImageView[] discounts = {binding.acbSubItemDiscount0, binding.acbSubItemDiscount1,
                binding.acbSubItemDiscount2, binding.acbSubItemDiscount3, binding.acbSubItemDiscount4};
        List<String> discountIcons = transaction.getDiscountIconList();
        // Icons fill the five slots in order and the remaining slots are hidden: with two icons,
        // slots 0 and 1 show and slots 2 to 4 are gone. Icons past the fifth are not shown, and a
        // null list hides all five slots.
        for (int i = 0; i < discounts.length; i++) {
            if (discountIcons != null && i < discountIcons.size()) {
                discounts[i].setVisibility(View.VISIBLE);
                ImageLoader.loadObjectNoPlaceholder(discounts[i], discountIcons.get(i));
            } else {
                discounts[i].setVisibility(View.GONE);
            }
        }
    }
}

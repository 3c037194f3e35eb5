/*
 * Opens a print-choice dialog for one order when the detail screen's print button is clicked.
 * PrintMenuItemListener handles the chosen entry, reading this listener's activity and order.
 */
package com.brisatix.rennevel.ui.accountbook;

import android.view.View;

import com.brisatix.rennevel.data.model.Order;
import com.brisatix.ui.dialog.ListDialog;

import java.util.ArrayList;
import java.util.List;

public class PrintMenuClickListener implements View.OnClickListener {
    public final AccountBookDetailActivity activity;
    public final Order printOrder;

    public PrintMenuClickListener(AccountBookDetailActivity activity, Order printOrder) {
        this.activity = activity;
        this.printOrder = printOrder;
    }

    @Override
    public void onClick(View v) {
        List<String> menuItems = new ArrayList<>();
        // Status "1" offers only the first entry, and "2" or "3" adds a second one. Any other
        // status leaves the list empty, but the dialog is still shown.
        if (printOrder.getStatus().equals("1")) {
            menuItems.add("打印消费凭证");
        } else if (printOrder.getStatus().equals("3") || printOrder.getStatus().equals("2")) {
            menuItems.add("打印消费凭证");
            menuItems.add("打印退款凭证");
        }
        ListDialog printDialog = new ListDialog(activity, menuItems, false);
        printDialog.setItemClickListener(new PrintMenuItemListener(this, printDialog));
        printDialog.showDialog();
    }
}

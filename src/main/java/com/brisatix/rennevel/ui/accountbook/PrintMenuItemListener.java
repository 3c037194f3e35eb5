/*
 * Sends the print request for the selected menu entry's order and then closes the dialog.
 */
package com.brisatix.rennevel.ui.accountbook;

import printer.PrintOrderBroadcaster;

import com.brisatix.ui.dialog.ListDialog;

public class PrintMenuItemListener implements ListDialog.ItemClickListener {
    public final PrintMenuClickListener clickListener;
    public final ListDialog dialog;

    public PrintMenuItemListener(PrintMenuClickListener clickListener, ListDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(String title, int index) {
        // Index 0 is the first menu entry and sends the payment print. Every other index sends the
        // refund print, which matches the second entry offered for statuses "2" and "3".
        if (index == 0) {
            PrintOrderBroadcaster.sendPaymentPrint(clickListener.activity, clickListener.printOrder);
        } else {
            PrintOrderBroadcaster.sendRefundPrint(clickListener.activity, clickListener.printOrder);
        }
        dialog.dismissDialog();
    }
}

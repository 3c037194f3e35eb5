package com.brisatix.rennevel.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.R;

import app.dialog.SilentDialogHandle;

/**
 * The bill alert: a title, two texts around an emphasised one and two buttons, each text set by
 * the id of its view in dialog_alert_bill.
 */
public class MultiContentDialog extends SilentDialogHandle {

    public MultiContentDialog(Context context) {
        super(context, R.style.WBaseDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alert_bill;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) contentView.findViewById(id)).setText(text);
    }

    public void setClickListener(int id, View.OnClickListener listener) {
        contentView.findViewById(id).setOnClickListener(listener);
    }
}

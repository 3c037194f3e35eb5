/*
 * Click handler for the sound-broadcast dialog's dismiss button: it closes the dialog it was given
 * and then records a click event with the button's label.
 */
package com.brisatix.rennevel.ui.main;

import android.view.View;

import click.SingleClick;
import app.util4.EventTracker;
import com.brisatix.ui.dialog.BaseDialog;

public class NotMatterClickListener implements View.OnClickListener {

    private final MainBackgroundJobManager manager;
    private final BaseDialog dialog;

    public NotMatterClickListener(MainBackgroundJobManager manager,BaseDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        dialog.dismiss();

        EventTracker.trackSystemClickAlert("无所谓");
    }
}

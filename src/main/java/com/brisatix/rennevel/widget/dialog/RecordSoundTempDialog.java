/*
 * A dialog whose one button (tv_know) closes it and then calls an optional confirm listener;
 * setOnConfirmListener returns the dialog itself, so it can be chained after the constructor.
 */
package com.brisatix.rennevel.widget.dialog;

import android.content.Context;
import android.view.View;

import com.brisatix.rennevel.R;

import app.dialog.ConfirmListener;
import app.dialog.SilentDialogHandle;

/**
 * Shows how a sentence is read before recording starts; its button closes it and tells the
 * confirm listener.
 */
public class RecordSoundTempDialog extends SilentDialogHandle {

    public ConfirmListener confirmListener;

    public RecordSoundTempDialog(Context context) {
        super(context);
        contentView.findViewById(R.id.tv_know).setOnClickListener(this::onKnowClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_record_sound_temp;
    }

    public RecordSoundTempDialog setOnConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    /**
     * Dismisses first and notifies second; with no listener set, the tap only closes the dialog.
     */
    private void onKnowClick(View view) {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }
}

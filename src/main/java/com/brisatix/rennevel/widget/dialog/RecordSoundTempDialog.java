package com.brisatix.rennevel.widget.dialog;

import android.content.Context;

import com.brisatix.rennevel.R;
import com.brisatix.ui.dialog.BaseDialog;

import app.dialog.ConfirmListener;

/**
 * Shown before the recording of one's own voice begins (while its spoken guide plays): how to
 * record, and a button that starts; the listener is told when the user taps it, not when the
 * dialog shows.
 */
public class RecordSoundTempDialog extends BaseDialog<RecordSoundTempDialog> {

    private ConfirmListener startListener;

    public RecordSoundTempDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.record_sound_temp_title));
        setBodyText(context.getString(R.string.record_sound_temp_body));
        setConfirmButton(context.getString(R.string.record_sound_temp_start), v -> {
            if (startListener != null) {
                startListener.onConfirm();
            }
        });
    }

    @Override
    public RecordSoundTempDialog setOnConfirmListener(ConfirmListener listener) {
        this.startListener = listener;
        return this;
    }
}

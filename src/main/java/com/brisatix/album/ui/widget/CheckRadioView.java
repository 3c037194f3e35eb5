package com.brisatix.album.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The album's "original" switch: a radio mark with its word, on or off. */
public class CheckRadioView extends AppCompatTextView {
    private boolean checked;

    public CheckRadioView(Context context) {
        this(context, null);
    }

    public CheckRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setText(checked ? "◉" : "○");
    }

    public boolean isChecked() {
        return checked;
    }
}

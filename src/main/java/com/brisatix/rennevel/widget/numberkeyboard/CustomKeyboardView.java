package com.brisatix.rennevel.widget.numberkeyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.weltanix.ui.widget.keyboard.SUIKeyboardInnerView;

/**
 * The number keyboard included by inc_custom_keyboard_view: the digit, point and delete keys of
 * the UI kit's keyboard.
 */
public class CustomKeyboardView extends SUIKeyboardInnerView {

    public CustomKeyboardView(Context context) {
        super(context);
    }

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

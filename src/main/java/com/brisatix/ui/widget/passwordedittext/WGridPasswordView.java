package com.brisatix.ui.widget.passwordedittext;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The password grid of the settings and login code screens: tells its listener each change and
 * whether all boxes are filled.
 */
public class WGridPasswordView extends GridPasswordView {

    public interface TextChangeListener {
        void onTextChange(String password, boolean full);
    }

    public TextChangeListener textChangeListener;

    public WGridPasswordView(Context context) {
        super(context);
    }

    public WGridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (textChangeListener != null && text != null) {
            textChangeListener.onTextChange(text.toString(), text.length() == PASSWORD_LENGTH);
        }
    }
}

/*
 * Reads whether a text view takes part in language handling. When it does, the view's current text
 * is passed back through setText once during construction.
 */
package skin2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brisatix.rennevel.skin.R;

public class LanguageHelper {

    /**
     * 是否启用
     */
    public boolean languageEnabled = true;

    public LanguageHelper(Context context, TextView view, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LanguageMode, defStyleAttr, 0);
        try {
            // The flag defaults to true, so the text is re-set unless the attribute turns it off.
            languageEnabled = a.getBoolean(R.styleable.LanguageMode_languageEnable, true);
            if (languageEnabled) {
                view.setText(view.getText());
            }
        } finally {
            a.recycle();
        }
    }

    public boolean isLanguageEnabled() {
        return languageEnabled;
    }

    /**
     * Only changes the flag; setText does not run again.
     */
    public LanguageHelper setLanguageEnabled(boolean languageEnabled) {
        this.languageEnabled = languageEnabled;
        return this;
    }
}

/*
 * A RelativeLayout that passes dark-mode state and re-styling to a DarkModeView created in its
 * constructor.
 */
package com.brisatix.rennevel.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.display.settings.DisplaySettings;
import skin2.DarkModeView;

public class SkinRelativeLayout extends RelativeLayout implements DisplaySettings {
    public DarkModeView viewHandler;

    public SkinRelativeLayout(Context context) {
        this(context, null);
    }

    public SkinRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two shorter constructors chain here, so every inflation path creates the handler.
        viewHandler = new DarkModeView(context, this, attrs, defStyleAttr);
    }


    @Override
    public void reset() {
        // Re-applies dark-mode styling through the handler.
        viewHandler.applyDarkMode();
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        viewHandler.setDarkState(darkMode);
    }
}

/*
 * A LinearLayout that passes dark-mode state and re-styling to a DarkModeView built from its
 * inflation attributes.
 */
package com.brisatix.rennevel.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.display.settings.DisplaySettings;
import skin2.DarkModeView;

/**
 * 支持夜间模式的自定义 LinearLayout
 */
public class SkinLinearLayout extends LinearLayout implements DisplaySettings {
    public DarkModeView viewHandler;

    public SkinLinearLayout(Context context) {
        this(context, null);
    }

    public SkinLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passes the same attributes and default style to the handler so it can read any skin
        // attributes declared on the layout.
        viewHandler = new DarkModeView(context, this, attrs, defStyleAttr);

    }

    @Override
    public void setDarkMode(boolean darkMode) {
        viewHandler.setDarkState(darkMode);
    }

    @Override
    public void reset() {
        // Re-applies the handler's dark-mode styling. This is separate from setDarkMode, which
        // only sets the state.
        viewHandler.applyDarkMode();
    }

}

/*
 * A FrameLayout whose dark-mode state and re-styling go through a DarkModeView built from the
 * layout's inflation attributes.
 */
package com.brisatix.rennevel.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.display.settings.DisplaySettings;
import skin2.DarkModeView;

public class SkinFrameLayout extends FrameLayout implements DisplaySettings {

    public DarkModeView viewHandler;

    public SkinFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public SkinFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The handler is created after super returns, so reset and setDarkMode work only once
        // construction has finished.
        viewHandler = new DarkModeView(context, this, attrs, defStyleAttr);
    }

    @Override
    public void reset() {
        // Asks the handler to re-apply its dark-mode styling to this layout. setDarkMode only
        // records the state.
        viewHandler.applyDarkMode();
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        viewHandler.setDarkState(darkMode);
    }
}

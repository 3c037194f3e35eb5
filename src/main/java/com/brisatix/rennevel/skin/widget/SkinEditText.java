/*
 * An EditText that passes text sizing to a DynamicFontHelper and dark-mode styling to a
 * DarkModeView. Every size request is turned into pixels and stored in the helper as a base size.
 * The helper's computed size is then read back and applied to the view in pixels. Callers reach
 * the handlers through the FontSettings and DisplaySettings methods. The handlers exist only after
 * the three-argument constructor has returned from super and run initHandlers.
 */
package com.brisatix.rennevel.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.brisatix.rennevel.skin.R;

import app.display.settings.DisplaySettings;
import app.display.settings.FontSettings;
import skin2.DarkModeView;
import skin2.DynamicFontHelper;

public class SkinEditText extends AppCompatEditText implements FontSettings, DisplaySettings {
    public DynamicFontHelper textHandler;
    public DarkModeView viewHandler;

    public SkinEditText(@NonNull Context context) {
        this(context, null);
    }

    public SkinEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes the theme's edit-text style attribute as the default style, so themed edit-text
        // attributes still apply when no explicit style is given.
        this(context, attrs, R.attr.editTextStyle);
    }

    public SkinEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHandlers(context, attrs, defStyleAttr);
    }

    @Override
    public void reset() {
        viewHandler.applyDarkMode();
    }

    @Override
    public void refresh() {
        applyTextSize();
    }

    /**
     * Creates both handlers from the same attributes and default style the view was inflated with.
     * It is final, so a subclass cannot change how the constructor sets up the handlers.
     */
    public final void initHandlers(Context context, AttributeSet attrs, int defStyle) {
        textHandler = new DynamicFontHelper(this, context, attrs, defStyle);
        viewHandler = new DarkModeView(context, this, attrs, defStyle);
    }

    public final void applyTextSize() {
        // Calls super.setTextSize so that this class's setTextSize override is skipped. Going
        // through the override would store the helper's pixel output back as the base size and
        // call refresh again.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHandler.getFontSize());
    }

    public SkinEditText setFontSize(int maxFontSize) {
        // Only forwards the value to the helper's setMaxFontWeight and returns this for chaining.
        // Nothing is re-applied here, so the view shows the change only on the next refresh.
        textHandler.setMaxFontWeight(maxFontSize);
        return this;
    }

    @Override
    public float getFontSize() {
        // Returns the size TextView currently holds in pixels, which is the last value
        // applyTextSize pushed, not the helper's base size.
        return getTextSize();
    }

    @Override
    public void setAreaDynamical(boolean enabled) {
        textHandler.setAutoScale(enabled);
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        viewHandler.setDarkState(darkMode);
    }

    @Override
    public void setDynamical(boolean enabled) {
        textHandler.setDynamical(enabled);
    }

    @Override
    public void setFontWeight(int maxFontSize) {
        textHandler.setFontWeight(maxFontSize);
    }

    @Override
    public void setPageDynamical(boolean screen) {
        textHandler.setDynamicEnabled(screen);
    }

    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size); // 转发到统一处理方法
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Converts to pixels with the device metrics before storing. For example, 14 sp with a
        // scaledDensity of 2 gives a base of 28 px, and refresh then applies whatever size the
        // helper derives from it.
        textHandler.setBaseFontSize(TypedValue.applyDimension(unit, size, getContext().getResources().getDisplayMetrics()));
        refresh();
    }
}

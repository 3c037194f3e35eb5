package page;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;

import com.brisatix.weex.model.WeexPageTheme;

/**
 * The colours of a page: its background (with the title bar), title text and back/close icons.
 * The setters only record them; apply() hands them to the host's title bar, refresh() recolours
 * the status bar to the background and redraws the page.
 */
public class PageStyle {

    public final PageHost host;
    @ColorInt
    public int backgroundColor = Color.WHITE;
    @ColorInt
    public int titleColor = Color.BLACK;
    @ColorInt
    public int iconColor = Color.BLACK;

    public PageStyle(PageHost host) {
        this.host = host;
    }

    public PageStyle setBackgroundColor(@ColorInt int color) {
        backgroundColor = color;
        return this;
    }

    public PageStyle setTitleColor(@ColorInt int color) {
        titleColor = color;
        return this;
    }

    public PageStyle setIconColor(@ColorInt int color) {
        iconColor = color;
        return this;
    }

    public void apply() {
        TitleBar titleBar = host.getTitleBar();
        if (titleBar == null) {
            return;
        }
        // A custom theme tints the back and close icons (a white background takes the light theme).
        titleBar.applyTheme(new WeexPageTheme(WeexPageTheme.THEME_CUSTOM, backgroundColor, iconColor));
        titleBar.setBackgroundColor(backgroundColor);
        titleBar.setTitleColor(titleColor);
    }

    public void refresh() {
        StatusBar statusBar = host.getStatusBar();
        if (statusBar != null) {
            statusBar.setStatusBarColor(backgroundColor);
        }
        View root = host.getRootView();
        if (root != null) {
            root.invalidate();
        }
    }
}

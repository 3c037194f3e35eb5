/*
 * Drives the system status bar through ImmersionBar for one activity and keeps the last chosen bar
 * color in statusBarColor. The theme callbacks update that color and apply it right away, and
 * setStatusBarTheme reuses it whenever the bar is not transparent.
 */
package app.ui.page;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.brisatix.ui.R;

import app.navibar.ThemeListener;

public
class ImmersionStatusBarControl implements ThemeListener {

    public Activity activity;
    public ImmersionBar immersionBar;
    /**
     * Initial fill used by setStatusBarTheme until a theme or background callback replaces it.
     */
    public int statusBarColor = Color.parseColor("#ffffff");

    public ImmersionStatusBarControl(Activity activity) {
        this.activity = activity;
        immersionBar = ImmersionBar.with(activity);
    }

    @Override
    public void setStatusBarTheme(boolean immersive, boolean dark) {
        // Immersive mode makes the bar transparent and ignores statusBarColor; each chain ends
        // with init() to apply the settings.
        if (immersive) {
            if (dark) {
                immersionBar.transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
            } else {
                immersionBar.transparentStatusBar().statusBarDarkFont(false).init();
            }
        } else {
            if (dark) {
                immersionBar.statusBarColorInt(statusBarColor).statusBarDarkFont(true, 0.2f).init();
            } else {
                immersionBar.statusBarColorInt(statusBarColor).statusBarDarkFont(false).init();
            }
        }
    }

    @Override
    public void onDefaultTheme() {
        statusBarColor = ContextCompat.getColor(activity, R.color.c33);
        immersionBar.statusBarDarkFont(false).statusBarColorInt(statusBarColor).init();
    }

    @Override
    public void onDarkTheme() {
        statusBarColor = ContextCompat.getColor(activity, com.weltanix.ui.R.color.cff);
        immersionBar.statusBarColorInt(statusBarColor).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onBackgroundColor(int color) {
        statusBarColor = color;
        // Only these two exact color values get dark status bar text; any other background gets
        // light text.
        if (statusBarColor == -1 || statusBarColor == -592138) {
            immersionBar.statusBarDarkFont(true, 0.2f).statusBarColorInt(statusBarColor).init();
        } else {
            immersionBar.statusBarDarkFont(false).statusBarColorInt(statusBarColor).init();
        }
    }
}

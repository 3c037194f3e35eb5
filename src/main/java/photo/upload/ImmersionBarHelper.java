/*
 * Wraps one ImmersionBar bound to the activity and remembers the last status bar color it applied.
 * The color is kept either as a resource id or as a color int, and a flag records which, so that
 * leaving immersive mode can reapply it through the matching ImmersionBar method. Each public
 * method builds the bar settings and ends with init() to apply them.
 */
package photo.upload;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.weltanix.ui.R;

import control.StatusBarController;

public class ImmersionBarHelper implements StatusBarController {
    public ImmersionBar immersionBar;
    /**
     * Holds a color resource id while statusBarColorIsInt is false and a raw color int while it is
     * true.
     */
    public int statusBarColor = R.color.cff;// 默认状态栏颜色
    private boolean statusBarColorIsInt = false;

    public ImmersionBarHelper(Activity activity) {
        immersionBar = ImmersionBar.with(activity);
    }

    @Override
    public void setImmersion(boolean immersion, boolean darkFont) {
        // Immersive mode makes the bar transparent and ignores the stored color; otherwise the
        // stored color is reapplied. darkFont only chooses dark or light status bar text.
        if (immersion) {
            if (darkFont) {
                this.immersionBar.transparentStatusBar()
                        .statusBarDarkFont(true, 0.2f).init();
            } else {
                this.immersionBar.transparentStatusBar()
                        .statusBarDarkFont(false).init();
            }
        } else {
            if (darkFont) {
                withStatusBarColor()
                        .statusBarDarkFont(true, 0.2f).init();
            } else {
                withStatusBarColor()
                        .statusBarDarkFont(false).init();
            }
        }
    }

    @Override
    public void applyDarkStatusBar() {
        // A dark background is paired with light text, and the stored color is switched to this
        // resource id.
        immersionBar.statusBarDarkFont(false).statusBarColor(com.brisatix.ui.R.color.c33).init();
        statusBarColor = com.brisatix.ui.R.color.c33;
        statusBarColorIsInt = false;
    }

    @Override
    public void applyLightStatusBar() {
        immersionBar.statusBarColor(R.color.cff).statusBarDarkFont(true, 0.2f).init();
        statusBarColor = R.color.cff;
        statusBarColorIsInt = false;
    }

    @Override
    public void setStatusBarColor(int color) {
        // Only these two exact values get dark text; any other int, even a near match, is treated
        // as a dark background and gets light text.
        if (color == 0xFFFFFFFF || color == 0xFFF6F6F6) { // 浅色模式
            immersionBar.statusBarDarkFont(true, 0.2f).statusBarColorInt(color).init();
        } else { // 深色模式
            immersionBar.statusBarDarkFont(false).statusBarColorInt(color).init();
        }
        statusBarColor = color;
        statusBarColorIsInt = true;
    }

    /**
     * A stored resource id must go through statusBarColor and a raw int through statusBarColorInt;
     * using the wrong one would read a resource id as a color value.
     */
    private ImmersionBar withStatusBarColor() {
        return statusBarColorIsInt
                ? immersionBar.statusBarColorInt(statusBarColor)
                : immersionBar.statusBarColor(statusBarColor);
    }
}

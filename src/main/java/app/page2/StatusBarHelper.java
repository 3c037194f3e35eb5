/*
 * Drives one screen's status bar through an ImmersionBar bound to the given fragment, and keeps
 * the last chosen color in statusBarColor. setStyle, hideStatusBar and showStatusBar apply their
 * settings at once. setStatusBarColor first asks canChangeStatusBar, then applyStatusBarColor
 * picks the font shade from the stored color.
 */
package app.page2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.ui.R;

import page.StatusBar;

public class StatusBarHelper implements StatusBar {
    public Activity activity;
    public BaseRenneVelFragment fragment;
    public ImmersionBar immersionBar;
    /**
     * Starts as opaque white; setStyle with transparent false reuses whatever color the last show,
     * hide or setStatusBarColor call stored here.
     */
    public int statusBarColor = Color.parseColor("#ffffff");

    public StatusBarHelper(Activity activity, BaseRenneVelFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        immersionBar = ImmersionBar.with(fragment);
    }

    @SuppressLint("ResourceType")
    @Override
    public void setStyle(boolean transparent, boolean darkStyle) {
        if (transparent) {
            if (darkStyle) {
                immersionBar.transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
            } else {
                immersionBar.transparentStatusBar().statusBarDarkFont(false).init();
            }
        } else {
            if (darkStyle) {
                immersionBar.statusBarColorInt(statusBarColor).statusBarDarkFont(true, 0.2f).init();
            } else {
                immersionBar.statusBarColorInt(statusBarColor).statusBarDarkFont(false).init();
            }
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void hideStatusBar() {
        // Stores the c33 resource color so later non-transparent setStyle calls keep it, and turns
        // dark font off for it.
        statusBarColor = ContextCompat.getColor(activity, R.color.c33);
        immersionBar.statusBarDarkFont(false).statusBarColorInt(statusBarColor).init();
    }

    @SuppressLint("ResourceType")
    @Override
    public void showStatusBar() {
        statusBarColor = ContextCompat.getColor(activity, com.weltanix.ui.R.color.cff);
        immersionBar.statusBarColorInt(statusBarColor).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void setStatusBarColor(int color) {
        if (!canChangeStatusBar()) {
            return;
        }
        statusBarColor = color;
        applyStatusBarColor();
    }

    /**
     * Inside MainActivity the change is allowed only while the fragment reports itself really
     * visible to the user; in any other activity it is always allowed.
     */
    public boolean canChangeStatusBar() {
        if (activity instanceof MainActivity) {
            return fragment.isReallyVisibleToUser();
        }

        return true;
    }

    @SuppressLint("ResourceType")
    public void applyStatusBarColor() {
        // -1 is the packed ARGB int of opaque white (Color.WHITE), so
        // setStatusBarColor(Color.WHITE) takes this dark-font branch; every color not listed here
        // gets non-dark font.
        if (statusBarColor == -1 || statusBarColor == -592138) {
            //白色或浅色背景使用深色字体
            immersionBar.statusBarDarkFont(true, 0.2f).statusBarColorInt(statusBarColor).init();
        } else {
            immersionBar.statusBarDarkFont(false).statusBarColorInt(statusBarColor).init();
        }
    }
}

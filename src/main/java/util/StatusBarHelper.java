package util;

import android.app.Activity;
import android.view.View;

/** The status bar's look over a screen. */
public class StatusBarHelper {

    /** Dark mode: a dark status bar with light icons and text; else dark icons on a light bar. */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

package app.statusbar;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

/** The status bar of a screen: light mode gives dark icons and text on a light bar. */
public class StatusBarUtils {

    public static void setLightMode(Activity activity, boolean light) {
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(light);
    }
}

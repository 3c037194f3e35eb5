package mode;

import android.app.Activity;
import android.view.View;

/**
 * Switches the collect page between its two modes in the shared container: scanning the customer's
 * code (B-scan-C) and showing the QR code (C-scan-B). The layout of the mode left stays laid out
 * (INVISIBLE), so the switch back shows it at once.
 */
public class ModeSwitcher {

    public static void showBscMode(Activity activity, View container, View csbLayout, View bscLayout) {
        swap(container, csbLayout, bscLayout);
    }

    public static void showCsbMode(Activity activity, View container, View bscLayout, View csbLayout) {
        swap(container, bscLayout, csbLayout);
    }

    public static void swap(View container, View hide, View show) {
        hide.setVisibility(View.INVISIBLE);
        show.setVisibility(View.VISIBLE);
        show.bringToFront();
        container.requestLayout();
    }
}

/*
 * Adds a lazily created singleton and two shorthands to ToastUtils: showText forwards to show, and
 * showToast forwards to showResource.
 */
package toast;

import androidx.annotation.StringRes;

/** ToastUtils under the name these callers use. */
public class ToastHelper extends ToastUtils {
    public static ToastHelper helper;

    public static ToastHelper getInstance() {
        if (helper == null) {
            helper = new ToastHelper();
        }
        return helper;
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void showToast(@StringRes int msgResId) {
        showResource(msgResId);
    }
}

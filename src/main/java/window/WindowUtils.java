package window;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Dims the activity's window behind a popup (alpha below 1) and restores it (alpha 1).
 */
public class WindowUtils {
    public static void setWindowAlpha(Activity activity, float alpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}

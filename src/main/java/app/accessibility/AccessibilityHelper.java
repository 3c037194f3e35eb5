package app.accessibility;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * The system's accessibility settings, where the user switches on the app's setting assistant.
 */
public class AccessibilityHelper {

    public static void openAccessibilitySettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}

/*
 * Reports true only when accessibility is switched on globally and one of this app's services is
 * in the system's enabled list.
 */
package accessibility;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Whether an accessibility service of this app is switched on in the system settings.
 */
public class AccessibilityState {

    public static boolean isServiceEnabled(Context context) {
        // A missing setting reads as the default 0, which counts as off.
        if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        // Entries are joined by colons, and the package plus its slash keeps a longer package name
        // from matching ours.
        for (String service : services.split(":")) {
            if (service.startsWith(context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }
}

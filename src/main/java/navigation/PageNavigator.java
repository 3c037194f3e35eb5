/*
 * Each public helper opens one system settings screen by passing its intent action string to the
 * shared open method.
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** The system's settings pages that the dev kit opens. */
public class PageNavigator {

    public static void openDevelopPage(Context context) {
        open(context, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
    }

    public static void openLocalLangPage(Context context) {
        open(context, Settings.ACTION_LOCALE_SETTINGS);
    }

    public static void openServiceRunningPage(Context context) {
        open(context, "android.settings.RUNNING_SERVICES");
    }

    public static void open(Context context, String action) {
        Intent intent = new Intent(action);
        // NEW_TASK lets callers pass a non-activity context such as the application context, from
        // which startActivity would otherwise throw.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

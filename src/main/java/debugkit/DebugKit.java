package debugkit;

import android.app.Application;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.webdoor.WebDoorManager;

/**
 * The in-app debug panel of test builds (DoKit): install shows it; a url typed into its web door
 * goes to the handler.
 */
public class DebugKit {
    public static void install(Application application) {
        new DoKit.Builder(application).build();
    }

    public static void setUrlHandler(WebDoorManager.WebDoorCallback handler) {
        WebDoorManager.getInstance().setWebDoorCallback(handler);
    }
}

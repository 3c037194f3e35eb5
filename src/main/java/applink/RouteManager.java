package applink;

import android.app.Activity;

import router.Router;

/**
 * Leaves a link-handling screen for the app's home page.
 */
public class RouteManager {

    public static RouteManager instance;

    public static synchronized RouteManager getInstance() {
        if (instance == null) {
            instance = new RouteManager();
        }
        return instance;
    }

    /**
     * Opens home (/page/home) from this activity and closes it.
     */
    public void goHome(Activity activity) {
        Router.getInstance().build("/page/home").navigation(activity);
        activity.finish();
    }
}

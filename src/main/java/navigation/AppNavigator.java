/*
 * One shared instance opens the login screen by handing the route constant to Router's navigate.
 */
package navigation;

import router.Router;

/**
 * Opens the app's main destinations by route.
 */
public class AppNavigator {

    public static final String LOGIN = "/page/login";

    public static final AppNavigator instance = new AppNavigator();

    public static AppNavigator getInstance() {
        return instance;
    }

    public void toLogin() {
        Router.getInstance().navigate(LOGIN);
    }
}

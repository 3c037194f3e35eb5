/*
 * Decides whether the current user may open a URL. It first makes sure someone is logged in, then
 * matches the URL against cached route configs and their role lists. ensureLoggedIn also sends a
 * logged-out user to the welcome or login page as a side effect, so isRouteAllowed can trigger
 * navigation.
 */
package app.route2;

import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.http.model.ApolloRouteConfig;

import java.util.List;

import app.collection.CollectionUtils;
import router.Router;
import text.StringUtils;

public class RouteAccessChecker {
    public static boolean isRouteAllowed(String url) {
        // Login is checked before the URL, so even an empty URL can trigger the redirect.
        if (!ensureLoggedIn()) {
            return false;
        }
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        List<ApolloRouteConfig> routeConfigs = AppPreferenceCache.getRouteConfigs();
        if (CollectionUtils.isEmpty(routeConfigs)) {
            // No cached configs at all means nothing is restricted.
            return true;
        }
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        for (ApolloRouteConfig config : routeConfigs) {
            if (config != null && !StringUtils.isEmpty(config.getRoute())) {
                String u = config.getRoute();
                // Both sides drop their query before comparing, so "/page/x?a=1" matches a config
                // route "/page/x?b=2". The first matching config decides and ends the loop.
                if (url.equals(u.contains("?") ? u.substring(0, u.indexOf("?")) : u)) {
                    List<String> roles = config.getRoles();
                    // A matching config with no roles denies every user.
                    if (CollectionUtils.isEmpty(roles)) {
                        return false;
                    }
                    String role = UserSessionCache.getInstance().getUser().getAdmin().getRole();
                    return roles.contains(role);
                }
            }
        }
        // A URL that matches no config is allowed.
        return true;
    }


    public static boolean ensureLoggedIn() {
        if (UserSessionCache.getInstance().getUser() != null) {
            return true;
        } else {
            // Without privacy consent the user goes to the welcome route, otherwise to login.
            // Either way the caller gets false.
            if (!AppPreferenceCache.isUserPrivacyAgreed()) {
                Router.getInstance().build("/page/welcome").navigation();
            } else {
                Router.getInstance().navigateToLogin();
            }
            return false;
        }
    }

}

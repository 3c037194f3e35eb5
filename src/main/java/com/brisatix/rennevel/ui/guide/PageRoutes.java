/*
 * Holds the router path strings for the guide, ad, welcome, login-preview and home pages, and,
 * nested in RouteKeys, the key names used for route extras.
 */
package com.brisatix.rennevel.ui.guide;

public class PageRoutes {
    public static final String guidePath = "/page/guide";

    public static final String adPath = "/page/ad";

    public static final String welcomePath = "/page/welcome";

    public static final String loginPreviewPath = "/page/login/preview";

    public static final String homePath = "/page/home";

    public static class RouteKeys {
        public static final String resKey = "res";
        public static final String pageKey = "page";
        public static final String screenKey = "screen";
    }
}

/*
 * Holds the route path of the Weex container page and the string keys for its parameters: page
 * URL, title, navigation-bar and toolbar appearance, and Weex parameters and path.
 */
package com.brisatix.rennevel.widget.weex;

public class WeexPageConfig {

    public static final String weexContainerPath = "/page/weexcontainer";

    /**
     * Each value is the literal parameter name and can differ from the field name; for example
     * weexUrl holds "weex_url".
     */
    public static class ParamKeys {
        public static final String weexUrl = "weex_url";
        public static final String title = "title";
        public static final String barColor = "barColor";
        public static final String titleColor = "titleColor";
        public static final String hideNaviBar = "hideNaviBar";
        public static final String isWeexView = "isWeexView";
        public static final String hideNaviBackBtn = "hideNaviBackBtn";
        public static final String weexToolbarBgColor = "weex_toolbar_bgColor";
        public static final String weexToolbarColor = "weex_toolbar_color";
        public static final String weexToolbarHide = "weex_toolbar_hide";
        public static final String weexParam = "weex_param";
        public static final String weexPath = "weex_path";
    }
}

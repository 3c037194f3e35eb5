/*
 * Route path and extra key constants; StoreFilterController opens STORE_LIST_ROUTE with the
 * BundleKeys entries as extras.
 */
package com.brisatix.rennevel.ui.viewcase;

/**
 * <pre>
 *      desc   : 路由常量
 * </pre>
 */

public class Routes {
    public final static String FEEDBACK_EDITOR_ROUTE = "/page/feedback/editor";

    public final static String STORE_LIST_ROUTE = "/page/accountbook/stores";

    public static class BundleKeys {
        public static final String KEY_STORE_SN = "store_sn";
        public static final String KEY_FROM = "from";
        public static final String KEY_HAS_STORE_FILTER = "has_store_filter";
    }
}

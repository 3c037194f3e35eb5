/*
 * Collects route path strings for order and container pages, two custom-scheme URIs, and, in the
 * nested class, parameter keys and action strings. All are compile-time constants, so a change
 * must match every place that registers or reads the same string.
 */
package app.order.constants;

public class RoutePaths
{
    public static final String orderMainPath = "/order/main";
    public static final String packageDetailPath = "/order/PackageDetail";
    public static final String cashPaymentPath = "/order/CashPayment";
    public static final String orderResultPath = "/order/OrderReuslt";
    public static final String payResultPath = "/order/PayResult";
    public static final String orderRemarksPath = "/order/OrderRemarks";


    /**
     * These two paths use the "/page" group, not "/order" like the paths above.
     */
    public static final String x5ContainerPath = "/page/x5container";
    public static final String weexContainerPath = "/page/weexcontainer";

    /**
     * Full URIs with a custom scheme, unlike the bare paths above.
     */
    public static final String h5Uri = "wosaifunc://smart/order/h5";
    public static final String scanUri = "wosaifunc://smart/order/scan";

    /**
     * Holds the keys for values carried with a route, plus two action strings.
     */
    public static class RouteParams
    {
        public static final String goodsDetailsKey = "goodsDetails";
        public static final String returnUrlKey = "returnUrl";
        public static final String urlKey = "url";
        public static final String weexParamKey = "weex_param";
        public static final String weexPathKey = "weex_path";
        public static final String weexUrlKey = "weex_url";


        /**
         * Dotted action names, not route keys.
         */
        public static final String settleAction = "com.smart.order.settle.activity";
        public static final String payResultAction = "com.smart.notification.pay.result";
    }
}

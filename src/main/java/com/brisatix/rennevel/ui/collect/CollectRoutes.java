/*
 * Holds the route strings, request codes and bundle keys used to move between collection pages.
 * The fragment uses scanPage, scanRemarkPage and the weex QR route as destinations, and
 * remarkParam, totalAmountParam and storeSnParam as keys when it builds bundles.
 */
package com.brisatix.rennevel.ui.collect;

public class CollectRoutes {
    public static final String collectionPage = "/page/collection";
    public static final String scanPage = "/page/scan";
    public static final String scanRemarkPage = "/page/scan/remark";
    public static final String alipayPage = "/page/alipay/csb";
    public static final String scanResponsePage = "/page/scan/response";

    // weex destinations
    public static class WeexRoutes {
        public static final String weexQrcodeUrl = "wsweex://local/csb/qrcode";
    }

    /**
     * Passed to startForResult; each destination has its own code, so a returning result can be
     * matched to the page that produced it. goToScan uses the scan and QR codes.
     */
    public static class RequestCodes {
        public static final int requestCodeScan = 10000;
        public static final int requestCodeAlipay = 10001;
        public static final int requestCodeResponse = 10002;
        public static final int requestCodeQrcode = 10012;
    }

    public static class ParamKeys {
        public static final String orderParam = "order";
        public static final String upayResultParam = "upay_result";
        public static final String payTypeParam = "pay_type";
        public static final String tradeAmountParam = "trade_amount";
        public static final String phoneParam = "phone";
        public static final String fromParam = "from";
        public static final String remarkParam = "remark";
        /**
         * Carries the amount as a string of cents, for example "1550" for 15.50.
         */
        public static final String totalAmountParam = "total_amount";
        public static final String storeSnParam = "store_sn";
        public static final String clientSnParam = "client_sn";

        public static final String urlParam = "url";
        public static final String notifyUrlParam = "notifyUrl";
        public static final String workflowIdParam = "workflowId";
        public static final String extraParam = "extra";
        public static final String extendedParam = "extended";
    }
}

/*
 * Holds string constants for data events: event names at the top level, parameter keys in Params,
 * and fixed parameter values in DiningStyle and Operation. None of these classes holds state or
 * behaviour; they only group names so that callers can share one spelling of each string.
 */
package com.brisatix.smart.order.model.dataEvent;

import com.brisatix.util.model.BrisatixBean;

public class DataEventType extends BrisatixBean {
    public static final String PAYMENT_RESULTS = "Uf4bgcPaymentResults";
    public static final String WEIGH_GOODS_SUCCESS = "Uf4bgcWeighGoodsSuccess";
    public static final String GOODS_SUCCESS = "Uf4bgcGoodsSuccess";
    public static final String MOBILE_ORDER_CLICK = "Uf4bgcMobileOrderClick";
    public static final String DINING_STYLE = "Uf4bgcDiningStyle";

    /**
     * Keys for parameters attached to an event, kept apart from the event names above so that a
     * key is never mistaken for an event.
     */
    public static class Params extends BrisatixBean {
        public static final String KEY_RESULT = "result";
        public static final String KEY_PAYWAY = "payway";
        public static final String KEY_DINING_STYLE = "dining_style";
        public static final String KEY_FROM_SCENE = "from_scene";
        public static final String Key_OPERATION = "operation";
    }

    // 就餐模式
    public static class DiningStyle extends BrisatixBean {
        public static final String DINING_STYLE_HALL = "HALL"; // 堂食
        public static final String DINING_STYLE_TAKEOUT = "TAKEOUT"; // 打包
    }

    // 操作方式
    public static class Operation extends BrisatixBean {
        public static final String OPERATION_FIRST = "FirstPagePurchase"; // 首页购
        public static final String OPERATION_SEARCH = "SearchPurchase"; // 搜索购
        public static final String OPERATION_SEARCH_SHORTCUT = "SearchShortcutPurchase"; // 快捷购

    }
}

/*
 * Holds a pre-payment order result in four nested layers: top-level result and error fields, a
 * BizResponse with its own result and error fields, a DataBean with order and amount details, and
 * a WapPayRequest with signing parameters. Lombok generates the accessors, equals, hashCode and
 * toString, and the chained setters return this, so one expression can fill a whole layer.
 */
package com.brisatix.rennevel.ui.jaltalio.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PrePayOrder implements IBean{
    private String result_code;
    private String error_code;
    private String error_message;
    private BizResponse biz_response;


    /**
     * BizResponse is a non-static inner class, so creating one directly needs an enclosing
     * PrePayOrder instance, as in order.new BizResponse().
     */
    @Accessors(chain = true)
    @Data
    public class BizResponse implements IBean {
        private String result_code;
        private String error_code;
        private String error_message;
        private DataBean data;

        @Accessors(chain = true)
        @Data
        public class DataBean implements IBean {
            private String sn;
            private String client_sn;
            private String trade_no;
            private String status;
            private String order_status;
            private String payway;
            private String sub_payway;
            private String qr_code;
            private String total_amount;
            private String net_amount;
            private String subject;
            private String operator;
            private String reflect;
            private String qr_code_image_url;
            private WapPayRequest wap_pay_request;

            @Accessors(chain = true)
            @Data
            public class WapPayRequest implements IBean {
                private String appId;
                private String nonceStr;
                private String partnerID;
                private String paySign;
                /**
                 * Starts with a fixed default that stays unless setPackageStr replaces it.
                 */
                private String packageStr = "Sign=WXPay";
                private String prepay_id;
                private String timeStamp;
                private String trade_info;
                private String return_url;
            }
        }
    }
}

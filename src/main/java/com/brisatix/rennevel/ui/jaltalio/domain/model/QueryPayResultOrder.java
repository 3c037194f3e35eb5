/*
 * Holds the parsed reply to a payment query in three nested levels: an outer result/error triple,
 * a business response with its own result/error triple, and the order data. The order data can
 * hold a WapPayRequest. Lombok generates getters, setters, equals, hashCode and toString for each
 * level, and chain accessors make every setter return its object so calls can be chained.
 */
package com.brisatix.rennevel.ui.jaltalio.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class QueryPayResultOrder implements IBean {
    /**
     * These outer codes are separate fields from the same-named ones in BizResponse, and each
     * level is set on its own.
     */
    private String result_code;
    private String error_code;
    private String error_message;
    private BizResponse biz_response;


    /**
     * BizResponse is a non-static inner class, so each instance is created through an enclosing
     * QueryPayResultOrder; DataBean and WapPayRequest nest the same way.
     */
    @Data
    @Accessors(chain = true)
    public class BizResponse implements IBean{
        private String result_code;
        private String error_code;
        private String error_message;
        private DataBean data;


        @Data
        @Accessors(chain = true)
        public class DataBean implements IBean{
            private String sn;
            private String client_sn;
            private String trade_no;
            /**
             *  状态码：支付成功 SUCCESS 支付失败 FAIL 余额不足 NO_ENOUGH_FUND 超过限额或密码错误 IN_LIMIT 正在支付 PAYING 支付处理中 PROCESSING 刷卡支付或生成二维码失败 MICROPAY_CODE_CREATE_FAILED 支付下单失败 PAY_UNKNOWN_ERROR 查单失败 QUERY_UNKNOWN_ERROR 取消成功 or 撤销成功 SUCCESS 取消失败 AUDIT_FAIL 退款失败 REFUND_FAIL 退款成功 SUCCESS
             */
            private String status;

            /**
             * order_status is a separate field from status, and nothing here keeps the two in
             * step.
             */
            private String order_status;
            /**
             * payway：微信 WECHAT 支付宝 ALIPAY 银联 JRHCE_JSAPI
             */
            private String payway;

            private String sub_payway;
            /**
             * 订单二维码，付款二维码, 待付款才有的信息
             */
            private String qr_code;
            /**
             *  订单总金额
             */
            private String total_amount;

            /**
             *  实收价格，商户实际收齐金额
             */
            private String net_amount;

            private String subject;
            /**
             *  操作人，包括手动撤销和退款
             */
            private String operator;

            private String reflect;
            /**
             *  买家的用户的id
             */
            private String payer_uid;
            /**
             *  买家登录号
             */
            private String payer_login;

            /**
             *  订单完成时间
             */
            private String finish_time;

            private String channel_finish_time;

            private String description;

            private WapPayRequest wap_pay_request;

            @Data
            @Accessors(chain = true)
            public class WapPayRequest implements IBean{
                private String appId;
                private String nonceStr;
                private String partnerID;
                private String paySign;
                /**
                 * packageStr starts as "Sign=WXPay" on every new instance while the other fields
                 * start null; calling its setter replaces it.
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

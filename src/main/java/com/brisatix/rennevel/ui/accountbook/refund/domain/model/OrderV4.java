/*
 * Holds one order's details returned from an API call as a Lombok data object: payment, discount,
 * fee and settlement amounts, identifiers, and a list of refund records. @Data generates getters,
 * setters, equals, hashCode and toString. Because callSuper is not set, equals and hashCode
 * compare only the fields declared here, not those inherited from ApiResponse.
 */
package com.brisatix.rennevel.ui.accountbook.refund.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import api.ApiResponse;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Setters return this, so calls chain, e.g. new OrderV4().setStatus(1).setType(2).
 */
@Accessors(chain = true)
@Data
public class OrderV4 extends ApiResponse {

    private int payWay; // 支付方式
    private int status; // 订单状态
    private String failText; // 失败原因文本提示
    private int type; // 订单类型
    private long ctime; // 创建时间
    private String storeName; // 门店名称
    private String operatorName; // 操作人
    private String terminalType; // 终端类型
    private int totalFee; // 原始交易金额
    private int hongBaoBrisatixMchTotal; // 商户合计红包金额
    private int discountBrisatixMchTotal; // 商户合计折扣金额
    private int brisatixFavorableAmount; // 活动金额
    private int channelMchFavorableAmount; // 渠道商户金额
    private int channelAgentFavorableAmount; // 渠道服务商金额
    private int channelMchTopUpFavorableAmount; // 渠道商户充值金额
    private int brisaTixMchFavorableAmount; // 商户总的优惠金额
    private int actualReceiveAmount; // 实收金额
    private int paidAmount;//已退款总金额
    private int effectiveAmount;//未退款金额-有效金额

    private String orderSn;//交易流水号
    private String bankTradeNo;//银行流水号
    private String transactionSn;
    private int clearingAmount; // 待清分金额
    private double tradeFeeRate; // 渠道费率
    private String originalTransactionSn; // 原交易号
    private int tradeFee; // 渠道费
    private String merchantId; // 商户ID

    private String buyerAccount; // 买家账号
    private boolean direct;//是否直连
    private String appAuthShopId;//支付宝门店ID
    private List<RefundItem> refundList;
    private String storeSn;
    private String tag;
    private int category;
    private int outerDiscount;//外部优惠
    private long channelFinishTime;//渠道到账时间
    private long finishTime;//订单完成时间

    /**
     * Lombok's equals checks the other object's canEqual; because this method is written out,
     * Lombok does not generate its own, and an OrderV4 can equal only objects that are OrderV4
     * instances.
     */
    public boolean canEqual(final Object other) {
        return other instanceof OrderV4;
    }

    @Data
    @Accessors(chain = true)
    public class RefundItem implements IBean {
        private int type;//退款方式
        private int refundFee;//退款总金额
        private int actualRefundAmount;// 实退总金额
        private String transactionSn;
        private String transactionId;//平台退款流水号
        private String originalTransactionSn; // 原交易号
        private long ctime; // 创建时间

        public boolean canEqual(final Object other) {
            return other instanceof RefundItem;
        }
    }
}

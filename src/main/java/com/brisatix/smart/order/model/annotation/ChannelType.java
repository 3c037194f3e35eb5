/*
 * Groups the payment channel code strings as constants on a source-retention annotation. The
 * compiler discards the annotation itself, while the constants remain ordinary compile-time String
 * values usable anywhere.
 */
package com.brisatix.smart.order.model.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * TYPE_SCAN_PAY carries the value SCAN_CASH, so comparisons against incoming codes must use that
 * value rather than the constant's name.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChannelType {

    // 现金直接收款
    String TYPE_CASH_PAY = "CASH";
    // 自定义支付渠道
    String TYPE_CUSTOM = "CUSTOM";
    // 刷卡收款
    String TYPE_POS = "POS";
    // 扫码盒子收款
    String TYPE_SCAN_KING = "SCAN_KING";
//    扫码收现金
    String TYPE_SCAN_PAY = "SCAN_CASH";
    // 微信挂账收款
    String TYPE_WECHAT_ACCOUNTING = "WECHAT_ACCOUNTING";
    // 支付宝挂账收款
    String TYPE_ALIPAY_ACCOUNTING = "ALIPAY_ACCOUNTING";
    // 码卡支付
    String TYPE_CODE_CARD = "CODE_CARD";
    // 美团挂账
    String TYPE_MEITUAN_ACCOUNTING = "MEITUAN_ACCOUNTING";
    // 点评挂账
    String TYPE_DIANPIN_ACCOUNTING = "DIANPIN_ACCOUNTING";
    // 语音播报盒子
    String TYPE_LOUDSPEAKER_BOX = "LOUDSPEAKER_BOX";
    // 其他
    String TYPE_OTHER = "OTHER";
}

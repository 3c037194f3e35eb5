package com.brisatix.rennevel.ui.accountbook.refund.domain.model;

import api.ApiResponse;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 改消退响应
 */
@Data
@Accessors(chain = true)
public class ChangeOffResponse extends ApiResponse {

    /**
     * 待退款（原）主订单号
     */
    private String sn;
    /**
     * 总金额
     */
    private String total_amount;
    /**
     * 完成时间
     */
    private String finish_time;
    /**
     * 订单状态
     */
    private String order_status;
    /**
     * 渠道
     */
    private String payway;
    /**
     * 响应结果
     */
    private String result_code;
    /**
     * 错误码
     */
    private String error_code;
    /**
     * 错误信息
     */
    private String error_message;
}

/*
 * Holds a refund call's result on top of ApiResponse (amounts, order serial, result code and
 * messages) with chainable Lombok accessors.
 */
package com.brisatix.rennevel.ui.accountbook.refund.domain.model;

import lombok.Data;
import lombok.experimental.Accessors;

import api.ApiResponse;

@Data
@Accessors(chain = true)
public class UpayRefundResponse extends ApiResponse {

    private int refund_amount;
    private int refund_pay_amount;
    private String order_sn;
    private int result_code;
    private String error_message;
    private String redeem_result;

}

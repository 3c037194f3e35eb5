/*
 * Carries an order serial and a refund amount for a refund request; Lombok generates getters and
 * setters that return this for chaining.
 */
package com.brisatix.rennevel.ui.accountbook.refund.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UpayRefundRequest extends BrisatixBean {
    private String order_sn;
    private long refund_pay_amount;

    public UpayRefundRequest(String orderSn, long refundPayAmount) {
        order_sn = orderSn;
        refund_pay_amount = refundPayAmount;
    }

}

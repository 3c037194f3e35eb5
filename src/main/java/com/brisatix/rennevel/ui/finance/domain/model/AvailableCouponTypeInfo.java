/*
 * Describes one coupon type: its type and name, two long amounts, and two URLs opened from the
 * question and card elements.
 */
package com.brisatix.rennevel.ui.finance.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class AvailableCouponTypeInfo implements IBean {

    private String coupon_type;
    private String coupon_name;
    private long amount;
    private long yesterday_income_amount;
    private String click_question_url;
    private String click_card_url;

}

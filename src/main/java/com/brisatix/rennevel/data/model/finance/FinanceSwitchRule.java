/*
 * Carries, as plain strings, the descriptions, tip texts, switch time and colour values of the
 * automatic purchase switch; Lombok's @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.brisatix.rennevel.data.model.finance;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

/**
 * Texts and colours of the automatic finance switch.
 */
@Data
public class FinanceSwitchRule implements IBean {
    private String finance_auto_switch_in_desc;
    private String finance_auto_switch_off_desc;
    private String finance_auto_switch_on_desc;
    private String app_auto_purchase_retains_amount_click_tip;
    private String switch_time;
    private String app_set_auto_purchase_retains_amount_desc;
    /**
     * Colours stay text here; whoever draws them must parse the format.
     */
    private String app_set_auto_purchase_color;
    private String app_set_auto_purchase_retains_amount_all_desc;
    private String app_set_auto_purchase_retains_all_color;
}

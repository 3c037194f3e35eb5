package com.brisatix.rennevel.data.model;


import lombok.Data;

/**
 * An order as printed: amounts and time as the server formats them; status "1" is paid.
 */
@Data
public class Order implements IBean {
    private String order_sn;
    private String status;
    private String order_pay_time;
    private String origin_fee;
    private String total_fee;
    private String refund_fee;
    private String outer_discount;
    private String payway_text;
    private String merchant_name;
    private String buyer_account;
}

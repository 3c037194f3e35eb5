package com.brisatix.rennevel.data.model;


import lombok.Data;

/**
 * The latest payment of the store: amount in cents, pay way and when it finished.
 */
@Data
public class LastTransaction implements IBean {
    private long original_amount;
    private String payway_name;
    private long channel_finish_time;
    private String order_sn;
}

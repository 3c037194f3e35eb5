package com.brisatix.rennevel.data.model;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The payment terminal this device is activated as: its serial number and secret, and where it
 * belongs.
 */
@Data
@Accessors(chain = true)
public class Terminal implements IBean {
    private String sn;
    private String current_secret;
    private String merchant_name;
    private String store_name;
}

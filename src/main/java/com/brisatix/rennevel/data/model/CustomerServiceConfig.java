package com.brisatix.rennevel.data.model;


import lombok.Data;

/**
 * Where the customer-service entry leads for this device and app version.
 */
@Data
public class CustomerServiceConfig implements IBean {
    private String link;
}

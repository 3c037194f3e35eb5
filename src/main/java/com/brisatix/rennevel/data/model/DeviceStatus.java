package com.brisatix.rennevel.data.model;


import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Keep-alive report of this device's push client.
 */
@Data
@Accessors(chain = true)
public class DeviceStatus implements IBean {
    private String client_id;
}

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
    /**
     * DeviceUtils2.getNetworkTypeCode of the active network.
     */
    private int network_type;
    private int signal_level;
    /**
     * 1 when the app is in the background, 0 in the foreground.
     */
    private int app_status;
    /**
     * 1 when the screen is off, 0 when it is on.
     */
    private int screen_status;
}

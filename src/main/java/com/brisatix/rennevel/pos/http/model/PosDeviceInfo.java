package com.brisatix.rennevel.pos.http.model;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Body of the POS device info upload: the terminal's serial number and its current state.
 */
@Data
public class PosDeviceInfo {
    private String device_sn;
    private DeviceInfo device_info_map;

    /**
     * Where the terminal is, how it is connected, its battery, its scene (1 merchant, 2 cashier)
     * and the app running on it.
     */
    @Data
    @Accessors(chain = true)
    public static class DeviceInfo {
        private double longitude;
        private double latitude;
        private String communication_type;
        private String imei;
        private String iccid;
        private String sim_type;
        private int signal_strength;
        private int electricity;
        private int scene_mode;
        private String application_name;
        private String app_version;
    }
}

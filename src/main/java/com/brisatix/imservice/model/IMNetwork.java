package com.brisatix.imservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The device's network as the IM client sees it: isConnected 1 when connected, else 0.
 */
@Data
@NoArgsConstructor
public class IMNetwork {
    private int isConnected;
    private String networkType;

    public IMNetwork(int isConnected, String networkType) {
        this.isConnected = isConnected;
        this.networkType = networkType;
    }

    /**
     * From the connected flag and the active connection's subtype (-1 without one): the type is
     * "none" when offline, else the subtype's number.
     */
    public IMNetwork(int isConnected, int subtype) {
        this(isConnected, isConnected == 0 || subtype < 0 ? "none" : String.valueOf(subtype));
    }
}

/*
 * Network status value object, with connectivity held as an int flag and the network type held as
 * a string. Both are set through the constructor or the setters.
 */
package com.brisatix.app.model;

import com.brisatix.util.model.BrisatixBean;

public class Network extends BrisatixBean {
    private int isConnected;
    private String networkType;

    public Network(int isConnected, String networkType) {
        this.isConnected = isConnected;
        this.networkType = networkType;
    }

    public int getIsConnected() {
        return isConnected;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setIsConnected(int isConnected) {
        this.isConnected = isConnected;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }
}

/*
 * Holds a network state as an int connection flag and a type string; both come in through the
 * constructor and can be replaced later by setters, with no validation.
 */
package com.brisatix.weex.model;

public class Network {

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

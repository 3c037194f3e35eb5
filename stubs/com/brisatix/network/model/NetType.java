// Stand-in for the network diagnostics library com.brisatix.network (not served by any registry): network types.
package com.brisatix.network.model;

public class NetType {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_UNKNOW = 5;
}

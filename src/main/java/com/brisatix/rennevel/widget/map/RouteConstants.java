/*
 * Shared values for the map screen: its router path, the extra key that carries the returned
 * AddressInfo, and a result code.
 */
package com.brisatix.rennevel.widget.map;

public class RouteConstants {
    public static final String routePath = "/page/abbr/map";

    public static class ExtraKeys {
        public static final String addressInfoKey = "addressInfo";
    }

    public static class ResultCodes{
        public static final int pickCode = 20011;

    }
}

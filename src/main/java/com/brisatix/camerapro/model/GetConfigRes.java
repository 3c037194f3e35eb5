/*
 * Reply payload of getConfig. Both fields start as empty strings, so the getters return "" rather
 * than null until a value is filled in.
 */
package com.brisatix.camerapro.model;

public class GetConfigRes {
    private String hills_appkey="";
    private String hills_appsecret="";

    public String getAppkey() {
        return hills_appkey;
    }

    public String getAppsecret() {
        return hills_appsecret;
    }
}

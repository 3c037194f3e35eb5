/*
 * Holds a Wi-Fi network name given at construction and an encrypt string.
 */
package com.brisatix.rennevel.widget.webview.response;

public class H5WifiInfoResponse {
    private String name;    //wifi名称

    /**
     * Stays null until setEncrypt is called, because the constructor sets only the name.
     */
    private String encrypt;

    public H5WifiInfoResponse(String wifiName){
        this.name = wifiName;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public String getName() {
        return name;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setName(String name) {
        this.name = name;
    }
}

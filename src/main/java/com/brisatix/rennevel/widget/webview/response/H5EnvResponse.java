/*
 * Mutable holder for three strings: the device model, the phone OS version and the app version.
 * The constructor fills them and the setters can replace them.
 */
package com.brisatix.rennevel.widget.webview.response;

public class H5EnvResponse {
    private String model;
    private String phone_version;
    private String app_version;

    /**
     * Arguments are stored exactly as given, with no null or format check, so any of the three may
     * be null.
     */
    public H5EnvResponse(String model, String phone_version, String app_version){
        this.model = model;
        this.phone_version = phone_version;
        this.app_version = app_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getModel() {
        return model;
    }

    public String getPhone_version() {
        return phone_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPhone_version(String phone_version) {
        this.phone_version = phone_version;
    }
}

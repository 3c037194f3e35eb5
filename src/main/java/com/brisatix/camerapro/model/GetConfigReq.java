/*
 * Request body for getConfig: it holds only the app field, set through a setter that returns this.
 */
package com.brisatix.camerapro.model;

public class GetConfigReq {
    private String app;

    public GetConfigReq setApp(String app) {
        this.app = app;
        return this;
    }
}

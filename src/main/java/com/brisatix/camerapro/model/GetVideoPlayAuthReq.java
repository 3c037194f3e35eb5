/*
 * Request body for getVideoPlayAuth. Each setter stores its value and returns this, so a request
 * is built in one chain. Note that the timeout travels as a String here, unlike the long
 * authTimeout in VideoPlayInfoReq.
 */
package com.brisatix.camerapro.model;

public class GetVideoPlayAuthReq {
    private String app;
    private  String videoId;
    private  String authInfoTimeout;

    public String getApp() {
        return app;
    }

    public String getAuthInfoTimeout() {
        return authInfoTimeout;
    }

    public String getVideoId() {
        return videoId;
    }

    public GetVideoPlayAuthReq setApp(String app) {
        this.app = app;
        return  this;
    }

    public GetVideoPlayAuthReq setAuthInfoTimeout(String authInfoTimeout) {
        this.authInfoTimeout =authInfoTimeout;
        return  this;
    }

    public GetVideoPlayAuthReq setVideoId(String videoId) {
        this.videoId =videoId;
        return  this;
    }
}

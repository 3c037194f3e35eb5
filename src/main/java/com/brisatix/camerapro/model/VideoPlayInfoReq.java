/*
 * Request body for getPlayInfo. Every setter returns this so the whole request is built in one
 * chain, and String fields left unset stay null.
 */
package com.brisatix.camerapro.model;

public class VideoPlayInfoReq {
    private String app;
    /**
     * A primitive long, so it is 0 if setAuthTimeout is never called and can never be null, unlike
     * every other field here. It is also typed differently from the String authInfoTimeout of
     * GetVideoPlayAuthReq.
     */
    private long authTimeout;
    private String  definition;
    private String formats;
    private String outputType;
    private String videoId;

    public String getApp() {
        return app;
    }

    public long getAuthTimeout() {
        return authTimeout;
    }

    public String getDefinition() {
        return definition;
    }

    public String getFormats() {
        return formats;
    }

    public String getOutputType() {
        return outputType;
    }

    public String getVideoId() {
        return videoId;
    }

    public VideoPlayInfoReq setApp(String app) {
        this.app = app;
        return  this;
    }

    public VideoPlayInfoReq setAuthTimeout(long authTimeout) {
        this.authTimeout= authTimeout;
        return  this;
    }

    public VideoPlayInfoReq setDefinition(String definition) {
        this.definition =definition;
        return  this;
    }

    public VideoPlayInfoReq setFormats(String formats) {
        this.formats = formats;
        return  this;
    }

    public VideoPlayInfoReq setOutputType(String outputType) {
        this.outputType = outputType;
        return  this;
    }

    public VideoPlayInfoReq setVideoId(String videoId) {
        this.videoId = videoId;
        return  this;
    }
}

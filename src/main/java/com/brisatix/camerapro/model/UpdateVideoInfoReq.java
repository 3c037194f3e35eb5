/*
 * Request body for updateVideoInfo. It has the same four fields as UploadVideoInfoReq plus a
 * videoId, and every setter returns this so a request is built in one chain. Fields left unset
 * stay null.
 */
package com.brisatix.camerapro.model;

public class UpdateVideoInfoReq {
    private String app;
    private String coverURL;
    private String fileName;
    private String title;
    private  String videoId;

    public String getApp() {
        return app;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public UpdateVideoInfoReq setApp(String app) {
        this.app =app;
        return  this;
    }

    public UpdateVideoInfoReq setCoverURL(String coverURL) {
        this.coverURL = coverURL;
        return  this;
    }

    /**
     * Unlike UploadVideoInfoReq.setFileName, the name is stored exactly as given, with no ".mp4"
     * appended, so callers pass the full file name here.
     */
    public UpdateVideoInfoReq setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public UpdateVideoInfoReq setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateVideoInfoReq setVideoId(String videoId) {
        this.videoId =videoId;
        return this;
    }
}

/*
 * Request body for getUploadVideo. Its setters return this so a request is built in one chain. The
 * file name is the one field the class changes on the way in.
 */
package com.brisatix.camerapro.model;

public class UploadVideoInfoReq {
    private String app;
    private String coverURL;
    private String fileName;
    private String title;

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

    public UploadVideoInfoReq setApp(String app) {
        this.app = app;
        return  this;
    }

    public UploadVideoInfoReq setCoverURL(String coverURL) {
        this.coverURL =coverURL;
        return  this;
    }

    // The name is given without extension; the upload is always an mp4.
    public UploadVideoInfoReq setFileName(String name) {
        // For example, setFileName("clip01") stores "clip01.mp4". A null name becomes "null.mp4",
        // and "clip01.mp4" becomes "clip01.mp4.mp4".
        this.fileName = name +".mp4";
        return  this;
    }

    public UploadVideoInfoReq setTitle(String title) {
        this.title =title;
        return  this;
    }
}

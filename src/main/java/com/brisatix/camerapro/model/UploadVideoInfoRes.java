/*
 * Reply payload of getUploadVideo: it holds the upload address and upload credential along with
 * the videoId and requestId from the server. Its setters return void, unlike the chaining setters
 * of the request classes, and fields not filled stay null.
 */
package com.brisatix.camerapro.model;

public class UploadVideoInfoRes {
    private String requestId;
    private String uploadAddress;
    private String uploadAuth;
    private String videoId;

    public String getRequestId() {
        return requestId;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }

    public void setUploadAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}

// Stand-in for Aliyun VOD upload (not served by any registry): title, cover and file name of an upload.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    private String title;
    private String coverUrl;
    private String fileName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}

package com.brisatix.rennevel.widget.x5.model;

/**
 * Outcome of uploading one image: its URL, its size in pixels and a code that is 0 on success or
 * tells what failed (500 bad path, 501 upload failed, 502 compression failed).
 */
public class UploadImageDetail {
    private int code;
    private String url;
    private int width;
    private int height;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

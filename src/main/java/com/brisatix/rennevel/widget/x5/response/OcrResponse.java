package com.brisatix.rennevel.widget.x5.response;

/**
 * Data of a bank card recognition result sent to a web page: the recognised text and the URL of
 * the photo it was read from.
 */
public class OcrResponse {
    private String result;
    private String url;

    public OcrResponse(String result, String url) {
        this.result = result;
        this.url = url;
    }

    public String getResult() {
        return result;
    }

    public String getUrl() {
        return url;
    }
}

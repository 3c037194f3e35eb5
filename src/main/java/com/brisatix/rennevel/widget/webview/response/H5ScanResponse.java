package com.brisatix.rennevel.widget.webview.response;

/** What a scan (or a photo picked to scan) hands back to the web page: the text that was read. */
public class H5ScanResponse {
    private String result;

    public H5ScanResponse(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}

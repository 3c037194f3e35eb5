package com.brisatix.rennevel.widget.webview.response;

/** A bridge answer that carries one string, under "data". */
public class H5StringResponse {
    public String data;

    public H5StringResponse(String data) {
        this.data = data;
    }
}

package com.brisatix.rennevel.widget.webview.response;

/** The signed-in user's token for the page. */
public class H5TokenResponse {
    public String token;

    public H5TokenResponse(String token) {
        this.token = token;
    }
}

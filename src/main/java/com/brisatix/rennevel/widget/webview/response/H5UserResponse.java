package com.brisatix.rennevel.widget.webview.response;

/** The signed-in user's account (its admin record) for the page. */
public class H5UserResponse {
    public Object user;

    public H5UserResponse(Object user) {
        this.user = user;
    }
}

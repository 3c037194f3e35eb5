package com.brisatix.rennevel.widget.webview.response;

/** A bridge answer that carries one yes or no (print supported, a V2 terminal), under "data". */
public class H5BooleanResponse {
    public boolean data;

    public H5BooleanResponse(boolean data) {
        this.data = data;
    }
}

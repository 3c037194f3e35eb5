package com.brisatix.rennevel.widget.webview.response;

/** A bridge answer that carries one number (the index of the tapped title-bar item), under "index". */
public class H5IntegerResponse {
    public int index;

    public H5IntegerResponse(int index) {
        this.index = index;
    }
}

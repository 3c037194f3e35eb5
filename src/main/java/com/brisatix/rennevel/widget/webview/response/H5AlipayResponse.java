/*
 * Holds one info string that is set at construction and has no accessors.
 */
package com.brisatix.rennevel.widget.webview.response;

public class H5AlipayResponse {
    private String info;

    public H5AlipayResponse(String info){
        this.info = info;
    }

}

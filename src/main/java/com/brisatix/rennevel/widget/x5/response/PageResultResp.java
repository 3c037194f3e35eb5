package com.brisatix.rennevel.widget.x5.response;

/**
 * Data of a page result sent back to a web page: the request code of the page that returned.
 */
public class PageResultResp {
    private int requestCode;

    public PageResultResp(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}

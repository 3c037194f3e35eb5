package com.brisatix.rennevel.widget.webview.response;

/** The picked date ("yyyy-MM-dd") or time ("HH:mm:ss"); the other one is null. */
public class H5DateTimeResponse {
    public String date;
    public String time;

    public H5DateTimeResponse(String date, String time) {
        this.date = date;
        this.time = time;
    }
}

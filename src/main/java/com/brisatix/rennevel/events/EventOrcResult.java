package com.brisatix.rennevel.events;

/**
 * Posted on the RxBus when a photo was read by OCR: the text that was recognised (a card number)
 * and the photo's address.
 */
public class EventOrcResult {
    private final String result;
    private final String url;

    public EventOrcResult(String result, String url) {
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

package com.brisatix.rennevel.widget.x5.response;

/**
 * Data of a bridge result that is a single number, such as a picked time in seconds.
 */
public class H5LongResponse {
    private long value;

    public H5LongResponse(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}

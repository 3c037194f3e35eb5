package com.weltanix.logkit.model;

/** One log entry sent to the log devtool: its type ("2" for a network request), data and time. */
public class RequestLogModel {
    private String type;
    private Object data;
    private String timestamp;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}

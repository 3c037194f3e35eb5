package com.brisatix.log;

/**
 * One log kept on disk until it is sent: its key (the millisecond string of its "timestamp"
 * field), the log store, the fields as JSON and the log time in seconds.
 */
public class AliyunSlsLogModel {

    public String key;
    public String logStore;
    public String content;
    public int time;

    public AliyunSlsLogModel(String key, String logStore, String content, Integer time) {
        this.key = key;
        this.logStore = logStore;
        this.content = content;
        this.time = time == null ? 0 : time;
    }
}

package com.brisatix.rennevel.events;

/**
 * Posted by the remark page when the remark is saved; the collect keypad keeps it for the next
 * collection.
 */
public class EventRemarkChange {

    private final String remark;

    public EventRemarkChange(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}

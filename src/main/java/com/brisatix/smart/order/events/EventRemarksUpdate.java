/*
 * Holds a single remark string, fixed at construction with no setter; it is not checked and may be
 * null.
 */
package com.brisatix.smart.order.events;

public class EventRemarksUpdate {

    private String remark;

    public EventRemarksUpdate(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

}

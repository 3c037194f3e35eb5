package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 * One showing of an AOP popup, kept (as JSON, per user) to enforce the popups' limits: which popup
 * (pcId), when it was shown (showTime, milliseconds) and its field code.
 */
public class AopShowDialogInfo implements IBean {

    private String pcId;
    private long showTime;
    private String fieldCode;

    public AopShowDialogInfo(String pcId, long showTime, String fieldCode) {
        this.pcId = pcId;
        this.showTime = showTime;
        this.fieldCode = fieldCode;
    }

    public String getPcId() {
        return pcId;
    }

    public long getShowTime() {
        return showTime;
    }

    public String getFieldCode() {
        return fieldCode;
    }
}

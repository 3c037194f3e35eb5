/*
 * Serializable pair of application and business names. Both setters return the same object, so
 * calls can be chained, as in new BizParam().setApplicationName(a).setBizName(b).
 */
package com.brisatix.service.push.model;

import java.io.Serializable;

public class BizParam implements Serializable {
    private String applicationName;
    private String bizName;

    public String getApplicationName() {
        return applicationName;
    }

    public String getBizName() {
        return bizName;
    }

    public BizParam setApplicationName(String applicationName) {
        this.applicationName = applicationName;
        return this;
    }

    public BizParam setBizName(String bizName) {
        this.bizName = bizName;
        return this;
    }
}

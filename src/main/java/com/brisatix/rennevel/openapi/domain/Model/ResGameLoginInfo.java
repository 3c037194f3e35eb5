/*
 * Response model with six private fields and only getters: no setters or constructor, so the
 * values must be filled from outside the shown methods, for example by reflection.
 */
package com.brisatix.rennevel.openapi.domain.Model;

import com.brisatix.util.model.BrisatixBean;

public class ResGameLoginInfo extends BrisatixBean {

    private String sign;
    private long time;
    private String channel;
    private int client;
    private String uid;
    private int audit;

    public int getAudit() {
        return audit;
    }

    public String getChannel() {
        return channel;
    }

    public int getClient() {
        return client;
    }

    public String getSign() {
        return sign;
    }

    public long getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }
}

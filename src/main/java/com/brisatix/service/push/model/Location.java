package com.brisatix.service.push.model;

import java.io.Serializable;

/** Where a push message leads: the kind of target and the target itself. */
public class Location implements Serializable {
    public String type;
    public String dest;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }
}

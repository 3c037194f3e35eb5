/*
 * A bean pairing an id of any object type with a long time value, exposed through plain getters
 * and setters on top of BrisatixBean.
 */
package com.brisatix.util.dependence;

import com.brisatix.util.model.BrisatixBean;

public class Sound extends BrisatixBean {

    private Object id;
    private long time;

    public Sound(Object id, long time) {
        this.id = id;
        this.time = time;
    }

    public Object getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

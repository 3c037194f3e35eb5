/*
 * Serializable container for one push: audio settings and free-form parameters as maps, plus
 * business names, a location and a message. setBizParam and setParams return the same object for
 * chaining, while the other setters return void, so a chain must end before them.
 */
package com.brisatix.service.push.model;

import java.io.Serializable;
import java.util.Map;

public class PushPayload implements Serializable {

    /**
     * For Java serialization to succeed, the map and every value in it must be serializable; the
     * same holds for params.
     */
    private Map<String, Object> audio;

    private BizParam bizParam;

    /**
     * Nothing is imported under this name, so Location here is the type of this package, not the
     * platform Location class.
     */
    private Location location;

    private Message msg;

    private Map<String, Object> params;

    public Map<String, Object> getAudio() {
        return audio;
    }

    public BizParam getBizParam() {
        return bizParam;
    }

    public Location getLocation() {
        return location;
    }

    public Message getMsg() {
        return msg;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setAudio(Map<String, Object> audio) {
        this.audio = audio;
    }

    public PushPayload setBizParam(BizParam bizParam) {
        this.bizParam = bizParam;
        return this;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setMsg(Message msg) {
        this.msg = msg;
    }

    public PushPayload setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }
}

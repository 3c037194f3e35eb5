/*
 * Event carrying one URL string in a public field that also gets Lombok accessors.
 */
package com.brisatix.rennevel.events;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 加载h5 url
 */
@Data
@Accessors(chain = true)
public class EventH5LoadUrl {

    public String url;

    public EventH5LoadUrl(String url) {
        this.url = url;
    }
}

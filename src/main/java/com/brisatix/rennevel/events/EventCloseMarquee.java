/*
 * Event carrying one pcid string, exposed only through a Lombok getter.
 */
package com.brisatix.rennevel.events;

import lombok.Getter;

@Getter
public class EventCloseMarquee {

    private String pcid;

    public EventCloseMarquee(String pcid) {
        this.pcid = pcid;
    }
}

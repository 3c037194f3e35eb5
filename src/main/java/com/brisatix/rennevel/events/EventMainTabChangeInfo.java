/*
 * Bean holding url, from, type and text values; Lombok generates chainable setters, getters,
 * equals and hashCode.
 */
package com.brisatix.rennevel.events;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Data
public class EventMainTabChangeInfo implements IBean {
    private String url;
    private String from;
    private int type;
    private String text;

}

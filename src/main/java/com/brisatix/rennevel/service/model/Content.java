/*
 * Lombok beans for a content listing: a total plus a list of records, with generated getters,
 * equals, hashCode, toString and setters that return the object for chaining.
 */
package com.brisatix.rennevel.service.model;

import com.brisatix.rennevel.data.model.IBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Content implements IBean {
    /**
     * Stored as given; nothing here derives it from records.size().
     */
    private int total;
    private List<Record> records;

    @Data
    @Accessors(chain = true)
    public static class Record implements IBean, Serializable {
        private String sn;
        private boolean is_linked;
        private String jump_url;
        private String field_style;
        private long online_date;
        private long offline_date;
        private String pcid;
        private String title;
        private String digest;
        private Map<String, String> extra;
    }
}

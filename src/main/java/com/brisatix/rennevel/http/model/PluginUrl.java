/*
 * Wraps a nested UrlData that holds the code, message, title and url for a plugin link, with
 * chained accessors.
 */
package com.brisatix.rennevel.http.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PluginUrl implements IBean {
    private UrlData data;

    @Data
    @Accessors(chain = true)
    public class UrlData implements IBean {

        private String code;
        private String message;
        private String title;
        private String url;

    }
}

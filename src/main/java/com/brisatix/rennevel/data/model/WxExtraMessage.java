/*
 * Exposes a single url string through a getter, with no setter.
 */
package com.brisatix.rennevel.data.model;

public class WxExtraMessage implements IBean {
    private String url;

    public String getUrl() {
        return url;
    }
}

/*
 * Model for a hot page entry: name, path, url, hotId, version and appVersion strings plus a
 * needUpdate flag. Each field has its own getter and chained setter.
 */
package com.brisatix.rennevel.http.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Accessors(chain = true)
public class HotPageData implements IBean {
    @Setter
    @Getter
    private String name;
    @Setter
    @Getter
    private String path;
    @Setter
    @Getter
    private String url;
    @Setter
    @Getter
    private String hotId;
    @Setter
    @Getter
    private String version;
    @Setter
    @Getter
    private String appVersion;
    /**
     * needUpdate starts false until it is set.
     */
    @Setter
    @Getter
    private boolean needUpdate = false;

    /**
     * Wraps each string field in quotes, so a null field prints as 'null'; needUpdate prints as
     * true or false.
     */
    @Override
    public String toString() {
        return "HotPageData{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", url='" + url + '\'' +
                ", hotId='" + hotId + '\'' +
                ", version='" + version + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", needUpdate=" + needUpdate +
                '}';
    }
}

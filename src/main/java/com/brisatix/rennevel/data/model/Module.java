/*
 * Serializable description of one module entry with a nested display block; Lombok supplies
 * accessors whose setters return this for chaining.
 */
package com.brisatix.rennevel.data.model;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Module implements Serializable {
    private String cleanAllSpots;
    private DynamicBean dynamic;
    private int hasPayParameters;
    private String icon;
    private String letters;
    private int maxVersion;
    private int minVersion;
    private String moduleId;
    private String moduleName;
    private int mustOpenStore;
    private int mustRealName;
    private String scripts;
    private String spots;//点点角标数量
    private String subpage;

    @Data
    @Accessors(chain = true)
    public static class DynamicBean {
        private int action;
        private String color;
        private String content;
    }
}

/*
 * Popup configuration with one global block of string settings and a list of per-page entries.
 * Each page entry has int id, mode, role and status fields. Role holds int codes that can be
 * compared with a page's role.
 */
package com.brisatix.rennevel.data.model;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PopUpConfig implements IBean {

    private GlobalConfig globalConfig;
    private List<PageConfig> pageConfigs;

    /**
     * GlobalConfig and PageConfig are inner, non-static classes, so each instance holds a
     * reference to an enclosing PopUpConfig.
     */
    @Data
    @Accessors(chain = true)
    public class GlobalConfig implements IBean{
        private String score_interval;
        private String cancel_cnt;
        private String cancel_time;
        private String android_score_desc;
        private String android_score_text;
        private String score_image;
        private String new_user_popup;
    }

    @Data
    @Accessors(chain = true)
    public class PageConfig implements IBean{
        private String comment;
        private int id;
        private String name;
        private int mode;
        private int role;
        private int status;
        private String value;
    }

    public static class Role {
        public static final int BOSS = 0;
        public static final int CASHIER = 1;
        public static final int MANAGER = 2;
    }

}

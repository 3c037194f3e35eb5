/*
 * Describes one box entry with its identity, icon, badge fields, an authority switch, a link, a
 * priority, and start and end times held as longs. Only the two authority fields have setters, so
 * the remaining fields can only be read through the methods shown here.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.util.model.BrisatixBean;

public class BoxInfo extends BrisatixBean {
    private String id;
    private String name;
    private String icon;
    private String badge_code;
    private String badge_id;
    private String badge_enable;
    private String app_authority_code;
    //开关默认关闭
    private int app_authority_enable = 0;

    public String getApp_authority_code() {
        return app_authority_code;
    }

    public int getApp_authority_enable() {
        return app_authority_enable;
    }

    public void setApp_authority_code(String app_authority_code) {
        this.app_authority_code = app_authority_code;
    }

    public void setApp_authority_enable(int app_authority_enable) {
        this.app_authority_enable = app_authority_enable;
    }


    private String url;
    private int priority;
    private long start_time;
    private long end_time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The two badge getters use camel-case names, while the other getters keep the underscore form
     * of their fields, so both naming styles appear on this class.
     */
    public String getBadgeCode() {
        return badge_code;
    }
    public String getBadgeId() {
        return badge_id;
    }

    public String getBadge_enable() {
        return badge_enable;
    }

    public String getUrl() {
        return url;
    }

    public int getPriority() {
        return priority;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

}

/*
 * Holds one selectable tab: its name, an icon for the normal state, an icon for the checked state,
 * a display flag and a link. All five fields are exposed only through getters.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 *  @desc   : 支付专卫中选中的danji功能项实体
 */
public class CareSelect implements IBean {

    private String tab_name;
    private String tab_icon_normal;
    private String tab_icon_checked;
    private boolean display;
    private String tab_url;

    public String getTab_icon_checked() {
        return tab_icon_checked;
    }

    public String getTab_icon_normal() {
        return tab_icon_normal;
    }

    public String getTab_name() {
        return tab_name;
    }

    /**
     * Returns false when the field was never assigned.
     */
    public boolean isDisplay() {
        return display;
    }

    public String getTab_url() {
        return tab_url;
    }
}

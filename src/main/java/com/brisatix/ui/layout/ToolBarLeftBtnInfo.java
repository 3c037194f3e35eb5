/*
 * Holds one icon URL string; the setter returns this instance so calls can be chained.
 */
package com.brisatix.ui.layout;

public class ToolBarLeftBtnInfo {
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public ToolBarLeftBtnInfo setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }
}

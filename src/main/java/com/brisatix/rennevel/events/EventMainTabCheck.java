/*
 * Maps a tab path string to a main-screen tab index by substring checks, with hideYouzan shifting
 * the later indexes.
 */
package com.brisatix.rennevel.events;

import android.text.TextUtils;

/**
 * 主页的tab切换到指定index
 * tab 跟pid 一致
 */
public class EventMainTabCheck {

    private final String tab;

    public EventMainTabCheck(String tab) {
        this.tab = tab;
    }

    /**
     * Checks run top to bottom and the first match wins. With hideYouzan true, "/page/myself" maps
     * to 3 instead of 4 and "/page/shop" falls back to 0. Empty or unmatched tabs give 0.
     */
    public int getIndex(boolean hideYouzan) {
        if (TextUtils.isEmpty(tab)) {
            return 0;
        } else if (tab.contains("/page/home")) {
            return 0;
        } else if (tab.contains("/page/news") || tab.contains("/page/bosscircle")) {
            return 1;
        } else if (tab.contains("/page/servicecenter") || tab.contains("/app/page/chatlist")) {
            return 2;
        } else if (tab.contains("/page/shop")) {
            if (!hideYouzan) {
                return 3;
            }
            return 0;
        } else if (tab.contains("/page/myself")) {
            if (hideYouzan) {
                return 3;
            }
            return 4;
        } else {
            return 0;
        }
    }

    public String getTab() {
        return tab;
    }
}

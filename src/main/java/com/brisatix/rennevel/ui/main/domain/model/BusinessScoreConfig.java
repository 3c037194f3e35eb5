/*
 * Carries two read-only links, a feed link and an image link, exposed through getters with no
 * setters in this class.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.util.model.BrisatixBean;

public class BusinessScoreConfig extends BrisatixBean {
    private String feed_url;
    private String img_url;

    public String getFeed_url() {
        return feed_url;
    }

    public String getImg_url() {
        return img_url;
    }
}

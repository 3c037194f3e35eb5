package com.brisatix.rennevel.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the service agreement dialog: its title and url, the agreement titles it covers with
 * their links, whether it is ticked and whether the user must tick it.
 */
public class ServiceAgreementBean implements Serializable {
    private final String title;
    private final String url;
    private final List<String> lstProtocolHighlight;
    private final List<String> lstProtocolHighlightUrl;
    private boolean select;
    private final boolean needCheck;

    public ServiceAgreementBean(String title, String url, List<String> lstProtocolHighlight, List<String> lstProtocolHighlightUrl, boolean select, boolean needCheck) {
        this.title = title;
        this.url = url;
        this.lstProtocolHighlight = lstProtocolHighlight;
        this.lstProtocolHighlightUrl = lstProtocolHighlightUrl;
        this.select = select;
        this.needCheck = needCheck;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getLstProtocolHighlightUrl() {
        return lstProtocolHighlightUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean getNeedCheck() {
        return needCheck;
    }
}

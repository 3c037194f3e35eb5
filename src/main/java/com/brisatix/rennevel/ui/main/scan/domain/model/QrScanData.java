/*
 * The response model for the scan translate call: an action string plus a nested params object
 * that carries a URL. Both classes extend ApiResponse, so they inherit its base response fields
 * beside these ones.
 */
package com.brisatix.rennevel.ui.main.scan.domain.model;

import api.ApiResponse;

public class QrScanData extends ApiResponse {

    private String action;
    private ParamsBean params;

    public String getAction() {
        return action;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * This nested type also extends ApiResponse, so it carries those base fields as well as the
     * url.
     */
    public static class ParamsBean extends ApiResponse {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

/*
 * Model of merchant registration data. Only the tips-dialog flag has accessors, and it lives in
 * memory on the instance.
 */
package com.brisatix.rennevel.cache.service;

public class MerchantRegister {

    private String merchantRegToken;

    private String merchantRegUrl;

    private boolean showRegTipsDialog;

    public boolean isShowRegTipsDialog() {
        return showRegTipsDialog;
    }

    public void setShowRegTipsDialog(boolean showRegTipsDialog) {
        this.showRegTipsDialog = showRegTipsDialog;
    }
}

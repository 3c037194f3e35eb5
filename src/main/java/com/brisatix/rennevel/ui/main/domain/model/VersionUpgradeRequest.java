package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.util.model.BrisatixBean;

/**
 * Body of v6/appUser/versionUpgradeEvent: the version the app last reported (null on the first
 * report) and the device id.
 */
public class VersionUpgradeRequest extends BrisatixBean {
    public final String old_version;
    public final String device_id;

    public VersionUpgradeRequest(String oldVersion, String deviceId) {
        this.old_version = oldVersion;
        this.device_id = deviceId;
    }
}

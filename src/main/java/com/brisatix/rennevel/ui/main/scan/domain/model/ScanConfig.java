package com.brisatix.rennevel.ui.main.scan.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 * A scan-entry configuration: the business type that a scan of this entry is reported with.
 */
public class ScanConfig implements IBean {
    public Integer biz_type;
}

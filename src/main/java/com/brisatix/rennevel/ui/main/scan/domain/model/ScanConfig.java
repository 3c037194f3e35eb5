package com.brisatix.rennevel.ui.main.scan.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 * A scan-entry configuration (no fields read yet).
 */
public class ScanConfig implements IBean {
}

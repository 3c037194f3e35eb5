package com.brisatix.rennevel.ui.finance.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 * A title, text and destination shown by the finance pages (no fields read yet).
 */
public class TitleTextDest implements IBean {
}

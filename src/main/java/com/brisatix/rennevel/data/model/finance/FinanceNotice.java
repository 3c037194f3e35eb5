package com.brisatix.rennevel.data.model.finance;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

/**
 * A notice banner of the finance pages.
 */
@Data
public class FinanceNotice implements IBean {
    private String title;
    private String click_url;
}

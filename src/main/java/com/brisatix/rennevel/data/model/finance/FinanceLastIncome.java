package com.brisatix.rennevel.data.model.finance;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

/**
 * The latest income (in cents) with its text.
 */
@Data
public class FinanceLastIncome implements IBean {
    private long income;
    private String income_str;
    private String title;
}

package com.brisatix.rennevel.data.model.finance;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

/**
 * Total finance income (cents) and the annual rate text.
 */
@Data
public class FinanceStatistic implements IBean {
    private long total_income;
    private String annual_rate;
}

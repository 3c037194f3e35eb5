package com.brisatix.rennevel.ui.finance.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The dates of a transfer into finance: when the yield starts (income_date) and arrives (arrive_date), both yyyy-MM-dd, and until when it can be cancelled (cancel_expire_time, ms).
 */
@Data
@Accessors(chain = true)
public class ProfitTimeResult implements IBean {

    private String income_date;
    private String arrive_date;
    private long cancel_expire_time;
}

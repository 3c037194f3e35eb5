/*
 * Holds one report entry as a mutable amount and date pair; each setter returns this so calls can
 * chain, as in new ReportInfo().setAmount(500).setDate(d).
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.rennevel.data.model.IBean;

public class ReportInfo implements IBean {

    private long amount;

    private String date;

    /**
     * 金额
     */
    public long getAmount() {
        return amount;
    }

    /**
     * 日期
     */
    public String getDate() {
        return date;
    }

    public ReportInfo setAmount(long amount) {
        this.amount = amount;
        return this;
    }

    public ReportInfo setDate(String date) {
        this.date = date;
        return this;
    }
}

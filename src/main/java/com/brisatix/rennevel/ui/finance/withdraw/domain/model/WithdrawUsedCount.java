/*
 * Lombok bean with chained setters that pairs used counts with daily limits for d1 and d0
 * withdrawals; each int field starts at 0.
 */
package com.brisatix.rennevel.ui.finance.withdraw.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class WithdrawUsedCount implements IBean {
    private int d1WithdrawUsedCount;
    private int dayLimitD1WithDrawCount;
    private int d0WithdrawUsedCount;
    private int dayLimitD0WithDrawCount;
}

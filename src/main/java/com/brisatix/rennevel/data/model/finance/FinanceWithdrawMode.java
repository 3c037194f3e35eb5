package com.brisatix.rennevel.data.model.finance;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

/**
 * A way to withdraw from finance: mode (1 normal), texts and remaining free uses.
 */
@Data
public class FinanceWithdrawMode implements IBean {
    private int withdraw_mode;
    private String withdraw_desc;
    private String click_desc;
    private String remark2;
    private String limit_desc;
    private int remainder_number;
}

package com.brisatix.rennevel.data.model.finance;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

/**
 * The alert text shown when automatic purchase is switched on.
 */
@Data
public class FinanceAlertText implements IBean {
    private String result;
}

package com.brisatix.rennevel.data.model.finance;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

/**
 * Whether automatic purchase is on and may be changed, with its texts.
 */
@Data
public class FinancePurchaseCheck implements IBean {
    private boolean auto_purchase;
    private boolean enabled;
    private String title;
    private String text;
}

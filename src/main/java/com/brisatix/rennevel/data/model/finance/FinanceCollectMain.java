package com.brisatix.rennevel.data.model.finance;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

/**
 * The finance home: whether finance is on for the merchant, its pages and an optional dialog.
 */
@Data
public class FinanceCollectMain implements IBean {
    private boolean finance_enabled;
    private String guide_url;
    private String help_url;
    private String annual_rate_url;
    private String total_income_url;
    private boolean dialog_show;
    private String dialog_text;
    private String dialog_dest;
}

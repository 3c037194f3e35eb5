/*
 * Declares three private string fields and no methods, adding nothing else to its superclass.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.util.model.BrisatixBean;

public class MchAcquirer extends BrisatixBean {

    private String acquirer;
    private String acquirer_name;
    private String bankcard_subpage;
}

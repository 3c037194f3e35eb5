/*
 * Plain data bean for an acquirer: its code, its display name, and two subpage strings, one for
 * bank cards and one for withdrawal, each exposed through a getter.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.rennevel.data.model.IBean;

public class Acquirer implements IBean {

    public String acquirer;
    public String acquirer_name;
    public String bankcard_subpage;
    public String withdraw_subpage;

    public String getAcquirer() {
        return acquirer;
    }

    public String getAcquirerName() {
        return acquirer_name;
    }

    public String getBankcardSubpage() {
        return bankcard_subpage;
    }

    public String getWithdrawSubpage() {
        return withdraw_subpage;
    }
}

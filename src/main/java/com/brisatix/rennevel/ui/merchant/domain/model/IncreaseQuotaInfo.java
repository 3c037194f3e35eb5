/*
 * Result of a quota-increase request, holding an application URL and a result flag.
 */
package com.brisatix.rennevel.ui.merchant.domain.model;

import com.brisatix.rennevel.data.model.IBean;

public class IncreaseQuotaInfo implements IBean {
    private String applyIncreaseQuotaUrl  ;
    private boolean result ;

    public String getApplyIncreaseQuotaUrl() {
        return applyIncreaseQuotaUrl;
    }

    public boolean isResult() {
        return result;
    }


    /**
     * This is the only setter in the class; the URL field has a getter but no setter.
     */
    public void setResult(boolean result) {
        this.result = result;
    }
}

/*
 * Holds the three string values posted as the request body of
 * IMService.judgeShowAuthenticationPage. Each field has a plain getter and setter, and all start
 * as null until set. The underscore names are kept as they stand.
 */
package com.brisatix.rennevel.im.http.model;

import com.brisatix.util.model.BrisatixBean;

public class IndirectPaymentRequest extends BrisatixBean {
    private String merchant_id;
    private String role;
    private String uc_user_id;

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getRole() {
        return role;
    }

    public String getUc_user_id() {
        return uc_user_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUc_user_id(String uc_user_id) {
        this.uc_user_id = uc_user_id;
    }
}

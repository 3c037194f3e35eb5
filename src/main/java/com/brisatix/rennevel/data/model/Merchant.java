/*
 * Holds the merchant as plain public fields, with getters for a few; withdraw_mode alone has a
 * setter, so the cached merchant can be updated in place after a mode change succeeds.
 */
package com.brisatix.rennevel.data.model;

/**
 * The merchant the user works for. withdraw_mode 2 is speed withdrawal.
 */
public class Merchant implements IBean {
    public String id;
    public String sn;
    public String name;
    /**
     * The withdraw settings screen shows its auto switch checked only when this equals 1.
     */
    public int withdraw_mode;
    public String industry_level1;
    public String industry_level2;
    public String industry;
    public String province;
    public String city;
    public String district;
    public String street_address;
    public String contact_name;
    public String contact_cellphone;
    public String contact_email;
    public BankAccount bank_account;

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public int getWithdraw_mode() {
        return withdraw_mode;
    }

    public void setWithdraw_mode(int withdraw_mode) {
        this.withdraw_mode = withdraw_mode;
    }

    public String getIndustry() {
        return industry;
    }

    public BankAccount getBank_account() {
        return bank_account;
    }
}

/*
 * Describes one merchant as a StoreGroupInfo, adding its id, name, sn, logo, address, industry and
 * status; the merchant id serves as the group id.
 */
package com.brisatix.rennevel.ui.store.domain.model;

public class MerchantInfo extends StoreGroupInfo {

    private String merchant_id;
    private String merchant_name;
    private String merchant_sn;
    private String logo;
    private String address;
    private String industry;
    /**
     * Status, logo, address and industry have getters but no setters in this class.
     */
    private int status;

    /**
     * Returns merchant_id, mirroring DepartmentInfo so both group kinds share the base type's
     * selection state.
     */
    @Override
    public String getGroupId() {
        return merchant_id;
    }

    public String getAddress() {
        return address;
    }

    public String getIndustry() {
        return industry;
    }

    public String getLogo() {
        return logo;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMerchant_sn() {
        return merchant_sn;
    }

    public int getStatus() {
        return status;
    }

    public MerchantInfo setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
        return this;
    }

    public MerchantInfo setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
        return this;
    }

    public MerchantInfo setMerchant_sn(String merchant_sn) {
        this.merchant_sn = merchant_sn;
        return this;
    }

}

/*
 * Describes one department as a StoreGroupInfo, adding the department id, name and sn, the owning
 * merchant id, and whether its children are departments.
 */
package com.brisatix.rennevel.ui.store.domain.model;

public class DepartmentInfo extends StoreGroupInfo {

    private String department_id;
    private String department_name;
    private String department_sn;
    private String merchant_id;
    /**
     * Has a getter but no setter in this class.
     */
    private boolean children_is_department;

    /**
     * Returns department_id, so code that asks only for the group id treats departments and
     * merchants alike.
     */
    @Override
    public String getGroupId() {
        return department_id;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getDepartment_sn() {
        return department_sn;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public boolean isChildren_is_department() {
        return children_is_department;
    }

    public DepartmentInfo setDepartment_id(String department_id) {
        this.department_id = department_id;
        return this;
    }

    public DepartmentInfo setDepartment_name(String department_name) {
        this.department_name = department_name;
        return this;
    }

    public DepartmentInfo setDepartment_sn(String department_sn) {
        this.department_sn = department_sn;
        return this;
    }

    public DepartmentInfo setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
        return this;
    }

}

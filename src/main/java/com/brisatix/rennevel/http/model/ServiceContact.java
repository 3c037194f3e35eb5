/*
 * Read-only model of a contact name and its list of RawContact entries, where each entry is a
 * phone and a remark. No setters are declared for either class.
 */
package com.brisatix.rennevel.http.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

public class ServiceContact implements IBean {

    private String contactName;
    private List<RawContact> phoneNumbers;

    public String getContactName() {
        return contactName;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<RawContact> getPhoneNumbers() {
        return phoneNumbers;
    }

    /**
     * RawContact is a non-static inner class, tied to an enclosing ServiceContact.
     */
    public class RawContact implements IBean {
        private String phone;
        private String remark;

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }
    }
}

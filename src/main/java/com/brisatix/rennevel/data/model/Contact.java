package com.brisatix.rennevel.data.model;

/**
 * A phone number of the device's address book, with the contact that holds it. Two entries are the
 * same number when their numbers are equal (ContactsHelper adds only numbers not yet saved).
 */
public class Contact {
    public String phoneNum;
    public String name;
    public Long id;
    public Long rawId;
    public String nickname;

    public Contact(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Contact && phoneNum != null && phoneNum.equals(((Contact) o).phoneNum);
    }

    @Override
    public int hashCode() {
        return phoneNum == null ? 0 : phoneNum.hashCode();
    }
}

/*
 * One store's voice switch setting, with store id, serial number, name, creation time and push
 * store id. Setters exist only for store id, open and push store id, and each returns this for
 * chaining. equals and hashCode use all six fields, so two records for the same store are unequal
 * if open differs.
 */
package com.brisatix.rennevel.ui.setting.sound.store.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.Objects;

public class StoreConfig implements IBean {

    private String store_id;
    private String store_sn;
    private String store_name;
    private boolean open;
    private Long ctime;
    private String push_store_id;

    public String getStoreId() {
        return store_id;
    }

    public StoreConfig setStoreId(String storeId) {
        this.store_id = storeId;
        return this;
    }

    public String getStoreSn() {
        return store_sn;
    }

    public String getStoreName() {
        return store_name;
    }

    public boolean isOpen() {
        return open;
    }

    public StoreConfig setOpen(boolean open) {
        this.open = open;
        return this;
    }

    public Long getCtime() {
        return ctime;
    }

    public String getPushStoreId() {
        return push_store_id;
    }

    public StoreConfig setPushStoreId(String pushStoreId) {
        this.push_store_id = pushStoreId;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The getClass check, not instanceof, means subclasses never compare equal to a
        // StoreConfig.
        StoreConfig that = (StoreConfig) o;
        return open == that.open &&
                Objects.equals(store_id, that.store_id) &&
                Objects.equals(store_sn, that.store_sn) &&
                Objects.equals(store_name, that.store_name) &&
                Objects.equals(ctime, that.ctime) &&
                Objects.equals(push_store_id, that.push_store_id);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares; changing open or either id alters the
        // hash of an instance stored in a hash-based collection.
        return Objects.hash(store_id, store_sn, store_name, open, ctime, push_store_id);
    }
}

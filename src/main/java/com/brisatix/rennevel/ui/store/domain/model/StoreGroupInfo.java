/*
 * Base type for merchant and department groups, holding selection state for each group: whether it
 * is checked, the top group's name, and the id, name and sn of the store selected in it.
 * Subclasses supply only getGroupId. Setters return this for chaining, typed as StoreGroupInfo.
 */
package com.brisatix.rennevel.ui.store.domain.model;

import com.brisatix.util.model.BrisatixBean;

import java.io.Serializable;

public abstract class StoreGroupInfo extends BrisatixBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after field changes that would
     * otherwise alter the computed one.
     */
    private static final long serialVersionUID = 7635680185361078036L;

    private boolean checked = false;
    private String topGroupName;
    private String selectStoreId;
    private String selectStoreName;
    private String selectStoreSn;

    public abstract String getGroupId();

    public String getSelectStoreId() {
        return selectStoreId;
    }

    public String getSelectStoreName() {
        return selectStoreName;
    }

    public String getSelectStoreSn() {
        return selectStoreSn;
    }

    public String getTopGroupName() {
        return topGroupName;
    }

    public boolean isChecked() {
        return checked;
    }

    public StoreGroupInfo setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public StoreGroupInfo setSelectStoreId(String selectStoreId) {
        this.selectStoreId = selectStoreId;
        return this;
    }

    public StoreGroupInfo setSelectStoreName(String selectStoreName) {
        this.selectStoreName = selectStoreName;
        return this;
    }

    public StoreGroupInfo setSelectStoreSn(String selectStoreSn) {
        this.selectStoreSn = selectStoreSn;
        return this;
    }

    public StoreGroupInfo setTopGroupName(String topGroupName) {
        this.topGroupName = topGroupName;
        return this;
    }
}

/*
 * Carries an item type plus a string-keyed map of arbitrary extra values; setItemType returns this
 * so calls can chain.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.util.model.BrisatixBean;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

public class AdapterItemBean extends BrisatixBean {

    @Getter
    private int itemType;
    private Map<String,Object> extra = new HashMap<>();

    /**
     * Returns null both for an absent key and for a key stored with a null value, which HashMap
     * permits.
     */
    public Object getExtra(String key) {
        if (extra.containsKey(key)){
            return extra.get(key);
        }
        return null;
    }

    public void putExtra(String key, Object object) {
        extra.put(key, object);
    }

    public AdapterItemBean setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }
}

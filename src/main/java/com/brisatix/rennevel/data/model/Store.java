package com.brisatix.rennevel.data.model;

/**
 * A store of the merchant. Lists from the server carry the id under "store_id" (getStoreId), some
 * answers under "id" (getId). press marks the store chosen in a list; it is not sent by the server.
 */
public class Store implements IBean {
    public String id;
    public String store_id;
    public String sn;
    public String name;
    public String merchant_id;
    public boolean press;

    public String getId() {
        return id;
    }

    /**
     * Falls back to id when the answer carried no store_id.
     */
    public String getStoreId() {
        return store_id != null ? store_id : id;
    }

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public boolean isPress() {
        return press;
    }

    public void setPress(boolean press) {
        this.press = press;
    }
}

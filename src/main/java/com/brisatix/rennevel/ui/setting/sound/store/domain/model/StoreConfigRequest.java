/*
 * Paged store query holding a store name filter, page number, page size and an end date, each set
 * through a chained setter that returns this. The int fields default to 0 and the Long end date to
 * null when no setter is called.
 */
package com.brisatix.rennevel.ui.setting.sound.store.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 * <pre>
 *     企业模块，门店请求
 * </pre>
 */

public class StoreConfigRequest implements IBean {

    private String store_name;
    private int page;
    private int page_size;

    private Long date_end;

    public Long getDateEnd() {
        return date_end;
    }

    public StoreConfigRequest setDateEnd(Long date_end) {
        this.date_end = date_end;
        return this;
    }

    public String getStoreName() {
        return store_name;
    }

    public StoreConfigRequest setStoreName(String store_name) {
        this.store_name = store_name;
        return this;
    }

    public int getPage() {
        return page;
    }

    public StoreConfigRequest setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPageSize() {
        return page_size;
    }

    public StoreConfigRequest setPageSize(int page_size) {
        this.page_size = page_size;
        return this;
    }

}

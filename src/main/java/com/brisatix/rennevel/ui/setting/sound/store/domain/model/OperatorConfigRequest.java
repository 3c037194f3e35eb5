/*
 * Paged query for operators: push store id, an operator name filter, page number and page size,
 * all set through chained setters. page and page_size stay 0 until set, and date_end has only a
 * getter in this class, so it stays null unless it is filled from outside.
 */
package com.brisatix.rennevel.ui.setting.sound.store.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 * <pre>
 *     共用请求
 * </pre>
 */

public class OperatorConfigRequest implements IBean {

    private String push_store_id;
    private String operator_name;
    private int page;
    private int page_size;

    private Long date_end;

    public Long getDateEnd() {
        return date_end;
    }

    public String getPushStoreId() {
        return push_store_id;
    }

    public OperatorConfigRequest setPushStoreId(String push_store_id) {
        this.push_store_id = push_store_id;
        return this;
    }

    public String getOperatorName() {
        return operator_name;
    }

    public OperatorConfigRequest setOperatorName(String operator_name) {
        this.operator_name = operator_name;
        return this;
    }

    public int getPage() {
        return page;
    }

    public OperatorConfigRequest setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPageSize() {
        return page_size;
    }

    public OperatorConfigRequest setPageSize(int page_size) {
        this.page_size = page_size;
        return this;
    }

}

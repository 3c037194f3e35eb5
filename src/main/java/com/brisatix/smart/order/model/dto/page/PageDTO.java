/*
 * Wraps one page of results of any element type T, together with a total count and a category id.
 */
package com.brisatix.smart.order.model.dto.page;

import java.io.Serializable;
import java.util.List;

import json.JsonKey;

public class PageDTO<T> implements Serializable {
    /**
     * Set independently of records, so it need not equal records.size(), since nothing here ties
     * the two together.
     */
    @JsonKey("total")
    private long total;

    @JsonKey("records")
    private List<T> records;

    @JsonKey("category_id")
    private String categoryId;


    public String getCategoryId() {
        return categoryId;
    }

    public List<T> getRecords() {
        return records;
    }

    public long getTotal() {
        return total;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}

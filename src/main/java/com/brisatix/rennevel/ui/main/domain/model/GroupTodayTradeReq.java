/*
 * Builds a request that carries a list of object ids and an hour offset, using chained setters so
 * both can be set in one expression; offsetHour is 0 unless set.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.util.model.BrisatixBean;

import java.util.List;

public class GroupTodayTradeReq extends BrisatixBean {
    private List<String> object_ids;
    private int offsetHour;

    public GroupTodayTradeReq setObject_ids(List<String> object_ids) {
        this.object_ids = object_ids;
        return this;
    }

    public GroupTodayTradeReq setOffsetHour(int offsetHour) {
        this.offsetHour = offsetHour;
        return this;
    }
}

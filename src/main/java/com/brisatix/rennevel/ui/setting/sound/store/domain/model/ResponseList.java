/*
 * Generic page of results: the total count plus the records of the current page, readable through
 * getters only.
 */
package com.brisatix.rennevel.ui.setting.sound.store.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Getter;

/**
 * 共用响应
 */
@Getter
public class ResponseList<T> implements IBean {

    private int total;
    private List<T> records;

}

package com.brisatix.imservice.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

/**
 * A notice-list query: category, the time to page from, how many, the direction (0 older) and
 * whether titles come with colour and prefix (1 yes).
 */
@Data
public class ReqNotices implements IBean {
    private String category_id;
    private long since_timestamp;
    private int count;
    private int direction;
    private int need_title_color;
    private int need_title_prefix;
}

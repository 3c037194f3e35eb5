package com.brisatix.imservice.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;

/**
 * A page of the conversation with target_user_id from start_time; order 0 pages to older
 * messages; msg_id_list names the messages already stored.
 */
@Data
public class ReqIMMessages implements IBean {
    private String target_user_id;
    private long start_time;
    private int size;
    private int order;
    private List<String> msg_id_list;
}

package com.brisatix.imservice.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;

/**
 * Marks notices read (read_status 1) or unread (0) up to ctime.
 */
@Data
public class ReqReadStatus implements IBean {
    private String client_side_code;
    private List<String> notice_id_list;
    private int read_status;
    private Long ctime;
}

/*
 * Holds a page of system notices as a list of flat beans; Lombok's @Data generates the accessors,
 * equals and hashCode of both the page and each notice.
 */
package com.brisatix.imservice.model;

import java.util.List;

import lombok.Data;

/**
 * A page of system notices.
 */
@Data
public class ResNotices {
    private List<Notice> notices;

    @Data
    public static class Notice {
        private String id;
        private String product_id;
        private int notice_type;
        private String title;
        private String sub_title;
        private String description;
        private String img_url;
        private String pic_url;
        private long ctime;
        /**
         * ReqReadStatus uses 1 for read and 0 for unread.
         */
        private int read_status;
        private String jump_tip_txt;
        private String jump_url;
    }
}

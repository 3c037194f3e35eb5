/*
 * Data holder for one notice entry; Lombok generates accessors, equals, hashCode and toString, and
 * chained setters return this.
 */
package com.brisatix.rennevel.ui.notice.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class AOPNotice implements IBean {

    private String jump_url;
    private String sub_title;
    private String description;
    private String product_icon;
    private String jump_tip_txt;
    private String title;
    private String pic_url;
    private String product_name;
    private String id;
    private String badge_code;
    private String template_name;
    private String group_name;
    private String product_id;
    /**
     * notice_type, read_status and pub_type are plain ints, so they stay 0 when never set.
     */
    private int notice_type;
    private int read_status;
    private int pub_type;
    /**
     * Unlike Notice, ctime is a long here.
     */
    private long ctime;

}

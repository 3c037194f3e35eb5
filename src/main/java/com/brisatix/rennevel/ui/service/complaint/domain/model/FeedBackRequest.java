/*
 * Paging and filter values for a feedback query. date_end is boxed so it can be left null.
 */
package com.brisatix.rennevel.ui.service.complaint.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FeedBackRequest implements IBean {

    private String store_name;
    private int page;
    private int page_size;
    private Long date_end;
}

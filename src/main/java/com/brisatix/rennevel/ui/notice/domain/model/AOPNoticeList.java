/*
 * Pairs a list of AOPNotice entries with a refresh_event string; Lombok supplies chained
 * accessors.
 */
package com.brisatix.rennevel.ui.notice.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class AOPNoticeList implements IBean {

    private List<AOPNotice> notices;
    private String refresh_event;

}

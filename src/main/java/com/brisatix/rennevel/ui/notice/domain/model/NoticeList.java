/*
 * One page of Notice entries plus a total count, as emitted by NoticeService.
 */
package com.brisatix.rennevel.ui.notice.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class NoticeList implements IBean {

    private List<Notice> list;
    private int total;

}

/*
 * Data holder for one notice board entry, carried inside NoticeList; Lombok generates accessors,
 * equals, hashCode, toString and chained setters.
 */
package com.brisatix.rennevel.ui.notice.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Notice implements IBean {

    private String id;//编号
    private String ctime;//创建时间
    private String last_modify;//修改时间
    private String author;//作者
    private String content;//内容
    private String title;//标题
    private String status;
    private String version;
    private boolean deleted;//是否删除
    private String thumb;//图片
    private boolean weight;//权重
    private String url;//跳转链接
    private String type;
    /**
     * total_count and open_count are ints, so they stay 0 when never set.
     */
    private int total_count;
    private int open_count;
    private boolean spots_unread;

}

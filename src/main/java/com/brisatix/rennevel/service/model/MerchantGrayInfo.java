/*
 * Lombok bean of one merchant_id record with type, value, ctime, mtime, deleted and version
 * fields; generated setters chain.
 */
package com.brisatix.rennevel.service.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class MerchantGrayInfo implements IBean {
    private String id;
    private String merchant_id;
    private int type;
    private int value;
    private long ctime;
    private long mtime;
    private int deleted;
    private int version;
}

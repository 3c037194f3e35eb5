/*
 * Holds one keyed entry with a count and a boxed Double total, which can be null, unlike the
 * primitive count.
 */
package com.brisatix.rennevel.ui.finance.withdraw.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class DailyRecordEntry implements IBean {
    // 时间
    private String key;

    // 数目
    private int count;

    // 总计
    private Double amountAll;
}

package com.brisatix.rennevel.data.model.withdraw;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 是否开通提现分账，及分笔提示
 */
@Data
@Accessors(chain = true)
public class WithdrawSplitTip {
    /**
     * 是否可提现分账
     */
    private boolean canSplit;
    /**
     * 分笔个数
     */
    private int splitNum;
    /**
     * 到账时间
     */
    private long arriveTime;
}

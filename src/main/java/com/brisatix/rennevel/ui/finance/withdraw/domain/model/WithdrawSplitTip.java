package com.brisatix.rennevel.ui.finance.withdraw.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 分批提示信息
 */
@Data
@Accessors(chain = true)
public class WithdrawSplitTip implements IBean {
    /**
     * 是否可以分批
     */
    private boolean canSplit;

    /**
     * 分批数量
     */
    private int splitNum;

    /**
     * 到账时间
     */
    private long arriveTime;
}

/*
 * Withdrawal split configuration for a merchant: whether splitting can be turned on, plus the
 * record id, merchant id, type and status.
 */
package com.brisatix.rennevel.data.model.withdraw;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 提现分账配置
 */
@Data
@Accessors(chain = true)
public class WithdrawSplitConfig {
    /**
     * 是否可开启提现分账
     */
    private boolean canOpen;

    private String id;
    /**
     * 商户ID
     */
    private String merchant_id;
    /**
     * 类型
     */
    private int type;
    /**
     * 状态
     */
    private int status;
}

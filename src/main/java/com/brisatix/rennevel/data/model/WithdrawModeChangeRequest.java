/*
 * A mutable request bean for a withdraw-mode change, with chained setters.
 */
package com.brisatix.rennevel.data.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class WithdrawModeChangeRequest {
    private String merchant_id;

    /**
     * A primitive int, so it reads 0 when never set, while the String fields read null.
     */
    private int withdraw_mode;

    private String platform;

    private String operator;

    private String remark;

    private String operator_id;

    private String platform_version;
}

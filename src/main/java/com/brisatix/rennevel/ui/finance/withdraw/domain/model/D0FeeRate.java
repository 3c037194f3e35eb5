/*
 * Holds withdrawal fee settings: integer minimum fees and a rate kept as a string, with
 * Lombok-generated chained accessors.
 */
package com.brisatix.rennevel.ui.finance.withdraw.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@NoArgsConstructor
public class D0FeeRate implements IBean {

    // 最小手续费
    private int min_fee;

    private int single_min_fee_withdraw;

    // 手续费费率
    private String fee_rate;
}

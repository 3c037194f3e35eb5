/*
 * Lombok bean with chained setters that holds a single permission flag.
 */
package com.brisatix.rennevel.ui.finance.withdraw.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class WithdrawAble implements IBean {

    /**
     * A new instance starts as allowed until the flag is set to false.
     */
    private boolean allow = true;
}

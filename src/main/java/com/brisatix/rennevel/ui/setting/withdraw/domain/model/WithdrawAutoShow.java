/*
 * Response of the auto-withdraw show endpoint; Lombok generates isResult and a chained setter for
 * its single flag.
 */
package com.brisatix.rennevel.ui.setting.withdraw.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class WithdrawAutoShow implements IBean
{
    private boolean result;
}

package com.brisatix.rennevel.ui.finance.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The finance (fund) amounts of the merchant in cents: the balance and the part still being purchased.
 */
@Data
@Accessors(chain = true)
public class FinanceUserAmount implements IBean {

    private long balance;
    private long purchase_ing;
}

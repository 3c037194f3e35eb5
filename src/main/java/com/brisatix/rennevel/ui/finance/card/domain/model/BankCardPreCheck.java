/*
 * Carries a merchant id, platform, operator and redirect URL as a Lombok bean with chained
 * setters.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BankCardPreCheck implements IBean {

    private String merchant_id;
    /**
     * Each new instance starts with "APP" until the setter replaces it.
     */
    private String platform = "APP";
    private String operator;
    private String redirect_url;

    public boolean canEqual(final Object other) {
        return other instanceof BankCardPreCheck;
    }

}

/*
 * Holds the result of a purchase permission check: an allow flag plus a code and a message.
 */
package com.brisatix.rennevel.ui.finance.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Lombok generates the accessors, and chain mode makes each setter return this.
 */
@Data
@Accessors(chain = true)
public class AllowPurchase implements IBean {

    private boolean allow;
    private String code;
    private String message;


}

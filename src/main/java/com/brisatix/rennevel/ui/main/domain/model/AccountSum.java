/*
 * Holds paired int counts and long amounts for five named record categories plus merchant name and
 * id; Lombok generates accessors whose setters return this for chaining.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class AccountSum implements IBean {
    private int salesCount;
    private long salesAmount;

    private int paidCount;
    private long paidAmount;

    private int refundedCount;
    private long refundedAmount;

    private int canceldCount;
    private long canceldAmount;

    private int depositCount;
    private long depositAmount;

    private String merchantName;
    private String merchantId;

}

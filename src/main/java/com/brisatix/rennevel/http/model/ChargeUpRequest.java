/*
 * Request model for a charge, carrying the amount, pay way, scene, terminal, fee and payer fields,
 * with chained setters.
 */
package com.brisatix.rennevel.http.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ChargeUpRequest extends BrisatixBean {

    /**
     * The amount is a whole-number long, while feeRate is kept as a String and fee as an int.
     */
    private long totalAmount;
    private String payway;
    private String tradeScene;
    private String clientSn;
    private String terminalSn;
    private String subPayway;
    private String feeRate;
    private int fee;
    private String operator;
    private String subject;
    private String body;
    private String payerUid;
    private String payerLogin;
    private String reflect;
}

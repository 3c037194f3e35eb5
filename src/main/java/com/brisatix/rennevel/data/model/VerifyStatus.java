/*
 * Verification result with status, cert flags, a dialog and an untyped msg.
 */
package com.brisatix.rennevel.data.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class VerifyStatus implements IBean {
    private Dialog dialog;
    private Object msg;
    private String status;
    private int cert_status;
    private boolean withTradeParams;

    /**
     * Only a status of exactly "2" counts as success, and null gives false.
     */
    public boolean isSuccess() {
        return "2".equals(status);
    }
}

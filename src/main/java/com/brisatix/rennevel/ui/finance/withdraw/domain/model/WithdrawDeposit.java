/*
 * Lombok bean holding a redirect URL and sn; the fields are public, so callers can read them
 * without the generated getters.
 */
package com.brisatix.rennevel.ui.finance.withdraw.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 提现
 */
@Data
@Accessors(chain = true)
public class WithdrawDeposit implements IBean {

    /**
     * 跳转链接
     */
    public String redirect_url;
    public String sn;

}

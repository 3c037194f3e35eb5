/*
 * Lombok bean with chained setters that pairs a flag, telling whether advice must be provided,
 * with the advice text.
 */
package com.brisatix.rennevel.ui.finance.withdraw.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 提现有关的建议信息
 */
@Data
@Accessors(chain = true)
public class WithdrawAdvice implements IBean {
    private boolean needProvide;
    private String advice;
}

/*
 * Holds three balance amounts as longs; Lombok generates getters, setters that return this for
 * chaining, equals, hashCode, toString and a no-arg constructor.
 */
package com.brisatix.rennevel.ui.finance.withdraw.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@NoArgsConstructor
public class Balance implements IBean {

       // 可提现余额
       private long withdrawable_balance;

       // 冻结金额
       private long frozen_balance;

       // 冻结中金额
       private long waiting_frozen_balance;
}

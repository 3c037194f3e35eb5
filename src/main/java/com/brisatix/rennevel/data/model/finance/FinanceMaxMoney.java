package com.brisatix.rennevel.data.model.finance;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import java.util.List;

/**
 * The most that can be withdrawn, and the balance that cannot, by reason.
 */
@Data
public class FinanceMaxMoney implements IBean {
    private double max_withdraw_ava_money;
    private List<UnAvaBalanceDetailBean> un_ava_balance_detail;

    @Data
    public static class UnAvaBalanceDetailBean implements IBean {
        private String desc;
        private long balance;
    }
}

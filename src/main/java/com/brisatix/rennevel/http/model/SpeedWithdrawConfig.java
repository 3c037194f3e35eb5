package com.brisatix.rennevel.http.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

/**
 * Speed withdrawal is offered above amount (cents of withdrawable balance), under title.
 */
@Data
public class SpeedWithdrawConfig implements IBean {
    private long amount;
    private String title;
}

/*
 * Carries promotion and card display strings plus an AccountBadge, and Lombok's @Data generates
 * getters, setters, equals, hashCode and toString from these six fields.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.rennevel.data.model.IBean;
import com.brisatix.rennevel.service.model.AccountBadge;

import lombok.Data;

@Data
public class BankCardPromotion implements IBean {
    private String promotionTitle;
    private String promotionBankCarkName; //银行卡名称
    private String defaultCard;
    private String jumpLink;
    private String pcid;
    private AccountBadge accountBadge;
}

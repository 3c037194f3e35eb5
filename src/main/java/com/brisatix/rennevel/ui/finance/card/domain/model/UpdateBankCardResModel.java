/*
 * Data holder for a bank card update: request type, card and bank details, status and document
 * fields; Lombok adds accessors and chained setters.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UpdateBankCardResModel implements IBean {

    private int request_type;
    private String merchant_bank_account_pre_id;
    private String bank_card_image;
    private int bank_card_status;
    private String number;
    private String bank_name;
    private String operator;
    private String remark;
    private String transfer_voucher;

    private String branch_name;
    private String city;

    private String card_validity;
    private String letter_of_authorization;
    private String hand_letter_of_authorization;

    /**
     * For this boolean, Lombok names the getter isSameChange() and the setter setSameChange().
     */
    private boolean isSameChange;
}

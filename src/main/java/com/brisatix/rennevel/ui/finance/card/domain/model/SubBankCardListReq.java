/*
 * Paged query request: page and page_size plus string fields; unset strings stay null and ints
 * default to zero. Lombok setters chain.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SubBankCardListReq implements IBean {
    private int page;
    private int page_size;
    private String opening_number;
    private String code;
    private String bank_name_is;
    private String branch_name_is;
    private String bank_name;
    private String branch_name;
}

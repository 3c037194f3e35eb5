/*
 * Wraps a single card number string, with chainable setters generated by Lombok.
 */
package com.brisatix.rennevel.ui.finance.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BankCardOcr implements IBean {

    private String cardNo;
}

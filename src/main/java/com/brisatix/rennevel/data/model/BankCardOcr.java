/*
 * Holds a card number and validity date, with chainable Lombok accessors.
 */
package com.brisatix.rennevel.data.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BankCardOcr {
    private String cardNo;
    private String valid_date;
}

/*
 * Holds a card number, validity date, URL and date list, and Lombok-generated setters return this,
 * so several sets can be chained.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BankcardOcrResult implements IBean {
    private String card_no;
    private String card_valid_date;
    private String card_url;
    public List<String> valid_date_array;
}

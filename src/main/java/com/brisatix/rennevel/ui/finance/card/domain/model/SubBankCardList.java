/*
 * Data holder for a total count plus a list of card records; Lombok generates accessors, equals
 * and toString, and chained setters return the object.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SubBankCardList implements IBean {

    private int total;
    private List<SunBankCard> records;

    @Data
    @Accessors(chain = true)
    public class SunBankCard implements IBean {
        private String id;
        private String opening_number;
        private String clearing_number;
        private String bank_name;
        private String branch_name;
        private String ctime;
        private String mtime;
        private String deleted;
        private String version;
        private String status;
        private String bank_city_code;
        private String city;
    }
}

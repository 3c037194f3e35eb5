/*
 * Pairs a total count with a list of bank card records, each with a name, status and support
 * fields, timestamps, a deleted flag and a version.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PublicBankCardList implements IBean {

    private int total;
    private List<PublicBankCard> records;

    @Data
    @Accessors(chain = true)
    public class PublicBankCard implements IBean {

        private int id;
        private String bank_name;
        private int status;
        private int public_support;
        private String finance_support;
        private String d0_support;
        private String clearing_number;
        private String remark;
        private long ctime;
        private long mtime;
        private boolean deleted;
        private int version;
    }
}

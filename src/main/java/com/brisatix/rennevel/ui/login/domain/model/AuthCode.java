package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Lombok generates getters, chained setters, and an equals that also compares the BrisatixBean state.
 */
@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class AuthCode extends BrisatixBean {

    private int bizCode;
    private String sendId;
    private boolean realSend;
    private String msg;

}

/*
 * Holds one enrolment flag with Lombok chained setters.
 */
package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * @description  : 商户入驻flag
 */
@Getter
@Setter
@Accessors(chain = true)
public class MerchantEnrolment implements IBean {

    /**
     * Boxed, so null means unset, as distinct from false.
     */
    private Boolean enter_flag;
}

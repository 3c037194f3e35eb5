/*
 * Holds an on/off switch and a URL, with Lombok accessors and equality.
 */
package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * <pre>
 *     @Description  : 商户入驻
 * </pre>
 */

@Data
@EqualsAndHashCode
@Accessors(chain = true)
public class MerchantRegisterGray implements IBean{

    /**
     * A primitive, so it stays false until set.
     */
    private boolean enabled;

    private String url;
}

/*
 * Lombok bean with chained setters that carries a show flag, a purchase type, an H5 URL and two
 * description strings.
 */
package com.brisatix.rennevel.ui.finance.withdraw.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class IsOpenFinanceInWithdraw implements IBean {

    /**
     * These constants are the expected show_purchase_type values; the field is a plain String, so
     * it accepts other values too.
     */
    public static final String TYPE_APP = "app";

    public static final String TYPE_H5 = "h5";

    private boolean show;
    /**
     * app或者h5
     */
    private String show_purchase_type;
    private String h5_url;

    private String select_desc;
    private String question_desc;
}

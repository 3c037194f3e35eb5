/*
 * Holds one withdrawal option as a mutable bean. Lombok generates the getters, setters, equals,
 * hashCode and toString, and the chain setting makes each setter return this so calls can be
 * strung together.
 */
package com.brisatix.rennevel.http.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Data
@Setter
@Getter
@Accessors(chain = true)
public class WithdrawMode implements IBean {

    /**
     * Values overlap across these constants (FINANCE_D0, D0 and MANUAL are all 1), so a stored int
     * cannot show which name produced it.
     */
    public static final int FINANCE_D0 = 1;
    public static final int FINANCE_NORMAL = 2;

    public static final int D0 = 1;
    public static final int MANUAL = 1;
    public static final int AUTO = 2;
    public static final int NORMAL = 0;

    private int withdraw_mode;
    private int type;
    private String withdraw_desc;
    private int remainder_number;
    private int min_fee;
    private String title;
    private String remark2;
    private boolean enabled;
    private String link_name;
    private String link_target;
    private String validTimeBegin;
    private String validTimeEnd;

}

/*
 * Body of the withdraw mode change POST. Chained setters return this, so the view model can build
 * it in one expression, and fields it never sets, such as platform_version, stay null.
 */
package com.brisatix.rennevel.ui.setting.withdraw.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class WithdrawModeChangeRequest implements IBean {
    private String merchant_id;
    private int withdraw_mode;
    private String platform;
    private String operator;
    private String remark;
    private String operator_id;
    private String platform_version;
}

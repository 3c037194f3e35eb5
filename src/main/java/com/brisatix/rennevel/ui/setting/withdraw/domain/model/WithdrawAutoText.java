/*
 * Holds the strings returned by the auto-withdraw text endpoint, with Lombok getters and chained
 * setters. The field names group each text by when it applies: before close, after close or after
 * open.
 */
package com.brisatix.rennevel.ui.setting.withdraw.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class WithdrawAutoText implements IBean {
    private String textAfterOpen;
    private String textAfterClose;
    private String textBeforeClose;
    private String textDesc;
    private String titleBeforeClose;
    private String confirmButtonBeforeClose;
    private String cancelButtonBeforeClose;
    private String switchName;
}

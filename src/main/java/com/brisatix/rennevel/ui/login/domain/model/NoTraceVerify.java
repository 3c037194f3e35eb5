package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * bizCode starts at 0 and realSend at false until set. Equality also covers BrisatixBean's fields.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class NoTraceVerify extends BrisatixBean {
    private int bizCode;
    private String sendId;
    private boolean realSend;
    private String msg;
}

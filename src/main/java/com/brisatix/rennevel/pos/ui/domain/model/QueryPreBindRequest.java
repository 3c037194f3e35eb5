/*
 * Request body for the pre-bind lookup: the device serial plus a clean_pre_bind flag that defaults
 * to false.
 */
package com.brisatix.rennevel.pos.ui.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = false)
@Data@ToString
@Accessors(chain = true)
public class QueryPreBindRequest extends BrisatixBean {

    private String device_sn;
    private boolean clean_pre_bind;

}

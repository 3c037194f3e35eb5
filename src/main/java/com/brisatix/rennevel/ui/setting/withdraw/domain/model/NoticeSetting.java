/*
 * Lombok-generated accessors, chained setters, equals and hashCode for the show and push flags
 * returned by the notice endpoints.
 */
package com.brisatix.rennevel.ui.setting.withdraw.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class NoticeSetting  implements IBean {
    private boolean show;
    private boolean push;
}

/*
 * Groups terminal_sn, client_sn and current_secret in one Lombok bean whose chained setters return
 * this.
 */
package com.brisatix.rennevel.ui.jaltalio.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Data
public class QueryPayParam implements IBean{
    private String terminal_sn;
    private String client_sn;
    private String current_secret;
}

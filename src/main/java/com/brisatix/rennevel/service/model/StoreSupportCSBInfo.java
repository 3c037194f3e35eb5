/*
 * Lombok bean holding an allowed flag, a message and selected_qrcode, with chained generated
 * setters.
 */
package com.brisatix.rennevel.service.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class StoreSupportCSBInfo implements IBean {
    private boolean allowed;
    private String message;
    private String selected_qrcode;
}

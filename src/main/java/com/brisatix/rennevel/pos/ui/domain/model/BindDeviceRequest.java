/*
 * Request body for the bind call, with Lombok-generated chained setters; type starts at 11 and
 * vendor_app_id has a default.
 */
package com.brisatix.rennevel.pos.ui.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BindDeviceRequest extends BrisatixBean {
    private String activation_code;
    private String device_sn;
    private String client_sn;
    private int type = 11;
    private String vendor_app_id = "YOUR_VENDOR_APP_ID";

}

/*
 * Request model for binding a device by scan: device and client serials, a type preset to 11, a
 * vendor app id, and store, merchant and operator identity; Lombok generates chainable setters.
 */
package com.brisatix.rennevel.pos.ui.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ScanBindDeviceRequest extends BrisatixBean {
    private String device_sn;
    private String client_sn;
    private int    type=11;
    private String vendor_app_id = "YOUR_VENDOR_APP_ID";

    private String store_id;
    private String store_sn;
    private String store_name;
    private String merchant_id;
    private String name;
    private String operator_id;
    private String operator_name;
}

package com.brisatix.rennevel.pos.http.model;

import lombok.Data;

/**
 * One extended value of a POS device (queryMultiDeviceExtendValue), e.g. "broadcast",
 * "open_sqb_pay" or "copies"; switches hold "1" for on.
 */
@Data
public class LocalPrintConfigItem {
    private String extend_value;
}

package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Lombok setters return this; equals compares cipher, ip, uc_device and the BrisatixBean state.
 */
@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class FingerprintLoginRequest extends BrisatixBean {

    private String cipher;
    private String ip;

    private UcDevice uc_device;
}

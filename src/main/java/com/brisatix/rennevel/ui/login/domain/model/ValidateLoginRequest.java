package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Getter;
import lombok.Setter;

/**
 * Body of v6/appUser/validateLogin: the pre-token of a login that needs verification, the chosen
 * verification (valid_id, valid_type), the POS store and the device.
 */
@Getter
@Setter
public class ValidateLoginRequest extends BrisatixBean {
    private String pre_token;
    private String valid_id;
    private Integer valid_type;
    private String login_store_id;
    private String ip;
    private UcDevice uc_device;
}

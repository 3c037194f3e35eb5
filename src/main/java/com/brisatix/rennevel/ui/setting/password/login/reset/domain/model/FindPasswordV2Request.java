/*
 * Request body for password recovery that carries the validation id, the account identifier, the
 * new password and a face-check flag.
 */
package com.brisatix.rennevel.ui.setting.password.login.reset.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class FindPasswordV2Request extends BrisatixBean {
    private String validId;
    private String identifier;
    private String newPassword;
    /**
     * Lombok drops the "is" prefix of a primitive boolean, so the setter for this field is
     * setCheckByFace.
     */
    private boolean isCheckByFace;
}

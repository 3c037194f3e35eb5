package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Lombok builds accessor names from field names, so thrid_party_info yields getThrid_party_info
 * and setThrid_party_info; renaming the field renames both.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class ThirdPartyBindRequest extends BrisatixBean {

    private String identifier;

    private String send_id;

    private String auth_code;

    // 第三方用户信息
    private ThirdPartyInfo thrid_party_info;

    // 用户设备信息
    private UcDevice uc_device;

    /**
     * Only another ThirdPartyBindRequest can be equal, and equals also requires BrisatixBean's equals
     * to match.
     */
    public boolean canEqual(final Object other) {
        return other instanceof ThirdPartyBindRequest;
    }
}

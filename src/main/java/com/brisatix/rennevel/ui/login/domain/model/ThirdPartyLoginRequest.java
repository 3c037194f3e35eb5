/*
 * Carries a third-party login attempt: the app id, a type code, an auth code and a UcDevice
 * describing the device. Lombok generates the accessors with chained setters.
 */
package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class ThirdPartyLoginRequest extends BrisatixBean {

    // 登录的appid
    private String appid;

    // 类型
    private int type;

    private String auth_code;

    // 用户设备信息
    private UcDevice uc_device;

    /**
     * The generated equals calls this, so only objects of this type can match.
     */
    public boolean canEqual(final Object other) {
        return other instanceof ThirdPartyLoginRequest;
    }
}

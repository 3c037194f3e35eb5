package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * type is a primitive int, so it is 0 unless set. Equality also includes BrisatixBean's fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@ToString
public class ThirdPartyAddRequest extends BrisatixBean{

    /**
     * 三方appid
     */
    private String appid;
    /**
     * 三方类型
     */
    private int type;
    /**
     * 用户授权码
     */
    private String auth_code;

    private String identifier;
}

package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Chained Lombok setters; equality also covers BrisatixBean's fields. provider starts as submail.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@ToString
public class OneLoginRequest extends BrisatixBean {

    /**
     * 一键登录token
     */
    private String subToken;
    /**
     * 登录方式
     */
    private String provider = "submail";
    /**
     * 设备信息
     */
    private UcDevice uc_device;
    /**
     * 三方id
     */
    private String appId;

    private int type;

    /**
     * Starts as Android, and the chained setter can replace it. The primitive type starts at 0.
     */
    private String os = "Android";

    private String auth;

}

package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Chained setters let a caller build the request in one expression, and equality also compares the
 * BrisatixBean fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class ValidateAuthCodeRequest extends BrisatixBean {
    /**
     * 用户标识
     */
    private String identifier;
    /**
     * 验证码发送ID
     */
    private String sendId;

    /**
     * 验证码
     */
    private String authCode;

    /**
     * 验证码场景
     */
    private String scene;
}

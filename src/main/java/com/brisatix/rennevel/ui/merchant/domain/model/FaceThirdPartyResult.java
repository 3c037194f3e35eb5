/*
 * Bean for a third-party face-verification response: a response code, a channel type and a token,
 * with Lombok chained setters that return this.
 */
package com.brisatix.rennevel.ui.merchant.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * <p>
 * 第三方人脸认证返回结果
 * </p>
 *
 */
@Data
@Accessors( chain = true )
public class FaceThirdPartyResult implements IBean {

    /**
     * Explicit no-argument constructor, so int fields start at 0 and the token at null.
     */
    public FaceThirdPartyResult() {
    }

    /**
     * 第三方返回响应码
     */
    private int third_party_code;
    /**
     * 人脸认证平台类型
     */
    private int face_channel_type;
    /**
     * 认证令牌
     */
    private String verify_token;

}

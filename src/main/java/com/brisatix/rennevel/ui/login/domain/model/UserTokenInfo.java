/*
 * Holds a token with its expiry time, validity period and status, using hand-written getters and
 * chained setters.
 */
package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.experimental.Accessors;

@Accessors(chain = true)
public class UserTokenInfo extends BrisatixBean {

    // 令牌
    private String token;

    // token过期的时间
    private long expire_time;

    // token有效期
    private long valid_time;

    // 状态
    private Integer status;

    public long getExpire_time() {
        return expire_time;
    }

    /**
     * Because status is a boxed Integer, this returns null until a status is set, while the long
     * fields default to 0.
     */
    public Integer getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public long getValid_time() {
        return valid_time;
    }

    /**
     * Each setter returns this so calls chain, e.g. new UserTokenInfo().setToken(t).setStatus(1).
     */
    public UserTokenInfo setExpire_time(long expire_time) {
        this.expire_time = expire_time;
        return this;
    }

    public UserTokenInfo setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public UserTokenInfo setToken(String token) {
        this.token = token;
        return this;
    }

    public UserTokenInfo setValid_time(long valid_time) {
        this.valid_time = valid_time;
        return this;
    }
}

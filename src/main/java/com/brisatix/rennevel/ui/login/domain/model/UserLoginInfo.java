/*
 * Holds the logged-in user's merchant and group identifiers, role details, logo, status code,
 * activation flag and address. Lombok generates chained accessors, toString and an equals that
 * includes superclass fields.
 */
package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * For the boolean field actived, Lombok generates isActived() and setActived(). Every setter
 * returns this, so calls can be chained.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class UserLoginInfo extends BrisatixBean {

    // 商家名称
    private String merchant_name;
    // 商家sn
    private String merchant_sn;
    // 用户id
    private String merchant_user_id;

    // 集团名称
    private String group_name;
    // 集团商家sn
    private String group_merchant_sn;
    // 集团sn
    private String group_sn;
    // 集团用户id
    private String group_user_id;

    // 角色
    private String role;
    // 角色ID
    private String role_id;
    // 角色名称
    private String role_name;

    // 商家头像
    private String logo;

    // 状态
    private int status;

    // 是否已激活
    private boolean actived;

    // 地址
    private String address;

    /**
     * The generated equals calls this, so only UserLoginInfo instances or subclasses can match.
     */
    public boolean canEqual(final Object other) {
        return other instanceof UserLoginInfo;
    }
}

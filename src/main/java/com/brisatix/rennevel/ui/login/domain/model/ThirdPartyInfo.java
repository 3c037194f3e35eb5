/*
 * Describes a third-party account as a serializable bean: its identifier, type and identity-type
 * codes, nickname, gender and avatar. Lombok generates chained accessors, toString and an equals
 * that also compares superclass fields.
 */
package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class ThirdPartyInfo extends BrisatixBean implements Serializable {
    private String identifier;
    // 类型
    private int type;
    // 身份类型
    private int identity_type;
    // 昵称
    private String nickname;
    // 性别
    private String gender;
    // 头像
    private String avatar;

    /**
     * The generated equals calls this, so only ThirdPartyInfo instances or subclasses can match.
     */
    public boolean canEqual(final Object other) {
        return other instanceof ThirdPartyInfo;
    }
}

/*
 * Holds a merchant-side user record with a nested account profile and a list of store ids; Lombok
 * generates accessors with chaining setters, equals, hashCode and toString.
 */
package com.brisatix.rennevel.data.model;

import com.brisatix.util.model.BrisatixBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Equality and hash use only the fields declared here, not BrisatixBean's; setters return this, so
 * calls chain.
 */
@Data
@Accessors(chain = true)
public class MerchantUserInfo extends BrisatixBean {

    private String merchant_user_id;
    private String operator_id;
    private String name;
    private String role;
    private int status;
    private String remark;
    private String merchant_id;
    private boolean actived;
    private long ctime;
    private long mtime;
    /**
     * May be null; the generated equals compares it by the nested class's own declared fields, so
     * a profile difference makes two records unequal.
     */
    private UcUserInfo ucUserInfo;
    private List<String> storeIds;

    @Data
    @Accessors(chain = true)
    public static class UcUserInfo extends BrisatixBean{
        private String uc_user_id;
        private String cellphone;
        private String nickname;
        private int status;
        private int gender;
        private String avatar;
    }
}

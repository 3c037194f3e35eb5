/*
 * Response model with a msg, an integer code and a nested TokenData that holds an access token and
 * a version number.
 */
package com.brisatix.rennevel.http.model;

import com.brisatix.rennevel.data.model.IBean;
import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BankTokenResponse extends BrisatixBean {

    private String msg;
    private int code;
    private TokenData data;

    @Data
    @Accessors(chain = true)
    public class TokenData implements IBean {
        private String access_token;
        private String version_num;
    }

}

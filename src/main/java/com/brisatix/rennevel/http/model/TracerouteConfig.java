/*
 * Traceroute target configuration: a general domain list plus special entries, each pairing its
 * own domains with one merchant and user.
 */
package com.brisatix.rennevel.http.model;

import com.brisatix.util.model.BrisatixBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class TracerouteConfig extends BrisatixBean {

    private List<String> domains;
    /**
     * Per-merchant overrides that carry their own domain lists.
     */
    private List<ConfigData> specials;


    @Data
    @Accessors(chain = true)
    public class ConfigData extends BrisatixBean{
        private List<String> domains;
        private String merchant_id;
        private String uc_user_id;
        private String merchant_name;
        private String address;
    }
}

package com.brisatix.rennevel.data.model;

import lombok.Data;

/**
 * The temporary object-store credential that the backend hands a page or module for its uploads,
 * in the field names of the server's JSON.
 */
@Data
public class OSSToken implements IBean {
    private String access_key_id;
    private String access_key_secret;
    private String security_token;
    private String expiration;
}

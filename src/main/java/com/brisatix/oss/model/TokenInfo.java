/*
 * Holds a temporary credential filled through its setters. WOSSManager.createOssClient reads the
 * access key, the secret and the security token from it to build the OSS client's credential
 * provider.
 */
package com.brisatix.oss.model;

/** A temporary (STS) credential for the object store: access key, secret, token and its expiry. */
public class TokenInfo {
    private String ak;
    private String sk;
    private String securityToken;
    /**
     * This is kept as plain text, and createOssClient does not check it.
     */
    private String expiration;

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }
}

// Stand-in for ByteDance AppLog (not served by any registry): the report domain of the analytics service.
package com.bytedance.applog;

public class UriConfig {
    private final String domain;

    UriConfig(String domain) {
        this.domain = domain;
    }

    public static UriConfig createByDomain(String domain, String[] reportUrls) {
        return new UriConfig(domain);
    }

    public String getDomain() {
        return domain;
    }
}

/*
 * Allows every URL when EnvConfig.nonProduction is set; otherwise DomainWhitelist decides.
 */
package web.filter;

import app.config4.DomainWhitelist;
import app.config4.EnvConfig;

import webfilter.UrlFilter;

public class UrlWhitelistChecker implements UrlFilter {
    @Override
    public boolean isAllowed(String url) {
        if (EnvConfig.nonProduction) {
            return true;
        }
        return DomainWhitelist.isWhitelisted(url);
    }
}

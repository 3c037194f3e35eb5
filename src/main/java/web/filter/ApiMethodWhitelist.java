/*
 * Allows an API method name only when it equals one list entry exactly, case-sensitively.
 */
package web.filter;

import webfilter.ResourceFilter;

public class ApiMethodWhitelist implements ResourceFilter {

    public static String[] API_METHODS = new String[]{"wUserGetMerchant", "wUserGetUser", "sGetMerchant", "sGetUser", "wUserGetToken", "sUserSetUser", "wUserRefreshToken", "wUserLogout", "sSetMerchantRegToken", "sGetMerchantRegToken"};

    @Override
    public boolean isAllowed(String apiMethodName){
        // A null name never matches, since equals on a non-null entry returns false.
        for (String api : API_METHODS) {
            if (api.equals(apiMethodName)) {
                return true;
            }
        }
        return false;
    }
}

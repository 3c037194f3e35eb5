/*
 * Holds fixed permission codes and a static lookup from page routes or URLs to the code that
 * guards each of them.
 */
package com.brisatix.rennevel.permission;

import com.brisatix.rennevel.constant.H5URL;

import java.util.HashMap;
import java.util.Map;

import app.route2.RouteConstants;

public class UserPermission {

    public interface PermissionCode {
        String accountBookCode = "LTY54LQWCN";//账本
        String orderCode = "3LMBUCWB8H";
        String reportCode = "52VDNPPHRH";
        String settingsCode = "FQBAY366DS";
        String h5Code = "VG83Y873TJ";//h5
        String pageCode = "CC7J4D7TWP";//page
    }

    /**
     * Filled once when the class loads, through an anonymous HashMap subclass. Keys are routes or
     * URLs and values are codes; both account-book routes map to the same code.
     */
    public static Map<String, String> permissionCodes = new HashMap<String, String>() {
        {
            put("/page/accountbook", PermissionCode.accountBookCode);
            put("/page/newaccountbook", PermissionCode.accountBookCode);
            put(H5URL.dashboardUrl, PermissionCode.h5Code);
            put(RouteConstants.NativeUris.orderListWsweexUrl, PermissionCode.pageCode);
        }
    };
}

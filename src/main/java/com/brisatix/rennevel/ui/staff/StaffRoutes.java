/*
 * Holds the router paths, a local Weex URL, extra keys and a result code for the staff screens.
 * StaffActivity is registered at CASHIER_PATH, and rows open STAFF_EDIT_PATH with their staff
 * under STAFF_KEY.
 */
package com.brisatix.rennevel.ui.staff;

public class StaffRoutes {

    public static class WeexUrls {
        public static final String RECORDS_URL = "wsweex://local/staff/records";
    }

    public static class ExtraKeys {
        public static final String STORE_SN_KEY = "store_sn";

        public static final String STAFF_KEY = "staff";
    }

    public static class ResultCodes {
        public static final int RESULT_CODE = 10014;
    }

    public static final String CASHIER_PATH = "/page/cashier";
    public static final String ADD_TIPS_PATH = "/page/cashier/add_tips";
    public static final String STAFF_INVITE_PATH = "/app/page/staff/invite";
    public static final String STAFF_EDIT_PATH = "/app/page/staff/edit";
    public static final String INVITED_PATH = "/page/cashier/invited";
}

/*
 * Holds route path strings for settings, authorization, printer and withdraw pages, plus the
 * intent extra keys and request code used with them. Paths fall under separate prefixes such as
 * /page/setting, /page/authorizations and /local/setting.
 */
package settings.route;

public class SettingRoutes {

    /**
     * Routes are plain strings, so a typo in a caller only fails at navigation time.
     */
    public static final String RESET_PASSWORD_PATH = "/page/setting/reset_password";

    public static final String CHECK_PASSWORD_PATH = "/page/setting/checkPassword";

    public static final String CHANGE_PWD_PATH = "/page/setting/changePwd";

    public static final String FORGET_PASSWORD_PATH = "/page/setting/forgetPassword";

    public static final String PRINTER_PATH = "/page/printer";

    public static final String WITHDRAW_SETTING_PATH = "/withdraw/setting";

    public static final String SERVICE_PATH = "/page/setting/service";

    public static final String ABOUT_PATH = "/page/setting/about";

    public static final String ACCOUNT_PATH = "/page/setting/account";

    public static final String CHANGE_MANAGER_PWD_PATH = "/page/setting/changeManagerPwd";

    public static final String CHANGE_MANAGER_PWD_NEW_PATH = "/page/setting/changeManagerPwdNew";

    public static final String AUTHORIZATIONS_LIST_PATH = "/page/authorizations/list";

    public static final String AUTHORIZATIONS_SETTING_PATH = "/page/authorizations/setting";

    public static final String AUTHORIZATIONS_FACE_PATH = "/page/authorizations/face";

    /**
     * LOCAL_SETTING_SAFETY_PATH below nests under this path.
     */
    public static final String LOCAL_SETTING_PATH = "/local/setting";

    public static final String LOCAL_SETTING_SAFETY_PATH = "/local/setting/safety";

    /**
     * Keys for values passed between these pages in intents or bundles.
     */
    public static class IntentKeys {

        public static final String PHONE = "phone";

        public static final String MODULE_NAME = "moduleName";

        public static final String AUTH_CODE = "auth_code";

        public static final String OLD_PASSWORD = "old_password";

        public static final String FROM = "from";

        public static final String ID = "id";

        public static final String NAME = "name";

        public static final String STATE = "state";
    }

    /**
     * Request codes for starting pages for a result.
     */
    public static class RequestCodes {
        /**
         * The result handler matches returned results against this value, so it must stay distinct
         * from other request codes used by the same screen.
         */
        public static final int LOGIN_REQUEST_CODE = 10003;
    }
}

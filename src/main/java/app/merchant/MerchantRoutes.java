/*
 * Central table of string constants: page route paths, plus keys grouped by use into nested
 * classes for origin values, bundle parameters, miscellaneous extras and JS bridge values. Nothing
 * here is computed. MerchantInfoPresenter reads ID_KEY from the launch bundle, so changing a value
 * changes the key that every sender and reader must agree on.
 */
package app.merchant;

public class MerchantRoutes {

    /**
     * Page route paths, each under the /page/ prefix and compared as plain strings wherever they
     * are used, so an edit here must match everywhere the same path is expected.
     */
    public static final String JY_LIVE_DETECTION = "/page/jy/live/detection";
    public static final String LIVE_DETECTION = "/page/livedetection";
    public static final String PHOTO_SAMPLE = "/page/photo/sample";
    public static final String MERCHANT_VALIDATE_ZERO = "/page/merchant/validate/0";
    public static final String ID_TYPE = "/page/idtype";
    public static final String X5_CONTAINER = "/page/x5container";
    public static final String STORE_INFO = "/page/store/info";
    public static final String ROUTER = "/page/router";
    public static final String MERCHANT_VALIDATE_MENU = "/page/merchant/validate/menu";

    /**
     * These are values naming where a flow started, not key names as in ParamKeys.
     */
    public static class FromKeys {
        public static final String FROM_MERCHANT = "from_merchant";
        public static final String FROM_BANKCARD = "from_bankcard";
        public static final String FROM_PERSONAL_BANK = "from_personal_bank";

        /**
         * CategoryKeys is a non-static inner class, but it holds only compile-time String
         * constants, so they are read as FromKeys.CategoryKeys.CATEGORY_PUBLIC without any
         * instance.
         */
        public class CategoryKeys {
            public static final String CATEGORY_PUBLIC = "category_public";
            public static final String CATEGORY_PERSONAL = "category_personal";
        }
    }

    /**
     * Names of extras put in and read from bundles. ID_KEY is the one MerchantInfoPresenter checks
     * to pick which merchant's modules to load.
     */
    public static class ParamKeys {
        public static final String RESULT_KEY = "result";
        public static final String IS_STORE_KEY = "is_store";
        public static final String ID_KEY = "id";
        public static final String H5_THEME_KEY = "h5_theme";
        public static final String RETURN_URL_KEY = "returnUrl";

        /**
         * The photo keys go together to describe a photo's source, category and position.
         * FILE_PATH_KEY and FILE_POSITION_KEY carry a file path and its position.
         */
        public static final String PHOTO_FROM_KEY = "photo_from";
        public static final String PHOTO_CATEGORY_KEY = "photo_category";
        public static final String PHOTO_POSITION_KEY = "photo_position";

        public static final String TITLE_KEY = "title";
        public static final String CAN_EDIT_KEY = "can_edit";

        public static final String FILE_PATH_KEY = "file_path";
        public static final String FILE_POSITION_KEY = "file_position";
    }

    public static class MiscKeys {
        public static class ScenarioKeys {
            public static final String SCENARIO_KEY = "scenario";
        }

        public static final String RISK_KEY = "risk";
        public static final String WHAT_KEY = "what";
    }

    /**
     * FROM_KEY is a key name, and the other two constants are values that begin with from_.
     */
    public static class JsBridgeKeys {
        public static final String FROM_KEY = "from";
        public static final String FROM_MERCHANT_SELF_NETWORK_JSBRIDGE = "from_merchant_self_network_jsbridge";
        public static final String FROM_LIVE_DETECT_PHOTO_JSBRIDGE = "from_live_detect_photo_jsbridge";
    }

}

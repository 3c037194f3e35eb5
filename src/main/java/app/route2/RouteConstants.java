/*
 * Collects the string and int constants that the routing code matches and rewrites: bare paths,
 * Bundle extra keys in ParamKeys, marker values, numeric codes, and full scheme URIs in NativeUris
 * and LoginFlowUris. Every member is static final, and most are literals, which lets PathRewriter
 * use them as switch labels. RouteConstants, ParamKeys and TradeCodes extend BaseRoutes classes,
 * so inherited constants are also reachable through these names. PermissionInterceptor,
 * PathRewriter and ModuleNavigator compare or write these values with equals or exact keys, so a
 * changed string silently stops matching.
 */
package app.route2;

import app.config4.EnvConfig;
import router.BaseRoutes;

public class RouteConstants extends BaseRoutes {

    /**
     * PathRewriter rewrites NativeUris.financeWeb to this path. A request for that URI plus "?a=1"
     * leaves as this path plus "?a=1", because the query is reattached after the swap.
     */
    public static final String x5Container = "/page/x5container";
    public static final String weexContainer = "/page/weexcontainer";
    public static final String webView = "/page/webview";
    public static final String richText = "/page/richtext";
    public static final String login = "/page/login";
    public static final String loginPreview = "/page/login/preview";
    public static final String loginAuthorize = "/page/login/authorize";
    public static final String home = "/page/home";
    public static final String loginCmcc = "/page/login/cmcc";
    public static final String loginAccountBind = "/page/login/account/bind";
    public static final String verifyCodeInput = "/page/verify/code/input";
    public static final String main = "/page/main";
    public static final String news = "/page/news";
    public static final String bossCircle = "/page/bosscircle";
    public static final String serviceCenter = "/page/servicecenter";
    /**
     * Unlike most routes here, this one does not start with /page. chatList, appBankCardList,
     * receiptDepartments and others start with /app/page instead, so a prefix test for /page does
     * not cover them.
     */
    public static final String homeBoxAll = "/home/box/all";
    public static final String chatList = "/app/page/chatlist";
    public static final String shop = "/page/shop";
    public static final String myself = "/page/myself";
    public static final String terminalScan = "/page/terminal/scan";
    public static final String settingAccount = "/page/setting/account";
    public static final String settingService = "/page/setting/service";
    public static final String authCode = "/page/auth_code";
    public static final String settingResetPassword = "/page/setting/reset_password";
    public static final String settingChangePhone = "/page/setting/changePhone";
    public static final String settingChangePwd = "/page/setting/changePwd";
    /**
     * Bare-path form next to ChangeManagerPwdRoute.changeManagerPwdUrl, which is a scheme URI. A
     * lookup keyed by one string does not match the other.
     */
    public static final String settingChangeManagerPwd = "/page/setting/changeManagerPwd";
    public static final String settingChangeManagerPwdNew = "/page/setting/changeManagerPwdNew";
    public static final String settingForgetPassword = "/page/setting/forgetPassword";
    public static final String settingCheckPassword = "/page/setting/checkPassword";
    /**
     * This is one of two spellings, along with NativeUris.settingWithdraw, that PathRewriter maps
     * to NativeUris.weexSettingWithdraw. Matching is exact on the part before '?', so
     * "/page/setting/withdraw?from=a" is rewritten but "/page/setting/withdraw/" is not.
     */
    public static final String settingWithdraw = "/page/setting/withdraw";
    public static final String debug = "/page/debug";
    public static final String accountBook = "/page/accountbook";
    public static final String accountBookFilter = "/page/accountbook/filter";
    public static final String accountBookRefund = "/page/accountbook/refund";
    public static final String collection = "/page/collection";
    public static final String scan = "/page/scan";
    public static final String scanRemark = "/page/scan/remark";
    public static final String alipayCsb = "/page/alipay/csb";
    public static final String scanResponse = "/page/scan/response";
    public static final String pushGuide = "/page/push_guide";
    public static final String fundWithdraw = "/page/fund/withdraw";
    /**
     * PathRewriter sends this path to NativeUris.weexWithdrawRecord. fundWithdraw above has no
     * rewrite, because the switch compares whole paths, not prefixes.
     */
    public static final String fundWithdrawList = "/page/fund/withdrawlist";
    public static final String withdrawAction = "/page/withdraw/action";
    /**
     * PathRewriter rewrites this to appBankCardList. bankCardAdd shares the prefix yet passes
     * through unchanged, since a case label only fires on an identical string.
     */
    public static final String bankCard = "/page/bankcard";
    public static final String cardSafety = "/page/card/safety";
    public static final String bankCardAdd = "/page/bankcard/add";
    public static final String appBankCardList = "/app/page/bankcard/list";
    public static final String merchantInfo = "/page/merchant/info";
    public static final String merchantValidateMenu = "/page/merchant/validate/menu";
    /**
     * Same path tail as NativeUris.merchantValidateIsStore, which adds an is_store query to its
     * scheme form.
     */
    public static final String merchantValidate = "/page/merchant/validate/0";
    public static final String storeInfo = "/page/store/info";
    public static final String cashier = "/page/cashier";
    public static final String cashierAddTips = "/page/cashier/add_tips";
    public static final String cashierAdd = "/page/cashier/add";
    public static final String cashierInvited = "/page/cashier/invited";
    public static final String cashierEdit = "/page/cashier/edit";
    public static final String cashierResetPassword = "/page/cashier/reset_password";
    public static final String device = "/page/device";
    public static final String qrcode = "/page/qrcode";
    public static final String qrcodeAddTips = "/page/qrcode/add_tips";
    public static final String qrcodeAdd = "/page/qrcode/add";
    public static final String qrcodeAddScan = "/page/qrcode/add_scan";
    public static final String qrcodeEdit = "/page/qrcode/edit";
    public static final String qrcodePreview = "/page/qrcode/preview";
    public static final String ad = "/page/ad";
    /**
     * RouteAccessChecker.ensureLoggedIn navigates to the literal "/page/welcome" rather than to
     * this constant, so the two strings must change together to reach the same page.
     */
    public static final String welcome = "/page/welcome";
    public static final String guide = "/page/guide";
    public static final String privacy = "/page/privacy";
    public static final String alipayScan = "/page/alipay/scan";
    public static final String printer = "/page/printer";
    public static final String report = "/page/report";
    public static final String widgetScan = "/page/widget/scan";
    public static final String serviceCenterService = "/page/service_center/service";
    public static final String notice = "/page/notice";
    public static final String liveDetection = "/page/livedetection";
    public static final String idType = "/page/idtype";
    public static final String idTypeCaptor = "/page/idtype/captor";
    public static final String finance = "/page/finance";
    public static final String financeWithdraw = "/page/finance/withdraw";
    /**
     * Along with NativeUris.financeAssets, PathRewriter routes this to NativeUris.weexAssetHome,
     * and any query string survives the rewrite.
     */
    public static final String financeAssets = "/page/finance/assets";
    public static final String financeAutoPurchase = "/page/finance/autopurchase";
    public static final String financeRecord = "/page/finance/record";
    public static final String camera = "/page/camera";
    public static final String result = "/page/result";
    public static final String photoSample = "/page/photo/sample";
    public static final String photoFullscreen = "/page/photo/fullscreen";
    public static final String node = "/page/node";
    public static final String router = "/page/router";
    public static final String cashierDesk = "/page/cashier/desk";
    public static final String cameraStore = "/page/camera/store";
    /**
     * PermissionInterceptor.dispatch puts this path on any postcard whose path starts with the
     * help-desk prefix it checks, then continues. The original string is replaced as a whole.
     */
    public static final String customerService = "/page/customerservice";
    public static final String settingI18n = "/page/setting/i18n";
    /**
     * PermissionInterceptor treats this path specially when the show_order extra is true. It
     * checks one fixed permission code instead of the extras-based or route check, and on success
     * it continues without dispatch. The comparison runs on the path after the custom scheme is
     * stripped, so the scheme form reaches this rule too, as long as Router.getPath yields this
     * string.
     */
    public static final String newAccountBook = "/page/newaccountbook";
    public static final String newAccountBookFilter = "/page/newaccountbook/filter";
    public static final String newAccountBookRefund = "/page/newaccountbook/refund";
    public static final String newAccountBookDetail = "/page/newaccountbook/detail";
    public static final String accountBookDetail = "/page/accountbook/detail";
    public static final String receiptDepartments = "/app/page/receipt/departments";
    /**
     * PermissionInterceptor.dispatch sends NativeUris.receiptStores here and attaches the slide_up
     * and stay animations before continuing.
     */
    public static final String accountBookStores = "/page/accountbook/stores";
    public static final String accountBookFilterResult = "/page/accountbook/filter/result";
    public static final String accountSort = "/page/account/sort";
    public static final String accountSortResult = "/page/account/sort/result";
    public static final String accountBookBankCardToday = "/page/accountbook/bankcard/today";
    public static final String accountBookBankCard = "/page/accountbook/bankcard";
    public static final String accountBookBankCardFilter = "/page/accountbook/bankcard/filter";
    public static final String accountBookBankCardFilterResult = "/page/accountbook/bankcard/filter/result";
    public static final String settingSound = "/page/setting/sound";
    public static final String settingSoundNotification = "/page/setting/sound/notification";
    public static final String settingSoundBroadcast = "/page/setting/sound/broadcast";
    public static final String settingSoundDiagnosis = "/page/setting/sound/diagnosis";
    public static final String settingSoundGuide = "/page/setting/sound/guide";
    public static final String appSoundProfileStoreList = "/app/page/setting/sound/profile/store-list";
    public static final String settingSoundSubset = "/page/setting/sound/subset";
    public static final String settingSoundDevice = "/page/setting/sound/device";
    public static final String settingSoundCashier = "/page/setting/sound/cashier";
    public static final String settingSoundDialect = "/page/setting/sound/dialect";
    public static final String settingSoundDialectRecordTips = "/page/setting/sound/dialect/record/tips";
    public static final String settingSoundDialectRecordSound = "/page/setting/sound/dialect/record/sound";
    public static final String settingSoundDialectUpdateSound = "/page/setting/sound/dialect/update/sound";
    public static final String settingFont = "/page/setting/font";
    public static final String abbrMap = "/page/abbr/map";
    public static final String imSessionSearch = "/page/im/session/search";
    public static final String chat = "/app/page/chat";
    public static final String imSearch = "/page/im/search";
    public static final String posActivate = "/page/pos/activate";
    public static final String posScanActivate = "/page/pos/scan/activate";
    public static final String posScanActivateConfirm = "/page/pos/scan/activate/confirm";
    public static final String posActivateResult = "/page/pos/activate/result";
    public static final String posReceiveScene = "/page/pos/receive/scene";

    /**
     * Keys for Bundle extras passed with a route, and their values must match what the receiving
     * side reads. Some shown code uses equal literals instead of these names: ModuleNavigator
     * writes "module", "moduleId" and "moduleName", and PermissionInterceptor reads "show_order".
     * Several keys share a value, such as url and webUrl, or tipsTitle and title, so both names
     * address one extra.
     */
    public static class ParamKeys extends BaseRoutes.BaseParamKeys {
        public static final String logout = "logout";
        public static final String token = "token";
        public static final String loginOther = "login_other";
        public static final String getAccessCode = "get_access_code";
        public static final String thirdPartyType = "thirdPartyType";
        public static final String h5Bean = "h5_bean";
        /**
         * Same string as webUrl below, so putting both into one Bundle keeps only the later value.
         */
        public static final String url = "url";
        public static final String h5Theme = "h5_theme";
        public static final String storeId = "store_id";
        public static final String storeSn = "store_sn";
        public static final String merchantId = "merchant_id";
        public static final String departmentId = "department_id";
        public static final String storeGroupInfo = "store_group_info";
        public static final String groupName = "group_name";
        public static final String filterMap = "filter_map";
        public static final String from = "from";
        public static final String status = "status";
        public static final String totalAmount = "total_amount";
        public static final String showAmount = "showAmount";
        public static final String remark = "remark";
        public static final String scanType = "scanType";
        /**
         * ModuleNavigator stores the whole Module.Data as Serializable under this value, next to
         * its id and name under moduleId and moduleName, on each navigation it lets through.
         */
        public static final String module = "module";
        public static final String moduleId = "moduleId";
        public static final String moduleName = "moduleName";
        public static final String staff = "staff";
        public static final String pos = "pos";
        public static final String qrcode = "qrcode";
        public static final String store = "store";
        public static final String sn = "sn";
        public static final String storeIdParam = "storeId";
        public static final String stores = "stores";
        public static final String storeIds = "storeIds";
        public static final String name = "name";
        public static final String oldPassword = "old_password";
        public static final String phone = "phone";
        public static final String authCode = "auth_code";
        public static final String validId = "valid_id";
        public static final String platform = "platform";
        public static final String businessCase = "business_case";
        public static final String cellphone = "cellphone";
        public static final String subjectBizType = "subjectBizType";
        public static final String faceId = "faceId";
        public static final String isCheckByFace = "isCheckByFace";
        public static final String identifier = "identifier";
        public static final String screen = "screen";
        public static final String bankCardKey = "bank_card";
        public static final String bankDetail = "bank_detail";
        public static final String bankPublicPhoto = "bank_public_photo";
        public static final String result = "result";
        public static final String resultList = "result_list";
        public static final String message = "message";
        public static final String failInfo = "fail_info";
        public static final String faceVersion = "face_version";
        public static final String returnUrl = "returnUrl";
        public static final String needVerifyBank = "need_verify_bank";
        public static final String isStore = "is_store";
        public static final String guideLayerResId = "guide_layer_res_id";
        /**
         * Holds "title", the same value as title further down, so both names read and write one
         * entry.
         */
        public static final String tipsTitle = "title";
        public static final String tips = "tips";
        public static final String desc = "desc";
        public static final String financeCollectMain = "finance_collect_main";
        public static final String cameraResultPath = "camera_result_path";
        public static final String cameraResultWhat = "camera_result_what";
        public static final String type = "type";
        public static final String id = "id";
        public static final String photoFrom = "photo_from";
        public static final String photoCategory = "photo_category";
        public static final String photoPosition = "photo_position";
        public static final String title = "title";
        /**
         * 是否可编辑
         */
        public static final String canEdit = "can_edit";
        public static final String filePath = "file_path";
        public static final String filePosition = "file_position";
        public static final String fileUploadUrl = "file_upload_url";
        public static final String fileUrl = "file_url";
        public static final String cashierDeskKey = "cashier_desk";
        public static final String cameraDesc = "camera_desc";
        /**
         * 相机-样片标题
         */
        public static final String cameraSampleTitle = "camera_sample_title";
        public static final String cameraSampleIcon = "camera_sample_icon";
        /**
         * 相机-样片内容
         */
        public static final String cameraSampleContent = "camera_sample_content";
        public static final String pushTitle = "push_title";
        public static final String pushContent = "push_content";
        public static final String pushClickTime = "push_click_time";
        public static final String pushPayload = "push_payload";
        public static final String pushMessageId = "push_message_id";
        public static final String upstairInfo = "upstair_infp";
        public static final String bankName = "bank_name";
        public static final String districtCode = "district_code";
        public static final String state = "state";
        public static final String personSound = "person_sound";
        public static final String personSoundId = "person_sound_id";
        public static final String personSoundSize = "person_sound_size";
        public static final String personSoundUpdateIndex = "person_sound_update_index";
        public static final String personSoundPackageName = "person_sound_package_name";
        public static final String transaction = "transaction";
        public static final String upayResult = "upay_result";
        public static final String payType = "pay_type";
        public static final String tradeAmount = "trade_amount";
        public static final String order = "order";
        public static final String ctime = "ctime";
        public static final String transactionSn = "transactionSn";
        public static final String transactionId = "transactionId";
        public static final String filterSelectMap = "filter_select_map";
        public static final String filterCheckMap = "filter_check_map";
        public static final String filterCategoryMap = "filter_category_map";
        public static final String filterParams = "filterParams";
        public static final String startTime = "startTime";
        public static final String endTime = "endTime";
        public static final String cashDesk = "cashDesk";
        /**
         * Alias of url: either name reaches the same extra.
         */
        public static final String webUrl = "url";
        public static final String sortType = "sort_type";
        public static final String sortTime = "sort_time";
        /**
         * Equals the literal that PermissionInterceptor reads with getBoolean and a false default,
         * so a missing key or a non-boolean value counts as false.
         */
        public static final String showOrder = "show_order";
        public static final String clientSn = "clientSn";
        public static final String notifyUrl = "notifyUrl";
        public static final String workflowId = "workflowId";
        public static final String backflowId = "backflowID";
        public static final String notificationName = "notificationName";
        public static final String extra = "extra";
        public static final String extended = "extended";
        public static final String needShortLink = "needShortLink";
        public static final String payTypes = "payTypes";
        public static final String goodsDetails = "goodsDetails";
        public static final String payResult = "pay_result";
        public static final String assetPath = "asset_path";
        public static final String highlight = "highlight";
        public static final String highlightLink = "highlight_link";
        public static final String liveDetectionResult = "liveDetectionResult";
        public static final String imSession = "im_session";
        public static final String targetUserId = "target_user_id";
        public static final String targetUcUserId = "target_uc_user_id";
        public static final String nickName = "nick_name";
        public static final String searchHistory = "search_history";
        public static final String searchResult = "search_result";
        public static final String searchResultUser = "search_result_user";
        public static final String searchResultMessage = "search_result_message";
        public static final String searchResultMessageOfUser = "search_result_message_of_user";
        public static final String csbMode = "csbMode";
        public static final String showScanImage = "showScanImage";
        public static final String storeMultipleChoice = "store_multiple_choice";
        /**
         * When this key is present, PermissionInterceptor checks only the code stored under it and
         * never the route permission. The test is containsKey, so a key put with a null value
         * still selects that branch.
         */
        public static final String userPermissionCode = "user_permission_code";
        /**
         * Read as a boolean that defaults to false, and true skips the route-permission check in
         * PermissionInterceptor. It is consulted only when userPermissionCode is absent, so it
         * cannot turn off an explicit code check.
         */
        public static final String userPermissionInterrupt = "user_permission_interrupt";
        public static final String originalCallBackId = "originalCallBackId";
    }

    /**
     * String constants with from_ values, kept apart from ParamKeys. The nested CategoryKeys holds
     * the category_ values.
     */
    public static class SourceKeys {
        public static final String fromMerchant = "from_merchant";
        public static final String fromBankcard = "from_bankcard";
        public static final String fromPersonalBank = "from_personal_bank";

        /**
         * An inner, non-static class can still declare these static fields, because each is a
         * compile-time String constant. Reading SourceKeys.CategoryKeys.categoryPublic needs no
         * SourceKeys instance.
         */
        public class CategoryKeys {
            public static final String categoryPublic = "category_public";
            public static final String categoryPersonal = "category_personal";
        }
    }

    /**
     * Uses the same from_ pattern as SourceKeys but is a separate class, so callers must name this
     * group to reach its three values.
     */
    public static class SoundSourceKeys {
        public static final String fromRecordSoundCreate = "from_record_sound_create";
        public static final String fromRecordSoundUpdate = "from_record_sound_update";
        public static final String fromResetPasswordByFace = "from_reset_password_by_face";

    }

    /**
     * Three string keys: risk and what directly, and scenario through the static nested
     * ScenarioKeys as FlowKeys.ScenarioKeys.scenario.
     */
    public static class FlowKeys {
        public static final String risk = "risk";

        public static final String what = "what";

        public static class ScenarioKeys {
            public static final String scenario = "scenario";
        }
    }

    /**
     * Int codes named after their own values, so a name adds nothing beyond its number. The class
     * extends BaseRoutes.BaseCodes and brings its codes in too. 10001, 10002 and 10005 also appear
     * in ErrorCodes, so a bare int in a switch cannot tell which group it came from.
     */
    public static class TradeCodes extends BaseRoutes.BaseCodes {

        public static final int code10001 = 10001;

        public static final int code10002 = 10002;

        public static final int code10005 = 10005;

        public static final int code20001 = 20001;

        public static final int code20002 = 20002;

        public static final int code20003 = 20003;

        public static final int code20004 = 20004;

        public static final int code20005 = 20005;

        public static final int code20006 = 20006;
    }

    /**
     * Unlike TradeCodes, this group inherits nothing from BaseRoutes.BaseCodes. Its five values
     * run from 10001 to 10005 without gaps.
     */
    public static class ErrorCodes {
        public static final int code10001 = 10001;
        public static final int code10002 = 10002;
        public static final int code10003 = 10003;
        public static final int code10004 = 10004;

        public static final int code10005 = 10005;

    }

    /**
     * Full URIs with a scheme, compared as whole strings. PathRewriter uses several of them as
     * case labels and as targets, and PermissionInterceptor.dispatch checks receiptStores with
     * equals. Only the custom scheme that PermissionInterceptor.process passes through
     * Router.getPath is reduced to a path there. The other schemes used here reach the permission
     * checks as the full string.
     */
    public static class NativeUris {
        public static final String weexDeviceList = "wsweex://local/device/list";
        public static final String weexAssetHome = "wsweex://local/asset/home";
        public static final String weexSettingWithdraw = "wsweex://local/setting/withdraw";
        public static final String weexWithdrawRecord = "wsweex://local/withdraw/record";
        public static final String weexSettingBook = "wsweex://local/setting/book";
        public static final String receiveRemark = "wsweex://local/receive/remark";
        public static final String csbQrcode = "wsweex://local/csb/qrcode";
        public static final String settingSoundProfile = "wsweex://local/setting/sound/profile";

        public static final String soundPackList = "wsweex://local/sound/pack/list";


        public static final String approveCertification = "wsweex://local/approve/certification";

        public static final String approvePhotoExample = "wsweex://local/approve/photoExample";

        public static final String approveIdcardEdit = "wsweex://local/approve/idcard-edit";

        public static final String approvePersonal = "wsweex://local/approve/personal";

        public static final String imChatSetting = "wsweex://local/IM/chat-setting";

        /**
         * Chosen by EnvConfig.isNonProduction when NativeUris is initialized. orderListUrl below
         * reads the same flag, so the two always switch together. The non-production pair uses
         * http and this scheme without the trailing s, and the production pair uses https and the
         * scheme ending in s. Being a conditional rather than a literal, it can serve as a case
         * label only if that flag is itself a constant.
         */
        public static final String orderListWsweexUrl = EnvConfig.isNonProduction ?
                "wsweex://marketing-assets.example/wsm-beta/order/order-list.js" :
                "wsweexs://smart-static.example/wsm-online/order/order-list.js";
        public static final String orderListUrl = EnvConfig.isNonProduction ?
                "http://marketing-assets.example/wsm-beta/order/order-list.js" :
                "https://smart-static.example/wsm-online/order/order-list.js";

        public static final String approveFaceVerify = "wsweex://local/approve/face-verify";
        public static final String accountChange = "wsweex://local/account/change";
        public static final String accountBind = "wsweex://local/account/bind";
        public static final String actionResult = "wsweex://local/action/result";
        public static final String idInfo = "wsweex://local/id/info";
        public static final String idInfoAddCertificate = "wsweex://local/id/info/addcertificate";
        public static final String idInfoUpdate = "wsweex://local/id/info/update";
        public static final String merchantSelect = "wsweex://local/merchant/select";
        public static final String loginTerminal = "wsweex://local/login/terminal";
        public static final String loginAuthorizeUrl = "wsweex://local/login/authorize";
        public static final String bankcardActivity = "wsweex://local/bankcard/activity";

        /**
         * PathRewriter replaces this URI with H5URL.getDashboardUrl(), which is called on each
         * rewrite, so the target is not fixed in this table.
         */
        public static final String bizReport = "wosaishouqianba://bizreport";
        public static final String paymentResult = "wsweex://local/payment/result";

        public static final String financeAssets = "wosaishouqianba://finance/assets";
        public static final String withdrawAction = "wosaishouqianba://withdraw/action";
        public static final String merchantValidateMenu = "wosaishouqianba://merchant/validate/menu";
        /**
         * Carries its own query, is_store=true, whose key equals ParamKeys.isStore. Code that cuts
         * at the first '?', as PathRewriter and RouteAccessChecker do, sees only the part before
         * it.
         */
        public static final String merchantValidateIsStore = "wosaishouqianba://merchant/validate/0?is_store=true";
        public static final String bankcard = "wosaishouqianba://bankcard";
        public static final String router = "wosaishouqianba://router";
        public static final String fundWithdraw = "wosaishouqianba://fund/withdraw";
        public static final String setting = "wosaishouqianba://setting";
        /**
         * PathRewriter rewrites this to the bare x5Container path, so the scheme form turns into a
         * /page route.
         */
        public static final String financeWeb = "wosaishouqianba://finance/web";
        /**
         * Scheme form of RouteConstants.settingWithdraw. Both share one case in PathRewriter.
         */
        public static final String settingWithdraw = "wosaishouqianba://setting/withdraw";
        /**
         * PathRewriter maps this to weexSettingBook. The bare settingService path has no rewrite.
         */
        public static final String settingServiceUrl = "wosaishouqianba://setting/service";
        public static final String receive = "wsweex://local/receive";
        /**
         * PermissionInterceptor.dispatch matches this with equals, so only the identical string is
         * redirected to accountBookStores. That check runs on postcard.getPath(), not on the
         * scheme-stripped path from process.
         */
        public static final String receiptStores = "wosaishouqianba://app/page/receipt/stores";


    }

    /**
     * URIs under one more scheme, separate from NativeUris. Entries after the first four cover pos
     * and smart/order paths, and like the rest they are compared as whole strings.
     */
    public static class LoginFlowUris {
        public static final String loginFlowNext  = "wosaifunc://loginflow/next";
        public static final String thirdPartyAuth = "wosaifunc://thirdparty/auth";
        public static final String notraceVerify = "wosaifunc://notrace/verify";
        public static final String notraceClose = "wosaifunc://notrace/close";

        public static final String posServiceStart = "wosaifunc://pos/service/start";// 启动服务
        public static final String posServicePrint = "wosaifunc://pos/service/print";// 打印

        // 获取机身号（deviceSn）
        public static final String posDevicesnGet = "wosaifunc://pos/devicesn/get";

        // 设备是否支持打印
        public static final String posPrintIsSupport = "wosaifunc://pos/print/isSupport";

        /**
         * These three share the prefix up to smart/order/ and differ only in the last segment.
         */
        public static final String smartOrderScan = "wosaifunc://smart/order/scan";
        public static final String smartOrderH5 = "wosaifunc://smart/order/h5";
        public static final String smartOrderProduct = "wosaifunc://smart/order/prodect";
    }
}

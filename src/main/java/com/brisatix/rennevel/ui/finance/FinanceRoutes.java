/*
 * Holds string and integer constants that finance screens share for navigation: router paths for
 * finance, withdraw and bank-card pages, extra keys passed between them, request codes for
 * activity results, and wsweex URLs of local pages. Nothing here has behaviour; callers compare or
 * pass these values, so changing one must be matched everywhere it is registered or read.
 */
package com.brisatix.rennevel.ui.finance;

public class FinanceRoutes {
    /**
     * Base path for the next five constants, which append segments to it; for example, WITHDRAW
     * becomes /page/finance/withdraw.
     */
    public static final String FINANCE = "/page/finance";
    public static final String WITHDRAW = FINANCE + "/withdraw";
    public static final String ASSETS = FINANCE + "/assets";
    public static final String AUTOPURCHASE = FINANCE + "/autopurchase";
    public static final String RECORD = FINANCE + "/record";
    public static final String TRANSFER_IN = FINANCE + "/transfer/in";

    /**
     * These paths are written out in full rather than built from FINANCE, so changing FINANCE does
     * not affect them.
     */
    public static final String FUND_WITHDRAW = "/page/fund/withdraw";
    public static final String WITHDRAW_ACTION = "/page/withdraw/action";
    public static final String WITHDRAW_CARD_SAFETY = "/withdraw/card/safety";

    /**
     * This group begins with /app/page while most other paths begin with /page, and
     * WITHDRAW_CARD_SAFETY begins with neither; the prefix is part of the value that callers must
     * match exactly.
     */
    public static final String BANKCARD_ADD = "/app/page/bankcard/add";
    public static final String BANKCARD_LIST = "/app/page/bankcard/list";
    public static final String BANKCARD_ME = "/app/page/bankcard/me";

    public static final String WITHDRAW_LIST_SUB_BANKCARD = "/page/withdraw/list/talbevan";
    public static final String WITHDRAW_LIST_PUB_BANKCARD = "/page/withdraw/list/pubbankcard";
    public static final String BANKCARD_SELECT = "/page/bankcard/select";

    public static final String BANKCARD_SETTING = "/app/page/bankcard/setting";
    public static final String BANKCARD_TRANSFER_VOUCHER = "/page/bankcard/transfer/voucher";
    public static final String BANKCARD_SECURITY_VERIFY = "/app/page/bankcard/securityverify";

    /**
     * Keys for extras and results exchanged between bank-card screens; BANKCARD_LIST_SIZE is the
     * one upper-case value, so lookups should use these constants rather than retyped text.
     */
    public static class BankCardKeys {
        public static final String FINANCE_COLLECT_MAIN = "finance_collect_main";
        public static final String DEFAULT_SIGN = "bankcard_default_sign";
        public static final String ADD_CARD_BANKCARD = "bankcard_add_card";
        public static final String FROM_MANAGE = "from_manage";
        public static final String ADD_CARD = "add_card";
        public static final String MODIFY_BANK_CARD = "modify_bank_card";
        public static final String DELETE_BANK_CARD = "dele_bank_card";
        public static final String UNBIND_BANK_CARD = "unbind_bank_card";
        public static final String SHOW_BANK_CARD_NUM = "show_bank_card_num";
        public static final String BANKCARD = "bankcard";
        public static final String BANKCARD_LIST_SIZE = "BANKCARD_LIST_SIZE";
        public static final String RESULT = "result";
        public static final String CARD_URL = "card_url";
        public static final String TYPE = "type";
    }

    /**
     * Request codes compared in onActivityResult, as FinancePresenter does with FINANCE_REFRESH;
     * PICK_CARD is hex 0x1001, which is 4097, so all three values stay distinct.
     */
    public static class RequestCodes {
        public static final int FINANCE_REFRESH = 10005;
        public static final int PICK_CARD = 0x1001;
        public static final int ADD_CARD = 10010;
    }

    /**
     * URLs of local pages under the wsweex scheme; each is written out in full, not built from a
     * base like the router paths.
     */
    public static class WeexUrls {
        public static final String CARD_CONFIRM = "wsweex://local/card/confirm";
        // 拍照
        public static final String CARD_RETAKE = "wsweex://local/card/retake";
        // 变更企业银行卡
        public static final String CHANGE_ENTERPRISE = "wsweex://local/bankcard/change/enterprise";
        // 变更企业银行卡进度
        public static final String CHANGE_PROCESS = "wsweex://local/bankcard/change/process";
        public static final String WEI_TIPS = "wsweex://local/bankcard/weitips";
        // 个人身份验证
        public static final String ID_INPUT = "wsweex://local/bankcard/ID/input";
        // 绑定手机号页面
        public static final String BIND_CELLPHONE = "wsweex://local/bankcard/bind/cellphone";
        // 账户打款验证
        public static final String AMOUNT_VALIDATION = "wsweex://local/bankcard/amount/validation";
        public static final String ATTORNEY_DEMO = "wsweex://local/bankcard/attorney/demo";
        public static final String AUXILIARY_DEMO = "wsweex://local/bankcard/auxiliary/demo";
        //提款配置
        public static final String SETTING_WITHDRAW = "wsweex://local/setting/withdraw";
        //提现记录
        public static final String WITHDRAW_RECORD = "wsweex://local/withdraw/record";
    }
}

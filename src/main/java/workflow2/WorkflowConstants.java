/*
 * Shared string constants for scheme names and workflow identifiers, grouped by feature with short
 * labels for each group.
 */
package workflow2;

public class WorkflowConstants {
    /**
     * This is "weex", not the "wsweex" scheme that `WeexWorkflowHandler` matches on.
     */
    public static final String WEEX_SCHEME = "weex";
    public static final String HTTP_SCHEME = "http";
    /**
     * `WeexWorkflowHandler.createIntent` prepends this to the remainder of a wsweex link, so the
     * value must stay a bare scheme name without a colon or slashes.
     */
    public static final String HTTPS_SCHEME = "https";

    /**
     * Each workflow id below is a distinct plain string key. Two ids sharing a value would make
     * their workflows indistinguishable wherever they are compared.
     */
    public static final String WORKFLOW_ID_HOME = "workflow_id_home";

    public static final String WORKFLOW_ID_HEADLINE_LIST = "workflow_id_headline_list";
    public static final String SERVICE_CENTER = "service_center";
    public static final String SHOP = "shop";

    public static final String MINE = "mine";
    /**
     * 收钱页面
     */
    public static final String WORKFLOW_ID_PAY_KEYBOARD = "workflow_id_pay_keyboard";

    /**
     * 交易记录
     */
    public static final String WORKFLOW_ID_DEAL_LIST = "workflow_id_deal_list";//交易记录列表
    public static final String WORKFLOW_ID_DEAL_DETAIL = "workflow_id_deal_detail";//交易记录详情
    public static final String WORKFLOW_ID_SORT_RESULT = "workflow_id_sort_result"; //排序结果

    /**
     * 银行卡
     */
    public static final String WORKFLOW_ID_BANKCARD_LIST = "workflow_id_bankcard_list"; //银行卡列表
    public static final String WORKFLOW_ID_BANKCARD_ACCOUNT_INPUT = "workflow_id_bankcard_accountInput";//银行卡账号录入

    /**
     * 安全管理
     */
    public static final String WORKFLOW_ID_AUTH_CODE = "workflow_id_auth_code";//授权码
    public static final String WORKFLOW_ID_CHANGE_MANAGER_PASSWORD = "workflow_id_change_manager_password";
    public static final String WORKFLOW_ID_SAFETY_SETTING = "workflow_id_safety_setting"; //安全设置
    public static final String WORKFLOW_ID_TERMINAL_SCAN = "workflow_id_terminal_scan"; // 扫码器页面

}

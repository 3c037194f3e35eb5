package app.route;

/**
 * 页面路由类
 * 主要是 /page 路径下的页面
 */
public class PageRoutes {

    /**
     * 通知
     */
    public static final String NOTICE_ROUTE = "/page/notice";

    /**
     * 反馈填写
     */
    public static final String FEEDBACK_EDITOR_ROUTE = "/page/feedback/editor";

    /**
     * 反馈历史
     */
    public static final String FEEDBACK_HISTORY_ROUTE = "/page/feedback/history";
}

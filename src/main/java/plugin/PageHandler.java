/*
 * Declares page operations on an ActivityHost. Most take a parameter map and answer through
 * PageCallback with one result object, while hidePage, finishPage and onBackPressed take no map or
 * callback.
 */
package plugin;

import app.bridge.ActivityHost;

import java.util.Map;

/**
 * 页面处理接口
 */
public interface PageHandler {

    /**
     * 回调接口
     */
    interface PageCallback {
        /**
         * Carries one result object back from a page operation.
         */
        void onResult(Object result);
    }

    /**
     * 打开页面
     */
    void openPage(ActivityHost host, Map<String, Object> params, PageCallback callback);

    /**
     * 关闭页面
     */
    void closePage(ActivityHost host, Map<String, Object> params, PageCallback callback);

    /**
     * 刷新页面
     */
    void refreshPage(ActivityHost host, Map<String, Object> params, PageCallback callback);

    /**
     * 显示页面
     */
    void showPage(ActivityHost host, Map<String, Object> params, PageCallback callback);

    /**
     * 隐藏页面
     */
    void hidePage(ActivityHost host);

    /**
     * 跳转页面
     */
    void navigate(ActivityHost host, Map<String, Object> params, PageCallback callback);

    /**
     * 替换页面
     */
    void replacePage(ActivityHost host, Map<String, Object> params, PageCallback callback);

    /**
     * 完成页面
     */
    void finishPage(ActivityHost host);

    /**
     * 返回处理
     */
    void onBackPressed();

    /**
     * 添加页面
     */
    void addPage(ActivityHost host, Map<String, Object> params, PageCallback callback);
}

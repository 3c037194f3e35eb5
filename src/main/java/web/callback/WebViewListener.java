/*
 * Declares what a web page component reports to its listener: media capture with a type code, load
 * start, finish, stop and progress, refresh, back navigation, page close and orientation change.
 */
package web.callback;

import android.net.Uri;

public interface WebViewListener {


    /**
     * 媒体采集
     */
    void onMediaCaptured(Uri uri, int type);


    /**
     * 开始加载网页
     */
    void onLoadStart();


    /**
     * 网页加载完成
     */
    void onLoadFinish();


    void onPageStop();


    /**
     * 网页加载进度
     *
     * @param newProgress
     */
    void onProgressChanged(int newProgress);


    /**
     * 上下拉刷新
     */
    void onRefresh();


    /**
     * 网页返回
     */
    void onNavigateBack();


    /**
     * 页面关闭
     */
    void onPageClose();

    /**
     * 方向改变
     *
     * @param orientation
     */
    void onOrientationChanged(int orientation);
}

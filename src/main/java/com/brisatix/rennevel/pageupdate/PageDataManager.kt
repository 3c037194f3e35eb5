/*
 * Process-wide singleton that forwards page requests to a single registered listener. Until
 * setPageDataListener runs, each forwarding call does nothing or yields null or false. A later
 * registration replaces the earlier one.
 */
package com.brisatix.rennevel.pageupdate

class PageDataManager private constructor() {

    companion object {
        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PageDataManager() }
    }

    private var onPageData: PageDataListener? = null

    fun setPageDataListener(onPageData: PageDataListener) {
        this.onPageData = onPageData
    }

    /**
     * 请求页面数据
     * @param pagePath 页面路径
     * @param onPageDownload  页面数据下载成功Callback
     */
    fun requestPageDownload(pagePath: String, onPageDownload: PageDownloadCallback) {
        // Without a listener the callback is never invoked.
        onPageData?.downloadPage(pagePath, onPageDownload)
    }

    fun clearCache() {
        onPageData?.clearPages()
    }

    // null when no listener has been set
    fun hasPage(pagePath: String) = onPageData?.isPageAvailable(pagePath)

    /**
     * Unlike hasPage, the missing-listener case is folded to false here.
     */
    fun isPageReady(pagePath: String) = onPageData?.isPageCached(pagePath) ?: false
}

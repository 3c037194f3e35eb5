/*
 * Keeps a hot-page configuration and cached page files. refreshHotPages fetches the remote list,
 * decides for each entry whether a download is needed by comparing its version with the stored
 * entry and with the built-in page version from Router, then saves the map to AppPreferenceCache.
 * init must run first: it stores the context and registers a PageDataListener whose callbacks read
 * that saved map, load a page or refetch the config. loadPage serves a cached file, downloads a
 * newer one, or tells the callback to use the built-in page, and rewrites the saved map when an
 * entry changes.
 */
package com.brisatix.rennevel.ui.main

import android.content.Context
import android.text.TextUtils
import app.base.usecase.ErrorHandlingObserver
import app.log.LogReporter
import app.network.UseCaseHandler
import app.request.GetHotPagesUseCase
import app.util4.EventTracker
import com.brisatix.rennevel.cache.AppPreferenceCache
import com.brisatix.rennevel.http.model.HotPageData
import com.brisatix.rennevel.pageupdate.PageDataListener
import com.brisatix.rennevel.pageupdate.PageDataManager
import com.brisatix.rennevel.pageupdate.PageDownloadCallback
import download.DownloadListener3
import download.DownloadTask
import download.Downloader
import router.Router
import app.push.actions.FileUtils
import encoding.IdEncoder
import appinfo.AppInfo
import amount.AmountFormatter
import java.io.File
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * 热点页管理：拉取热点页配置，按需下载页面并提供本地缓存的页面内容。
 */
class HotPageImpl private constructor() {
    /**
     * Set only in init; refreshHotPages, loadPage and isAppVersionCompatible read it, so calling
     * them before init throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    private fun downloadIfNeeded(data: HotPageData) {
        // boss/index 需要更新时下载到临时文件
        if (data.isNeedUpdate && data.path == "boss/index") {
            Downloader.getInstance()
                    .url(data.url)
                    .savePath(rootPath + "temp-page")
                    .start()
        }
    }

    /**
     * 拉取热点页配置，并根据本地版本标记是否需要更新
     */
    private fun refreshHotPages() {
        // 获取网络数据并解析
        UseCaseHandler.getMainInstance()
                .execute(GetHotPagesUseCase(), GetHotPagesUseCase.RequestValues(), object : ErrorHandlingObserver<GetHotPagesUseCase.ResponseValue>() {
                    // The saved map is rebuilt from the response alone, so stored entries missing
                    // from the response are dropped, and a null or empty list saves an empty map.
                    override fun onSuccess(response: GetHotPagesUseCase.ResponseValue?) {
                        val pageMap = AppPreferenceCache.getHotPageConfig()
                        val dataList = response?.hotPageDatas
                        // Keyed by hotId; if the response repeats a hotId, the later entry wins.
                        val cachedPages: MutableMap<String?, HotPageData> = HashMap()
                        if (!dataList.isNullOrEmpty()) {
                            for (data in dataList) {
                                // 根据版本判断是否需要更新
                                val localPage = findLocalPage(data.hotId, pageMap)
                                if (localPage != null) {
                                    val innerCodeVersion = Router.getInstance().getLocalVersion(context, "local/" + data.path)

                                    // A known entry keeps its stored flag, so a pending update
                                    // survives a refresh. The flag is also set when the remote
                                    // version beats both the stored and built-in versions: remote
                                    // 5, stored 4, built-in 3 gives true; remote 5, built-in 5
                                    // keeps the stored flag.
                                    data.isNeedUpdate = localPage.isNeedUpdate
                                    // Versions are strings parsed with toInt, so a non-numeric
                                    // version throws here.
                                    if (data.version.toInt() > localPage.version.toInt() && data.version.toInt() > innerCodeVersion) {
                                        data.isNeedUpdate = true
                                    }
                                } else {
                                    // A new entry is flagged when its version exceeds the built-in
                                    // one; otherwise it keeps the flag the response carried.
                                    val innerCodeVersion = Router.getInstance().getLocalVersion(context, "local/" + data.path)
                                    if (data.version.toInt() > innerCodeVersion) {
                                        data.isNeedUpdate = true
                                    }
                                }

                                // 已有非空的缓存文件则无需更新
                                if (data.isNeedUpdate) {
                                    // The cache file name includes the version, so a non-empty
                                    // file here means this version was already downloaded.
                                    val file = File(cacheFilePath(data))
                                    if (file.exists() && !android.text.TextUtils.isEmpty(FileUtils.readFile(file))) {
                                        data.isNeedUpdate = false
                                    }
                                }

                                cachedPages[data.hotId] = data
                            }
                        }
                        // 缓存配置到本地
                        AppPreferenceCache.saveHotPageConfig(cachedPages)
                    }
                })
    }

    // 根据hotId查找本地数据是否存在
    private fun findLocalPage(hotId: String, localPages: Map<String, HotPageData>?): HotPageData? {
        // A null map yields null, so every remote entry is then handled as new.
        return localPages?.get(hotId)
    }

    // 通过路径，版本信息获得本地缓存文件路径
    private fun cacheFilePath(data: HotPageData): String {
        // The hotId, path and version are hashed together, so each version gets its own file under
        // rootPath.
        val fileName = data.hotId + data.path + data.version
        val url = AmountFormatter.hash(fileName)
        return rootPath + url
    }

    /**
     * When the config has entries but none matches path, this returns without calling any callback
     * method.
     */
    private fun loadPage(path: String, onPageDownload: PageDownloadCallback) {
        val pageMap = AppPreferenceCache.getHotPageConfig()
        if (pageMap != null && !pageMap.isEmpty()) {
            // The first entry whose path matches wins; among duplicate paths the map's iteration
            // order decides.
            val hotPage = pageMap.entries.firstOrNull() { TextUtils.equals(path, it.value.path) }?.value
                    ?: return
            val innerCodeVersion = Router.getInstance().getLocalVersion(context, "local/" + hotPage.path)
            // A built-in page at least as new wins without touching files: built-in 7 against hot
            // version 6 calls onUseLocal.
            if (innerCodeVersion >= hotPage.version.toInt()) {
                onPageDownload.onUseLocal()
                return
            }
            val pagePath = cacheFilePath(hotPage)
            val pageFile = File(pagePath)
            if (!hotPage.isNeedUpdate) {
                // 优先返回本地缓存的页面数据
                if (pageFile.exists()) {
                    val content = FileUtils.readFile(pagePath)
                    if (!TextUtils.isEmpty(content)) {
                        onPageDownload.onLoaded(content)
                        return
                    }
                    // An empty file is deleted so it is not served again.
                    pageFile.delete()
                }
                // 本地缓存为空，清理记录并回退到本地页面
                if (pageMap.containsKey(hotPage.hotId)) {
                    pageMap.remove(hotPage.hotId)
                    AppPreferenceCache.saveHotPageConfig(pageMap)
                    reportLoadEvent(2, hotPage)
                }
                onPageDownload.onUseLocal()
                reportLoadEvent(3, hotPage)
            } else {
                // 需要更新，就下载新的热点页面数据
                Downloader.getInstance()
                        .url(hotPage.url)
                        .savePath(pagePath)
                        .listener(
                                object : DownloadListener3() {
                                    override fun completed(task: DownloadTask?) {
                                        // A completed task with no file on disk is handled the
                                        // same as empty content.
                                        val content = if (pageFile.exists()) {
                                            FileUtils.readFile(pageFile)
                                        } else {
                                            ""
                                        }

                                        if (TextUtils.isEmpty(content)) {
                                            onPageDownload.onUseLocal()
                                            pageFile.delete()

                                            reportLoadEvent(4, hotPage)
                                            EventTracker.trackWeexUpgrade(hotPage.name, hotPage.path, hotPage.hotId, hotPage.version, hotPage.appVersion, false)
                                        } else {
                                            onPageDownload.onLoaded(content)
                                            // Clearing the flag and saving it means the next
                                            // loadPage reads the new file instead of downloading
                                            // again.
                                            hotPage.isNeedUpdate = false
                                            pageMap[hotPage.hotId] = hotPage
                                            reportLoadEvent(0, hotPage)
                                            AppPreferenceCache.saveHotPageConfig(pageMap)
                                            EventTracker.trackWeexUpgrade(hotPage.name, hotPage.path, hotPage.hotId, hotPage.version, hotPage.appVersion, true)
                                        }

                                    }

                                    override fun error(task: DownloadTask?, e: Throwable?) {
                                        // On failure the entry stays flagged, so the next loadPage
                                        // for this path tries the download again.
                                        onPageDownload.onUseLocal()
                                        reportLoadEvent(1, hotPage, e)
                                        EventTracker.trackWeexUpgrade(hotPage.name, hotPage.path, hotPage.hotId, hotPage.version, hotPage.appVersion, false)
                                    }
                                })
                        .setResumeEnabled(true)
                        .start()
                // Called right after start; the content or fallback arrives later through the
                // listener on completed or error.
                onPageDownload.onDownloading()
            }
        } else {
            // With no saved config, every path falls back to the built-in page.
            onPageDownload.onUseLocal()
        }
    }

    fun init(context: Context) {
        this.context = context
        PageDataManager.instance
                .setPageDataListener(
                        object : PageDataListener {
                            // True only when a saved entry has this path and its required
                            // appVersion is not newer than the installed app.
                            override fun isPageCached(path: String): Boolean {
                                val cachedMap = AppPreferenceCache.getHotPageConfig()
                                if (!cachedMap.isNullOrEmpty()) {
                                    cachedMap.entries.forEach() {
                                        if (TextUtils.equals(path, it.value.path)) {
                                            // forEach is inline, so this return leaves
                                            // isPageCached at the first entry that matches.
                                            return isAppVersionCompatible(it.value.appVersion)
                                        }
                                    }
                                }

                                return false
                            }

                            override fun isPageAvailable(path: String): Boolean {
                                // 只有path 命中时，才判断是满足条件的。否则返回 false，不影响主流程
                                val cachedMap = AppPreferenceCache.getHotPageConfig()
                                if (!cachedMap.isNullOrEmpty()) {
                                    cachedMap.entries.forEach() {
                                        if (TextUtils.equals(path, it.value.path)) {
                                            // Reports the stored update flag of the first matching
                                            // entry; a path with no entry gives false.
                                            return it.value.isNeedUpdate
                                        }
                                    }
                                }

                                return false
                            }

                            override fun downloadPage(path: String, onPageDownload: PageDownloadCallback) {
                                loadPage(path, onPageDownload)
                            }

                            // Refetches the config instead of deleting cached files; old files
                            // stay on disk under their version-specific names.
                            override fun clearPages() {
                                // 重新拉取热点页配置
                                refreshHotPages()
                            }
                        }
                )
    }

    /**
     * Ends with a separator so cacheFilePath can append the hashed name directly.
     */
    private val rootPath: String = IdEncoder.getRootDir() + File.separator + "hotpage" + File.separator

    // 缓存页面要求的 App 版本不高于当前版本时才可用
    private fun isAppVersionCompatible(appVersion: String): Boolean {
        try {
            val deviceAppVersion = AppInfo.getAppVersion(context)
            // If the device version is null or either string lacks a dot, no comparison happens
            // and the result is true.
            if (deviceAppVersion != null && deviceAppVersion.contains(".") && appVersion.contains(".")) {
                val deviceVersionArr = deviceAppVersion.split(".")
                val appVersionArr = appVersion.split(".")
                // Parts are compared left to right, as many as the device version has: required
                // 2.3.1 against device 2.4.0 differs at 3 versus 4 and gives true; required 2.5
                // against 2.4 gives false; equal parts all the way end the loop with true.
                for (i in deviceVersionArr.indices) {
                    val curVersion = appVersionArr[i].toInt()
                    val deviceVersion = deviceVersionArr[i].toInt()
                    if (curVersion != deviceVersion) {
                        return curVersion < deviceVersion
                    }
                }
            }

        } catch (e: Exception) {
        }
        // Any exception, such as a non-numeric part, is swallowed and also ends here with true.
        return true
    }

    /**
     * Step 0 means download success, 1 download failure, 2 empty local cache, 3 fallback to the
     * built-in page and 4 empty download; any other step reports nothing.
     */
    private fun reportLoadEvent(step: Int, data: HotPageData, e: Throwable? = null) {
        // 加载步骤：0-下载成功 1-下载失败 2-本地缓存为空 3-加载本地内置页面 4-下载为空
        val action = when (step) {
            0 -> {
                "downloadSuccess"
            }
            1 -> {
                "downloadFail"
            }
            2 -> {
                "localCacheEmpty"
            }
            3 -> {
                "loadLocalContent"
            }
            4 -> {
                "downloadEmpty"
            }
            else -> {
                null
            }
        }

        if (action == null) {
            return
        }

        // A LinkedHashMap keeps the report fields in insertion order; the error field is added
        // only when a Throwable is passed.
        val params = LinkedHashMap<String, Any?>()
        params["version"] = data.version
        params["appVersion"] = data.appVersion
        params["path"] = data.path
        params["url"] = data.url
        params["hotId"] = data.hotId
        params["name"] = data.name
        if (e != null) {
            params["error"] = e.message
        }

        // 热点页加载上报
        LogReporter.logSuccessWithSubType("HotPageLoad", params, action)
    }

    fun reloadPages() {
        PageDataManager.instance.clearCache()
    }

    companion object {
        /**
         * The SYNCHRONIZED lazy builds a single instance on first access from any thread; the
         * JvmName keeps the generated getter from clashing with getInstance on the JVM.
         */
        @get:JvmName("getInstanceLazy") private val instance: HotPageImpl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { HotPageImpl() }

        @JvmStatic
        fun getInstance(): HotPageImpl {
            return instance
        }
    }
}

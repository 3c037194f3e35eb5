/*
 * Drives main-screen startup by running a fixed sequence of jobs on a MainBackgroundJobManager
 * when initPage is called. Permission requests go through PermissionManager, which needs the
 * activity to forward results via onRequestPermissionsResult. Either callback, granted or denied,
 * then loads the user-specific pages and connects MQTT. The V2 device flag and the cached user's
 * role choose which jobs and which page path run. The refresh state is observed from construction
 * to trigger a report, and teardown goes through unregisterRxBus and stopPushService.
 */
package com.brisatix.rennevel.ui.main

import android.Manifest
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.brisatix.rennevel.cache.AppPreferenceCache
import com.brisatix.rennevel.cache.UserSessionCache
import com.brisatix.rennevel.data.model.User
import app.base.usecase.ActivityPresenter
import app.notify.PushManager
import app.permission.PermissionManager
import printer.mqtt.PrinterMqtt
import report.ReportHelper
import logging.Logger
import picker2.DeviceInfo2
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.launch

class MainPresenter(controller: MainActivity) : ActivityPresenter<MainActivity>(controller) {
    private val manager: MainBackgroundJobManager =
        MainBackgroundJobManager(controller)

    /**
     * 权限管理
     */
    private val permissionHelper: PermissionManager = PermissionManager()

    private val mainViewModel: MainViewModel = controller.getViewModelProvider().get(
        MainViewModel::class.java
    )

    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray): Boolean {
        // Handing the result to permissionHelper first lets the PermissionCallback passed in
        // requestStoragePermissions fire; the superclass result is still what gets returned.
        permissionHelper.onRequestPermissionsResult(context, requestCode, permissions, grantResults)
        return super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun unregisterRxBus() {
        super.unregisterRxBus()
        // Runs after the superclass unregisters, so the manager's jobs are disposed in the same
        // teardown.
        manager.disposeAll()
    }

    private fun requestStoragePermissions() {
        try {
            // Picks the permission set by API level, newest branch first: API 34 and up asks for
            // four permissions including READ_MEDIA_VISUAL_USER_SELECTED, API 33 for three, and
            // anything older for phone state plus external storage read and write.
            val permissions: Array<String> =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    arrayOf<String>( // Android 14 (API 34) 及以上版本的权限
                        Manifest.permission.READ_MEDIA_IMAGES,  // 图片访问权限
                        Manifest.permission.READ_MEDIA_AUDIO,  // 音频文件访问权限
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,  // 用户可见选择媒体权限
                        Manifest.permission.READ_PHONE_STATE // 需要动态申请
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf<String>( // Android 13 (API 33) 的权限
                        Manifest.permission.READ_MEDIA_IMAGES,  // 图片访问权限
                        Manifest.permission.READ_MEDIA_AUDIO,  // 音频文件访问权限
                        Manifest.permission.READ_PHONE_STATE // 需要动态申请
                    )
                } else {
                    arrayOf<String>( // 低版本 Android 的权限
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
            permissionHelper.requestPermissions(
                context,
                permissions,
                6,
                object : PermissionManager.PermissionCallback {
                    // Both callbacks do the same work, so pages and MQTT start whatever the user
                    // decides; if the request itself throws, the catch only logs and neither runs
                    // from here.
                    override fun onPermissionGranted() {
                        loadUserSpecificPages()
                        manager.connectMqtt()
                    }

                    override fun onPermissionDenied(denied: Array<String?>?) {
                        loadUserSpecificPages()
                        manager.connectMqtt()
                    }
                }
            )
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Read once when the presenter is built; initPage and loadUserSpecificPages both branch on
     * this fixed value.
     */
    private val posV2: Boolean = DeviceInfo2.isV2()
    
    private fun loadUserSpecificPages() {
        if (posV2) {
            manager.initMaskOrHome()
            return
        }

        // A null user or a role that is neither group nor department falls to observeVersion.
        val user = UserSessionCache.getInstance().getUser()
        if (user != null && user.isGroupOrDepartment()) {
            manager.initMaskOrHome()
        } else {
            manager.observeVersion()
        }
    }

    //页面初始化
    @InternalCoroutinesApi
    fun initPage() {
        manager.apply {
            if (posV2) {
                checkBindingDialog()
                startLocationTimer()
            } else {
                scheduleConfigLoad()
            }
            checkVolumeAndPolicy()

            // 华为渠道增加权限申请逻辑
            if (TextUtils.equals(ChannelReaderUtil.getChannel(context), "huawei")) {
                // 华为商店启动权限请求
                if (AppPreferenceCache.isStartAppPermissionGranted()) {
                    // For the matched channel the prompt is gated by a stored flag that is cleared
                    // after requesting, so later launches take the else branch and skip the
                    // prompt; other channels prompt on every initPage.
                    requestStoragePermissions()
                    AppPreferenceCache.setStartAppPermission(false)
                } else {
                    loadUserSpecificPages()
                    connectMqtt()
                }
            } else {
                // 统一权限处理入口
                requestStoragePermissions()
            }
            reportUserToAnalytics()
            checkVersionUpgrade()
            loadAppPlaceHolders()
            loadOpenScreens()
            uploadClientInfo()

            var user: User? = UserSessionCache.getInstance().getUser()
            // Verification polling starts only for a cached super admin; a null user skips it.
            if (user != null) {
                if (user.isSuperAdmin()) {
                    startVerifyPolling()
                }
            }

            fetchAppRoutes()
            startNetworkProbes()
            refreshHotPage()

            registerBadgeReceiver()
            refreshBadges()

        }
        // Runs after every manager call above, leaving the view model's refresh flag false.
        resetViewModelState()
    }

    private fun resetViewModelState() {
        mainViewModel.setNeedRefresh(false)
    }

    fun onRefresh() {
        manager.refreshVersion()
    }

    fun stopPushService() {
        val controller: MainActivity = controller
        // Both calls run in order inside one coroutine tied to the activity's lifecycle, so the
        // printer disconnect waits for stopPush to return.
        controller.lifecycleScope
            .launch { PushManager.stopPush();PrinterMqtt.disconnect() }
    }

    init {
        // Placed last, so it runs after every property above is initialised; it reports on each
        // emitted refresh state, whatever its value.
        mainViewModel.getRefreshState().observe(controller) { ReportHelper.getInstance().report() }
    }
}

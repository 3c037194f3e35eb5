/*
 * Does startup setup only when the task is built with init set to true. It builds a download
 * notification and wraps it in a NotificationConfig, which Downloader receives before setup(). It
 * then configures PageTracker with the application, a page name and three exclusion lists, and
 * finally calls SmartInitializer. The chains run top to bottom, so the notification exists before
 * the config that wraps it. With init false, only the base run step runs.
 */
package com.brisatix.rennevel.starttask

import androidx.core.app.NotificationCompat

import com.brisatix.rennevel.R
import com.brisatix.rennevel.core.SchemeFilterActivity
import com.brisatix.rennevel.login.LoginCmccLoadingActivity
import com.brisatix.rennevel.ui.guide.WelcomeActivity
import com.brisatix.rennevel.ui.main.MainActivity
import com.brisatix.rennevel.ui.main.ReportActivity
import com.brisatix.rennevel.ui.staff.StaffActivity
import com.brisatix.rennevel.ui.uncategorized.AppLinkParseActivity
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader
import com.brisatix.coupon.CouponActivity
import com.brisatix.smart.order.SmartInitializer
import com.brisatix.util.app.BaseApplication

import download.Downloader

import java.util.Arrays

import app.analytics2.PageTracker

import notification.NotificationConfig

/**
 * The init flag is the only state this task holds; run reads it once to decide whether any setup
 * happens.
 */
class ShortSnapStartTask2(private val init: Boolean): BaseAppStartTask(){

    override fun run() {
        // The base run is called before the flag check, so it happens even when init is false.
        super.run()
        if (init) {
            val app = BaseApplication.getInstance()
            // The channel id string here is repeated in channelId on the config below, so the
            // notification and the config refer to one channel; change both together.
            val notification = NotificationCompat.Builder(app, "星云下载服务")
                .setSmallIcon(R.mipmap.ic_launcher1)
                .setContentText("星云下载服务")
                .setContentTitle("下载资源文件")
                .build()
            // Carries the built notification along with a channel name, an enabled flag and the
            // same launcher icon as the notification.
            val config = NotificationConfig.Builder()
                .notification(notification)
                .channelId("星云下载服务")
                .channelName("下载服务")
                .enable(true)
                .icon(R.mipmap.ic_launcher1)
                .build()
            // Downloader receives the notification config before setup(), so the download service
            // uses this config from its first use.
            Downloader.of(app)
                .notificationConfig(config)
                .setup()
            // One PageTracker instance is configured in a single chain. The application is set
            // first, then WelcomeActivity gets a page name. Eight activity classes are excluded by
            // class, nine more by fully qualified name (useful for classes that are not imported
            // here), and two routes by path.
            PageTracker.getInstance()
                .setApplication(app)
                .registerPageName(WelcomeActivity::class.java, "开屏页")
                .setExcludeClasses(
                    listOf(
                        MainActivity::class.java,
                        StaffActivity::class.java,
                        X5RenneVelWebLoader::class.java,
                        LoginCmccLoadingActivity::class.java,
                        ReportActivity::class.java,
                        SchemeFilterActivity::class.java,
                        AppLinkParseActivity::class.java,
                        CouponActivity::class.java
                    )
                ).setExcludeClassNames(
                    listOf(
                        "com.beez.bayarlah.wxapi.WXEntryActivity",
                        "com.beez.bayarlahdev.wxapi.WXEntryActivity",
                        "com.beez.bayarlah.wxapi.WXPayEntryActivity",
                        "com.beez.bayarlahdev.wxapi.WXPayEntryActivity",
                        "com.brisatix.rennevel.apshare.ShareEntryActivity",
                        "com.brisatix.rennevel.beta2.apshare.ShareEntryActivity",
                        "com.tencent.tauth.AuthActivity",
                        "com.tencent.connect.common.AssistActivity",
                        "com.alipay.sdk.auth.AuthActivity"
                    )
                )
                .setExcludeRoutes(
                    Arrays.asList(
                        "/local/receive",
                        "/local/device/list"
                    )
                )
            // Beta flag derived from the build flavor name
            SmartInitializer.init(app, "prod".contains("beta"))
        }
    }
}

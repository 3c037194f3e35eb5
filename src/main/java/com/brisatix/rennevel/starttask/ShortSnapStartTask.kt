/*
 * Reacts each time the app returns to the foreground. A ForegroundStateListener observing the
 * process lifecycle emits booleans, and every true value refreshes badges, reloads pages,
 * refreshes main-screen data and closes a pending update dialog. A Welcome, AldaFen or
 * sound-setting screen on top skips all of this. isFirstForeground persists across emissions, so
 * the first handled foreground only clears the flag.
 */
package com.brisatix.rennevel.starttask

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.util5.ActivityStack
import badge.AccountBadgeManager
import com.brisatix.rennevel.cache.UserSessionCache
import com.brisatix.rennevel.service.viewmodel.VersionViewModel
import com.brisatix.rennevel.ui.guide.WelcomeActivity
import com.brisatix.rennevel.ui.main.HotPageImpl
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel
import com.brisatix.rennevel.ui.main.MainActivity
import com.brisatix.rennevel.ui.main.MainViewModel
import com.brisatix.rennevel.ui.setting.sound.SoundSettingActivity
import com.brisatix.rennevel.ui.setting.sound.diagnosis.AldaFenActivity
import com.brisatix.rennevel.widget.weex.WeexRenneVelContainer
import com.brisatix.util.app.ForegroundStateListener
import app.util4.EventTracker

class ShortSnapStartTask : BaseAppStartTask() {
    /**
     * Stays true until an emission gets past the early return; a first foreground with
     * WelcomeActivity on top leaves it true, so the next one still counts as first.
     */
    private var isFirstForeground = true

    override fun run() {
        super.run()

        val foregroundStateListener = ForegroundStateListener().apply {
            // Lifecycle.addObserver must be called on the main thread, which isRunOnMainThread
            // requests for this task.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }
        // The returned disposable is not stored, so the subscription lasts as long as the subject
        // emits.
        foregroundStateListener.stateSubject.subscribe { isForeground ->
            if (isForeground) {
                val currentActivity = ActivityStack.getInstance().topActivity

                if (currentActivity is WelcomeActivity
                    || currentActivity is AldaFenActivity
                    || currentActivity is SoundSettingActivity
                ) {
                    return@subscribe
                }
                // Searches the whole activity stack, so badges load even when MainActivity is not
                // the top screen; the is-check also covers a null result.
                val mainActivity = ActivityStack.getInstance()
                    .findActivity(MainActivity::class.java)
                val isMainActivity = mainActivity is MainActivity
                if (isMainActivity) {
                    val mainAccountBadgeViewModel = (mainActivity as MainActivity).viewModelProvider
                        .get(MainAccountBadgeViewModel::class.java)
                    mainAccountBadgeViewModel.loadBadgesFromServer()
                }

                val isLoggedin = UserSessionCache.getInstance().isLoggedIn
                // Example: on the second foreground with a logged-in user, pages reload and, if
                // MainActivity exists, MainViewModel.refresh(true) runs.
                if (!isFirstForeground) {
                    if (isLoggedin) {
                        HotPageImpl.getInstance().reloadPages()
                        if (isMainActivity) {
                            val viewModel = (mainActivity as MainActivity).viewModelProvider
                                .get(MainViewModel::class.java)
                            viewModel.refresh(true)
                        }
                    }
                } else {
                    isFirstForeground = false
                }

                // Tracked on every foreground that passes the top-screen check, including the
                // first.
                EventTracker.trackAppStart()
                // dismiss update dialog if it exists
                if (currentActivity is MainActivity) {
                    // The update dialog is dismissed only when the top screen is MainActivity, or
                    // a Weex container whose weex_path extra is the about page.
                    val versionViewModel = ViewModelProvider(currentActivity)
                        .get(VersionViewModel::class.java)
                    versionViewModel.dismissDialog()
                } else if (currentActivity is WeexRenneVelContainer) {
                    val bundle = currentActivity.intent.extras
                    if (bundle != null
                        && "/local/setting/about" == bundle.getString("weex_path")
                    ) {
                        val versionViewModel = ViewModelProvider(currentActivity)
                            .get(VersionViewModel::class.java)
                        versionViewModel.dismissDialog()
                    }
                }
                // Reuses the login state read earlier; user is read only when that state is true,
                // thanks to short-circuiting.
                if (isLoggedin && UserSessionCache.getInstance().user.isUserPermission) {
                    AccountBadgeManager.getInstance().refreshBadges()
                }
            }
        }
    }

    /**
     * Needed because addObserver above must run on the main thread.
     */
    override fun isRunOnMainThread() = true
}

/*
 * Shows a floating dialog whenever a ScreenShotViewModel reports a new screenshot for a registered
 * activity, or passes the info to a callback instead. One lazily created instance holds the
 * current dialog and latest info for every registered activity, so at most one dialog is
 * referenced at a time. Registering starts the view model's observation and resets it on each
 * reset event. A main-thread handler later dismisses the dialog unless it reports
 * isShowingScreenshot.
 */
package com.brisatix.screenshot

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider

/**
 * The private constructor leaves the lazy instance as the only way to get a manager.
 */
class ScreenShotManager private constructor() {

    var dialog: ScreenShotDialog2?=null
    private var screenShotInfo: ScreenShotInfo?=null
    companion object {
        @JvmStatic
        val instance: ScreenShotManager by lazy {
            ScreenShotManager()
        }
    }
    private var mHandler = Handler(Looper.getMainLooper())

    fun dismissDialog(){
        // Dismisses only when an owner activity is set, then drops the dialog.
        if (dialog!=null&& dialog?.ownerActivity!=null){

            if (dialog?.isShowing==true){
                dialog?.dismiss()

            }
            dialog=null
        }
    }

    /**
     * The runnable reads dialog only when it fires, so it may dismiss a newer dialog shown within
     * the delay rather than the one current at posting time.
     */
    fun dismissDelayed(time:Long){
       mHandler.postDelayed({
            dialog?.takeIf { !it.isShowingScreenshot }?.run {
                dismissDialog()
            }
        },time)
    }

    fun registerScreenshot(activity: AppCompatActivity) {
        activity.apply {
            val screenshotViewModel: ScreenShotViewModel =
                ViewModelProvider(
                    this,
                    ViewModelProvider.AndroidViewModelFactory(application)
                ).get(ScreenShotViewModel::class.java)
            screenshotViewModel.startObserve()

            // Drops the dialog once the activity that owns it is destroyed, so it is not held past
            // that activity's lifetime.
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && dialog?.ownerActivity == this) {
                    dismissDialog()
                }
            })

            screenshotViewModel.resetEvent.observe(this){
                screenshotViewModel.reset(null)
            }
            screenshotViewModel.screenShotInfoLiveData.observe(this){ info ->
                // the latest screenshot is always kept on the shared instance
                instance.screenShotInfo=info
                // When this activity's dialog is still visible, only the stored info changes; the
                // click listener keeps the path captured when the dialog was made.
                if (dialog?.isShowing==true && dialog?.ownerActivity==this){
                    return@observe
                }
                // Clears a dialog that is hidden or owned by another activity before a new one is
                // created.
                dismissDialog()
                dialog= ScreenShotDialog2(this, R.style.WFloatingDialog)
                dialog?.setOwnerActivity(this)
                dialog?.setOnScreenshotClickListener(object :ScreenShotDialog2.OnClickListener{
                    override fun onClick() {
                        val i = Intent(
                            this@apply,
                            ScreenShotActivity::class.java
                        )
                        val bundle = Bundle()
                        // The screenshot path goes to ScreenShotActivity under the key "path".
                        bundle.putString("path", info?.path)
                        i.putExtras(bundle)
                        this@apply.startActivity(i)
                        dialog?.dismiss()
                    }

                })
                dialog?.show()
                // 3秒后 内容没修改过就自动销毁
                dismissDelayed(3000)
            }

        }
    }



    /**
     * This variant creates no dialog and adds no ON_DESTROY observer; each emitted info goes
     * straight to the callback.
     */
    fun registerScreenshot(activity: AppCompatActivity, callback: ScreenShotCallback) {
        activity.apply {
            val screenshotViewModel: ScreenShotViewModel =
                ViewModelProvider(
                    this,
                    ViewModelProvider.AndroidViewModelFactory(application)
                ).get(ScreenShotViewModel::class.java)
            screenshotViewModel.startObserve()
            screenshotViewModel.resetEvent.observe(this){
                screenshotViewModel.reset(null)
            }
            screenshotViewModel.screenShotInfoLiveData.observe(this){
                callback.onScreenShot(it)
            }

        }
    }

}

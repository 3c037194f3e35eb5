/*
 * Wires module navigation, routing utilities, workflows, page exemptions and crash handling once
 * NavigationStartTask has run. ModuleNavigator gets a handler that gates module entry through
 * ModuleFilter. On each jump, the handler clears the module's spots on the server and tracks the
 * click. clearSpots sends that request through NewPageRepository without keeping the subscription.
 */
package com.brisatix.rennevel.starttask

import android.annotation.SuppressLint
import android.content.Context
import api.LoadingObserver
import com.brisatix.rennevel.data.model.base.BooleanResponse
import com.brisatix.ui.layout.Module
import com.brisatix.ui.layout.ModuleHandler
import com.brisatix.util.app.BaseApplication
import com.brisatix.workflow.WorkflowManager
import crash.CrashManager
import filter.ModuleFilter
import app.route2.ModuleNavigator
import app.page.PageManager
import io.reactivex.android.schedulers.AndroidSchedulers
import app.data.repo.NewPageRepository
import route.RouteUtils
import scheduler.IoScheduler
import startup.StartTask
import app.util4.CrashHandler
import app.util4.EventTracker
import java.util.ArrayList

class PreStartTask : BaseAppStartTask() {
    /** RouteUtils.init sets up ARouter too: after NavigationStartTask, never on two threads at once. */
    override fun getDependsTaskList(): MutableList<Class<out StartTask>> {
        return mutableListOf(NavigationStartTask::class.java)
    }

    override fun run() {
        super.run()
        ModuleNavigator.getInstance().setModuleHandler(object : ModuleHandler{
            override fun checkBeforeEnterModule(module: Module.Data, context: Context): Boolean {
              // A false result from ModuleFilter.check is what this handler returns to refuse
              // entry.
              return  ModuleFilter.check(module,context)
            }

            override fun onJump(context: Context, module: Module.Data) {
                // Spots are cleared only when the value is present and not the literal "-1"; for
                // example, "3" triggers clearSpots, while null or "-1" skips it. The click is
                // tracked in every case.
                if(module.spots!=null&&"-1" != module.spots){
                    clearSpots(context,module.id)
                }
                EventTracker.trackModuleClick(module)
            }
        })

        RouteUtils.init(BaseApplication.getInstance())
        WorkflowManager.init(BaseApplication.getInstance())
        addFilterSkinList()
        // The crash handler is installed last, after routing and workflows are initialised.
        CrashManager.getInstance().setHandler(CrashHandler())
    }

    private fun addFilterSkinList() {
        val filterSkinPages: MutableList<String> = ArrayList()

        PageManager.getInstance().addExemptPages(filterSkinPages)
    }



    /**
     * Fire-and-forget: the request runs on the IO scheduler, results arrive on AndroidSchedulers.mainThread(), and the
     * returned disposable is not kept.
     */
    @SuppressLint("CheckResult")
    private fun clearSpots(context: Context, id: String) {
        NewPageRepository.getInstance().clearSpots(id)
            .subscribeOn(IoScheduler.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : LoadingObserver<BooleanResponse?>(context) {
                override fun onNext(response: BooleanResponse) {

                }
            })
    }
}

/*
 * Plants a Timber tree: SlfLogWriter outside effective non-production, otherwise a DebugTree only
 * when no tree is planted yet.
 */
package com.brisatix.rennevel.starttask

import timber.log.Timber
import app.config4.EnvConfig
import app.log.SlfLogWriter

class LogStartTask : BaseAppStartTask() {

    override fun run() {
        super.run()
        // log
        if (!EnvConfig.isEffectiveNonProd) {
            Timber.plant(SlfLogWriter())
        } else if (Timber.treeCount() == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }
}

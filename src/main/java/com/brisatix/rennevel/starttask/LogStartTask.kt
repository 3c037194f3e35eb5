package com.brisatix.rennevel.starttask

import bd0.b
import app.config4.EnvConfig
import app.log.SlfLogWriter

class LogStartTask : BaseAppStartTask() {

    override fun run() {
        super.run()
        // log
        if (!EnvConfig.isEffectiveNonProd) {
            b.o(SlfLogWriter())
        } else if (b.r() == 0) {
            b.o(b.b())
        }
    }
}

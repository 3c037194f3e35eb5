package com.brisatix.rennevel.starttask

/**
 * Real-person verification start task: the vendor's verification SDK is not part of this program,
 * so with init true or false only the base start log runs.
 */
class RPVerifyStartTask(private val init: Boolean) : BaseAppStartTask() {
    override fun run() {
        super.run()
    }
}

package com.brisatix.rennevel.starttask

/**
 * City file start task: it has no work of its own in this program (no city file ships), so with
 * init true or false only the base start log runs.
 */
class CityFileStartTask(private val init: Boolean) : BaseAppStartTask() {
    override fun run() {
        super.run()
    }
}

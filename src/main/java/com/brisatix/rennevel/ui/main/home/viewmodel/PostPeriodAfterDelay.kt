/*
 * Waits 300 ms, then posts true to the view model's period-loaded live data.
 */
package com.brisatix.rennevel.ui.main.home.viewmodel

import kotlinx.coroutines.delay

internal suspend fun HomeTradeViewModel.postPeriodAfterDelay() {
    delay(300)
    periodLoadedLiveData().postValue(true)
}

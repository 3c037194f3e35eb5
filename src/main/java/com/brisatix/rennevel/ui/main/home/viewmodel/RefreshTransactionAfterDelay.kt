/*
 * Waits one second, then runs an order query for the given order string on the main handler, with
 * the result going to RefreshTransactionCallback.
 */
package com.brisatix.rennevel.ui.main.home.viewmodel

import accountbook.presenter.AccountBookOrderPresenter
import app.network.UseCaseHandler
import kotlinx.coroutines.delay

internal suspend fun HomeTradeViewModel.refreshTransactionAfterDelay(orderSns: String) {
    delay(1000)
    UseCaseHandler.getMainInstance().execute(
        AccountBookOrderPresenter(),
        AccountBookOrderPresenter.OrderQuery(orderSns),
        RefreshTransactionCallback(this)
    )
}

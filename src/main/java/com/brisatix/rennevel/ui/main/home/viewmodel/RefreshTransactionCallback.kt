/*
 * Receives the order-record query result, converts the records through the view model and posts
 * them to its record-item live data; on error, nothing is posted.
 */
package com.brisatix.rennevel.ui.main.home.viewmodel

import accountbook.presenter.AccountBookOrderPresenter
import app.base.usecase.ErrorHandlingObserver

internal class RefreshTransactionCallback(
    private val viewModel: HomeTradeViewModel
) : ErrorHandlingObserver<AccountBookOrderPresenter.OrderRecords>() {
    override fun onSuccess(response: AccountBookOrderPresenter.OrderRecords) {
        viewModel.recordItemsLiveData().postValue(viewModel.buildRecordItems(response.records))
    }

    override fun onError(t: Throwable) {
        // Failures are ignored
    }
}

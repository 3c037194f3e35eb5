/*
 * Loads the box list for the home screen and exposes it as LiveData. fetchAllBoxes runs
 * BoxInfoUseCase through the main UseCaseHandler, and each successful response is pushed into
 * allBoxData for observers.
 */
package com.brisatix.rennevel.ui.main.home.component.box

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brisatix.rennevel.ui.main.domain.model.BoxInfo
import app.accountbook.query.BoxInfoUseCase
import app.network.UseCaseHandler
import app.base.usecase.ErrorHandlingObserver

class AllBoxViewModel : ViewModel() {
    val allBoxData = MutableLiveData<List<BoxInfo>>()
    fun fetchAllBoxes() {
        UseCaseHandler.getMainInstance().execute(
            BoxInfoUseCase(),
            BoxInfoUseCase.RequestValues("non_super_admin_homepage"),
            object : ErrorHandlingObserver<BoxInfoUseCase.ResponseValue>() {
                override fun onSuccess(responseValue: BoxInfoUseCase.ResponseValue?) {
                    responseValue?.let {
                        // postValue is used because it can be called from a background thread; a
                        // null response leaves the previous list in place.
                        allBoxData.postValue(it.boxInfos)
                    }
                }
            })
    }
}

/*
 * Fills one observable store list from three queries: a merchant- or department-filtered list, all
 * stores, and active stores. Each loader runs its use case through the main UseCaseHandler
 * instance and posts the result's stores, so whichever call finishes last decides what observers
 * see.
 */
package com.brisatix.rennevel.ui.store

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.usecase.ErrorHandlingObserver
import app.network.UseCaseHandler
import app.ui.loading.LoadingView
import com.brisatix.rennevel.data.model.Store
import store.query.ActiveStoreListUseCase
import store.query.AllStoreListUseCase
import store.query.StoreListUseCase

class StoreViewModel : ViewModel() {

    val storeListLiveData = MutableLiveData<List<Store>>()

    /**
     * The group flag decides what id means: true sends it as a merchant id, false as a department
     * id, and the flag itself also goes into the request.
     */
    fun loadStores(id: String, group: Boolean) {
        val request = StoreListUseCase.StoreListRequest().apply {
            withGroup(group)
            if (group) {
                withMerchantId(id)
            } else {
                withDepartmentId(id)
            }
        }

        UseCaseHandler.getMainInstance()
                .execute(StoreListUseCase(), request, object :
                        ErrorHandlingObserver<StoreListUseCase.StoreListResult>() {
                    override fun onSuccess(result: StoreListUseCase.StoreListResult?) {
                        // postValue may be called off the main thread; a null result posts null,
                        // so observers must accept a null list.
                        storeListLiveData.postValue(result?.stores)
                    }
                })
    }

    /**
     * The loading view may be null and is handed to the use case rather than managed here.
     */
    fun loadMerchantList(loadingView: LoadingView?) {
        val allStoresObserver = object : ErrorHandlingObserver<AllStoreListUseCase.AllStoreListResult>() {
            override fun onSuccess(result: AllStoreListUseCase.AllStoreListResult?) {
                storeListLiveData.postValue(result?.stores)
            }
        }
        val request = AllStoreListUseCase.AllStoreListRequest()
        UseCaseHandler.getMainInstance().execute(AllStoreListUseCase(loadingView), request, allStoresObserver)
    }

    fun loadDepartmentList(loadingView: LoadingView?) {
        UseCaseHandler.getMainInstance().execute(
            ActiveStoreListUseCase(loadingView), ActiveStoreListUseCase.ActiveStoreListRequest(),
            object : ErrorHandlingObserver<ActiveStoreListUseCase.ActiveStoreListResult>() {
                override fun onSuccess(result: ActiveStoreListUseCase.ActiveStoreListResult?) {
                    storeListLiveData.postValue(result?.stores)
                }
            }
        )
    }
}

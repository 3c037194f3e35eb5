/*
 * Loads store-group lists, either department infos or merchant infos, through the main
 * UseCaseHandler and publishes them as LiveData for a screen to observe. Both loaders write the
 * same LiveData, so calling both leaves whichever response arrives last.
 */
package com.brisatix.rennevel.ui.store.merchants

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.usecase.ErrorHandlingObserver
import app.network.UseCaseHandler
import com.brisatix.rennevel.data.model.Store
import com.brisatix.rennevel.ui.store.domain.model.StoreGroupInfo
import store.query.DepartmentListUseCase
import store.query.MerchantListUseCase

class MerchantListViewModel: ViewModel() {

    /**
     * the store groups posted by both loaders
     */
    val storeGroupListLiveData = MutableLiveData<List<StoreGroupInfo>>()

    val storeGroupFilterListLiveData = MutableLiveData<List<StoreGroupInfo>>()

    val storeSelectInfo = MutableLiveData<Store>()

    fun loadStoreGroups(){
        UseCaseHandler.getMainInstance().execute(DepartmentListUseCase(), DepartmentListUseCase.DepartmentListRequest(), object: ErrorHandlingObserver<DepartmentListUseCase.DepartmentListResult>(){
            override fun onSuccess(result: DepartmentListUseCase.DepartmentListResult?) {
                // result?.apply skips a null result, so nothing is posted and observers keep their
                // previous list.
                result?.apply {
                    storeGroupListLiveData.postValue(departmentInfos)
                }
            }
        })
    }

    fun loadFilteredGroups(){
        // As in loadStoreGroups, the request carries no parameters; merchant infos replace any
        // department infos posted before.
        UseCaseHandler.getMainInstance().execute(MerchantListUseCase(), MerchantListUseCase.MerchantListRequest(), object: ErrorHandlingObserver<MerchantListUseCase.MerchantListResult>(){
            override fun onSuccess(result: MerchantListUseCase.MerchantListResult?) {
                result?.apply {
                    storeGroupListLiveData.postValue(merchantInfos)
                }
            }
        })
    }

}

/*
 * Loads paged terminal and operator sound-configuration lists for a store and saves single edited
 * entries. Each load builds a request with a page number and a fixed page size of 10 and passes it
 * to the shared UseCaseHandler. A nested callback then merges the returned records into a private
 * accumulator list and posts that list, with a PagingResult, to terminalListData or
 * operatorListData. Both list kinds share one pageData counter: a refresh resets it to 1, and each
 * load-more advances it by one. Saves report back through the update or refresh LiveData keyed by
 * list position, and query failures go to errorData.
 */
package com.brisatix.rennevel.ui.setting.sound.store.subset

import android.util.Pair

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.base.usecase.ErrorHandlingObserver
import paging.PagingResult
import converter.ParamConverter
import app.network.UseCaseHandler
import app.ui.loading.LoadingView

import soundconfig.QueryOperatorConfigUseCase
import soundconfig.QueryTerminalConfigUseCase
import soundconfig.SaveOperatorConfigUseCase
import soundconfig.SaveTerminalConfigUseCase

import com.brisatix.rennevel.ui.setting.sound.store.domain.model.OperatorConfig
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.OperatorConfigRequest
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfig
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfigRequest

class StoreSubSetViewModel : ViewModel()  {
    /**
     * Emits the accumulated terminal list paired with a PagingResult whose extras may carry a
     * hasMore flag; TerminalListCallback posts it after every successful query.
     */
    val terminalListData = MutableLiveData<android.util.Pair<List<*>, PagingResult>>()
    val operatorListData = MutableLiveData<android.util.Pair<List<*>, PagingResult>>()
    val errorData: MutableLiveData<Throwable> = MutableLiveData()
    /**
     * Receives the position and saved config after a terminal save succeeds; refreshDeviceData
     * receives only the position when the save fails.
     */
    val updateDeviceData = MutableLiveData<android.util.Pair<Int,TerminalConfig>>()
    val refreshDeviceData = MutableLiveData<Int>()
    val updateOperatorData = MutableLiveData<android.util.Pair<Int,OperatorConfig>>()
    val refreshOperatorData = MutableLiveData<Int>()

    val currentTabData: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Holds the last page number loaded, starting at 1. Both loaders read it to compute the next
     * page, and both callbacks advance it on load-more.
     */
    val pageData: MutableLiveData<Int> = MutableLiveData(1)
    /**
     * These lists accumulate pages across load-more calls and are cleared on refresh or when a
     * response has no records list.
     */
    private val deviceConfigs = mutableListOf<TerminalConfig>()
    private val operatorConfigs = mutableListOf<OperatorConfig>()

    /**
     * 根据条件，加载终端列表
     * @param storeId 门店 id
     * @param refreshType 0 刷新 / 1 加载更多
     */
    fun loadTerminals(storeId: String? =null, refreshType: Int = 0){
        val refresh = (refreshType == 0)
        val request = TerminalConfigRequest()
        if (refresh) {
            pageData.postValue(1)
        }
        // A refresh always asks for page 1. Load-more asks for the stored page plus one, so with
        // pageData at 2 the request is for page 3; if the value is null it asks for page 1.
        request.page = if (refresh) 1 else (pageData.value ?: 0) + 1
        request.pageSize = 10     // 预设分页参数
        request.pushStoreId = storeId

        // The callback gets refresh as reset, which clears earlier records, and refreshType, which
        // decides whether pageData advances.
        UseCaseHandler
            .getInstance()
            .execute(
                QueryTerminalConfigUseCase(),
                QueryTerminalConfigUseCase.QueryTerminalConfigRequest(ParamConverter.convert(request)),
                TerminalListCallback(refreshType, this, refresh)
            )
    }

    /**
     * 根据条件，加载操作员配置列表
     * @param storeId 门店 id
     * @param refreshType 0 刷新 / 1 加载更多
     */
    fun loadOperators(storeId: String? =null, refreshType: Int = 0){
        val refresh = (refreshType == 0)
        val request = OperatorConfigRequest()
        if (refresh) {
            pageData.postValue(1)
        }
        request.page = if (refresh) 1 else (pageData.value ?: 0) + 1
        request.pageSize = 10     // 预设分页参数
        request.pushStoreId = storeId

        UseCaseHandler
            .getInstance()
            .execute(
                QueryOperatorConfigUseCase(),
                QueryOperatorConfigUseCase.QueryOperatorConfigRequest(ParamConverter.convert(request)),
                OperatorListCallback(refreshType, this, refresh)
            )
    }

    /**
     * 更新终端配置
     */
    fun updateTerminalConfig(config: TerminalConfig, position:Int, loadingView: LoadingView){
        UseCaseHandler
            .getInstance()
            .execute(SaveTerminalConfigUseCase(loadingView),
                SaveTerminalConfigUseCase.SaveTerminalConfigRequest(config),
                object : ErrorHandlingObserver<SaveTerminalConfigUseCase.SaveTerminalConfigResponse?>() {
                    // On success the edited config is handed back with its position so that row
                    // can be updated in place.
                    override fun onSuccess(response: SaveTerminalConfigUseCase.SaveTerminalConfigResponse?) {
                        updateDeviceData.postValue(Pair(position, config))
                    }

                    // After the base error handling, the position is posted so the observer can
                    // restore that row.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        refreshDeviceData.postValue(position)
                    }
                }
            )
    }

    /**
     * 更新操作员配置
     */
    fun updateOperatorConfig(config: OperatorConfig, position:Int, loadingView: LoadingView){
        UseCaseHandler
            .getInstance()
            .execute(SaveOperatorConfigUseCase(loadingView),
                SaveOperatorConfigUseCase.SaveOperatorConfigRequest(config),
                object : ErrorHandlingObserver<SaveOperatorConfigUseCase.SaveOperatorConfigResponse?>() {
                    override fun onSuccess(response: SaveOperatorConfigUseCase.SaveOperatorConfigResponse?) {
                        // Same position-keyed success reporting as for terminals, through the
                        // operator LiveData.
                        updateOperatorData.postValue(Pair(position, config))
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        refreshOperatorData.postValue(position)
                    }
                }
            )
    }

    /**
     * 终端配置的callback
     */
    class TerminalListCallback(
        private val refreshType: Int, private val viewModel: StoreSubSetViewModel,
        private val reset: Boolean
    ) : ErrorHandlingObserver<QueryTerminalConfigUseCase.TerminalConfigResponse?>() {
        /**
         * Merges one page into deviceConfigs. A response counts as success only when it and its
         * records list are non-null; an empty list then keeps the stored entries and sets no
         * hasMore.
         */
        override fun onSuccess(response: QueryTerminalConfigUseCase.TerminalConfigResponse?) {
            val pagingResult = PagingResult(refreshType)
            var success = false
            if (response != null) {
                val records = response.configs?.records
                if (records != null) {
                    success = true
                    if (reset) {
                        viewModel.deviceConfigs.clear()
                    }
                    if (!records.isNullOrEmpty()) {
                        // A full page signals that more may follow: 10 records give hasMore true,
                        // while 7 give false.
                        pagingResult.extras.put("hasMore", records.size >= 10)
                        viewModel.deviceConfigs.addAll(records)
                    }
                }
            }

            // A null response or null records clears the list and stops further paging.
            if (!success) {
                pagingResult.extras.put("hasMore", false)
                viewModel.deviceConfigs.clear()
            }
            // Only load-more advances the page counter, even when the page had no records; a
            // refresh already set it to 1 before the request.
            if (refreshType == 1) {
                viewModel.pageData.postValue(if (viewModel.pageData.value != null) viewModel.pageData.value!! +1 else 1)
            }
            // Posts the view model's accumulated list itself together with this page's paging
            // result.
            viewModel.terminalListData.postValue(android.util.Pair.create(viewModel.deviceConfigs, pagingResult))
        }

        /**
         * Query failures reach errorData after the base handler runs, and the list LiveData is not
         * posted.
         */
        override fun onError(t: Throwable) {
            super.onError(t)
            viewModel.errorData.postValue(t)
        }
    }

    /**
     * 操作员配置的callback
     */
    class OperatorListCallback(
        private val refreshType: Int, private val viewModel: StoreSubSetViewModel,
        private val reset: Boolean
    ) : ErrorHandlingObserver<QueryOperatorConfigUseCase.QueryOperatorConfigResponse?>() {
        /**
         * Mirrors TerminalListCallback for operator records, merging into operatorConfigs with the
         * same success, clearing and hasMore rules.
         */
        override fun onSuccess(response: QueryOperatorConfigUseCase.QueryOperatorConfigResponse?) {
            val pagingResult = PagingResult(refreshType)
            var success = false
            if (response != null) {
                val records = response.configs?.records
                if (records != null) {
                    success = true
                    if (reset) {
                        viewModel.operatorConfigs.clear()
                    }
                    if (!records.isNullOrEmpty()) {
                        pagingResult.extras.put("hasMore", records.size >= 10)
                        viewModel.operatorConfigs.addAll(records)
                    }
                }
            }

            if (!success) {
                pagingResult.extras.put("hasMore", false)
                viewModel.operatorConfigs.clear()
            }
            if (refreshType == 1) {
                // Advances the same pageData counter that the terminal loads use.
                viewModel.pageData.postValue(if (viewModel.pageData.value != null) viewModel.pageData.value!! +1 else 1)
            }
            viewModel.operatorListData.postValue(android.util.Pair.create(viewModel.operatorConfigs, pagingResult))
        }

        override fun onError(t: Throwable) {
            super.onError(t)
            viewModel.errorData.postValue(t)
        }
    }
}

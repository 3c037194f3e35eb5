/*
 * Fetches today's trade data for a group's child account books through GroupTodayTradeUseCase and
 * publishes it to the UI as LiveData. loadData serves the paged foreground list and reports
 * failures through todayTradeInfoError. The two background loaders refresh either page 1 or a
 * chosen set of ids into a separate list, and they signal completion through timerData on both
 * success and error. Two flags control overlap: a foreground load will not start while another
 * foreground load runs, and a background load will not start while any load runs.
 */
package com.brisatix.rennevel.ui.main.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.accountbook.query.GroupTodayTradeUseCase
import app.base.usecase.ErrorHandlingObserver
import app.network.UseCaseHandler
import com.brisatix.rennevel.cache.AppPreferenceCache
import com.brisatix.rennevel.ui.main.domain.model.GroupTodayTradeInfo
import logging.Logger

class GroupViewModel : ViewModel() {

    /**
     * Set while a foreground request is in flight. Both callbacks clear it, so the next loadData
     * can run.
     */
    private var isLoadData: Boolean = false
    val todayTradeInfoForGroup = MutableLiveData<List<GroupTodayTradeInfo.GroupTradeUnit>>()
    val topTradeInfo = MutableLiveData<GroupTodayTradeInfo.Summary>()

    /**
     * Set while a background request is in flight. Foreground loads ignore it, while background
     * loads check it together with isLoadData.
     */
    private var isLoadDataBackground: Boolean = false
    val todayTradeInfoForGroupBackground = MutableLiveData<List<GroupTodayTradeInfo.GroupTradeUnit>>()

    /**
     * Page that loadData sends, read when the request is built. On failure it is stepped back by
     * one unless it is already 1.
     */
    val getTodayTradeInfoPage = MutableLiveData(1)// 分页，下一页从1开始
    /**
     * Posted with null as a bare signal when a foreground load fails or returns no info.
     */
    val todayTradeInfoError = MutableLiveData<Any>()

    /**
     * Posted with null after every background load finishes, whether it succeeded or failed.
     */
    val timerData = MutableLiveData<Any>()

    /**
     * 加载集团下账本列表
     */
    fun loadData() {
        Logger.d("GroupViewModel load data")
        // Drops the call while an earlier foreground request has not yet returned.
        if (isLoadData) return
        isLoadData = true
        val request = GroupTodayTradeUseCase.GroupTodayTradeRequest().apply {
            // Falls back to page 1 if the page LiveData holds null.
            withPage(getTodayTradeInfoPage.value ?: 1)
                .withOffsetHour(AppPreferenceCache.getAccountBookPeriod())
        }
        UseCaseHandler.getMainInstance().execute(
            GroupTodayTradeUseCase(),
            request,
            object : ErrorHandlingObserver<GroupTodayTradeUseCase.GroupTodayTradeResponse>() {
                override fun onSuccess(response: GroupTodayTradeUseCase.GroupTodayTradeResponse?) {
                    // A null response or null info is reported as an error, but unlike onError it
                    // leaves the page unchanged.
                    if (response != null && response.info != null) {
                        topTradeInfo.postValue(response.info?.summary)
                        todayTradeInfoForGroup.postValue(response.info?.childUnit)
                    } else {
                        todayTradeInfoError.postValue(null)
                    }
                    isLoadData = false
                }

                override fun onError(e: Throwable?) {
                    todayTradeInfoError.postValue(null)
                    // Example: if page 3 fails, page 2 is posted back; a failure on page 1 leaves
                    // it at 1. postValue is asynchronous, so the new page appears later, not on
                    // this line.
                    getTodayTradeInfoPage.value?.let {
                        if (it != 1) {
                            // 分页加载出错
                            getTodayTradeInfoPage.postValue(it - 1)
                        }
                    }
                    isLoadData = false
                }
            }
        )
    }

    fun loadDataInBackground() {
        Logger.d("GroupViewModel background load data")
        // Skipped while either load is running, so a background refresh never starts alongside
        // another request.
        if (isLoadDataBackground || isLoadData) return
        isLoadDataBackground = true
        val request = GroupTodayTradeUseCase.GroupTodayTradeRequest().apply {
            // Always asks for the first page and ignores getTodayTradeInfoPage.
            withPage(1)
                .withOffsetHour(AppPreferenceCache.getAccountBookPeriod())
        }
        UseCaseHandler.getMainInstance().execute(
            GroupTodayTradeUseCase(),
            request,
            object : ErrorHandlingObserver<GroupTodayTradeUseCase.GroupTodayTradeResponse>() {
                override fun onSuccess(response: GroupTodayTradeUseCase.GroupTodayTradeResponse?) {
                    if (response != null && response.info != null) {
                        topTradeInfo.postValue(response.info?.summary)
                        // Goes to the background list and leaves todayTradeInfoForGroup untouched.
                        // The summary LiveData is shared with the foreground load.
                        todayTradeInfoForGroupBackground.postValue(response.info?.childUnit)
                    }
                    isLoadDataBackground = false
                    // Posted whether or not info was present, so the completion signal also
                    // arrives for an empty response.
                    timerData.postValue(null)
                }

                // Background errors are not reported through todayTradeInfoError; only the flag is
                // cleared and completion is signalled.
                override fun onError(e: Throwable?) {
                    isLoadDataBackground = false
                    timerData.postValue(null)
                }
            }
        )
    }

    /**
     * 获取子账本手动刷新数据接口
     */
    fun loadDataInBackgroundByIds(ids: List<String>) {
        Logger.d("GroupViewModel background load data")
        if (isLoadDataBackground || isLoadData) return
        isLoadDataBackground = true
        // Sends the given object ids instead of a page number. The result lands in the same
        // background list that loadDataInBackground fills.
        val request = GroupTodayTradeUseCase.GroupTodayTradeRequest().also { request ->
            request.withObjectIds(ids)
                .withOffsetHour(AppPreferenceCache.getAccountBookPeriod())
        }
        UseCaseHandler.getMainInstance().execute(
            GroupTodayTradeUseCase(),
            request,
            object : ErrorHandlingObserver<GroupTodayTradeUseCase.GroupTodayTradeResponse>() {
                override fun onSuccess(response: GroupTodayTradeUseCase.GroupTodayTradeResponse?) {
                    if (response != null && response.info != null) {
                        topTradeInfo.postValue(response.info?.summary)
                        todayTradeInfoForGroupBackground.postValue(response.info?.childUnit)
                    }
                    isLoadDataBackground = false
                    timerData.postValue(null)
                }

                override fun onError(e: Throwable?) {
                    isLoadDataBackground = false
                    timerData.postValue(null)
                }
            }
        )
    }

}

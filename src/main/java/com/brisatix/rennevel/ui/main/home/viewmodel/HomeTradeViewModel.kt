package com.brisatix.rennevel.ui.main.home.viewmodel

import androidx.core.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accountbook.query.BizOrderUseCase
import app.accountbook.query.TodayAccountBookUseCase
import app.base.usecase.ErrorHandlingObserver
import app.widget.WidgetPrefs
import app.network.UseCaseHandler
import com.brisatix.rennevel.cache.AppPreferenceCache
import com.brisatix.rennevel.cache.UserSessionCache
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords
import com.brisatix.rennevel.ui.main.domain.model.BizOrderRes
import com.brisatix.rennevel.ui.main.domain.model.TodayAccountBookRecords
import home.TradeQueryResult
import kotlinx.coroutines.launch
import summary.BusinessDetail

/**
 * Today's trade of the signed-in user for the home cards: the business summary (turnover, order
 * and customer counts, repeat-customer rate) and the latest payments from today's account book,
 * the account-book period, and the orders of each order type (keyed by its path).
 */
class HomeTradeViewModel : ViewModel() {

    val businessDetail = MutableLiveData<BusinessDetail>()
    val refreshEvent = MutableLiveData<Boolean>()
    val period = MutableLiveData(AppPreferenceCache.getAccountBookPeriod())

    /** The orders loaded so far for each order-type path, newest first. */
    val recordsByPath = HashMap<String, MutableList<BizOrderRes.Record>>()

    /** The pagination id of the last page loaded for each order-type path. */
    val paginationIds = HashMap<String, String?>()

    private val results = MutableLiveData<Pair<TradeQueryResult, MutableList<BizOrderRes.Record>?>>()
    private val recordItems = MutableLiveData<List<Any?>>()
    private val periodLoaded = MutableLiveData<Boolean>()

    fun resultLiveData() = results

    fun recordItemsLiveData() = recordItems

    fun periodLoadedLiveData() = periodLoaded

    init {
        refresh()
    }

    /**
     * Asks the server for today's account book of the user's stores (every store for a super
     * admin, the current store otherwise) and posts its summary and latest payments.
     */
    fun refresh() {
        val user = UserSessionCache.getInstance().user ?: return
        val storeIds = if (user.isSuperAdmin || user.isGroupSuperAdmin) null else UserSessionCache.getInstance().storeId
        val request = TodayAccountBookUseCase.TodayAccountBookRequest(
            storeIds, UserSessionCache.getInstance().merchantOrGroupId, null, PAGE_SIZE, false,
            AppPreferenceCache.getAccountBookPeriod(), true
        )
        UseCaseHandler.getMainInstance().execute(
            TodayAccountBookUseCase(), request,
            object : ErrorHandlingObserver<TodayAccountBookUseCase.TodayAccountBookResponse>() {
                override fun onSuccess(response: TodayAccountBookUseCase.TodayAccountBookResponse) {
                    val records = response.records ?: return
                    val detail = buildBusinessDetail(records)
                    val items = buildTodayItems(records)
                    WidgetPrefs.getInstance().saveBusinessDetail(detail)
                    WidgetPrefs.getInstance().saveAccountList(items.filterIsInstance<AccountBookRecords.Order.Transaction>())
                    businessDetail.postValue(detail)
                    recordItems.postValue(items)
                    refreshEvent.postValue(true)
                }
            })
    }

    /** Loads a page (type 0 first, 1 next) or merges the newest (other types) orders of path. */
    fun loadOrders(type: Int, path: String) {
        val request = BizOrderUseCase.BizOrderRequest(path).apply {
            if (type == 1) paginationId = paginationIds[path]
        }
        UseCaseHandler.getMainInstance().execute(BizOrderUseCase(), request, TradeQueryCallback(type, this, path))
    }

    /** A new account-book period: the summary is reloaded and the period label follows. */
    fun changePeriod(newPeriod: Int) {
        AppPreferenceCache.setAccountBookPeriod(newPeriod)
        period.postValue(newPeriod)
        refresh()
        viewModelScope.launch { postPeriodAfterDelay() }
    }

    /** Payments that a push announced: they are asked for by order number a moment later. */
    fun refreshTransactions(orderSns: String) {
        viewModelScope.launch { refreshTransactionAfterDelay(orderSns) }
    }

    /** The payments of the orders, in the orders' order. */
    fun buildRecordItems(records: AccountBookRecords?): List<Any?> {
        val items = ArrayList<Any?>()
        records?.data?.forEach { order -> order.transactions?.let { items.addAll(it) } }
        return items
    }

    fun buildTodayItems(records: TodayAccountBookRecords): List<Any?> {
        return records.accountRecords.orEmpty().map {
            AccountBookRecords.Order.Transaction()
                .setTransactionSn(it.transactionSn)
                .setOrderSn(it.orderSn)
                .setTotalFee(if (it.totalFee != 0L) it.totalFee else it.actualReceiveAmount)
                .setActualReceiveAmount(it.actualReceiveAmount)
                .setStatus(it.status)
                .setType(it.type)
                .setCtime(it.ctime)
                .setPayWay(it.payWay)
                .setPayWayIcon(it.payWayIcon)
                .setPayWayGreyIcon(it.payWayGreyIcon)
        }
    }

    fun buildBusinessDetail(records: TodayAccountBookRecords): BusinessDetail {
        val detail = BusinessDetail()
        detail.turnover = records.tradeAmount.toString()
        detail.orderCount = records.tradeNum
        detail.customerCount = records.buyerCount
        detail.secondGlanceRate = records.oldConsumerRate
        detail.detailUrl = if (records.isShowSummaryDetail) records.showSummaryDetailUrl else null
        return detail
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

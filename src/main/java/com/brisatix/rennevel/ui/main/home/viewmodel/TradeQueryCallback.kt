/*
 * Handles a trade query for one path, keeping the view model's per-path record cache up to date
 * and posting a TradeQueryResult with the records. Types 0 and 1 save the pagination id and append
 * the page. Any other type merges the results into the cache without duplicates, sorts them newest
 * first and flags whether anything was new. On error, the result is posted with a null list.
 */
package com.brisatix.rennevel.ui.main.home.viewmodel

import androidx.core.util.Pair
import com.brisatix.rennevel.ui.main.domain.model.BizOrderRes
import home.TradeQueryResult
import app.accountbook.query.BizOrderUseCase
import app.base.usecase.ErrorHandlingObserver
import kotlin.math.sign

internal class TradeQueryCallback(
    private val type: Int,
    private val viewModel: HomeTradeViewModel,
    private val path: String,
) : ErrorHandlingObserver<BizOrderUseCase.BizOrderResponse?>() {

    companion object {
        // Orders records by pay time, newest first
        fun compareByPayTime(o1: BizOrderRes.Record, o2: BizOrderRes.Record): Int {
            // The sign of the difference gives -1, 0 or 1; for example, if o2 paid at 200 and o1
            // at 100, the result is 1, so o1 sorts after o2.
            return (sign((o2.payTime - o1.payTime).toDouble())).toInt()
        }
    }

    override fun onSuccess(response: BizOrderUseCase.BizOrderResponse?) {
        // A null response, payload or results list returns without posting anything.
        val payload = response?.response ?: return
        val queryResult = TradeQueryResult(type)
        val append: MutableList<BizOrderRes.Record> = if (viewModel.recordsByPath.containsKey(path)) {
            viewModel.recordsByPath[path] as MutableList<BizOrderRes.Record>
        } else {
            mutableListOf()
        }
        val results = payload.results ?: return

        var hasNew = false
        // Types 0 and 1 append a page; any other type merges the results into the cached records
        if (type == 0) {
            viewModel.paginationIds[path] = payload.pagenationId
            append.addAll(results)
            // A page of 15 or more records means another page may follow.
            queryResult.extras()["hasMore"] = results.size >= 15
        } else if (type == 1) {
            viewModel.paginationIds[path] = payload.pagenationId
            append.addAll(results)
            queryResult.extras()["hasMore"] = results.size >= 15
        } else {
            // The set drops duplicates by Record equality but loses order, so the sort below
            // restores it.
            val set = mutableSetOf<BizOrderRes.Record>()
            set.addAll(results)
            set.addAll(append)
            hasNew = results.any {
                val present = append.contains(it)
                return@any !present
            }
            append.clear()
            append.addAll(set)
            append.sortWith { o1: BizOrderRes.Record, o2: BizOrderRes.Record -> compareByPayTime(o1, o2) }
            queryResult.extras()["hasNew"] = hasNew
        }
        // The same list is both cached and posted, so observers share the cached instance.
        viewModel.recordsByPath[path] = append
        queryResult.extras()["path"] = path
        viewModel.resultLiveData().postValue(Pair.create(queryResult, append))
    }

    override fun onError(throwable: Throwable?) {
        val queryResult = TradeQueryResult(type)
        queryResult.extras()["path"] = path
        queryResult.setError(throwable)
        viewModel.resultLiveData().postValue(Pair.create(queryResult, null))
    }
}

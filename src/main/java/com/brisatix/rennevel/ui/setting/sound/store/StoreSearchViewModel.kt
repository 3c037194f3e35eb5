/*
 * Pages the store list through QueryStoreConfigUseCase and saves single switches through
 * SaveStoreConfigUseCase, reporting each outcome on its own LiveData. load builds the request from
 * page and the search word. On success it rebuilds or extends stores and posts a copy with a
 * PagingResult telling whether more may follow. page is the only state kept between calls and
 * changes only when a page arrives. A save posts position and config on success, or the position
 * alone on failure so the row can be redrawn.
 */
package com.brisatix.rennevel.ui.setting.sound.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.usecase.ErrorHandlingObserver
import app.network.UseCaseHandler
import app.ui.loading.LoadingView
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.StoreConfig
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.StoreConfigRequest
import converter.ParamConverter
import paging.PagingResult
import soundconfig.QueryStoreConfigUseCase
import soundconfig.SaveStoreConfigUseCase

/**
 * The stores' broadcast switches, searched by name and loaded ten a page.
 */
class StoreSearchViewModel : ViewModel() {
    /**
     * Every store loaded so far, paired with the PagingResult of the load that produced it; the
     * list posted here is never null.
     */
    private val storeList = MutableLiveData<Pair<List<StoreConfig>?, PagingResult>>()
    private val error = MutableLiveData<Throwable>()
    private val switched = MutableLiveData<Pair<Int, StoreConfig>>()
    private val itemChanged = MutableLiveData<Int>()
    private val stores = mutableListOf<StoreConfig>()
    /**
     * The last page that actually arrived; a refresh ignores it and asks for page 1.
     */
    private var page = 1

    fun storeListLiveData(): LiveData<Pair<List<StoreConfig>?, PagingResult>> = storeList
    fun errorLiveData(): LiveData<Throwable> = error
    fun switchLiveData(): LiveData<Pair<Int, StoreConfig>> = switched
    fun itemChangedLiveData(): LiveData<Int> = itemChanged

    /** Loads the first page of the stores whose name holds the word (all stores without one). */
    fun loadStores(storeName: String? = null) = load(storeName, 0)

    /** Loads the page after the last one loaded. */
    fun loadMoreStores(storeName: String?, refreshType: Int) = load(storeName, refreshType)

    /**
     * refreshType 0 asks for page 1 and any other value for page + 1, so with page at 2 a
     * load-more asks for page 3. An empty or null name is sent as null, which leaves the stores
     * unfiltered.
     */
    private fun load(storeName: String?, refreshType: Int) {
        val request = StoreConfigRequest()
            .setPage(if (refreshType == 0) 1 else page + 1)
            .setPageSize(PAGE_SIZE)
            .setStoreName(if (storeName.isNullOrEmpty()) null else storeName)
        UseCaseHandler.getMainInstance().execute(
            QueryStoreConfigUseCase(),
            QueryStoreConfigUseCase.StoreConfigRequest(ParamConverter.convert(request)),
            object : ErrorHandlingObserver<QueryStoreConfigUseCase.StoreConfigResponse>() {
                override fun onSuccess(response: QueryStoreConfigUseCase.StoreConfigResponse) {
                    // A response without configs or records counts as an empty page.
                    val records = response.configs?.records ?: emptyList()
                    if (refreshType == 0) {
                        // Cleared only once the first page has arrived, so a failed refresh leaves
                        // the stores loaded before it in place.
                        stores.clear()
                    }
                    // page moves only here, so a failed load-more asks for the same page again
                    // next time.
                    page = request.page
                    stores.addAll(records)
                    val result = PagingResult(refreshType)
                    // A full page means more may follow. For 23 stores the pages hold 10, 10 and
                    // 3, and the third sets hasMore false; with exactly 20 stores a third, empty
                    // page is needed to learn it.
                    result.extras["hasMore"] = records.size >= PAGE_SIZE
                    // A copy is posted so that later appends to stores don't change a list an
                    // observer already holds.
                    storeList.postValue(Pair(ArrayList(stores), result))
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    error.postValue(t)
                }
            })
    }

    /** Saves a store's switch; on failure the row is drawn again from its last saved state. */
    fun updateStoreConfig(config: StoreConfig, position: Int, loadingView: LoadingView) {
        UseCaseHandler.getMainInstance().execute(
            SaveStoreConfigUseCase(loadingView),
            SaveStoreConfigUseCase.SaveStoreConfigRequest(config),
            object : ErrorHandlingObserver<SaveStoreConfigUseCase.SaveStoreConfigResponse>() {
                override fun onSuccess(response: SaveStoreConfigUseCase.SaveStoreConfigResponse) {
                    switched.postValue(Pair(position, config))
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    // Only the position is posted, so the row is drawn again from an item that was
                    // never changed.
                    itemChanged.postValue(position)
                }
            })
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}

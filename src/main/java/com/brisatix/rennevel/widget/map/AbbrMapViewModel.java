/*
 * Holds the queries and result lists for the map screen's two POI lists and runs their searches.
 * loadPois picks a list by type, 0 for nearby and 1 for search, and reads that list's current
 * query. It then runs a PoiSearchUseCase for the requested page at 20 items per page. A successful
 * response is posted to the matching results LiveData, which the fragment observes. The query has
 * to be set before loading, since a null query means no request is made.
 */
package com.brisatix.rennevel.widget.map;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import com.brisatix.rennevel.widget.map.domain.model.AddressInfo;
import com.brisatix.rennevel.widget.map.domain.model.QueryPoiInfo;

import java.util.List;

import poi.PoiSearchUseCase;

public class AbbrMapViewModel extends ViewModel {

    public MutableLiveData<List<AddressInfo>> nearbyResults = new MutableLiveData<>();
    // 搜索获取的地址列表
    public MutableLiveData<List<AddressInfo>> searchResults = new MutableLiveData<>();

    public MutableLiveData<QueryPoiInfo> nearbyQuery = new MutableLiveData<>();
    public MutableLiveData<QueryPoiInfo> searchQuery = new MutableLiveData<>();


    public MutableLiveData<List<AddressInfo>> getNearbyResults() {
        return nearbyResults;
    }

    public MutableLiveData<QueryPoiInfo> getNearbyQuery() {
        return nearbyQuery;
    }

    public MutableLiveData<QueryPoiInfo> getSearchQuery() {
        return searchQuery;
    }

    public MutableLiveData<List<AddressInfo>> getSearchResults() {
        return searchResults;
    }

    /**
     * Any type other than 0 or 1 does nothing. The loading view, state layout and context given
     * here are passed into each PoiSearchUseCase.
     */
    public void loadPois(LoadingView loadingView, StateLayout pullLayout, Context context, int page, int type) {
        // 根据关键字配置参数并且加载
        if (type == 0){
            QueryPoiInfo poiKey = nearbyQuery.getValue();
            if (poiKey != null) {
                UseCaseHandler.getMainInstance().execute(new PoiSearchUseCase(loadingView, pullLayout, context), new PoiSearchUseCase.RequestParams(poiKey.getKey(), poiKey.getCityCode(), 20, page), new ErrorHandlingObserver<PoiSearchUseCase.Response>() {
                    @Override
                    public void onSuccess(PoiSearchUseCase.Response response) {
                        // postValue lets onSuccess deliver from any thread. Observers receive the
                        // value on the main thread, and if several posts happen before delivery,
                        // only the last one arrives.
                        nearbyResults.postValue(response.getItems());
                    }
                });
            }
        }else if (type == 1){
            QueryPoiInfo searchKey = searchQuery.getValue();
            if (searchKey != null) {
                UseCaseHandler.getMainInstance().execute(new PoiSearchUseCase(loadingView, pullLayout, context), new PoiSearchUseCase.RequestParams(searchKey.getKey(), searchKey.getCityCode(), 20, page), new ErrorHandlingObserver<PoiSearchUseCase.Response>() {
                    @Override
                    public void onSuccess(PoiSearchUseCase.Response response) {
                        List<AddressInfo> items = response.getItems();
                        int size = items.size();
                        searchResults.postValue(response.getItems());
                    }
                });
            }
        }

    }

}

/*
 * Loads the filter groups for a store and publishes them as LiveData. loadFilters runs a
 * TerminalFilterPresenter through the main UseCaseHandler, with the store id as the query keyword.
 * The loading view and state layout are passed to the presenter. On success the groups reach every
 * observer of filterList, the same object getFilterLiveData returns.
 */
package com.brisatix.rennevel.ui.accountbook.filter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.service.model.accountbook.Filter;
import com.brisatix.rennevel.service.model.accountbook.TerminalType;

import java.util.List;

import accountbook.presenter.TerminalFilterPresenter;

import app.base.usecase.ErrorHandlingObserver;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.ui.state.StateLayout;

public class FilterViewModel extends ViewModel {
    public MutableLiveData<List<TerminalType<Filter>>> filterList = new MutableLiveData<>();

    public void loadFilters(LoadingView loadingView, StateLayout pullLayout, String storeId) {
        UseCaseHandler.getMainInstance()
                .execute(new TerminalFilterPresenter(loadingView, pullLayout),
                        new TerminalFilterPresenter.FilterQuery().setKeyword(storeId),
                        new ErrorHandlingObserver<TerminalFilterPresenter.FilterResult>() {
                            @Override
                            public void onSuccess(TerminalFilterPresenter.FilterResult response) {
                                // postValue can be called from any thread, and observers receive
                                // the list on the main thread.
                                filterList.postValue(response.getTerminalTypes());
                            }
                        });
    }

    public MutableLiveData<List<TerminalType<Filter>>> getFilterLiveData() {
        return filterList;
    }
}

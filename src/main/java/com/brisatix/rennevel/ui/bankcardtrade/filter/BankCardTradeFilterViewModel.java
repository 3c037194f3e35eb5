/*
 * Holds the filter sections for the screen in a LiveData and loads them on request. loadFilters
 * runs a TerminalFilterPresenter query of type 1 through the main UseCaseHandler and passes the
 * loading view and state layout to the presenter. On success it posts the returned terminal types,
 * so observers receive the new list.
 */
package com.brisatix.rennevel.ui.bankcardtrade.filter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import accountbook.presenter.TerminalFilterPresenter;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import com.brisatix.rennevel.service.model.accountbook.Filter;
import com.brisatix.rennevel.service.model.accountbook.TerminalType;

import java.util.List;

public class BankCardTradeFilterViewModel extends ViewModel {

    public MutableLiveData<List<TerminalType<Filter>>> filters = new MutableLiveData<>();

    public MutableLiveData<List<TerminalType<Filter>>> getFilters() {
        return filters;
    }

    public void loadFilters(LoadingView loadingView, StateLayout state) {
        UseCaseHandler.getMainInstance().execute(new TerminalFilterPresenter(loadingView, state), new TerminalFilterPresenter.FilterQuery().setType(1), new ErrorHandlingObserver<TerminalFilterPresenter.FilterResult>() {
            @Override
            public void onSuccess(TerminalFilterPresenter.FilterResult response) {
                // postValue may be called off the main thread; observers receive the value on the
                // main thread, and only the latest of several quick posts.
                filters.postValue(response.getTerminalTypes());
            }
        });
    }
}

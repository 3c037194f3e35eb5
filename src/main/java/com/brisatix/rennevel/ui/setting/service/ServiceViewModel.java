/*
 * Holds the three LiveData values that ServiceFragment observes. loadAccountBookSetting runs the
 * LoadAccountBook use case through the main UseCaseHandler, showing the given loading view. On
 * success, it wraps the returned account book in AccountBookStateImpl and posts the switch
 * visibility, the tip visibility and the enabled flag.
 */
package com.brisatix.rennevel.ui.setting.service;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import service.AccountBookStateImpl;

import app.accountbook.LoadAccountBook;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;

public class ServiceViewModel extends ViewModel {

    public MutableLiveData<Integer> checkVisibility = new MutableLiveData<>();
    public MutableLiveData<Integer> tipVisibility = new MutableLiveData<>();
    public MutableLiveData<Boolean> check = new MutableLiveData<>();

    public MutableLiveData<Boolean> getCheck() {
        return check;
    }

    public MutableLiveData<Integer> getCheckVisibility() {
        return checkVisibility;
    }

    public MutableLiveData<Integer> getTipVisibility() {
        return tipVisibility;
    }


    /**
     * Only onSuccess is overridden, so failures follow ErrorHandlingObserver's default handling
     * and leave all three values unchanged.
     */
    public void loadAccountBookSetting(LoadingView loadingView) {
        LoadAccountBook.LoadAccountBookRequest request = new LoadAccountBook.LoadAccountBookRequest();
        UseCaseHandler.getMainInstance().execute(new LoadAccountBook(loadingView), request, new ErrorHandlingObserver<LoadAccountBook.LoadAccountBookResponse>() {
            @Override
            public void onSuccess(LoadAccountBook.LoadAccountBookResponse response) {
                AccountBookStateImpl accountBookState = new AccountBookStateImpl(response.getAccountBook());

                // postValue hands each update to the main thread whichever thread onSuccess runs
                // on. If several posts arrive before dispatch, observers see only the latest.
                checkVisibility.postValue(accountBookState.getShowVisibility());
                tipVisibility.postValue(accountBookState.getDetailVisibility());
                check.postValue(accountBookState.isEnabled());
            }
        });
    }
}

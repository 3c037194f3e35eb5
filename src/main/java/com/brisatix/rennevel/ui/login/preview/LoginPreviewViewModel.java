/*
 * Holds the registration rule result and its error as LiveData; requestRegister runs the use case
 * and posts either outcome, which LoginPreviewFragment observes.
 */
package com.brisatix.rennevel.ui.login.preview;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.login.domain.model.MerchantRegisterGray;

import app.login.usecase.MerchantRegisterGrayUseCase;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

public class LoginPreviewViewModel extends ViewModel {

    public MutableLiveData<MerchantRegisterGray> registerGray = new MutableLiveData<>();

    public MutableLiveData<Throwable> registerError = new MutableLiveData<>();

    public MutableLiveData<Throwable> getRegisterErrorLiveData() {
        return registerError;
    }

    public void requestRegister(LoadingView loadingView) {
        // Runs on UseCaseHandler's main instance with empty params; the loading view is handed to
        // the use case.
        UseCaseHandler.getMainInstance().execute(new MerchantRegisterGrayUseCase(loadingView), new MerchantRegisterGrayUseCase.MerchantRegisterGrayParams(),
                new ErrorHandlingObserver<MerchantRegisterGrayUseCase.MerchantRegisterGrayResult>() {
                    @Override
                    public void onSuccess(MerchantRegisterGrayUseCase.MerchantRegisterGrayResult response) {
                        // postValue may be called from any thread and delivers on the main thread;
                        // if several posts arrive before delivery, observers see only the last
                        // one.
                        registerGray.postValue(response.getResult());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors go to a separate LiveData so observers can fall back without
                        // testing a result for null.
                        registerError.postValue(throwable);
                    }
                });
    }

    public MutableLiveData<MerchantRegisterGray> getRegisterGrayLiveData() {
        return registerGray;
    }
}

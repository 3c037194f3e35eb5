package com.brisatix.rennevel.ui.merchant.verifaction;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.data.model.RealNameAuth;
import com.brisatix.rennevel.ui.merchant.domain.usecase.RealNameAuthUseCase;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;

public class MerchantVerificationMenuViewModel extends ViewModel {
    public MutableLiveData<RealNameAuth> realNameAuthLiveData = new MutableLiveData<>();

    public MutableLiveData<RealNameAuth> getRealNameAuth() {
        return realNameAuthLiveData;
    }

    /**
     * Runs RealNameAuthUseCase with empty params and posts the result. postValue lets the callback
     * run on any thread, and observers receive it on the main thread.
     */
    public void loadRealNameAuth() {
        UseCaseHandler.getMainInstance().execute(
                new RealNameAuthUseCase(),
                new RealNameAuthUseCase.RealNameAuthParams(),
                new ErrorHandlingObserver<RealNameAuthUseCase.RealNameAuthResult>() {
                    @Override
                    public void onSuccess(RealNameAuthUseCase.RealNameAuthResult response) {
                        realNameAuthLiveData.postValue(response.getAuth());
                    }
                });
    }
}

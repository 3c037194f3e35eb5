/*
 * Checks an entered password by running VerifyWithdrawPasswordUseCase through the main
 * UseCaseHandler, with progress shown on the given loading view. The outcome is turned into a
 * Boolean on a single LiveData that the fragment observes.
 */
package com.brisatix.rennevel.ui.finance.card.checkmerpsw;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;
import withdraw.password.VerifyWithdrawPasswordUseCase;

public class CheckMerPswViewModel extends ViewModel {

    /**
     * Holds TRUE after a successful check and FALSE after an error; every finished call posts a
     * new value.
     */
    public MutableLiveData<Boolean> result = new MutableLiveData<>();

    public void verifyPsw(String psw, LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new VerifyWithdrawPasswordUseCase(loadingView),
                new VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordRequest(psw),
                new ErrorHandlingObserver<VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordResponse>() {
                    @Override
                    public void onSuccess(
                            final VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordResponse verifyWithdrawPasswordResponse) {
                        result.postValue(Boolean.TRUE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base observer's error handling runs before the failure is reported.
                        super.onError(throwable);
                        result.postValue(Boolean.FALSE);
                    }
                });
    }

    public MutableLiveData<Boolean> getResult() {
        return result;
    }
}

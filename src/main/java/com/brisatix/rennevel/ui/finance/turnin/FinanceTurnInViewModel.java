/*
 * Runs the turn-in screen's network calls and publishes their results through three LiveData
 * streams that FinanceTurnInFragment observes. Each call executes a use case through
 * UseCaseHandler with the caller's LoadingView, and the success callbacks use postValue, so they
 * may run off the main thread. Submitting first makes sure the auto-purchase flag in
 * FinanceAlertCache is on, switching it on remotely when it is off, and then sends the retained
 * amount. Closing turns the flag off locally once the remote call succeeds.
 */
package com.brisatix.rennevel.ui.finance.turnin;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.finance2.AmountUseCase;
import app.finance2.StringUseCase;
import app.network.UseCaseHandler;
import app.preference.FinanceAlertCache;
import app.ui.loading.LoadingView;
import finance.BooleanQueryUseCase;
import finance.CacheFlagSetUseCase;

public class FinanceTurnInViewModel extends ViewModel {

    private MutableLiveData<Boolean> closedLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();
    private MutableLiveData<Long> amountLiveData = new MutableLiveData<>();

    public void closeAutoTurnIn(final LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new BooleanQueryUseCase(loadingView), new BooleanQueryUseCase.BooleanQueryRequest(), new ErrorHandlingObserver<BooleanQueryUseCase.BooleanQueryResponse>() {
            @Override
            public void onSuccess(final BooleanQueryUseCase.BooleanQueryResponse response) {
                // Failures go to ErrorHandlingObserver, so only success posts to the closed stream
                // and clears the cached flag.
                closedLiveData.postValue(true);
                FinanceAlertCache.getInstance().setAutoPurchase(false);
            }
        });
    }

    public void queryKeepAmount(LoadingView loadingView) {
        UseCaseHandler.getIoInstance().execute(new StringUseCase(loadingView), new StringUseCase.StringRequest(), new ErrorHandlingObserver<StringUseCase.StringValueResponse>() {
            @Override
            public void onSuccess(StringUseCase.StringValueResponse response) {
                // Runs on the IO handler. The result string is parsed as a long, so a non-numeric
                // result throws NumberFormatException inside this callback.
                amountLiveData.postValue(Long.parseLong(response.getResult()));
            }
        });
    }

    public MutableLiveData<Boolean> getClosedLiveData() {
        return closedLiveData;
    }

    public MutableLiveData<Long> getAmountLiveData() {
        return amountLiveData;
    }

    public MutableLiveData<Boolean> getSuccessLiveData() {
        return successLiveData;
    }

    /**
     * When the flag is off, the flag use case runs first. If its result is true, the cached flag
     * is set and the amount is submitted. If it is false, nothing further happens and no stream
     * receives a value.
     */
    public void submitAmountChecked(final LoadingView loadingView, final long amount) {
        if (FinanceAlertCache.getInstance().isAutoPurchase()){
            submitKeepAmount(loadingView, amount);
        }else{
            UseCaseHandler.getMainInstance().execute(new CacheFlagSetUseCase(loadingView), new CacheFlagSetUseCase.CacheFlagSetRequest(), new ErrorHandlingObserver<CacheFlagSetUseCase.CacheFlagSetResponse>() {
                @Override
                public void onSuccess(CacheFlagSetUseCase.CacheFlagSetResponse response) {
                    if (response.getResponse().getResult()){
                        FinanceAlertCache.getInstance().setAutoPurchase(true);
                        submitKeepAmount(loadingView, amount);
                    }
                }
            });
        }
    }

    private void submitKeepAmount(LoadingView loadingView, long amount) {
        UseCaseHandler.getMainInstance().execute(new AmountUseCase(loadingView), new AmountUseCase.AmountRequest(amount), new ErrorHandlingObserver<AmountUseCase.EmptyResponse>() {
            @Override
            public void onSuccess(AmountUseCase.EmptyResponse response) {
                // The success stream only ever receives true here; the fragment reacts by
                // re-querying the amount and finishing.
                successLiveData.postValue(true);
            }
        });
    }
}

/*
 * Fetches a StringResponse from WithdrawRepository.getBalanceStatus and delivers it wrapped in a
 * StringResult. The request carries no values. The loading view given to the constructor is kept
 * in loadingView2 and handed directly to the observer.
 */
package app.strings;

import api.WithdrawRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.ui.loading.LoadingView;
import app.network.UseCase;

import com.brisatix.rennevel.data.model.base.StringResponse;

public class FetchStringUseCase extends LoadingPresenter<FetchStringUseCase.StringRequest, FetchStringUseCase.StringResult> {
    public LoadingView loadingView2;

    public FetchStringUseCase(LoadingView loadingView) {
        // The view is stored only in loadingView2; the base constructor used here receives no
        // argument.
        this.loadingView2=loadingView;
    }

    @Override
    public void executeUseCase(StringRequest requestValues) {
        // The request values are not read; the same call is made for every request.
        WithdrawRepository.getInstance().getBalanceStatus()
                          .subscribe(new LoadingObserver<StringResponse>(this, loadingView2) {
                              @Override
                              public void onNext(StringResponse stringResponse) {
                                  FetchStringUseCase.this.getUseCaseCallback().onSuccess(new StringResult(stringResponse));
                              }
                          });
    }

    /**
     * Empty marker type that satisfies the use-case request contract.
     */
    public static class StringRequest implements UseCase.RequestValues{

    }

    public static class StringResult implements UseCase.ResponseValues{
        public StringResponse response;

        public StringResult(StringResponse response) {
            this.response = response;
        }

        public StringResponse getResponse() {
            return response;
        }
    }
}

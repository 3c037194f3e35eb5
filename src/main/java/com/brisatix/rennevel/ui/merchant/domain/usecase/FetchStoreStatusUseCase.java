package com.brisatix.rennevel.ui.merchant.domain.usecase;

import com.brisatix.rennevel.data.model.base.StringResponse;

import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;
import app.network.UseCase;
import app.observer.BaseObserver;

import org.jetbrains.annotations.NotNull;

/**
 * Calls skipRealName and reports an empty response. The request carries no fields.
 */
public class FetchStoreStatusUseCase extends LoadingPresenter<FetchStoreStatusUseCase.FetchStatusRequest, FetchStoreStatusUseCase.FetchStatusResponse> {

    @Override
    public void execute(FetchStatusRequest requestValues) {
        MerchantVerificationRepository.getInstance()
                .skipRealName()
                .subscribe(new BaseObserver<StringResponse>() {
                    @Override
                    public void onNext(@NotNull StringResponse stringResponse) {
                        getUseCaseCallback().onSuccess(new FetchStatusResponse());
                    }
                });
    }

    public static class FetchStatusRequest implements UseCase.RequestValues {
    }

    public static class FetchStatusResponse implements UseCase.ResponseValues {

    }
}

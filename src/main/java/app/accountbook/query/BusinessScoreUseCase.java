/*
 * Fetches the business score configuration from MainRepository and passes it to the use case
 * callback, wrapped in a ResponseValue. The request carries no data. Only onNext is overridden, so
 * errors take LoadingObserver's default path. Without observeOn, the callback runs on the
 * repository's emitting thread.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;

import com.brisatix.rennevel.ui.main.domain.model.BusinessScoreConfig;

import org.jetbrains.annotations.NotNull;

public class BusinessScoreUseCase extends LoadingPresenter<BusinessScoreUseCase.RequestValues, BusinessScoreUseCase.ResponseValue> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MainRepository.getInstance().getBusinessScoreConfig().subscribe(new LoadingObserver<BusinessScoreConfig>(this) {
            @Override
            public void onNext(@NotNull BusinessScoreConfig businessScoreConfig) {
                getUseCaseCallback().onSuccess(new ResponseValue((businessScoreConfig)));
            }
        });
    }

    /**
     * Empty marker type: any instance works, since executeUseCase never reads it.
     */
    public static class RequestValues implements UseCase.RequestValues {
    }

    public static class ResponseValue implements UseCase.ResponseValues {
        public final BusinessScoreConfig businessScoreConfig;

        public ResponseValue(BusinessScoreConfig businessScoreConfig) {
            this.businessScoreConfig = businessScoreConfig;
        }

        public BusinessScoreConfig getBusinessScoreConfig() {
            return businessScoreConfig;
        }

    }

}

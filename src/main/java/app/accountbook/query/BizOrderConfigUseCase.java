/*
 * Fetches the list of business order configurations from MainRepository and passes it, unchanged,
 * to the use case callback as a ResponseValue. Errors are left to LoadingObserver because only
 * onNext is overridden. No observeOn is applied, so delivery happens on the repository's emitting
 * thread.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;

import com.brisatix.rennevel.ui.main.domain.model.BizOrderConfig;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BizOrderConfigUseCase extends LoadingPresenter<BizOrderConfigUseCase.RequestValues, BizOrderConfigUseCase.ResponseValue> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        MainRepository.getInstance().getBizOpenOrderConfig().subscribe(new LoadingObserver<List<BizOrderConfig>>(this){
            @Override
            public void onNext(@NotNull List<BizOrderConfig> bizOrderConfigs) {
                getUseCaseCallback().onSuccess(new ResponseValue((bizOrderConfigs)));
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {
        public List<String> storeIds = new ArrayList<>();

        /**
         * Replaces the default empty list with the given one, null included. It returns this so
         * the call can be chained after the constructor.
         */
        public RequestValues setStoreIds(List<String> storeIds) {
            this.storeIds = storeIds;
            return this;
        }
    }
    public static class ResponseValue implements UseCase.ResponseValues {
        /**
         * Holds the list exactly as emitted, and the getter returns that same reference.
         */
        public final List<BizOrderConfig> bizOrderConfigs;

        public ResponseValue(List<BizOrderConfig> bizOrderConfigs) {
            this.bizOrderConfigs = bizOrderConfigs;
        }

        public List<BizOrderConfig> getBizOrderConfigs() {
            return bizOrderConfigs;
        }
    }
}

/*
 * Asks PushVoiceRepository for the store open count and delivers the StoreCount it emits to the
 * use-case callback, wrapped in StoreCountResponse. The request type carries no fields. The
 * LoadingView passed to the constructor is handed to the LoadingObserver created on each
 * execution.
 */
package app.setting.sound2;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.ui.setting.sound.domain.model.StoreCount;

import setting.sound.PushVoiceRepository;

public class FetchStoreCountUseCase extends LoadingPresenter<FetchStoreCountUseCase.StoreCountRequest, FetchStoreCountUseCase.StoreCountResponse> {

    public FetchStoreCountUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(StoreCountRequest requestValues) {
        // Only onNext is overridden, so errors and completion fall back to LoadingObserver, and no
        // thread switch is applied before the callback.
        PushVoiceRepository.getInstance()
                .getStoreOpenCount()
                .subscribe(new LoadingObserver<StoreCount>(this, getLoadingView()) {
                    @Override
                    public void onNext(StoreCount storeCount) {
                        FetchStoreCountUseCase.this.getUseCaseCallback().onSuccess(new StoreCountResponse(storeCount));
                    }
                });
    }

    public static class StoreCountRequest implements UseCase.RequestValues {

        public StoreCountRequest() {
        }
    }

    public static class StoreCountResponse implements UseCase.ResponseValues {

        public StoreCount storeCount;

        public StoreCountResponse(StoreCount storeCount) {
            this.storeCount = storeCount;
        }

        public StoreCount getStoreCount() {
            return storeCount;
        }
    }
}

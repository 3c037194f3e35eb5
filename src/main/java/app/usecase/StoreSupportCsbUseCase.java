/*
 * Looks up a store's CSB support info by store id through GrayRepository and passes it to the
 * use-case callback on the Android main thread. This class overrides executeUseCase, whereas the
 * other use cases here override execute; which of the two a caller reaches is decided by
 * LoadingPresenter. The LoadingObserver is given this presenter with both its loading view and its
 * state view.
 */
package app.usecase;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.service.model.StoreSupportCSBInfo;

import app.data.repo.GrayRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @Description 门店是否支持CSB
 */
public class StoreSupportCsbUseCase extends LoadingPresenter<StoreSupportCsbUseCase.Params, StoreSupportCsbUseCase.Response> {

    public StoreSupportCsbUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(Params params) {
        GrayRepository.getInstance()
                .getStoreCsbInfo(params.getStoreId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<StoreSupportCSBInfo>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(StoreSupportCSBInfo response) {
                        // Every emitted item produces its own Response. The store id comes
                        // unchanged from Params, which fixes it at construction.
                        getUseCaseCallback().onSuccess(new Response(response));
                    }
                });

    }

    public StoreSupportCsbUseCase() {
    }

    public static class Response implements UseCase.ResponseValues {
        public StoreSupportCSBInfo info;

        public Response(StoreSupportCSBInfo info) {
            this.info = info;
        }

        public StoreSupportCSBInfo getInfo() {
            return info;
        }
    }

    public static class Params implements UseCase.RequestValues {
        public final String storeId;

        public Params(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreId() {
            return storeId;
        }
    }
}

/*
 * Calls the visibility check directly on a MainService created by HttpClientManager, not through
 * MainRepository. It subscribes on the IO scheduler and delivers on the Android main thread. The
 * result is wrapped as the store info of a ResponseValue whose boss circle info is null. Errors go
 * to LoadingObserver because only onNext is overridden.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.http.HttpClientManager;
import app.network.UseCase;

import com.brisatix.rennevel.ui.main.domain.MainService;
import com.brisatix.rennevel.ui.main.domain.model.CareSelect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

public class YouzanVisibilityUseCase extends LoadingPresenter<YouzanVisibilityUseCase.RequestValues, YouzanVisibilityUseCase.ResponseValue> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        HttpClientManager.getInstance().createService(MainService.class)
                .checkYouzanVisibility()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<CareSelect>(this) {
                    @Override
                    public void onNext(@NonNull CareSelect storeInfo) {
                        // The first argument is always null here, so getBossCircleInfo returns
                        // null for responses built by this use case.
                        getUseCaseCallback().onSuccess(new ResponseValue(null, storeInfo));
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {

    }

    public static class ResponseValue implements UseCase.ResponseValues {


        public CareSelect bossCircleInfo;
        public CareSelect storeInfo;

        /**
         * Takes the two CareSelect values in the order boss circle info, then store info.
         */
        public ResponseValue(CareSelect bossCircleInfo, CareSelect storeInfo) {
            this.bossCircleInfo = bossCircleInfo;
            this.storeInfo = storeInfo;
        }

        public CareSelect getBossCircleInfo() {
            return bossCircleInfo;
        }

        public CareSelect getStoreInfo() {
            return storeInfo;
        }
    }

}

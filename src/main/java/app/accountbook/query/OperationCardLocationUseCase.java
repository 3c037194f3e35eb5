/*
 * Fetches the operation cards for a location code through MainRepository's V2 list call and
 * delivers them on the Android main thread. Unlike the plain list use case, the response is passed
 * through untouched: no grouping, positioning or caching. Only onNext is overridden, so an error
 * is not replaced by a cached list.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.ui.main.domain.model.OperationCard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

public class OperationCardLocationUseCase extends LoadingPresenter<OperationCardLocationUseCase.RequestValues, OperationCardLocationUseCase.ResponseValue> {

    public OperationCardLocationUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // requestValues must be non-null; its location code is forwarded as given.
        MainRepository.getInstance().getOperationCardListV2(RequestValues.getLocationCode(requestValues))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<OperationCard>(this) {
                    @Override
                    public void onNext(@NonNull OperationCard operationCard) {
                        getUseCaseCallback().onSuccess(new ResponseValue(operationCard));
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * Set once through the constructor; executeUseCase reads it through the static getter.
         */
        public String locationCode;

        public RequestValues(String locationCode){
            this.locationCode = locationCode;
        }

        public static String getLocationCode(RequestValues requestValues){
            return requestValues.locationCode;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValues {
        /**
         * The OperationCard exactly as the repository emitted it.
         */
        public OperationCard operationCard;

        public ResponseValue(OperationCard card) {
            this.operationCard = card;
        }

        public OperationCard getOperationCard() {
            return operationCard;
        }
    }
}

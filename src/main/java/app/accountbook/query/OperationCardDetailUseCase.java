/*
 * Fetches a single operation card by field id and passes it to the use case callback on the
 * Android main thread. There are two constructors: one hands a loading view to LoadingPresenter,
 * the other relies on LoadingPresenter's no-argument constructor. The card is forwarded unchanged.
 * Errors are handled by LoadingObserver because only onNext is overridden.
 */
package app.accountbook.query;

import androidx.annotation.NonNull;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.ui.main.domain.model.OperationCard;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class OperationCardDetailUseCase extends LoadingPresenter<OperationCardDetailUseCase.RequestValues, OperationCardDetailUseCase.ResponseValue> {

    public OperationCardDetailUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // requestValues must be non-null. Its field id goes to getOperationCard as given, with no
        // check for null or empty.
        MainRepository.getInstance().getOperationCard(RequestValues.getFieldId(requestValues))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<OperationCard.Card>(this) {
                    @Override
                    public void onNext(@NonNull OperationCard.Card operatioinCard) {
                        getUseCaseCallback().onSuccess(new ResponseValue(operatioinCard));
                    }
                });

    }

    public OperationCardDetailUseCase() {
    }

    public static class RequestValues implements UseCase.RequestValues {
        public String fieldId;

        public RequestValues(String filedId){
            this.fieldId = filedId;
        }

        public static String getFieldId(RequestValues requestValues){
            return requestValues.fieldId;
        }

    }

    public static class ResponseValue implements UseCase.ResponseValues {
        /**
         * The card exactly as emitted, exposed both as a public field and through getCard.
         */
        public OperationCard.Card card;

        public ResponseValue(OperationCard.Card card) {
            this.card = card;
        }

        public OperationCard.Card getCard() {
            return card;
        }
    }
}

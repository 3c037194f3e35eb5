/*
 * Loads a single ApplicationCard.Card for a product id and forwards it to the use case callback.
 * It mirrors the card list use case, including the same pair of named tracking events before the
 * call and on each result. Here, though, the request carries the product id and the response holds
 * the nested Card type rather than ApplicationCard. The constructor requires a LoadingView, which
 * it hands to the presenter base. Results are observed on the main thread.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;
import app.rx.UiSchedulers;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.ui.main.domain.model.ApplicationCard;

import app.util4.EventTracker;

public class ApplicationCardUseCase extends LoadingPresenter<ApplicationCardUseCase.ApplicationCardRequest, ApplicationCardUseCase.ApplicationCardResponse> {

    public ApplicationCardUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(ApplicationCardUseCase.ApplicationCardRequest requestValues) {
        EventTracker.trackNamedEvent("ATQ_A6");

        MainRepository.getInstance().getApplicationCard(ApplicationCardRequest.getProductId(requestValues))
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApplicationCard.Card>(this) {
                    @Override
                    public void onNext(ApplicationCard.Card response) {
                        EventTracker.trackNamedEvent("ATQ_A7");
                        getUseCaseCallback().onSuccess(new ApplicationCardUseCase.ApplicationCardResponse(response));
                    }
                });
    }

    /**
     * productId is public and mutable, and executeUseCase reads it through getProductId at call
     * time.
     */
    public static class ApplicationCardRequest implements UseCase.RequestValues {

        public String productId;

        public ApplicationCardRequest(String productId) {
            this.productId = productId;
        }

        public static String getProductId(ApplicationCardRequest object) {
            return object.productId;
        }
    }

    public static class ApplicationCardResponse implements UseCase.ResponseValues {

        public ApplicationCard.Card card;

        public ApplicationCardResponse(ApplicationCard.Card card) {
            this.card = card;
        }

        public ApplicationCard.Card getCard() {
            return card;
        }
    }
}

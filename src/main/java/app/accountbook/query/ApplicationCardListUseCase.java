/*
 * Loads the application card data from the repository and forwards it to the use case callback. It
 * tracks one named event before the request and another on each result. A LoadingView must be
 * supplied at construction and goes to the presenter base class, while the LoadingObserver itself
 * is built from the use case only. Results are observed on the main thread. The request is empty,
 * and the response wraps the ApplicationCard as emitted.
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

public class ApplicationCardListUseCase extends LoadingPresenter<ApplicationCardListUseCase.ApplicationCardListRequest, ApplicationCardListUseCase.ApplicationCardListResponse> {

    public ApplicationCardListUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(ApplicationCardListUseCase.ApplicationCardListRequest requestValues) {
        EventTracker.trackNamedEvent("ATQ_A6");

        MainRepository.getInstance().getApplicationCardList()
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApplicationCard>(this) {
                    @Override
                    public void onNext(ApplicationCard response) {
                        // This is tracked once per emission, so a source that emits twice records
                        // the event twice.
                        EventTracker.trackNamedEvent("ATQ_A7");
                        getUseCaseCallback().onSuccess(new ApplicationCardListUseCase.ApplicationCardListResponse(response));
                    }
                });
    }

    public static class ApplicationCardListRequest implements UseCase.RequestValues {

    }

    public static class ApplicationCardListResponse implements UseCase.ResponseValues {

        public ApplicationCard card;

        public ApplicationCardListResponse(ApplicationCard card) {
            this.card = card;
        }

        public ApplicationCard getCard() {
            return card;
        }
    }
}

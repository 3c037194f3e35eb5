/*
 * Fetches the latest unfinished text from the finance repository. execute ignores its empty
 * request and calls getLatestUnfinishedText. A LoadingObserver tied to this presenter and its
 * loading view wraps each StringResponse in a StringQueryResponse and passes it to the callback's
 * onSuccess.
 */
package finance;

import com.brisatix.rennevel.data.model.base.StringResponse;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

public class StringQueryUseCase extends LoadingPresenter<StringQueryUseCase.StringQueryRequest,
        StringQueryUseCase.StringQueryResponse> {

    public StringQueryUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(StringQueryRequest requestValues) {
        FinanceRepository.getInstance()
                .getLatestUnfinishedText()
                .subscribe(new LoadingObserver<StringResponse>(StringQueryUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(StringResponse response) {
                        getUseCaseCallback().onSuccess(new StringQueryResponse(response));
                    }
                });
    }

    public static class StringQueryRequest implements RequestValues {
    }

    public static class StringQueryResponse implements ResponseValues {

        /**
         * The raw StringResponse as emitted; nothing in this class reads the text inside it.
         */
        public final StringResponse response;

        public StringQueryResponse(StringResponse response) {
            this.response = response;
        }

        public StringResponse getResponse() {
            return response;
        }
    }

}

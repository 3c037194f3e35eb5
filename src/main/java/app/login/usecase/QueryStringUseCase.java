/*
 * Fetches a login cipher string from AuthenticateRepository.fetchLoginCipher and returns the whole
 * StringResponse on the main thread inside QueryStringResult. QueryStringParams has no fields,
 * since the request takes no input.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import com.brisatix.rennevel.data.model.base.StringResponse;
import data.login.AuthenticateRepository;

public class QueryStringUseCase extends LoadingPresenter<QueryStringUseCase.QueryStringParams,
        QueryStringUseCase.QueryStringResult> {

    public QueryStringUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    /**
     * Leaves the loading view to the base class's default state; LoadingObserver still receives
     * whatever getLoadingView() returns.
     */
    public QueryStringUseCase() {
    }

    @Override
    public void executeUseCase(QueryStringParams requestValues) {
        AuthenticateRepository.getInstance().fetchLoginCipher().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(StringResponse stringResponse) {
                        getUseCaseCallback().onSuccess(new QueryStringResult(stringResponse));
                    }
                });
    }

    public static class QueryStringParams implements UseCase.RequestValues {
    }

    /**
     * Keeps the StringResponse whole; callers unwrap the string themselves.
     */
    public static class QueryStringResult implements UseCase.ResponseValues {

        public final StringResponse response;

        public QueryStringResult(StringResponse response) {
            this.response = response;
        }

        public StringResponse getResponse() {
            return response;
        }
    }
}

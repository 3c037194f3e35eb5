/*
 * Fetches a single-login reminder text for a token. FetchTokenStringParams holds the token, and
 * executeUseCase passes it to LoginRepository.fetchSingleLoginReminder. The reminder string is
 * unwrapped into FetchTokenStringResult. There is no observeOn, so onNext and onError run on the
 * repository stream's scheduler.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import com.brisatix.rennevel.data.model.base.StringResponse;
import data.login.LoginRepository;

public class FetchTokenStringUseCase extends LoadingPresenter<FetchTokenStringUseCase.FetchTokenStringParams,
        FetchTokenStringUseCase.FetchTokenStringResult> {

    @Override
    public void executeUseCase(FetchTokenStringParams requestValues) {
        LoginRepository.getInstance().fetchSingleLoginReminder(FetchTokenStringParams.getToken(requestValues))
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(StringResponse stringResponse) {
                        // Starts as null so that a null response still produces a result. In that
                        // case the callback receives a FetchTokenStringResult whose info is null
                        // instead of failing.
                        String info = null;
                        if (stringResponse != null) {
                            info = stringResponse.getResult();
                        }
                        getUseCaseCallback().onSuccess(new FetchTokenStringResult(info));
                    }

                    // Failures are passed to super.onError, which handles the loading view and
                    // the use case callback.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public static class FetchTokenStringParams implements UseCase.RequestValues {
        /**
         * Passed to the repository as is; a null token is not rejected here.
         */
        public String token;

        public FetchTokenStringParams(String token) {
            this.token = token;
        }

        public static String getToken(FetchTokenStringParams requestValues) {
            return requestValues.token;
        }
    }

    /**
     * info may be null, as the guard in onNext shows.
     */
    public static class FetchTokenStringResult implements UseCase.ResponseValues {

        public String info;

        public FetchTokenStringResult(String info) {
            this.info = info;
        }

        public String getInfo() {
            return info;
        }
    }
}

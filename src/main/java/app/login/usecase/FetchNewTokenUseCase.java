/*
 * Obtains a new login token. FetchNewTokenParams carries a FetchNewTokenRequest plus connect and
 * read timeouts, and executeUseCase passes all three to LoginRepository.fetchNewToken. The
 * returned LoginInfo reaches the callback on the main thread inside FetchNewTokenResult. Timeouts
 * are set by chaining the params' setters before execution.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import com.brisatix.rennevel.ui.login.domain.model.FetchNewTokenRequest;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import data.login.LoginRepository;

public class FetchNewTokenUseCase extends LoadingPresenter<FetchNewTokenUseCase.FetchNewTokenParams,
        FetchNewTokenUseCase.FetchNewTokenResult> {

    public FetchNewTokenUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(FetchNewTokenParams requestValues) {
        // The timeouts are read from the params when this runs, so setters called after
        // executeUseCase starts have no effect on this request.
        LoginRepository.getInstance().fetchNewToken(FetchNewTokenParams.getRequest(requestValues),
                FetchNewTokenParams.getConnectTimeout(requestValues),
                FetchNewTokenParams.getReadTimeout(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<LoginInfo>(this, getLoadingView()) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        getUseCaseCallback().onSuccess(new FetchNewTokenResult(loginInfo));
                    }
                });

    }

    public static class FetchNewTokenParams implements UseCase.RequestValues {

        public FetchNewTokenRequest request;
        /**
         * Both timeouts start at 0 and stay there unless a setter is called; what 0 means is
         * decided by the repository.
         */
        public int connectTimeout = 0;
        public int readTimeout = 0;

        public FetchNewTokenParams(FetchNewTokenRequest newTokenRequest) {
            request = newTokenRequest;
        }

        public static FetchNewTokenRequest getRequest(FetchNewTokenParams requestValues) {
            return requestValues.request;
        }

        /**
         * Static accessors take the params object, so a null argument throws NullPointerException.
         */
        public static int getConnectTimeout(FetchNewTokenParams requestValues) {
            return requestValues.connectTimeout;
        }

        public static int getReadTimeout(FetchNewTokenParams requestValues) {
            return requestValues.readTimeout;
        }

        /**
         * Returns this so calls chain. For example, new
         * FetchNewTokenParams(req).setConnectTimeout(5000).setReadTimeout(8000) yields params
         * carrying 5000 and 8000.
         */
        public FetchNewTokenParams setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public FetchNewTokenParams setReadTimeout(int readTimeout){
            this.readTimeout = readTimeout;
            return this;
        }
    }

    public static class FetchNewTokenResult implements UseCase.ResponseValues {

        public LoginInfo result;

        public FetchNewTokenResult(LoginInfo loginInfo) {
            result = loginInfo;
        }

        public LoginInfo getResult() {
            return result;
        }
    }
}

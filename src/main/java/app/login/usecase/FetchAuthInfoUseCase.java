/*
 * Fetches an authorization sign string through LoginRepository.getAliPayAuthSign and delivers it
 * on the main thread as a plain String inside FetchAuthInfoResult. The request takes no input, so
 * FetchAuthInfoParams has no fields.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import com.brisatix.rennevel.data.model.base.StringResponse;
import data.login.LoginRepository;

public class FetchAuthInfoUseCase extends LoadingPresenter<FetchAuthInfoUseCase.FetchAuthInfoParams,
        FetchAuthInfoUseCase.FetchAuthInfoResult> {

    public FetchAuthInfoUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(FetchAuthInfoParams requestValues) {
        LoginRepository.getInstance().getAliPayAuthSign()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {

                    @Override
                    public void onNext(StringResponse stringResponse) {
                        // The string is unwrapped here rather than keeping the whole
                        // StringResponse. stringResponse must therefore be non-null, since
                        // getResult() is called on it directly.
                        getUseCaseCallback().onSuccess(
                                new FetchAuthInfoResult(stringResponse.getResult()));
                    }
                });
    }
    public static class FetchAuthInfoParams implements UseCase.RequestValues {
    }

    public static class FetchAuthInfoResult implements UseCase.ResponseValues {

        public String result;

        public FetchAuthInfoResult(String authInfo) {
            this.result = authInfo;
        }

        public String getResult() {
            return result;
        }
    }
}

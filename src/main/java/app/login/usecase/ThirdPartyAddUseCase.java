/*
 * Sends a third-party add request. ThirdPartyAddParams wraps a ThirdPartyAddRequest, and
 * executeUseCase passes it to LoginRepository.addThirdParty. The ThirdPartyInfo returned reaches
 * the callback on the main thread inside ThirdPartyAddResult. The loading view given to the
 * constructor is handed to LoadingObserver along with this use case.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyAddRequest;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyInfo;
import data.login.LoginRepository;

public class ThirdPartyAddUseCase extends LoadingPresenter<ThirdPartyAddUseCase.ThirdPartyAddParams,
        ThirdPartyAddUseCase.ThirdPartyAddResult> {

    public ThirdPartyAddUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(ThirdPartyAddParams requestValues) {
        // observeOn puts both onNext and error delivery on the Android main thread.
        LoginRepository.getInstance().addThirdParty(ThirdPartyAddParams.getRequest(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ThirdPartyInfo>(this, getLoadingView()) {
                    @Override
                    public void onNext(ThirdPartyInfo thirdPartyInfo) {
                        getUseCaseCallback().onSuccess(new ThirdPartyAddResult(thirdPartyInfo));
                    }
                });
    }

    public static class ThirdPartyAddParams implements UseCase.RequestValues {

        /**
         * Public and non-final, so it can be replaced between construction and execution;
         * executeUseCase reads it when it runs.
         */
        public ThirdPartyAddRequest request;

        public ThirdPartyAddParams(ThirdPartyAddRequest thirdPartyAddRequest) {
            request = thirdPartyAddRequest;
        }

        public static ThirdPartyAddRequest getRequest(ThirdPartyAddParams requestValues) {
            return requestValues.request;
        }
    }

    public static class ThirdPartyAddResult implements UseCase.ResponseValues {

        public final ThirdPartyInfo result;

        /**
         * Stores the repository's ThirdPartyInfo as given; getResult returns the same reference.
         */
        public ThirdPartyAddResult(ThirdPartyInfo ThirdPartyInfo) {
            this.result = ThirdPartyInfo;
        }

        public ThirdPartyInfo getResult() {
            return result;
        }
    }
}

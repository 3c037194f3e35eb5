/*
 * Checks a manager password for a given scene. The request packs the password and scene into an
 * immutable map, and executeUseCase sends that map to
 * MerchantVerificationRepository.checkManagerPassword. The response is delivered on the UI
 * scheduler to the use case callback, wrapped in CheckManagerPasswordResult. The presenter's
 * loading view is handed to LoadingObserver along with the presenter.
 */
package app.request;

import app.merchant.verify.MerchantVerificationRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import rx.UiScheduler;
import nullness.NonNullValue;

import com.google.common.collect.ImmutableMap;
import com.brisatix.rennevel.http.model.CheckManagerPassword;

import java.util.Map;

public class CheckManagerPasswordUseCase extends LoadingPresenter<CheckManagerPasswordUseCase.CheckManagerPasswordRequest, CheckManagerPasswordUseCase.CheckManagerPasswordResult> {



    public static class CheckManagerPasswordRequest implements UseCase.RequestValues {
        public Map<String, Object> params;

        public CheckManagerPasswordRequest(String password, String scene) {
            // ImmutableMap.of throws on a null value, so both password and scene must be non-null.
            this.params = ImmutableMap.of("password", password, "scene", scene);
        }

        /**
         * A static accessor with a raw Map return type; executeUseCase passes its result straight
         * to the repository.
         */
        public static Map getParams(CheckManagerPasswordRequest request) {
            return request.params;
        }

    }

    public static class CheckManagerPasswordResult implements UseCase.ResponseValues{

        public CheckManagerPassword result;

        public CheckManagerPasswordResult(CheckManagerPassword result) {
            this.result = result;
        }

        public CheckManagerPassword getResult() {
            return result;
        }
    }


    @Override
    public void executeUseCase(CheckManagerPasswordRequest requestValues) {
        // observeOn moves onNext to the UI scheduler, so the callback can update views directly.
        MerchantVerificationRepository.getInstance()
                .checkManagerPassword(CheckManagerPasswordRequest.getParams(requestValues))
                .observeOn(UiScheduler.get())
                .subscribe(new LoadingObserver<CheckManagerPassword>(this, getLoadingView()) {
                    @Override
                    public void onNext(@NonNullValue CheckManagerPassword checkManagerPassword) {
                        CheckManagerPasswordUseCase.this.getUseCaseCallback().onSuccess(new CheckManagerPasswordResult(checkManagerPassword));
                    }
                });

    }
}

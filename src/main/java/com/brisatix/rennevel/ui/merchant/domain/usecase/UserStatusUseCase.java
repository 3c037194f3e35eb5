/*
 * Fetches an IntegerResponse status for the token held in UserStatusParams through
 * MerchantVerificationRepository.getUserStatus and returns it inside UserStatusResult. The
 * constructor's LoadingView is passed to the LoadingObserver.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import app.ui.loading.LoadingView;
import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.data.model.base.IntegerResponse;

/**
 * Queries the user status with a token supplied in the params rather than the one held by
 * SessionStore.
 */
public class UserStatusUseCase extends LoadingPresenter<UserStatusUseCase.UserStatusParams,
        UserStatusUseCase.UserStatusResult> {

    public UserStatusUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final UserStatusParams requestValues) {
        // The token is passed as stored, and the IntegerResponse is forwarded without its value
        // being read. No observeOn is applied, so onSuccess runs on the thread the repository
        // observable emits on.
        MerchantVerificationRepository.getInstance().getUserStatus(UserStatusParams.getToken(requestValues))
                .subscribe(new LoadingObserver<IntegerResponse>(this,getLoadingView()) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull IntegerResponse userStatusRes) {
                        getUseCaseCallback().onSuccess(new UserStatusResult(userStatusRes));
                    }
                });
    }


    public static class UserStatusResult implements ResponseValues {


        public IntegerResponse status;

        public UserStatusResult(IntegerResponse status) {
            this.status = status;
        }

        public IntegerResponse getStatus() {
            return status;
        }
    }

    public static class UserStatusParams implements RequestValues {

        /**
         * Read at execute time, so assigning it after construction but before execution changes
         * the token sent.
         */
        public String token;

        /**
         * Leaves token null, and that null is what executeUseCase passes to getUserStatus unless
         * the public field is assigned first.
         */
        public UserStatusParams() {
        }

        public UserStatusParams(String token) {
            this.token = token;
        }

        public static String getToken(UserStatusParams params) {
            return params.token;
        }
    }
}

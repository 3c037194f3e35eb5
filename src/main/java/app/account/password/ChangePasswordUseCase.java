/*
 * Sends an old and a new password to PasswordChangeRepository and reports success through the
 * use-case callback once the returned observable emits. The caller builds a ChangePasswordRequest,
 * and executeUseCase reads both strings from it in old-then-new order. The emitted value is
 * discarded, so ChangePasswordResponse carries no data.
 */
package app.account.password;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import setting.password.PasswordChangeRepository;

public class ChangePasswordUseCase extends LoadingPresenter<ChangePasswordUseCase.ChangePasswordRequest, ChangePasswordUseCase.ChangePasswordResponse> {

    public ChangePasswordUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(ChangePasswordRequest requestValues) {
        // No observeOn is applied, so onNext runs on whichever thread the repository observable
        // emits on. Only onNext is overridden, so error and completion handling come from
        // LoadingObserver.
        PasswordChangeRepository.getInstance()
                .changePassword(ChangePasswordRequest.getOldPassword(requestValues), ChangePasswordRequest.getNewPassword(requestValues))
                .subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
                    @Override
                    public void onNext(Object o) {
                        ChangePasswordUseCase.this.getUseCaseCallback().onSuccess(new ChangePasswordResponse());
                    }
                });
    }

    public static class ChangePasswordRequest implements UseCase.RequestValues {
        public final String oldPassword;

        public final String newPassword;

        public ChangePasswordRequest(String oldPassword, String newPassword) {
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
        }

        /**
         * These static accessors take the request as an argument instead of reading from this, so
         * a null request throws a NullPointerException here.
         */
        public static String getOldPassword(ChangePasswordRequest requestValues) {
            return requestValues.oldPassword;
        }

        public static String getNewPassword(ChangePasswordRequest requestValues) {
            return requestValues.newPassword;
        }
    }

    public static class ChangePasswordResponse implements UseCase.ResponseValues {

        public ChangePasswordResponse() {
        }

    }
}

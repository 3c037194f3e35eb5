/*
 * Changes the merchant password through ManagerPasswordRepository, given the old and new password.
 * executeUseCase passes the two strings from OldNewPasswordValues to changeMerchantPassword, old
 * first. It subscribes with a LoadingObserver tied to this presenter's loading view and reports an
 * empty ChangePasswordResponse for each emitted value. Other stream events stay with
 * LoadingObserver.
 */
package app.password;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import password.ManagerPasswordRepository;

public class ChangePasswordUseCase extends LoadingPresenter<ChangePasswordUseCase.OldNewPasswordValues, ChangePasswordUseCase.ChangePasswordResponse> {

    public ChangePasswordUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final OldNewPasswordValues requestValues ) {
        // Argument order is old then new; both are strings, so swapping the getters would still
        // compile but send them reversed.
        ManagerPasswordRepository.getInstance().changeMerchantPassword(OldNewPasswordValues.getOldPassword(requestValues), OldNewPasswordValues.getNewPassword(requestValues)).subscribe(
                new LoadingObserver<Object>(this, getLoadingView() ) {
                    @Override
                    public void onNext(Object value) {
                        ChangePasswordUseCase.this.getUseCaseCallback().onSuccess(new ChangePasswordResponse( ));
                    }

                }
        );
    }

    /**
     * Immutable pair of passwords, read through the static getters when the use case runs.
     */
    public static class OldNewPasswordValues implements UseCase.RequestValues {

        public final String oldPassword;
        public final String newPassword;

        public OldNewPasswordValues(String oldPassword, String newPassword) {
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
        }
        public static String getOldPassword(OldNewPasswordValues values) {
            return values.oldPassword;
        }
        public static String getNewPassword(OldNewPasswordValues values) {
            return values.newPassword;
        }
    }

    public static class ChangePasswordResponse implements UseCase.ResponseValues {



    }
}

/*
 * Changes the staff password by calling StaffApi.setPassword with the password held in the
 * request. Each value the call emits is reported to the use-case callback as an empty
 * ChangePasswordResponse. LoadingObserver ties the subscription to this use case and its loading
 * view.
 */
package app.password2;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.staff.StaffApi;
import app.ui.loading.LoadingView;

/**
 * 更改密码
 */

public class ChangePasswordUseCase extends LoadingPresenter<ChangePasswordUseCase.ChangePasswordRequest, ChangePasswordUseCase.ChangePasswordResponse> {

    public ChangePasswordUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final ChangePasswordRequest requestValues) {
        // The emitted value is ignored. Each onNext counts as success, and errors are left to
        // LoadingObserver.
        StaffApi.getInstance().setPassword(ChangePasswordRequest.getPassword(requestValues))
                .subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
                    @Override
                    public void onNext(Object o) {
                        getUseCaseCallback().onSuccess(new ChangePasswordResponse());
                    }
                });

    }

    public static class ChangePasswordRequest implements UseCase.RequestValues {
        public String password;

        public ChangePasswordRequest(String password) {
            this.password = password;
        }

        /**
         * Static accessor for the password field. A null request throws NullPointerException.
         */
        public static String getPassword(ChangePasswordRequest request) {
            return request.password;
        }
    }

    /**
     * Carries no data; only the fact of success matters.
     */
    public static class ChangePasswordResponse implements UseCase.ResponseValues {
        public ChangePasswordResponse() {

        }
    }
}

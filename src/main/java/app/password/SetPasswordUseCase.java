/*
 * Sends an auth code, a password and a phone number to findPassword on the
 * ManagerPasswordRepository singleton. executeUseCase reads the three strings from
 * SetPasswordValues and subscribes with a LoadingObserver tied to this presenter's loading view.
 * It reports an empty SetPasswordResponse for each emitted value, and other stream events stay
 * with LoadingObserver.
 */
package app.password;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import password.ManagerPasswordRepository;

public class SetPasswordUseCase extends LoadingPresenter<SetPasswordUseCase.SetPasswordValues, SetPasswordUseCase.SetPasswordResponse> {
    public SetPasswordUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final SetPasswordValues requestValues) {
        // Passed as auth code, password, phone, the same order as the SetPasswordValues
        // constructor; all three are strings, so a reordering would still compile.
        ManagerPasswordRepository.getInstance().findPassword(SetPasswordValues.getAuthCode(requestValues),
                SetPasswordValues.getPassword(requestValues),
                SetPasswordValues.getPhone(requestValues)).subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
            @Override
            public void onNext(Object value) {

                getUseCaseCallback().onSuccess(new SetPasswordResponse());

            }
        });
    }





    public static class SetPasswordValues implements UseCase.RequestValues {

        public final String authCode;
        public final String password;
        public final String phone;

        public SetPasswordValues(String authCode, String password, String phone) {
            this.authCode = authCode;
            this.password = password;
            this.phone = phone;
        }
        public static String getAuthCode(SetPasswordValues values) {
            return values.authCode;
        }

        public static String getPassword(SetPasswordValues values) {
            return values.password;
        }

        public static String getPhone(SetPasswordValues values) {
            return values.phone;
        }

    }

    public static class SetPasswordResponse implements UseCase.ResponseValues {



    }
}

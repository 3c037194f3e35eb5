/*
 * Follows the same path as GetAuthQrCodeUseCase: the request goes through applyRetry, is observed
 * on the main thread, and the LoginInfo is wrapped in ResponseValue for the callback. Each
 * executeUseCase call sends exactly one request, so checking again means calling it again.
 */
package app.authorize.usecase;

import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.device.DeviceRepository;
import app.network.UseCase;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Asks once whether the login of the QR code has been authorized on the other terminal
 * (v5/loginDevice/getAuthStatus); the answer is the login result, as after any login.
 */
public class GetAuthStatusUseCase extends LoadingPresenter<GetAuthStatusUseCase.RequestValues, GetAuthStatusUseCase.ResponseValue> {

    @Override
    @SuppressWarnings("unchecked")
    public void executeUseCase(RequestValues requestValues) {
        DeviceRepository repository = DeviceRepository.getInstance();
        repository.applyRetry(repository.service.getAuthStatus(requestValues.qrCode))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<LoginInfo>(this) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        // The LoginInfo is passed on unchanged. Error handling is left to
                        // LoadingObserver.
                        getUseCaseCallback().onSuccess(new ResponseValue(loginInfo));
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * Sent unchanged as the only argument of getAuthStatus.
         */
        public final String qrCode;

        public RequestValues(String qrCode) {
            this.qrCode = qrCode;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValues {
        public final LoginInfo loginInfo;

        public ResponseValue(LoginInfo loginInfo) {
            this.loginInfo = loginInfo;
        }

        public LoginInfo getLoginInfo() {
            return loginInfo;
        }
    }
}

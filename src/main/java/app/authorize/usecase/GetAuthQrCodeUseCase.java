/*
 * Sends one request through DeviceRepository's service, wrapped by its applyRetry, and moves
 * delivery to the main thread. The QR code reaches the use case callback wrapped in ResponseValue.
 * The loading view passed to the constructor goes both to LoadingPresenter and to the observer.
 */
package app.authorize.usecase;

import com.brisatix.rennevel.ui.login.authorize.domain.model.AuthQrCode;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.device.DeviceRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Asks for the QR code that another, already signed-in terminal of the user scans to authorize
 * this device's login (v5/loginDevice/getAuthQrCode).
 */
public class GetAuthQrCodeUseCase extends LoadingPresenter<GetAuthQrCodeUseCase.RequestValues, GetAuthQrCodeUseCase.ResponseValue> {

    /**
     * The same view is handed to the LoadingObserver again in executeUseCase.
     */
    public GetAuthQrCodeUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void executeUseCase(RequestValues requestValues) {
        DeviceRepository repository = DeviceRepository.getInstance();
        // The fingerprint and username go to getAuthQrCode unchanged; nothing here checks them for
        // null or empty. observeOn moves onNext, and so the callback, to the main thread.
        repository.applyRetry(repository.service.getAuthQrCode(requestValues.deviceFingerprint, requestValues.username))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<AuthQrCode>(this, getLoadingView()) {
                    @Override
                    public void onNext(AuthQrCode authQrCode) {
                        // Only onNext is overridden. Errors and completion are left to
                        // LoadingObserver.
                        getUseCaseCallback().onSuccess(new ResponseValue(authQrCode));
                    }
                });
    }

    /**
     * Each call to executeUseCase builds its request from these two values only.
     */
    public static class RequestValues implements UseCase.RequestValues {
        public final String deviceFingerprint;
        public final String username;

        public RequestValues(String deviceFingerprint, String username) {
            this.deviceFingerprint = deviceFingerprint;
            this.username = username;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValues {
        public final AuthQrCode authQrCode;

        public ResponseValue(AuthQrCode authQrCode) {
            this.authQrCode = authQrCode;
        }

        public AuthQrCode getAuthQrCode() {
            return authQrCode;
        }
    }
}

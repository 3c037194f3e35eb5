/*
 * Registers the push configuration. executeUseCase sends the device fingerprint and client id to
 * PushRepository.setPushConfig and subscribes on the IO scheduler. The returned UserTokenInfo is
 * reported through the callback, wrapped in UserTokenResult.
 */
package app.request;

import api.PushRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import scheduler.IoScheduler;

import com.brisatix.rennevel.ui.login.domain.model.UserTokenInfo;

public class UserTokenUseCase extends LoadingPresenter<UserTokenUseCase.UserTokenRequest, UserTokenUseCase.UserTokenResult> {

    public static class UserTokenRequest implements UseCase.RequestValues {

        public String deviceFingerprint;
        public String clientId;

        /**
         * Both values are stored and sent as given; nothing here checks them for null or empty.
         */
        public UserTokenRequest(String device_fingerprint, String client_id) {
            this.deviceFingerprint = device_fingerprint;
            this.clientId = client_id;
        }

        public static String getDeviceFingerprint(UserTokenRequest request) {
            return request.deviceFingerprint;
        }

        public static String getClientId(UserTokenRequest request) {
            return request.clientId;
        }
    }

    public static class UserTokenResult implements UseCase.ResponseValues {

        public UserTokenInfo tokenInfo;

        public UserTokenResult(UserTokenInfo tokenInfo) {
            this.tokenInfo = tokenInfo;
        }

        public UserTokenInfo getTokenInfo() {
            return tokenInfo;
        }

    }

    @Override
    public void executeUseCase(UserTokenRequest requestValues) {
        // subscribeOn moves the subscription onto the IO scheduler. There is no observeOn, so
        // onNext and the callback are not moved to the UI scheduler, and the callback should not
        // touch views directly.
        PushRepository.getInstance()
                .setPushConfig(UserTokenRequest.getDeviceFingerprint(requestValues), UserTokenRequest.getClientId(requestValues))
                .subscribeOn(IoScheduler.get())
                .subscribe(new LoadingObserver<UserTokenInfo>(this) {
                    @Override
                    public void onNext(UserTokenInfo userTokenInfo) {
                        // The token info is handed over unchanged, so a caller reads it through
                        // getTokenInfo on the result.
                        UserTokenUseCase.this.getUseCaseCallback().onSuccess(new UserTokenResult(userTokenInfo));
                    }
                });
    }
}

/*
 * Sends an SMS code and a password to WithdrawRepository.validateToken and reports each value the
 * call emits to the use-case callback, wrapped in a LoginResponse. The LoadingView passed to the
 * constructor goes to the LoadingPresenter base and to the LoadingObserver used for the
 * subscription. Only onNext is overridden, so every other observer event is left to
 * LoadingObserver. LoginRequest carries the two inputs and LoginResponse carries the result
 * untyped.
 */
package app.auth;

import api.WithdrawRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class LoginUseCase extends LoadingPresenter<LoginUseCase.LoginRequest, LoginUseCase.LoginResponse> {

    public LoginUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(LoginRequest requestValues) {
        // The SMS code is passed first and the password second; the static getters read the
        // request's fields directly, so a null request throws NullPointerException here.
        WithdrawRepository.getInstance().validateToken(LoginRequest.getSmsCode(requestValues), LoginRequest.getPassword(requestValues))
                .subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
                    @Override
                    public void onNext(Object value) {
                        // LoginUseCase.this is needed because plain this here is the anonymous
                        // observer; each emitted value causes its own onSuccess call.
                        LoginUseCase.this.getUseCaseCallback().onSuccess(new LoginResponse(value));
                    }
                });
    }


    public static class LoginRequest implements UseCase.RequestValues {
        public String smsCode;
        public String password;

        public LoginRequest(String smsCode, String password){
            this.smsCode = smsCode;
            this.password = password;
        }

        /**
         * Static accessors take the request as an argument rather than being instance methods, so
         * callers pass the same object they are reading.
         */
        public static String getPassword(LoginRequest requestValues) {
            return requestValues.password;
        }

        public static String getSmsCode(LoginRequest requestValues) {
            return requestValues.smsCode;
        }
    }



    public static class LoginResponse implements UseCase.ResponseValues {
        /**
         * Kept as Object because validateToken's emitted value is consumed here without any cast.
         */
        public final Object result;

        public LoginResponse(Object result){
            this.result = result;
        }

        public Object getResult() {
            return result;
        }
    }
}

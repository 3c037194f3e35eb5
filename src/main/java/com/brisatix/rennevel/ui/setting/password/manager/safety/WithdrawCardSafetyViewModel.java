/*
 * Runs the screen's two server checks and reports the outcomes through three LiveData events the
 * fragment observes. submitManagerPassword verifies the withdraw password. On success it posts
 * defaultSignEvent; on failure it runs the base error handling, then posts the parsed message to
 * clearPasswordEvent. verifySmsAndPassword runs a login request with the code and password and
 * posts the result to addBankcardEvent on success. Both run through UseCaseHandler's main instance
 * with the caller's LoadingView, and postValue lets the results be set from any thread while
 * observers receive them on the main thread.
 */
package com.brisatix.rennevel.ui.setting.password.manager.safety;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;
import app.auth.LoginUseCase;
import app.auth.LoginUseCase.LoginRequest;
import app.auth.LoginUseCase.LoginResponse;
import error.ErrorMessageParser;
import withdraw.password.VerifyWithdrawPasswordUseCase;
import withdraw.password.VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordRequest;
import withdraw.password.VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordResponse;

public class WithdrawCardSafetyViewModel extends ViewModel {

    public MutableLiveData<String> clearPasswordEvent = new MutableLiveData<>();

    public MutableLiveData<Object> addBankcardEvent = new MutableLiveData<>();

    public MutableLiveData<Object> defaultSignEvent = new MutableLiveData<>();

    public void submitManagerPassword(String password, LoadingView loadingView){
        UseCaseHandler.getMainInstance().execute(
                new VerifyWithdrawPasswordUseCase(loadingView),
                new VerifyWithdrawPasswordRequest(password),
                new ErrorHandlingObserver<VerifyWithdrawPasswordResponse>() {
                    @Override
                    public void onSuccess(VerifyWithdrawPasswordResponse response) {
                        // The value true is only a signal; the fragment's observer ignores it.
                        defaultSignEvent.postValue(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The fragment treats any value here as a request to clear the password
                        // grid.
                        clearPasswordEvent.postValue(ErrorMessageParser.parse(throwable));
                    }
                });
    }

    public MutableLiveData<Object> getDefaultSignEvent(){
        return defaultSignEvent;
    }

    public MutableLiveData<String> getClearPasswordEvent() {
        return clearPasswordEvent;
    }

    public MutableLiveData<Object> getAddBankcardEvent(){
        return addBankcardEvent;
    }

    public void verifySmsAndPassword(String smsCode, String password, LoadingView loadingView){
        UseCaseHandler.getMainInstance().execute(
                new LoginUseCase(loadingView),
                new LoginRequest(smsCode, password),
                new ErrorHandlingObserver<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // The result stays stored in the LiveData, which is why the fragment skips
                        // a value already present when it subscribes.
                        addBankcardEvent.postValue(response.getResult());
                    }
                });
    }
}

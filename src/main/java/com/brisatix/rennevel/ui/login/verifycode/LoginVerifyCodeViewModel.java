/*
 * Requests a login verification code for a mobile number and checks a code the user typed, passing
 * each outcome to the screen through three LiveData fields. Every call builds a request object,
 * runs a use case on UseCaseHandler's main instance with the caller's LoadingView, and turns the
 * observer's success or error into postValue calls. Sends fill sendAuthCodeResult and checks fill
 * validateAuthCodeResult. Failure text from either flow goes to the shared errorMessage, so one
 * observer of it sees errors from both.
 */
package com.brisatix.rennevel.ui.login.verifycode;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.login.domain.model.AuthCode;
import com.brisatix.rennevel.ui.login.domain.model.SendAuthCodeRequest;
import com.brisatix.rennevel.ui.login.domain.model.ValidateAuthCodeRequest;

import app.login.usecase.SendAuthCodeUseCase;
import app.login.usecase.SendAuthCodeV2UseCase;
import app.login.usecase.ValidateAuthCodeIdUseCase;
import app.login.usecase.ValidateAuthCodeUseCase;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

public class LoginVerifyCodeViewModel extends ViewModel {

    /**
     * Written only through postValue, so values can come from a background callback. If several
     * values are posted before the main thread runs, observers may see only the last one.
     */
    public MutableLiveData<AuthCode> sendAuthCodeResult = new MutableLiveData<>();
    /**
     * Holds the valid id after a successful check and null after a failed one, so observers must
     * treat null as failure.
     */
    public MutableLiveData<String> validateAuthCodeResult = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MutableLiveData<AuthCode> getSendAuthCodeResult() {
        return sendAuthCodeResult;
    }

    /**
     * Returns the same instance as the public field, so observing either one gets identical
     * updates.
     */
    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<String> getValidateAuthCodeResult() {
        return validateAuthCodeResult;
    }

    /**
     * The result arrives asynchronously through the LiveData fields; this method returns nothing
     * itself.
     */
    public void sendAuthCode(String mobile, String scene, LoadingView loadingView) {
        SendAuthCodeRequest request = new SendAuthCodeRequest()
                .setIdentifier(mobile)
                .setScene(scene);

        UseCaseHandler.getMainInstance().execute(new SendAuthCodeUseCase(loadingView),
                new SendAuthCodeUseCase.SendAuthCodeParams(request),
                new ErrorHandlingObserver<SendAuthCodeUseCase.SendAuthCodeResult>() {
                    @Override
                    public void onSuccess(SendAuthCodeUseCase.SendAuthCodeResult response) {
                        AuthCode authCode = response.getResult();
                        // A successful call is not enough. When the AuthCode reports it was not
                        // really sent, the server's msg goes to errorMessage, or a fixed fallback
                        // text if msg is null or empty, and sendAuthCodeResult is left untouched.
                        if (!authCode.isRealSend()) {
                            errorMessage.postValue(!TextUtils.isEmpty(authCode.getMsg()) ? authCode.getMsg() : "验证码发送失败");
                        } else {
                            sendAuthCodeResult.postValue(authCode);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // getMessage() can be null, in which case a null error text is posted.
                        errorMessage.postValue(throwable.getMessage());
                    }
                });
    }

    /**
     * 发送验证码
     */
    public void sendAuthCodeAlt(String mobile, String scene, LoadingView loadingView) {
        SendAuthCodeRequest request = new SendAuthCodeRequest()
                .setIdentifier(mobile)
                .setScene(scene);

        // Handles the result exactly as sendAuthCode does; only the use case and its param and
        // result types differ.
        UseCaseHandler.getMainInstance().execute(new SendAuthCodeV2UseCase(loadingView),
                new SendAuthCodeV2UseCase.SendAuthCodeV2Params(request),
                new ErrorHandlingObserver<SendAuthCodeV2UseCase.SendAuthCodeV2Result>() {
                    @Override
                    public void onSuccess(SendAuthCodeV2UseCase.SendAuthCodeV2Result response) {
                        AuthCode authCode = response.getResult();
                        if (!authCode.isRealSend()) {
                            errorMessage.postValue(!TextUtils.isEmpty(authCode.getMsg()) ? authCode.getMsg() : "验证码发送失败");
                        } else {
                            sendAuthCodeResult.postValue(authCode);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        errorMessage.postValue(throwable.getMessage());
                    }
                });
    }

    /**
     * authId goes into the request as the send id and verifyCode as the code; on success the
     * response's valid id is posted.
     */
    public void validateAuthCode(String mobile, String authId, String verifyCode, String scene, LoadingView loadingView) {
        ValidateAuthCodeRequest request = new ValidateAuthCodeRequest()
                .setIdentifier(mobile)
                .setSendId(authId)
                .setAuthCode(verifyCode)
                .setScene(scene);

        UseCaseHandler.getMainInstance().execute(new ValidateAuthCodeUseCase(loadingView),
                new ValidateAuthCodeUseCase.ValidateAuthCodeRequestValues(request),
                new ErrorHandlingObserver<ValidateAuthCodeUseCase.ValidateAuthCodeResponse>() {
                    @Override
                    public void onSuccess(ValidateAuthCodeUseCase.ValidateAuthCodeResponse response) {
                        validateAuthCodeResult.postValue(response.getValidId());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Posting null clears any earlier valid id, so an observer of the result
                        // learns of the failure even if it ignores errorMessage.
                        validateAuthCodeResult.postValue(null);
                        errorMessage.postValue(throwable.getMessage());
                    }
                });
    }

    public void validateAuthCodeAlt(String mobile, String authId, String verifyCode, String scene, LoadingView loadingView) {
        ValidateAuthCodeRequest request = new ValidateAuthCodeRequest()
                .setIdentifier(mobile)
                .setSendId(authId)
                .setAuthCode(verifyCode)
                .setScene(scene);

        // Mirrors validateAuthCode through ValidateAuthCodeIdUseCase, with identical result and
        // error posting.
        UseCaseHandler.getMainInstance().execute(new ValidateAuthCodeIdUseCase(loadingView),
                new ValidateAuthCodeIdUseCase.ValidateAuthCodeIdRequestValues(request),
                new ErrorHandlingObserver<ValidateAuthCodeIdUseCase.ValidateAuthCodeIdResponse>() {
                    @Override
                    public void onSuccess(ValidateAuthCodeIdUseCase.ValidateAuthCodeIdResponse response) {
                        validateAuthCodeResult.postValue(response.getValidId());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        validateAuthCodeResult.postValue(null);
                        errorMessage.postValue(throwable.getMessage());
                    }
                });
    }
}

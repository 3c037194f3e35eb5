/*
 * Holds the results of the staff password-reset screen as three LiveData fields that
 * ResetPasswordFragment observes. resetPassword runs ChangePasswordUseCase through the main
 * UseCaseHandler and posts true to resetSuccess or a parsed message to errorMessage.
 * fetchUserStatus runs UserStatusUseCase and posts the returned status code to userStatus. Every
 * value is sent with postValue, so observers receive it on the main thread whichever thread the
 * callback runs on.
 */
package com.brisatix.rennevel.ui.staff.resetPassword;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.merchant.domain.usecase.ChangePasswordUseCase;
import com.brisatix.rennevel.ui.merchant.domain.usecase.UserStatusUseCase;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;

import error.ErrorMessageParser;

public class ResetPassWordViewModel extends ViewModel {
    public MutableLiveData<Boolean> resetSuccess = new MutableLiveData<>();
    public MutableLiveData<Integer> userStatus = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<Boolean> getResetSuccess() {
        return resetSuccess;
    }

    /**
     * The fragment calls this after a successful reset that came from the login flow. onError is
     * not overridden here, so a failed status fetch leaves errorMessage untouched and goes to
     * ErrorHandlingObserver's own handling.
     */
    public void fetchUserStatus(LoadingView loadingView, String token) {
        UseCaseHandler.getMainInstance().execute(new UserStatusUseCase(loadingView), new UserStatusUseCase.UserStatusParams(token), new ErrorHandlingObserver<UserStatusUseCase.UserStatusResult>() {
            @Override
            public void onSuccess(UserStatusUseCase.UserStatusResult response) {
                // Unwraps the nested status result into the Integer that the fragment passes to
                // RealNameFaceManager.dispatchStatus.
                userStatus.postValue(response.getStatus().getResult());
            }
        });
    }

    public MutableLiveData<Integer> getUserStatus() {
        return userStatus;
    }

    /**
     * Any throwable becomes display text through ErrorMessageParser, which the fragment then shows
     * in its tip line in the error colour.
     */
    public final void postError(Throwable t) {
        errorMessage.postValue(ErrorMessageParser.parse(t));
    }

    public void resetPassword(LoadingView loadingView, String token, String password) {
        UseCaseHandler.getMainInstance().execute(new ChangePasswordUseCase(loadingView), new ChangePasswordUseCase.ChangePasswordRequest(token, password), new ErrorHandlingObserver<ChangePasswordUseCase.ChangePasswordResponse>() {
            @Override
            public void onSuccess(ChangePasswordUseCase.ChangePasswordResponse response) {
                // Only the fact of success is reported; the response body is not read.
                resetSuccess.postValue(true);
            }

            @Override
            public void onError(Throwable e) {
                // Failures go through postError, so they end up in the fragment's tip text and not
                // in the observer's default handling.
                postError(e);
            }
        });
    }
}

/*
 * Holds the manager-password requests and their results for the fragment. Each public action
 * builds a request, runs it through the main UseCaseHandler and posts the outcome to a LiveData
 * stream that the fragment observes. Errors post a parsed message before the false result, so the
 * error tip and the failure handler both respond.
 */
package com.brisatix.rennevel.ui.setting.password.manager.newer;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.password.ChangeManagerPasswordUseCase;

import app.password.ResetPasswordUseCase;

import com.brisatix.rennevel.cache.UserCache;
import com.brisatix.rennevel.ui.merchant.domain.usecase.UserStatusUseCase;
import com.brisatix.rennevel.ui.merchant.domain.usecase.SubmitStoreAuthUseCase;
import com.brisatix.rennevel.ui.setting.domain.model.ChangeManagerPasswordReq;
import com.brisatix.rennevel.ui.setting.domain.model.DeleteMerchantUserV2Request;
import com.brisatix.rennevel.ui.setting.password.login.reset.domain.model.FindPasswordV2Request;
import com.brisatix.rennevel.ui.setting.password.manager.old.ChangeManagerPasswordActivity;

import app.network.UseCaseHandler;

import app.staff4.DeleteMerchantUserUseCase;

import app.base.usecase.ErrorHandlingObserver;

import error.ErrorMessageParser;

import app.ui.loading.LoadingView;

public class NewManagerPasswordViewModel extends ViewModel {

    /**
     * No method shown here posts to this stream.
     */
    private MutableLiveData<Boolean> changeResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> updateResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();
    /**
     * Written by three actions: recovery, store-authorisation submission, and a change made from
     * the old change-password screen.
     */
    private MutableLiveData<Boolean> resetResult = new MutableLiveData<>();
    private MutableLiveData<Integer> userStatus = new MutableLiveData<>();
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();

    /**
     * The result stream depends on the mode: a from equal to the simple class name
     * ChangeManagerPasswordActivity posts to resetResult, so the fragment's result-page handler
     * runs, while any other value, including null, posts to updateResult.
     */
    public void changeManagerPassword(String from, String oldPwd, String newPwd, LoadingView loadingView) {
        ChangeManagerPasswordReq changeReq = new ChangeManagerPasswordReq()
                .setOldPassword(oldPwd)
                .setNewPassword(newPwd);
        UseCaseHandler.getMainInstance().execute(new ChangeManagerPasswordUseCase(loadingView), new ChangeManagerPasswordUseCase.ChangeManagerPasswordValues(changeReq),
                new ErrorHandlingObserver<ChangeManagerPasswordUseCase.ChangeManagerPasswordResponse>() {
                    @Override
                    public void onSuccess(ChangeManagerPasswordUseCase.ChangeManagerPasswordResponse changeManagerPasswordResponse) {
                        if (ChangeManagerPasswordActivity.class.getSimpleName().equals(from)) {
                            resetResult.postValue(true);
                        } else {
                            updateResult.postValue(true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // postValue may be called off the main thread; if several posts land
                        // before the main thread runs, observers see only the last value.
                        postErrorMessage(throwable);
                        if (ChangeManagerPasswordActivity.class.getSimpleName().equals(from)) {
                            resetResult.postValue(false);
                        } else {
                            updateResult.postValue(false);
                        }
                    }
                });
    }

    public void deleteMerchantUser(String validId, String password, LoadingView loadingView) {
        DeleteMerchantUserV2Request request = new DeleteMerchantUserV2Request()
                .setValidId(validId)
                .setPassword(password);
        UseCaseHandler.getMainInstance().execute(new DeleteMerchantUserUseCase(loadingView),
                new DeleteMerchantUserUseCase.DeleteUserRequest(request).withGroup(UserCache.getInstance().getUser().isGroupSuperAdmin()),
                new ErrorHandlingObserver<DeleteMerchantUserUseCase.DeleteUserResponse>() {
                    @Override
                    public void onSuccess(DeleteMerchantUserUseCase.DeleteUserResponse deleteUserResponse) {
                        // The server's own boolean is forwarded, so a success callback can still
                        // post false.
                        deleteResult.postValue(deleteUserResponse.getResult());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        postErrorMessage(throwable);
                        deleteResult.postValue(false);
                    }
                });
    }

    /**
     * Builds the findPasswordV2 body from the identifier, validation id, face-check flag and new
     * password, and reports to resetResult either way.
     */
    public void resetLoginPassword(String identifier, String validId, String password, boolean isCheckByFace, LoadingView loadingView) {
        FindPasswordV2Request findPasswordV2Request = new FindPasswordV2Request()
                .setIdentifier(identifier)
                .setValidId(validId)
                .setCheckByFace(isCheckByFace)
                .setNewPassword(password);

        UseCaseHandler.getMainInstance().execute(new ResetPasswordUseCase(loadingView), new ResetPasswordUseCase.ResetPasswordValues(findPasswordV2Request),
                new ErrorHandlingObserver<ResetPasswordUseCase.ResetPasswordResponse>() {
                    @Override
                    public void onSuccess(ResetPasswordUseCase.ResetPasswordResponse resetPasswordResponse) {
                        resetResult.postValue(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        postErrorMessage(throwable);
                        resetResult.postValue(false);
                    }
                });
    }

    public MutableLiveData<Boolean> getChangeResult() {
        return changeResult;
    }

    /**
     * Despite its name, this returns the stream that the deletion result goes to.
     */
    public MutableLiveData<Boolean> getLogoutResult() {
        return deleteResult;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<Boolean> getUpdateResultLive() {
        return updateResult;
    }

    public MutableLiveData<Boolean> getResetResultLive() {
        return resetResult;
    }

    /**
     * Only onSuccess is overridden here, so no status is posted when the request fails.
     */
    public void fetchUserStatus(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new UserStatusUseCase(loadingView), new UserStatusUseCase.UserStatusParams(),
                new ErrorHandlingObserver<UserStatusUseCase.UserStatusResult>() {
                    @Override
                    public void onSuccess(UserStatusUseCase.UserStatusResult userStatusResult) {
                        userStatus.postValue(userStatusResult.getStatus().getResult());
                    }
                });
    }

    public MutableLiveData<Integer> getUserStatusLive() {
        return userStatus;
    }

    private void postErrorMessage(Throwable throwable) {
        errorMessage.postValue(ErrorMessageParser.parse(throwable));
    }

    /**
     * statusView goes into the request constructor together with the password. The face id is set
     * only when non-empty, so an absent one leaves the request's own default.
     */
    public void resetManagerPassword(String managerPassword, boolean statusView, String faceId, boolean isCheckCompliance, LoadingView loadingView) {
        SubmitStoreAuthUseCase.SubmitRequest submitRequest = new SubmitStoreAuthUseCase.SubmitRequest(managerPassword, statusView);
        if(!TextUtils.isEmpty(faceId)){
            submitRequest.setFaceId(faceId);
        }
        submitRequest.setCheckCompliance(isCheckCompliance);
        UseCaseHandler.getMainInstance().execute(new SubmitStoreAuthUseCase(loadingView), submitRequest,
                new ErrorHandlingObserver<SubmitStoreAuthUseCase.SubmitResponse>() {
                    @Override
                    public void onSuccess(SubmitStoreAuthUseCase.SubmitResponse submitResponse) {
                        resetResult.postValue(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        postErrorMessage(throwable);
                        resetResult.postValue(false);

                    }
                });
    }

}

/*
 * Runs the merchant-user deletion check and reports its outcome as LiveData. checkPassword packs
 * validId and password into a DeleteMerchantUserV2Request and executes DeleteMerchantUserUseCase
 * on the main UseCaseHandler with the caller's loading view. The observer posts the response's
 * result on success and false on error, and CheckPasswordFragment reads it through getResult.
 * resultOf and getResult return the same checkResult instance.
 */
package com.brisatix.rennevel.ui.setting.checkPassword;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.ui.setting.domain.model.DeleteMerchantUserV2Request;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

import app.staff4.DeleteMerchantUserUseCase;

import toast.ToastUtils;

public class CheckPasswordViewModel extends ViewModel {

    public MutableLiveData<Boolean> checkResult = new MutableLiveData<>();

    public void checkPassword(String validId, String password, LoadingView loadingView) {
        DeleteMerchantUserV2Request request = new DeleteMerchantUserV2Request()
                .setValidId(validId)
                .setPassword(password);
        User user = UserSessionCache.getInstance().getUser();
        UseCaseHandler.getMainInstance().execute(
                new DeleteMerchantUserUseCase(loadingView),
                new DeleteMerchantUserUseCase.DeleteUserRequest(request)
                        .withGroup(user != null && user.isGroupSuperAdmin()),
                new ErrorHandlingObserver<DeleteMerchantUserUseCase.DeleteUserResponse>() {
                    @Override
                    public void onSuccess(DeleteMerchantUserUseCase.DeleteUserResponse value) {
                        resultOf(CheckPasswordViewModel.this).postValue(value.getResult());
                        // A false result also shows an error toast, on top of the posted false.
                        if (!value.getResult()) {
                            ToastUtils.showErrorToast("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then false is posted so
                        // the fragment takes its failure path.
                        super.onError(e);
                        resultOf(CheckPasswordViewModel.this).postValue(false);
                    }
                }
        );
    }

    /**
     * Returns the raw type, so postValue through it is unchecked.
     */
    public static MutableLiveData resultOf(CheckPasswordViewModel viewModel) {
        return viewModel.checkResult;
    }

    public MutableLiveData<Boolean> getResult() {
        return checkResult;
    }
}

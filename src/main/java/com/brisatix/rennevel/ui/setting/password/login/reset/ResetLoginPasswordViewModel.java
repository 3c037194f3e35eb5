/*
 * Builds a find-password request from the identifier, valid id, new password and face flag. It
 * runs the request through ResetPasswordPresenter on the main UseCaseHandler, using the supplied
 * loading view. On success it logs a success event through LocationUseCase and routes to a result
 * page. On failure it posts a parsed message to errorMessage, which the fragment observes, and
 * logs a failure event.
 */
package com.brisatix.rennevel.ui.setting.password.login.reset;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;
import com.brisatix.rennevel.ui.setting.password.login.reset.domain.model.FindPasswordV2Request;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

import app.resetpassword.ResetPasswordPresenter;

import error.ErrorMessageParser;

import router.Router;

public class ResetLoginPasswordViewModel extends ViewModel {

    /**
     * Holds the latest parsed error text; the fragment shows each new value in its error tip.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * 重置登录密码
     */
    public void resetPassword(Context context,String phone, String validId, String newPassword,boolean
            checkByFace, LoadingView loadingView) {

        FindPasswordV2Request request = new FindPasswordV2Request().setIdentifier(phone)
                .setValidId(validId)
                .setNewPassword(newPassword).setCheckByFace(checkByFace);
        UseCaseHandler.getMainInstance()
                .execute(new ResetPasswordPresenter(loadingView), new ResetPasswordPresenter.ResetPasswordRequest(request), new ErrorHandlingObserver<ResetPasswordPresenter.ResetPasswordResponse>() {
                    @Override
                    public void onSuccess(ResetPasswordPresenter.ResetPasswordResponse data) {
                        showSuccessAndExit(context);
                    }


                    @Override
                    public void onError(Throwable data) {
                        // postValue delivers the message on the main thread whatever thread this
                        // callback runs on; values posted in quick succession may collapse into
                        // the last one.
                        getErrorMessage().postValue(ErrorMessageParser.parse(data));
                        // The failure event is logged without an observer for its result.
                        UseCaseHandler.getMainInstance()
                                .execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改登录密码", "失败"), null);
                    }
                });
    }

    public final void showSuccessAndExit(Context context) {
        UseCaseHandler.getMainInstance()
                .execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改登录密码", "成功"), null);
        // The result page gets a message, a description, a title and isLogout set to true, all
        // through route extras on the given context.
        Router.getInstance().build("wsweex://local/action/result").withString("msg", "设置成功").withString("desc", "您已成功更换登录密码，请重新登录")
                .withBoolean("isLogout", true)
                .withString("title", "重置登录密码")
                .navigation(context);

    }

}

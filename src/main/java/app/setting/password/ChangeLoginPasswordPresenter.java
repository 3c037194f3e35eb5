/*
 * Drives the change-login-password screen for its fragment. changePassword runs
 * ChangePasswordUseCase on the main UseCaseHandler with the fragment's loading view. On success it
 * routes to a result page flagged for logout; on failure it posts a parsed error message into the
 * view model the fragment also reads. Both outcomes also run LocationUseCase with the page title
 * and an outcome marker and no callback. navigateToAuthCode separately opens the auth-code page.
 */
package app.setting.password;

import android.os.Bundle;

import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;
import com.brisatix.rennevel.ui.setting.password.login.change.ChangeLoginPasswordFragment;
import com.brisatix.rennevel.ui.setting.password.login.change.ChangeLoginPasswordViewModel;

import app.account.password.ChangePasswordUseCase;
import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import error.ErrorMessageParser;
import router.Router;

public class ChangeLoginPasswordPresenter extends ActivityPresenter<ChangeLoginPasswordFragment> {

    public final ChangeLoginPasswordViewModel viewModel;

    public ChangeLoginPasswordPresenter(ChangeLoginPasswordFragment controller) {
        super(controller);
        // Fetched from the fragment's own ViewModelProvider, so the fragment asking that provider
        // for the same class gets this instance and sees errors posted here.
        viewModel = getController().getViewModelProvider().get(ChangeLoginPasswordViewModel.class);
    }

    /**
     * Bundles the phone with a fixed from value of ResetPassword and starts the /page/auth_code
     * route with the presenter's context.
     */
    public void navigateToAuthCode(String phone) {
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("from", "ResetPassword");
        Router.getInstance()
                .to("/page/auth_code")
                .withBundle(args)
                .start(getContext());
    }

    /**
     * The old and new passwords go into the request as given; nothing here checks them before the
     * use case runs.
     */
    public void changePassword(String oldPassword, String newPassword) {
        UseCaseHandler.getMainInstance().execute(new ChangePasswordUseCase(getController().getLoadingView()),
                new ChangePasswordUseCase.ChangePasswordRequest(oldPassword, newPassword),
                new ErrorHandlingObserver<ChangePasswordUseCase.ChangePasswordResponse>() {
                    @Override
                    public void onSuccess(ChangePasswordUseCase.ChangePasswordResponse changePasswordResponse) {
                        handleChangeSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        handleChangeError(throwable);
                        // Runs after the error has been posted; the null callback means nothing
                        // observes the outcome of this call.
                        UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改登录密码", "失败"), null);
                    }
                });
    }
    private void handleChangeSuccess() {
        onChangeSucceeded();
    }

    private void handleChangeError(Throwable throwable) {
        postError(throwable);
    }

    private void onChangeSucceeded() {
        // Records the success marker first, then opens the local result route with a message, a
        // description, the title and isLogout set to true.
        UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改登录密码", "成功"), null);
        Router.getInstance()
                .to("wsweex://local/action/result")
                .withString("msg","设置成功")
                .withString("desc","您已成功更换登录密码，请重新登录")
                .withBoolean("isLogout", true)
                .withString("title", "修改登录密码")
                .start(getContext());
    }

    private void postError(Throwable throwable) {
        // postValue may be called off the main thread; LiveData observers get the parsed message
        // on the main thread, and only the latest value if several are posted before it is
        // delivered.
        viewModel.getErrorLiveData().postValue(ErrorMessageParser.parse(throwable));
    }

}

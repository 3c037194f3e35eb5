/*
 * Presenter behind the reset-login-password fragment. It sends the new password through
 * ChangePasswordUseCase, optionally with a face id and a compliance check, or performs the
 * phone-number change through UsersRepository. Both success paths open the Weex result page with
 * isLogout set and a message asking the user to log in again. Failures are turned into a message
 * by ErrorMessageParser and posted to the ViewModel's error LiveData, and password resets also log
 * a success or failure event through LocationUseCase.
 */
package app.password3;

import api.UsersRepository;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;

import error.ErrorMessageParser;

import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;
import com.brisatix.rennevel.ui.merchant.domain.usecase.ChangePasswordUseCase;
import com.brisatix.rennevel.ui.setting.password.login.reset.ResetLoginPasswordFragment;
import com.brisatix.rennevel.ui.setting.password.login.reset.ResetLoginPasswordViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import router.Router;

public class ResetLoginPasswordPresenter extends ActivityPresenter<ResetLoginPasswordFragment> {
    /**
     * Taken from the controller's ViewModelProvider, so it is the ResetLoginPasswordViewModel
     * instance that provider holds for the fragment.
     */
    public final ResetLoginPasswordViewModel viewModel;

    /**
     * The last step of changing the bound phone: the new number's SMS code (verifyCode) and the
     * manager password checked on the step before (verifyCode1) move the account to the new number
     * with the new login password; the user then signs in again with them.
     */
    public void changeCellphone(String oldCellPhone, String newCellPhone, String newLoginPwd, String verifyCode, String verifyCode1) {
        // After observeOn, both the navigation and any error passed to postError run on the main
        // thread.
        UsersRepository.getInstance().changeCellphone(oldCellPhone, newCellPhone, newLoginPwd, verifyCode, verifyCode1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> Router.getInstance().build("wsweex://local/action/result")
                        .withString("msg", "设置成功")
                        .withString("desc", "您已成功更换登录手机号，请重新登录")
                        .withBoolean("isLogout", true)
                        .withString("title", "更换手机号")
                        .navigate(getContext()), this::postError);
    }

    public ResetLoginPasswordPresenter(ResetLoginPasswordFragment controller) {
        super(controller);
        // Has to come after super(controller), because getController() is what reaches the
        // fragment's ViewModelProvider.
        viewModel = getController().getViewModelProvider().get(ResetLoginPasswordViewModel.class);
    }

    public final void postError(Throwable e) {
        // postValue may be called from any thread, and observers receive the message on the main
        // thread.
        viewModel.getErrorMessage().postValue(ErrorMessageParser.parse(e));
    }

    public void resetPassword(String loginPwd, String faceId, boolean enableCompliance) {
        ChangePasswordUseCase.ChangePasswordRequest request = new ChangePasswordUseCase.ChangePasswordRequest(loginPwd);
        request.setCheckCompliance(enableCompliance);
        request.setFaceId(faceId);
        UseCaseHandler.getMainInstance().execute(new ChangePasswordUseCase(getController().getLoadingView()), request,
                new ErrorHandlingObserver<ChangePasswordUseCase.ChangePasswordResponse>() {
                    @Override
                    public void onSuccess(ChangePasswordUseCase.ChangePasswordResponse response) {
                        showResetSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        postError(e);
                        // After the error message is posted, a failure event for the login
                        // password change is sent through LocationUseCase.
                        UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改登录密码", "失败"), null);
                    }
                });
    }

    public final void showResetSuccess() {
        // Logs the success event before opening the result page; changeCellphone sends no such
        // event.
        UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改登录密码", "成功"), null);
        Router.getInstance().build("wsweex://local/action/result")
                .withString("msg", "设置成功")
                .withString("desc", "您已成功更换登录密码，请重新登录")
                .withBoolean("isLogout", true)
                .withString("title", "重置登录密码")
                .navigate(getContext());
    }
}

/*
 * Runs the auth-code step of several phone-verification flows. sendAuthCodeForScene maps the
 * caller's "from" tag to a server scene and sends a code; verifyAuthCode or submitAuthCode then
 * checks the entered code. On success, both hand off to navigateToNextPage, which reads the same
 * "from" tag from the view's arguments to choose the next route. Every network call runs on the
 * main UseCaseHandler with the controller's loading view, and navigation happens only from an
 * onSuccess callback.
 */
package app.authcode;

import android.os.Bundle;
import android.text.TextUtils;

import com.brisatix.rennevel.ui.login.domain.model.AuthCode;
import com.brisatix.rennevel.ui.login.domain.model.SendAuthCodeRequest;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeFragment;

import app.auth3.BindCellphoneUseCase;
import app.auth3.PhoneAuthUseCase;
import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.build.ValueCallback2;
import app.login.usecase.SendAuthCodeUseCase;
import app.network.UseCaseHandler;
import router.Router;

/**
 * 输入验证码逻辑
 */
public class AuthCodePresenter extends ActivityPresenter<AuthCodeFragment> {
    public AuthCodePresenter(AuthCodeFragment controller) {
        super(controller);
    }

    /**
     * Checks the phone number and code with PhoneAuthUseCase. Only onSuccess is overridden, so the
     * error path never navigates.
     */
    public void verifyAuthCode(String cellphone, String authCode) {
        PhoneAuthUseCase useCase = new PhoneAuthUseCase(getController().getLoadingView());
        UseCaseHandler.getMainInstance().execute(useCase, new PhoneAuthUseCase.PhoneAuthRequest(cellphone,authCode),new ErrorHandlingObserver<PhoneAuthUseCase.PhoneAuthResponse>(){
            @Override
            public void onSuccess(PhoneAuthUseCase.PhoneAuthResponse response) {
                navigateToNextPage();
            }
        });
    }

    /**
     * Binds the cellphone with the entered code through BindCellphoneUseCase. It ends in the same
     * navigateToNextPage routing as verifyAuthCode.
     */
    public void submitAuthCode(String cellphone,String authCode)
    {
        BindCellphoneUseCase useCase = new BindCellphoneUseCase(getController().getLoadingView());
        UseCaseHandler.getMainInstance().execute(useCase, new BindCellphoneUseCase.BindCellphoneRequest(cellphone,authCode),new ErrorHandlingObserver<BindCellphoneUseCase.BindCellphoneResponse>(){
            @Override
            public void onSuccess(BindCellphoneUseCase.BindCellphoneResponse response) {
                navigateToNextPage();
            }
        });
    }

    /**
     * Sends a code request whose identifier is the phone number and whose scene is the given
     * string, then passes the returned AuthCode to callback. The callback is used only on success
     * and must be non-null by then.
     */
    public final void sendAuthCode(String phone, String scene, final ValueCallback2 callback) {
        SendAuthCodeRequest info = new SendAuthCodeRequest().setIdentifier(phone).setScene(scene);
        SendAuthCodeUseCase useCase = new SendAuthCodeUseCase(getController().getLoadingView());
        UseCaseHandler.getMainInstance().execute(useCase, new SendAuthCodeUseCase.SendAuthCodeParams(info),new ErrorHandlingObserver<SendAuthCodeUseCase.SendAuthCodeResult>() {
            @Override
            public void onSuccess(SendAuthCodeUseCase.SendAuthCodeResult response) {
                AuthCode authCode = response.getResult();
                callback.onResult(authCode);
            }
        });
    }

    // 发送验证码
    public void sendAuthCodeForScene(String from,String phone,final ValueCallback2 callback)
    {
        // A null or empty "from" tag, or any tag not listed below, sends nothing and never calls
        // callback.
        if (!TextUtils.isEmpty(from)) {
            switch (from) {
                case "ResetPassword":
                case "ManagerPassword":
                case "BankcardManagerPassword":
                case "ResetPasswordWithoutLogin":
                case "switchWithdrawMode":
                    sendAuthCode(phone,"find_password",callback);
                    break;
                case "UnbindThirdParty":
                case "BindThirdParty":
                    sendAuthCode(phone,"account_bind",callback);
                    break;
                // Deleting a cashier or super-admin phone uses the same "account_bind" scene as
                // the third-party bind and unbind cases.
                case "DeleteCashierPhone":
                case "DeleteSuperAdminPhone":
                    sendAuthCode(phone,"account_bind",callback);
                    break;
                case "ChangePhone":
                    // the new number's code, which AuthCodeFragment validates under this scene
                    sendAuthCode(phone,"change_identifier",callback);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Picks the route from the "from" argument. For example, "ChangePhone" leads to
     * "/page/setting/changeManagerPwd", and "ResetPasswordWithoutLogin" leads to
     * "/page/setting/reset_password". "BindThirdParty", "UnbindThirdParty" and unknown tags leave
     * href null, so no navigation happens.
     */
    public void navigateToNextPage() {
        String href = null;
        String fromPage = null;
        Bundle argument = getView().getArguments();
        if (argument != null) {
            fromPage = argument.getString("from");
        }

        if (!TextUtils.isEmpty(fromPage)) {
            switch (fromPage) {
                case "ChangePhone":
                    href = "/page/setting/changeManagerPwd";
                    break;
                case "ManagerPassword":
                case "DeleteSuperAdminPhone":
                case "switchWithdrawMode":
                case "BankcardManagerPassword":
                    href = "/page/setting/changeManagerPwdNew";
                    break;
                case "DeleteCashierPhone":
                    href = "/page/setting/checkPassword";
                    break;
                case "ResetPassword":
                case "ResetPasswordWithoutLogin":
                    href = "/page/setting/reset_password";
                    break;
            }
        }
        // href is set only when "from" was read from a non-null Bundle, so argument is never null
        // here. The whole Bundle is forwarded, which means the next page also receives "from".
        if (href != null) {
            Router.getInstance().build(href).with(argument).navigate(getContext());
        }
    }
}

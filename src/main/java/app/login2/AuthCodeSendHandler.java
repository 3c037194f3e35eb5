/*
 * Sends a login verification code behind a risk check that may run twice. login stores the
 * activity, callback, account and scene in fields, shows loading and opens the verify route with
 * times = 1; the ticket that route returns is passed to sendAuthCode. A business code of 200
 * closes the verify page and hands the send id to the callback. A 400 on the first attempt reopens
 * verification with times = 2, while a 400 on the second attempt, any other code, or an error ends
 * with callback.onError. Each send result is also logged through LocationUseCase, labelled by
 * attempt and outcome.
 */
package app.login2;

import android.content.Context;

import app.base.usecase.ErrorHandlingObserver;
import route.ResponseListener;
import error.ErrorMessageParser;
import app.login.usecase.SendAuthCodeV2UseCase;
import app.network.UseCaseHandler;
import router.Router;
import toast.ToastUtils;
import com.brisatix.rennevel.constant.LoginConstant;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;
import com.brisatix.rennevel.ui.login.domain.model.AuthCode;
import com.brisatix.rennevel.ui.login.domain.model.SendAuthCodeRequest;
import com.brisatix.route.RouteError;

import java.util.HashMap;
import java.util.Map;

public class AuthCodeSendHandler implements LoginStrategy {
    /**
     * These fields are set in login and read by the later callbacks, so login must run before
     * sendAuthCode or runRiskVerify.
     */
    public BaseRenneVelActivity activity;
    public LoginCallback callback;
    public String account;
    public String scene;

    @Override
    public void login(Context context, Map<String, Object> params, LoginCallback callback) {
        this.activity = (BaseRenneVelActivity) context;
        this.callback = callback;

        account = (String) params.get("account");
        scene = (String) params.get("scene");

        activity.getLoadingView().showLoading();
        runRiskVerify(1);
    }

    /**
     * Hides the spinner and routes to the close page of the verification flow; every path that
     * ends the flow after a send calls it.
     */
    public final void hideLoadingAndClose() {
        activity.getLoadingView().hideLoading();
        Router.getInstance().build("wosaifunc://notrace/close").start();
    }

    /**
     * times is 1 for the first verification and 2 for the retry; ticket is the value returned by
     * the verify route and is sent as risk data.
     */
    public final void sendAuthCode(int times, String ticket) {
        SendAuthCodeRequest request = new SendAuthCodeRequest().setIdentifier(account).setScene(scene).setRiskData(ticket);
        // Runs on the IO handler, while every other use case in these handlers uses the main
        // handler.
        UseCaseHandler.getIoInstance().execute(new SendAuthCodeV2UseCase(activity.getLoadingView()),
                new SendAuthCodeV2UseCase.SendAuthCodeV2Params(request),
                new ErrorHandlingObserver<SendAuthCodeV2UseCase.SendAuthCodeV2Result>() {
                    @Override
                    public void onSuccess(SendAuthCodeV2UseCase.SendAuthCodeV2Result response) {
                        AuthCode result = response.getResult();
                        if (result.getBizCode() == 200) {
                            hideLoadingAndClose();
                            callback.onResponse(result.getSendId());
                        } else if (result.getBizCode() == 400) {
                            // Only a 400 on the first attempt gets a retry: loading is hidden
                            // without closing the verify page, and verification reopens with times
                            // = 2.
                            if (times == 1) {
                                activity.getLoadingView().hideLoading();
                                runRiskVerify(2);
                            } else {
                                hideLoadingAndClose();
                                callback.onError("验证码发送失败");
                            }
                        } else {
                            // Any other business code shows a toast as well as reporting to the
                            // callback; a 400 on the retry reports without a toast.
                            hideLoadingAndClose();
                            ToastUtils.showError("验证码发送失败");
                            callback.onError("验证码发送失败");
                        }

                        // The label depends on the attempt and the result. For example, times = 2
                        // with bizCode 400 picks the second-attempt failure label, and times = 1
                        // with bizCode 200 picks the first-attempt success label. The event is
                        // logged after whichever branch above ran.
                        String message = times == 1 ? (result.getBizCode() == 200 ? "首次验证成功" : "首次验证失败") :
                                (result.getBizCode() == 200 ? "滑块验证成功" : "滑块验证失败");
                        UseCaseHandler.getMainInstance().execute(new LocationUseCase(),
                                new LocationUseCase.LocationRequest("验证码动态验证", message).setBusinessType(LoginConstant.getSceneTitle(scene)),
                                null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoadingAndClose();
                        callback.onError(ErrorMessageParser.getMessage(t));

                        // A thrown error is always logged as a failure of the current attempt.
                        String message = times == 1 ? "首次验证失败" : "滑块验证失败";
                        UseCaseHandler.getMainInstance().execute(new LocationUseCase(),
                                new LocationUseCase.LocationRequest("验证码动态验证", message).setBusinessType(LoginConstant.getSceneTitle(scene)),
                                null);
                    }
                });
    }

    /**
     * Builds the verify route's params: a fixed app key, a scene name and the attempt number under
     * "times", which is carried back into sendAuthCode.
     */
    public final void runRiskVerify(int times) {
        Map<String, Object> params = new HashMap<>(3);
        params.put("appKey", "YOUR_NVC_APP_KEY");
        params.put("scene", "nvc_message_h5");
        params.put("times", times);

        Router.getInstance().build("wosaifunc://notrace/verify")
                .withParams(params)
                .goWithCallback(activity, new ResponseListener<String>() {
                    @Override
                    public void onResponse(String ticket) {
                        sendAuthCode(times, ticket);
                    }

                    @Override
                    public void onError(final RouteError error) {
                        super.onError(error);
                        activity.getLoadingView().hideLoading();
                        ToastUtils.showError(error.error);
                        callback.onError(error.error);
                    }
                });
    }
}

/*
 * Turns a login response or a thrown login error into the next screen, a dialog or a toast, and
 * reports each outcome as an analytics event. handleLoginResult treats an empty or success code as
 * success: it reports it and hands the data to LoginSuccessHandler. Otherwise it branches on the
 * response code to show an alert, route to another page or show a toast. onLoginError handles
 * exceptions from the login request. The caller's params map supplies "flow" and "thirdPartyType",
 * and some branches write into it before forwarding it. reportLoginFlow sends each event through
 * UseCaseHandler as a LocationUseCase request.
 */
package app.login3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.constant.LoginConstant;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.ValidTypeInfo;
import com.brisatix.http.exception.NetworkResponseException;
import com.brisatix.service.http.exception.ReturnCode;

import app.login2.LoginCallback;

import error.ErrorMessageParser;

import dialog.ConfirmDialogBuilder;

import app.dialog.DialogBuilder;

import app.network.UseCaseHandler;

import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;

import router.Router;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

public class LoginFlowHandler {

    /**
     * Same as handleLoginResult with a null callback, so callback-only steps are skipped and the
     * default branch always shows the toast.
     */
    public void login(Context context, LoginInfo data, Map<String, Object> params) {
        handleLoginResult(context, data, params, null);
    }

    public void handleLoginResult(Context context, LoginInfo data, Map<String, Object> params, LoginCallback callback) {
        // "flow" must be present and an Integer; a missing key unboxes null and throws
        // NullPointerException. thirdPartyType falls back to 1 when absent.
        final int flow = (Integer) params.get("flow");
        int thirdPartyType = params.containsKey("thirdPartyType") ? (int) params.get("thirdPartyType") : 1;
        String code = data.getCode();
        // A null or empty code is handled like ReturnCode.SUCCESS and reaches the success branch.
        if (!TextUtils.isEmpty(code) && !ReturnCode.SUCCESS.getCode().equals(code)) {
            switch (code) {
                // These three codes show the server message in an alert and report failure, but
                // never notify the callback.
                case "20020":
                case "20031":
                case "20032":
                    new DialogBuilder(context).asAlert().setMessage(data.getMsg()).show();
                    reportLoginFlow(flow, thirdPartyType, "\u5931\u8d25");//上报登录失败
                    break;
                case "20033":
                    // Writes into the caller's map: flow is overwritten with 120 and no_merchant
                    // is added, then the whole map is forwarded. No failure is reported on this
                    // path.
                    params.put("flow", 120);
                    params.put("no_merchant", true);
                    Router.getInstance().build("wosaifunc://loginflow/next").withParams(params).navigate(context);
                    break;
                case "20034":
                    // context must be an Activity, or the cast throws ClassCastException. The
                    // result comes back to that activity under request code 20005.
                    Router.getInstance().build("/page/login/authorize").withInt("flow", flow)
                            .withString("qr_code", data.getQrCode())
                            .withExtra("master_device", data.getMasterDeviceInfo())
                            .navigateForResult((Activity) context, 20005);
                    break;
                case "20037":
                    ToastUtils.show("一键登录获取手机号失败");
                    reportLoginFlow(flow, thirdPartyType, "\u5931\u8d25");//一键登录上报登录失败
                    if (callback != null) {
                        callback.onError("一键登录获取手机号失败");
                    }
                    break;
                case "20038":
                    // Nothing is reported or sent to the callback here. Only the positive button
                    // routes on, to the bind page, with the third-party info and the type that
                    // LoginConstant derives from flow.
                    new ConfirmDialogBuilder(context)
                            .setTitle("您的".concat(LoginConstant.getThirdPartyName(flow)).concat("未绑定过示例应用"))
                            .setMessage("绑定后可使用".concat(LoginConstant.getThirdPartyName(flow)).concat("快捷登录，是否现在绑定您的示例应用？"))
                            .setPositiveButton(context.getString(R.string.login_go_bind), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // flow and data are captured by this anonymous listener, which
                                    // is why flow is declared final.
                                    Router.getInstance().build("wsweex://local/account/bind").withInt("flow", flow)
                                            .withString("type", "all")
                                            .withString("bizType", "thirdParty")
                                            .withObject("thirdPartyInfo", data.getThirdPartyInfo())
                                            .withInt("thirdPartyType", LoginConstant.getFlowType(flow))
                                            .withBoolean("noTraceVerify", true)
                                            .navigate(context);
                                }
                            }).show();
                    break;
                case "20041":
                    ArrayList<ValidTypeInfo> validType = data.getValidType();
                    // A non-empty validType list opens code verification with flow 150 and the
                    // preToken. Otherwise it falls back to toast, report and callback, but reports
                    // under flow 150 instead of the caller's flow.
                    if (validType != null && validType.size() != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("flow", 150);
                        bundle.putString("preToken", data.getPreToken());
                        bundle.putString("bizType", "singleLoginCheck");
                        bundle.putParcelableArrayList("validType", validType);
                        Router.getInstance().build("/page/verify/code/input")
                                .withBundle(bundle)
                                .navigate(context);
                    } else {
                        ToastUtils.show(data.getMsg());
                        reportLoginFlow(150, thirdPartyType, "\u5931\u8d25");//上报登录失败
                        if (callback != null) {
                            callback.onError(data.getMsg());
                        }
                    }
                    break;
                default:
                    // Without a callback the toast is shown even for flows 31, 32 and 140. The
                    // report and the callback run in both cases.
                    if ((flow == 31 || flow == 32 || flow == 140) && callback != null) {
                        //这些流程由回调自行处理错误提示
                    } else {
                        ToastUtils.show(data.getMsg());
                    }
                    reportLoginFlow(flow, thirdPartyType, "\u5931\u8d25");
                    if (callback != null) {
                        callback.onError(data.getMsg());
                    }
                    break;
            }
        } else {
            reportLoginFlow(flow, thirdPartyType, "\u6210\u529f");//上报登录成功
            // LoginSuccessHandler returns without navigating when data or its user list is empty.
            new LoginSuccessHandler().navigateAfterLogin(context, data);
        }
    }

    /**
     * Failure is reported before the throwable is inspected, so the no-merchant redirect below is
     * counted as a failure too. That redirect keeps the caller's flow (the 20033 branch sets 120)
     * and skips the callback. Any other error passes the ErrorMessageParser text to the callback.
     */
    public void onLoginError(Context context, int flow, Map<String, Object> params, Throwable throwable, LoginCallback callback) {
        int thirdPartyType = params.containsKey("thirdPartyType") ? (int) params.get("thirdPartyType") : 1;
        reportLoginFlow(flow, thirdPartyType, "\u5931\u8d25");//上报登录失败
        if (throwable instanceof NetworkResponseException) {
            NetworkResponseException exception = (NetworkResponseException) throwable;
            if (ReturnCode.LOGIN_NO_MERCHANT.getCode().equals(exception.code)) {
                params.put("no_merchant", true);
                Router.getInstance().build("wosaifunc://loginflow/next").withParams(params).navigate(context);
                return;
            }
        }
        if (callback != null) {
            callback.onError(ErrorMessageParser.parse(throwable));
        }
    }

    /**
     * Flow 140 first sends an extra event for the third-party change, then remaps flow so the
     * login event uses another mode title. For example, thirdPartyType 2 gives 61, and the default
     * 1 gives 60. Every other flow sends exactly one event. A null callback means the results are
     * ignored.
     */
    private void reportLoginFlow(int flow, int thirdPartyType, String status) {
        if (flow == 140) {
            flow = thirdPartyType == 2 ? 61 : 60;
            String type = thirdPartyType == 2 ? "登录绑定支付宝" : "登录绑定支微信";
            LocationUseCase.LocationRequest request = new LocationUseCase.LocationRequest("修改第三方登录账号", status).setBusinessType(type);
            UseCaseHandler.getMainInstance().execute(new LocationUseCase(), request, null);
        }
        UseCaseHandler.getMainInstance().execute(new LocationUseCase(),
                new LocationUseCase.LocationRequest("用户登录", status)
                        .setBusinessType(LoginConstant.getLoginModeTitle(flow)), null
        );
    }
}

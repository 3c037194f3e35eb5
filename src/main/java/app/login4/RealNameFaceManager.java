/*
 * Sends a user on to whichever follow-up step a status bitmask asks for: a login password reset, a
 * manager password reset, or real-name face verification, all opened for result under one request
 * code. A single shared instance keeps an active flag that records whether such a step was
 * started. Face verification opens a Weex page and registers a native notification listener. When
 * a login-flow result arrives, the listener logs the user out and sends them home, then either
 * submits the outcome or refreshes the store status. goHome removes the flow's pages once the home
 * page has arrived.
 */
package app.login4;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.LoginInfoMMKV;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.events.EventLivenessDetectionResult;
import com.brisatix.rennevel.ui.merchant.domain.usecase.FetchStoreStatusUseCase;
import com.brisatix.rennevel.ui.merchant.domain.usecase.SubmitAuthUseCase;
import com.brisatix.weex.model.WeexResponse;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.request.GetUserPermissionsUseCase;
import app.session.UserSession;
import app.widget.WidgetPrefs;
import app.weex.container.JSCallbackAdapter;
import app.weex.container.WeexNotificationManager;
import thirdparty.OneLoginManager;

import router.Router;

import app.permission.UserPermissions;

import passport.Passport;

import route.ArrivalCallback;

import java.util.HashMap;

/**
 * 实名制的人脸识别
 */
public class RealNameFaceManager {

    /**
     * Shared by all three follow-up pages, so the request code alone does not tell their results
     * apart.
     */
    public static final int REQUEST_CODE = 11001;

    public static final String FACE_FROM_LOGIN = "faceFromLogin";

    /**
     * Set by dispatchStatus, cleared there again when no bit matches, and cleared by
     * logoutAndGoHome when a cached user exists.
     */
    public boolean active = false;


    public static RealNameFaceManager instance;

    public static RealNameFaceManager getInstance() {
        if (instance == null) {
            instance = new RealNameFaceManager();
        }
        return instance;
    }

    /**
     * 根据 status 分发活体逻辑
     */
    public boolean checkStatus(int status, final Activity context, String callback) {
        // Same dispatch as dispatchStatus with fromLogin false, so the face page never gets
        // allowLater.
        return dispatchStatus(status, context, callback, false);
    }

    public boolean dispatchStatus(int status, final Activity context, String callback, boolean fromLogin) {
        // Bits are checked in the order 1, 2, 4 and only the first one set wins. Status 5 (binary
        // 101) opens the login password reset and never the face check, status 6 (110) opens the
        // manager password reset, and 0 or 8 starts nothing and returns false.
        if ((status & 1) == 1) {
            // 仅重置登录密码
            active = true;
            startLoginPasswordReset(context);
        } else if ((status & 2) == 2) {
            // 仅重置管理密码
            active = true;
            startManagerPasswordReset(context);
        } else if ((status & 4) == 4) {
            // 实名制人脸识别
            active = true;
            startFaceVerify(context, callback, fromLogin);
        } else {
            // 不需要人脸识别
            active = false;
        }
        return active;
    }

    /**
     * Both outcomes end at goHome: success first stores the fetched permissions, while failure
     * goes home keeping the old ones.
     */
    public final void refreshUser(final Activity context, String callback) {
        UseCaseHandler.getMainInstance().execute(new GetUserPermissionsUseCase(), new GetUserPermissionsUseCase.RequestValues(),
                new ErrorHandlingObserver<GetUserPermissionsUseCase.Response>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 如果失败了继续跳首页
                        goHome(context);

                    }

                    @Override
                    public void onSuccess(GetUserPermissionsUseCase.Response response) {
                        UserPermissions.getInstance().setPermissions(response.getPermissions());
                        // 刷新完成后跳首页
                        goHome(context);
                    }
                });
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Existing home pages are closed before a new one is built. The login, reset and verify pages
     * are closed only in the arrival callback, so they are removed after the home page is in
     * place.
     */
    public final void goHome(final Activity context) {
        Router.getInstance().closePages("/page/home");
        Router.getInstance().build("/page/home").navigateWithCallback(context, new ArrivalCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                Router.getInstance().closePages("/page/weexcontainer", "/page/login", "/page/cashier/reset_password",
                        "/page/setting/changeManagerPwdNew", "/page/login/authorize", "/page/login/cmcc",
                        "/page/verify/code/input");
                OneLoginManager.getInstance().finishCurrentActivity();
            }
        });
    }


    public void startFaceVerify(final Activity activity, String callback, boolean fromLogin) {
        // 前往人脸识别
        HashMap<String, Object> params = new HashMap<>();
        params.put("notificationName", "real_name_face_notification");
        params.put("platform", "APP");
        params.put("business_case", "REAL-NAME");
        params.put("subjectBizType", "5");
        // Sent even when fromLogin is false, because the listener below only acts on results whose
        // from equals this value.
        params.put("from", FACE_FROM_LOGIN);
        params.put("cellphone", LoginInfoMMKV.getCellPhone(""));
        params.put("face_version", "2");
        if(fromLogin){
            params.put("allowLater", Boolean.TRUE);
        }

        Router.getInstance().build("wsweex://local/approve/face-verify").withObject("extra", params).navigateForResult(activity, REQUEST_CODE);

        // 注册人脸识别后的通知
        WeexNotificationManager.getInstance().unregisterNativeNotification(callback, "real_name_face_notification");

        // Registered right after the same callback and notification name are unregistered, so each
        // call sets up the listener for that pair afresh.
        WeexNotificationManager.getInstance().registerNativeNotification(callback, "real_name_face_notification",
                new JSCallbackAdapter<WeexResponse>() {
                    @Override
                    public void onResult(WeexResponse data) {
                        if (data.getData() instanceof EventLivenessDetectionResult) {
                            EventLivenessDetectionResult result = (EventLivenessDetectionResult) data.getData();
                            // Logout and home navigation happen first, and only then is the
                            // outcome handed to handleFaceResult.
                            if (TextUtils.equals(result.getFrom(), FACE_FROM_LOGIN)) {
                                // 跳转到首页
                                logoutAndGoHome(activity);
                                // 调用接口提交认证信息，通知结果
                                handleFaceResult(result);
                            }
                        }
                    }
                });
    }

    public void startManagerPasswordReset(Activity context) {
        Router.getInstance().build("/page/setting/changeManagerPwdNew").withString("from", "LoginResetManagerPwd")
                .withString("moduleName", "设置管理密码").navigateForResult(context, REQUEST_CODE);
    }

    public void startLoginPasswordReset(Activity activity) {
        Router.getInstance().build("/page/cashier/reset_password").withString("from", "LoginResetPwd").navigateForResult(activity, REQUEST_CODE);
    }

    public void logoutAndGoHome(Activity activity) {
        Passport.clear();
        UserSession.reset();
        // The user is read after Passport and UserSession are cleared; if one is present, the
        // active flag is reset and the user is saved back.
        User cacheUser = UserSessionCache.getInstance().getUser();
        if (cacheUser != null) {
            // 清除session中的标志
            RealNameFaceManager.getInstance().setActive(false);
            UserSessionCache.getInstance().saveUser(cacheUser);
        }
        // Called even when there is no cached user, in which case it receives null.
        WidgetPrefs.getInstance().updateStatus(cacheUser);
        goHome(activity);
    }


    public RealNameFaceManager setActive(boolean active) {
        this.active = active;
        return this;
    }

    /**
     * Success submits trial state 1 and error submits 2, both with the face id; cancel only
     * re-fetches the store status, and any other outcome does nothing. The observers override only
     * onSuccess, and those bodies are empty, so failures go to ErrorHandlingObserver's own
     * onError.
     */
    public void handleFaceResult(EventLivenessDetectionResult result) {
        if (result.isSuccess() || result.isError()) {
            int trialState = result.isSuccess() ? 1 : 2;
            String faceId = result.getFaceId();
            UseCaseHandler.getMainInstance().execute(new SubmitAuthUseCase(null), new SubmitAuthUseCase.SubmitAuthParams(trialState).setAuthDetail(faceId), new ErrorHandlingObserver<SubmitAuthUseCase.SubmitAuthResult>() {
                @Override
                public void onSuccess(SubmitAuthUseCase.SubmitAuthResult response) {

                }
            });
        } else if (result.isCancel()) {
            UseCaseHandler.getMainInstance().execute(new FetchStoreStatusUseCase(), new FetchStoreStatusUseCase.FetchStatusRequest(), new ErrorHandlingObserver<FetchStoreStatusUseCase.FetchStatusResponse>() {
                @Override
                public void onSuccess(FetchStoreStatusUseCase.FetchStatusResponse response) {

                }
            });
        }
    }
}

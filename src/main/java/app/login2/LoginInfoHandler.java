/*
 * Finishes a login from a LoginInfo JSON string by resolving the user and saving the session.
 * login parses the "data" param, takes the token and the first login-user entry, and branches. A
 * group super admin gets a locally built User, has its status fetched by checkMerchantStatus and
 * its details filled by transferUser2. Everyone else goes through loginWithToken. Both paths end
 * in finishLogin, which needs a store list unless the user is a group super admin, writes the ids
 * and token into UserSession, persists it and lets RealNameFaceManager pick the next step.
 */
package app.login2;

import android.app.Activity;
import android.content.Context;

import app.util5.ActivityStack;
import app.analytics.Analytics;
import app.base.usecase.ErrorHandlingObserver;
import app.biometric.BiometricManager;
import app.collection.CollectionUtils;
import app.login4.RealNameFaceManager;
import app.network.UseCaseHandler;
import router.Router;
import app.session.UserSession;
import toast.ToastUtils;
import app.ui.loading.LoadingView;
import app.usecase.UserInfoUseCase;
import app.usecase.UserLoginUseCase;
import app.util4.EventTracker;
import com.brisatix.rennevel.cache.service.LoginInfoMMKV;
import com.brisatix.rennevel.data.model.Group;
import com.brisatix.rennevel.data.model.Merchant;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.UserInfo;
import com.brisatix.rennevel.data.model.VerifyStatus;
import com.brisatix.rennevel.login.LoginCmccLoadingActivity;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.UserLoginInfo;
import com.brisatix.rennevel.ui.merchant.domain.usecase.UserStatusUseCase;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;
import thirdparty.OneLoginManager;
import util.json.GsonHelper;

import java.util.Map;

public class LoginInfoHandler implements LoginStrategy {
    /**
     * activity stays null when the context is not a BaseRenneVelActivity; finishLogin then casts
     * context to Activity instead.
     */
    public BaseRenneVelActivity activity;
    public Context context;
    /**
     * Holds the activity's loading view or a new LoadingDialog, and stays null for an activity
     * when the login type is 2.
     */
    public LoadingView loadingView;
    public LoginInfo loginInfo;
    public int flow;

    @Override
    public void login(Context context, Map<String, Object> params, LoginCallback callback) {
        if (CollectionUtils.isEmpty(params)) {
            return;
        }

        this.context = context;
        if (context instanceof BaseRenneVelActivity) {
            activity = (BaseRenneVelActivity) context;
            // With login type 2 no loading view is taken from the activity, so the use cases run
            // with a null loading view.
            if (UserSession.getInstance().getLoginType() != 2) {
                loadingView = activity.getLoadingView();
            }
        } else {
            loadingView = new LoadingDialog(context);
        }


        String data = (String) params.get("data");
        // data must be JSON for LoginInfo. The token info and the login-user list are read without
        // null checks, so the list needs at least one entry.
        loginInfo = GsonHelper.fromJson(data, LoginInfo.class);
        flow = (int) params.get("flow");

        String token = loginInfo.getMchUserTokenInfo().getToken();
        UserLoginInfo userLoginInfo = loginInfo.getLoginUserInfos().get(0);
        // A group super admin gets a User assembled from the login entry: its role, an empty
        // Merchant and VerifyStatus, and a Group with the name, serial number and user id copied
        // over.
        if ("group_super_admin".equals(userLoginInfo.getRole())) {
            User user = new User();
            UserInfo userInfo = new UserInfo();
            userInfo.role = userLoginInfo.getRole();
            user.admin = userInfo;
            Group group = new Group();
            group.group_name = userLoginInfo.getGroup_name();
            group.group_sn = userLoginInfo.getGroup_sn();
            group.group_user_id = userLoginInfo.getGroup_user_id();
            user.merchant = new Merchant();
            user.bankAccountVerifyStatus = new VerifyStatus();
            user.group = group;
            checkMerchantStatus(token, user);
        } else {
            loginWithToken(token);
        }
    }

    /**
     * Returns to login. The login page opens only when this activity is the task root or a
     * LoginCmccLoadingActivity is on the stack, and login type 2 restarts one-key login. The cmcc
     * login page is opened in every case.
     */
    public final void goToLoginPage() {
        // context must be an Activity here, or the cast throws.
        Activity activity = (Activity) context;
        if (activity.isTaskRoot() || ActivityStack.getInstance().hasActivity(LoginCmccLoadingActivity.class)) {
            Router.getInstance().build("/page/login")
                    .withExtra("login_other", true)
                    .withAnim(0, 0)
                    .go(activity);
        }
        if (UserSession.getInstance().getLoginType() == 2) {
            OneLoginManager.getInstance().oneLogin(context);
        }
        Router.getInstance().open("/page/login/cmcc");
    }

    /**
     * On success, flow 91 skips the switch-user tracking; the boolean passed to it is true only
     * for flow 90. On error the user goes back to the login page.
     */
    public void loginWithToken(final String token) {
        UseCaseHandler.getMainInstance().execute(new UserLoginUseCase(loadingView), new UserLoginUseCase.Request(token),
                new ErrorHandlingObserver<UserLoginUseCase.Response>() {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        goToLoginPage();
                    }

                    @Override
                    public void onSuccess(UserLoginUseCase.Response response) {
                        if (91 != flow) {
                            EventTracker.trackSwitchCurrentUser(90 == flow, response.getUser());
                        }
                        saveUserIfValid(token, response.getUser());
                    }
                });
    }


    /**
     * Fetches user info with the token and lets its transferUser fill the given User, then
     * finishes login with changeCert true.
     */
    public final void transferUser2(String token, User user) {
        UseCaseHandler.getMainInstance().execute(new UserInfoUseCase(), new UserInfoUseCase.Request(token),
                new ErrorHandlingObserver<UserInfoUseCase.Response>() {
                    @Override
                    public void onSuccess(UserInfoUseCase.Response response) {
                        response.getInfo().transferUser(user);

                        finishLogin(token, user, true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        goToLoginPage();
                    }
                });
    }

    /**
     * The status is optional: both success and failure continue to transferUser2, and only success
     * sets the user status. This onError does not call super, unlike the other observers here.
     */
    public void checkMerchantStatus(final String token, final User user) {
        UseCaseHandler.getMainInstance().execute(new UserStatusUseCase(null),
                new UserStatusUseCase.UserStatusParams(token),
                new ErrorHandlingObserver<UserStatusUseCase.UserStatusResult>() {
                    @Override
                    public void onSuccess(UserStatusUseCase.UserStatusResult response) {
                        user.setUserStatus(response.getStatus().getResult());
                        transferUser2(token, user);
                    }

                    @Override
                    public void onError(Throwable t) {
                        transferUser2(token, user);
                    }
                }
        );
    }

    /**
     * Returns false only when a user who is not a group super admin has no stores. In that case a
     * toast shows and the login page opens before anything is saved.
     */
    public final boolean finishLogin(String token, User user, boolean changeCert) {
        if (!user.isGroupSuperAdmin() && (user.store_list == null || user.store_list.size() == 0)) {
            ToastUtils.show("您的账号还没有注册任何门店，暂不能使用");
            goToLoginPage();
            return false;
        }
        // Both ids come from the parsed loginInfo, so login must have run first; the merchant user
        // id is taken from the first login entry.
        user.admin.uc_user_id = loginInfo.getUc_user_id();
        user.admin.merchant_user_id = loginInfo.getLoginUserInfos().get(0).getMerchant_user_id();

        // The session is written and persisted before the tracker flush and the face-status
        // dispatch, so both see the new token and user.
        LoginInfoMMKV.setCellPhone(UserSession.getInstance().getPhone());
        UserSession.getInstance().setToken(token);
        UserSession.getInstance().setUser(user);
        UserSession.getInstance().persistSession();
        boolean dispatch = false;
        Analytics.getInstance().getTracker().flush();
        // changeCert true clears the biometric data of other users; every caller in this class
        // passes true.
        if (changeCert) {
            BiometricManager.getInstance().cleanUpOtherUsers(activity);
        }
        // dispatchStatus gets the activity and its instance id when there is a
        // BaseRenneVelActivity, and otherwise the context cast to Activity with an empty id.
        if (activity != null) {
            dispatch = RealNameFaceManager.getInstance().dispatchStatus(user.getUserStatus(),
                    activity, activity != null ? activity.getInstanceId() : "", true);
        } else {
            dispatch = RealNameFaceManager.getInstance().dispatchStatus(user.getUserStatus(),
                    (Activity) context, "", true);
        }
        // A false dispatch leads to handleLoginFailure. A true one under login type 2 starts
        // one-key login when phone login is not enabled.
        if (!dispatch) {
            handleLoginFailure();
        } else if (UserSession.getInstance().getLoginType() == 2) {
            if (!OneLoginManager.getInstance().isPhoneLoginEnabled(context)) {
                OneLoginManager.getInstance().oneLogin(context);
            }
        }
        return true;
    }

    public final void handleLoginFailure() {
        // flow 100 skips the app-start event; logoutAndGoHome gets the activity field, which may
        // be null.
        if (flow != 100) {
            EventTracker.trackAppStart();
        }
        RealNameFaceManager.getInstance().logoutAndGoHome(activity);
    }

    public final void saveUserIfValid(String token, User user) {
        // A null user, or one without a merchant, ends the flow here with no navigation and no
        // callback.
        if (user != null && user.merchant != null) {
            finishLogin(token, user, true);
        }
    }


}

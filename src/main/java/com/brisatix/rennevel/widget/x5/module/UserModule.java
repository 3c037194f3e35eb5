/*
 * Exposes user and session operations to web pages as the "user" bridge module, and each method
 * answers the page through the BridgeCallback it receives. Login runs from sEnterHome to
 * getMerchantUserInfo, used on POS devices only, which checks that the merchant's store ids
 * include this device's store. It then goes to getAccount, which saves the token and loads the
 * user, and ends in jumpCheck, which caches the user and cash store and routes to either the
 * reset-password page or home. The other methods read or write the shared UserSessionCache, the
 * merchant registration token in MerchantRegisterPreferences, and permissions through
 * UserPermissionManager. The s-prefixed getters reply through H5JSBridgeResponse.data, while the
 * w-prefixed ones wrap their results in H5JSBridgeCallback.applySuccess.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.MerchantRegisterPreferences;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.data.model.MerchantUserInfo;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.widget.webview.response.H5TokenResponse;
import com.brisatix.rennevel.widget.webview.response.H5UserResponse;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeResponse;
import com.brisatix.webview.module.H5BaseModule;

import app.bridge3.BridgeMethod;
import app.base.usecase.ErrorHandlingObserver;
import util.json.GsonHelper;
import app.jsbridge.BridgeCallback;
import app.login.usecase.RefreshTokenUseCase;
import navigation.ActivityStackManager;
import app.network.UseCase;
import app.network.UseCaseHandler;
import picker2.DeviceInfo2;
import app.request.GetUserPermissionsUseCase;
import route.ArrivalCallback;
import router.Router;
import toast.ToastUtils;
import user.PermissionQueryCallback;
import user.UserPermissionManager;
import app.usecase.LogoutUseCase;
import app.usecase.MerchantUserInfoUseCase;
import app.usecase.UserLoginUseCase;
import collections.CollectionUtils2;
import app.webview.client.PageHost;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserModule extends H5BaseModule {
    @Override
    public String moduleName() {
        return "user";
    }


    /**
     * Finishes a login once the user has loaded. A null user fails the call; otherwise the route
     * depends on the store list and the admin's is_active value. On the two navigation paths no
     * reply is sent to the page.
     */
    private static void jumpCheck(Activity activity, User user, BridgeCallback callback) {
        if (null == user) {
            callback.sendObject(H5JSBridgeCallback.applyFail());
            return;
        }
        // The user and its cash_store are cached before the store check, so a user with no stores
        // stays saved in the session even though the call fails.
        UserSessionCache.getInstance().saveUser(user);
        UserSessionCache.getInstance().saveStore(user.cash_store);
        List<Store> storeList = user.store_list;
        // A null list and an empty list are treated alike: a toast says the account has no
        // registered store, and the call fails.
        if(null == storeList || storeList.size() == 0) {
            ToastUtils.showToast("您的账号还没有注册任何门店，暂不能使用");
            callback.sendObject(H5JSBridgeCallback.applyFail());
            return;
        }
        // Only an is_active of exactly "0" goes to reset-password, and that route is navigated
        // without passing the activity; any other value goes home.
        if(user.admin.is_active.equals("0")) {
            Router.getInstance()
                    .build("/page/cashier/reset_password")
                    .navigate();
        } else {
            jumpMain(activity);
        }
    }

    /**
     * Clears the activity stack before navigating, so home becomes the only page the stack manager
     * tracks.
     */
    private static void jumpMain(Activity activity) {
        ActivityStackManager.clearStack();
        Router.getInstance()
                .build("/page/home")
                .navigate(activity, new ArrivalCallback() {

                    @Override
                    public void onArrival(Postcard postcard) {
                        // The current activity is finished only after the home route arrives, so
                        // the page stays visible until the navigation succeeds.
                        activity.finish();
                    }
                });
    }

    /**
     * The token is stored in UserSessionCache before the login use case runs, and the Request
     * built here carries no fields. The token therefore stays saved even if loading the user
     * fails.
     */
    private static void getAccount(PageHost pageHost, String token, BridgeCallback callback) {
        UserSessionCache.getInstance().saveToken(token);
        UseCase<UserLoginUseCase.Request, UserLoginUseCase.Response> useCase = new UserLoginUseCase();
        UserLoginUseCase.Request request = new UserLoginUseCase.Request();
        UseCaseHandler.getMainInstance().execute(useCase, request, new ErrorHandlingObserver<UserLoginUseCase.Response>() {
            @Override
            public void onSuccess(UserLoginUseCase.Response response) {
                // The activity is looked up from the page host when the response arrives, not when
                // the call starts.
                Activity activity = pageHost.getPageControl().getActivity();
                jumpCheck(activity, response.getUser(), callback);
            }

            @Override
            public void onError(Throwable e) {
                // Calling super keeps ErrorHandlingObserver's default error handling, and the page
                // still receives a failure.
                super.onError(e);
                callback.sendObject(H5JSBridgeCallback.applyFail());
            }
        });
    }

    /**
     * Both outcomes of the permissions request end in jumpMain; only a successful response saves
     * the permissions first.
     */
    private static void getUserPermissionsList(final Activity activity, final String token) {
        UseCase<GetUserPermissionsUseCase.RequestValues, GetUserPermissionsUseCase.Response> useCase = new GetUserPermissionsUseCase();
        GetUserPermissionsUseCase.RequestValues requestValues = new GetUserPermissionsUseCase.RequestValues();
        UseCaseHandler.getMainInstance().execute(useCase, requestValues, new ErrorHandlingObserver<GetUserPermissionsUseCase.Response>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                jumpMain(activity);
            }

            @Override
            public void onSuccess(GetUserPermissionsUseCase.Response response) {
                UserPermissionManager.getInstance().savePermissions(response.getPermissions());
                jumpMain(activity);
            }
        });
    }

    /**
     * Used only on POS devices, as a gate before getAccount that confirms the account belongs to
     * the store this device is bound to.
     */
    private static void getMerchantUserInfo(final PageHost pageHost, final String token, final BridgeCallback callback) {
        UseCaseHandler.getMainInstance().execute(new MerchantUserInfoUseCase(), new MerchantUserInfoUseCase.Request(token), new ErrorHandlingObserver<MerchantUserInfoUseCase.Response>() {
            @Override
            public void onSuccess(MerchantUserInfoUseCase.Response response) {
                MerchantUserInfo merchantUserInfo = response.getInfo();
                // A null info or an empty store id list fails without a toast, unlike the store
                // mismatch below.
                if(null == merchantUserInfo || !CollectionUtils2.isNotEmpty(merchantUserInfo.getStoreIds())) {
                    callback.sendObject(H5JSBridgeCallback.applyFail());
                } else {
                    // Example: if PosMMKV holds store "S1" and the ids are ["S2","S3"], a toast
                    // explains the mismatch and the call fails; with ["S1","S2"] the same token
                    // goes on to getAccount.
                    if(!merchantUserInfo.getStoreIds().contains(PosMMKV.getStoreId())) {
                        ToastUtils.showToast("您不是本机所属门店的收款人员，暂不能登录");
                        callback.sendObject(H5JSBridgeCallback.applyFail());
                    } else {
                        getAccount(pageHost, token, callback);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.sendObject(H5JSBridgeCallback.applyFail());
            }
        });
    }

    /**
     * 使用 token 登录并进入首页；POS 设备上先校验账号是否属于本机门店
     */
    @BridgeMethod
    public static void sEnterHome(final PageHost pageHost, JSONObject jsonObject, final BridgeCallback callback) {
        // optString returns an empty string for a missing key, so a missing token and an empty
        // token both fail.
        String token = jsonObject.optString("token");
        if (!TextUtils.isEmpty(token)) {
            // POS devices add the store-membership check before the login; other devices log in
            // directly.
            if (DeviceInfo2.isPosDevice()) {
                getMerchantUserInfo(pageHost, token, callback);
            } else {
                getAccount(pageHost, token, callback);
            }
        } else {
            callback.sendObject(H5JSBridgeCallback.applyFail());
        }
    }

    @BridgeMethod
    public static void sGetMerchant(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        // Replies with the cached user's merchant, or with null data when no user is cached.
        User user = UserSessionCache.getInstance().getUser();
        Object merchant = user != null ? user.merchant : null;
        callback.sendObject(H5JSBridgeResponse.data(merchant));
    }

    @BridgeMethod
    public static void sGetMerchantRegToken(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        // The stored registration token is returned as is, wrapped in H5TokenResponse.
        String merchantRegToken = MerchantRegisterPreferences.getMerchantRegToken();
        callback.sendObject(H5JSBridgeCallback.applySuccess(new H5TokenResponse(merchantRegToken)));
    }

    @BridgeMethod
    public static void sGetUser(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        // Returns only the admin part of the cached user, or null when no user is cached.
        User user = UserSessionCache.getInstance().getUser();
        Object admin = user != null ? user.admin : null;
        callback.sendObject(H5JSBridgeResponse.data(admin));
    }

    @BridgeMethod
    public static void sGetUserPermission(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        // On success the reply nests the map under one key, e.g. {"permissions": {"order": 1}}; on
        // error the message goes to the page as a failure.
        UserPermissionManager.getInstance().queryPermissions(new PermissionQueryCallback() {
            @Override
            public void onSuccess(Map<String, Integer> permissions) {
                Map<String, Map<String, Integer>> data = Collections.singletonMap("permissions", permissions);
                callback.sendObject(H5JSBridgeResponse.data(data));
            }

            @Override
            public void onError(String errorMsg) {
                callback.sendObject(H5JSBridgeResponse.fail(errorMsg));
            }
        });
    }

    @BridgeMethod
    public static void sSetMerchantRegToken(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        // A missing token becomes an empty string and is stored as such; the boolean from
        // setMerchantRegToken is sent back as the success payload, whatever its value.
        String regToken = jsonObject.optString("token");
        boolean result = MerchantRegisterPreferences.setMerchantRegToken(regToken);
        callback.sendObject(H5JSBridgeCallback.applySuccess(result));
    }

    @BridgeMethod
    public static void sUserSetUser(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        // Parses the whole request object as a User. The caching and store checks repeat
        // jumpCheck, but on a normal account this replies success instead of navigating home. A
        // null parse result sends no reply.
        User user = GsonHelper.fromJson(jsonObject.toString(), User.class);
        if (null != user) {
            UserSessionCache.getInstance().saveUser(user);
            UserSessionCache.getInstance().saveStore(user.cash_store);
            List<Store> storeList = user.store_list;
            if(null == storeList || storeList.size() == 0) {
                ToastUtils.showToast("您的账号还没有注册任何门店，暂不能使用");
                callback.sendObject(H5JSBridgeCallback.applyFail());
                return;
            }
            // For an is_active of "0", the failure is sent before the reset-password navigation
            // starts.
            if (user.admin.is_active.equals("0")) {
                callback.sendObject(H5JSBridgeCallback.applyFail());
                Router.getInstance()
                        .build("/page/cashier/reset_password")
                        .navigate();
            } else {
                callback.sendObject(H5JSBridgeCallback.applySuccess());
            }
        }
    }

    @BridgeMethod
    public static void wUserGetMerchant(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        // Same lookup as sGetMerchant, but the result is wrapped with applySuccess instead of
        // H5JSBridgeResponse.data.
        User user = UserSessionCache.getInstance().getUser();
        Object merchant = user != null ? user.merchant : null;
        callback.sendObject(H5JSBridgeCallback.applySuccess(merchant));
    }

    @BridgeMethod
    public static void wUserGetToken(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        // Returns whatever token the session currently holds, including null before any login.
        String token = UserSessionCache.getInstance().getToken();
        callback.sendObject(H5JSBridgeCallback.applySuccess(new H5TokenResponse(token)));
    }

    @BridgeMethod
    public static void wUserGetUser(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        User user = UserSessionCache.getInstance().getUser();
        // The admin, or null, is wrapped in H5UserResponse rather than sent directly as in
        // sGetUser.
        callback.sendObject(H5JSBridgeCallback.applySuccess(new H5UserResponse(user != null ? user.admin : null)));
    }

    @BridgeMethod
    public static void wUserLogout(PageHost pageHost, JSONObject jsonObject, BridgeCallback callback) {
        // Hands logout to the router's logoutToLogin and sends no reply to the page.
        Router.getInstance().logoutToLogin();
    }

    @BridgeMethod
    public static void wUserRefreshToken(PageHost pageHost, JSONObject jsonObject, final BridgeCallback callback) {
        // Uses a plain UseCaseCallback rather than ErrorHandlingObserver, so an error is only
        // printed before the failure is sent.
        UseCaseHandler.getMainInstance().execute(new RefreshTokenUseCase(), new RefreshTokenUseCase.RefreshTokenParams(), new UseCase.UseCaseCallback<RefreshTokenUseCase.RefreshTokenResult>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                callback.sendObject(H5JSBridgeCallback.applyFail());
            }

            @Override
            public void onSuccess(RefreshTokenUseCase.RefreshTokenResult data) {
                // Only status 2 counts as a refreshed token. The reply reads the token back from
                // the cache after saving it. Any other status may show the logout dialog and sends
                // no reply.
                if(data.getResult().getStatus() == 2) {
                    UserSessionCache.getInstance().saveToken(data.getResult().getToken());
                    callback.sendObject(H5JSBridgeCallback.applySuccess(new H5TokenResponse(UserSessionCache.getInstance().getToken())));
                } else {
                    LogoutUseCase.showLogoutDialogIfNeeded();
                }
            }
        });
    }
}

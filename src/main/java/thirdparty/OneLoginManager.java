/*
 * Coordinates one-tap login and its fallbacks through a single shared instance. As written,
 * getNetworkType returns 0, so the readiness checks fail and canOneLogin returns false. No shown
 * path calls onSuccess; the methods that take a callback report onError when one is given.
 * fallbackToOtherAccount uses that check to show a toast, route to the alternate login page and
 * finish the top activity. Other methods start the preorder flow, start third-party authorization
 * through ThirdPartyLoginManager, or load a top-of-page placeholder. The activity field is shared
 * state: openLoginPage and finishCurrentActivity set it from the activity stack, and
 * bindPlaceholder passes whatever it holds to the binders.
 */
package thirdparty;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.rennevel.data.model.AppPlaceHolder;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;

import app.base.usecase.ErrorHandlingObserver;
import app.image.gif.DeviceUtils2;
import app.login.usecase.FetchPlaceholdersUseCase;
import app.network.UseCaseHandler;
import app.util4.EventTracker;
import picker2.DeviceInfo2;
import router.Router;
import toast.ToastUtils;
import route.ArrivalCallback;
import app.util5.ActivityStack;
import placeholder.ImagePlaceholderBinder;
import placeholder.TextPlaceholderBinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneLoginManager {

    public boolean loggingIn = false;

    public Activity activity;

    public LoadingDialog loadingDialog;

    /**
     * Network type saved by reportUnknownNetwork, starting at 0; isNetworkChanged compares the
     * current type against it.
     */
    public int networkType;

    /**
     * Holder idiom: the instance is created lazily when getInstance first loads this class.
     */
    public static class InstanceHolder {
        public static OneLoginManager INSTANCE = new OneLoginManager();
    }

    public static OneLoginManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public OneLoginManager() {
    }

    public void prefetch(Context context) {
    }

    public void oneLogin(Context context) {
        // Passes no callback, so the attempt has no observable result.
        oneLoginWithCallback(context, null);
    }

    public void oneLoginWithCallback(Context context, OneLoginCallback oneLoginCallback) {
        // Always fails with an empty message; a null callback makes this a no-op.
        if (null != oneLoginCallback) {
            oneLoginCallback.onError("");
        }
    }

    /**
     * 判断当前环境是否支持一键登录
     */
    public boolean canOneLogin(Context context) {
        // Every condition must hold. Because getNetworkType returns 0, isNetworkReady fails, so
        // this returns false even when isDisabled does not stop it earlier.
        return !DeviceInfo2.isDisabled()
                && isNetworkReady(context)
                && isSimReady(context)
                && DeviceUtils2.isEnabled(context)
                && !isNetworkChanged(context);
    }

    /**
     * 不支持一键登录时改用其他账号登录
     */
    public final boolean fallbackToOtherAccount(Context context) {
        // Returns true after redirecting to the alternate login page, and false when one-tap login
        // can proceed and nothing is done.
        if (!canOneLogin(context)) {
            ToastUtils.show("获取手机号码失败，请用其他账号登录");
            openLoginPage();
            finishCurrentActivity();
            return true;
        }
        return false;
    }

    /**
     * 是否安装了SIM卡
     */
    public boolean isSimReady(Context context) {
        return getNetworkType(context) != 0;
    }

    public boolean isAuthEnabled(Context context) {
        return false;
    }

    public boolean isPhoneLoginEnabled(Context context) {
        return false;
    }

    /**
     * 网络环境是否可用
     */
    public boolean isNetworkReady(Context context) {
        return getNetworkType(context) != 0;
    }

    /**
     * 网络环境是否发生了变化
     */
    public boolean isNetworkChanged(Context context) {
        // True whenever the current type differs from the one saved by reportUnknownNetwork;
        // before any save, the saved value is 0.
        return getNetworkType(context) != networkType;
    }

    public int getNetworkType(Context context) {
        return 0;
    }

    /**
     * 打开预约开通
     */
    public void openPreorderPage(Context context) {
        EventTracker.trackNativeClickName("一键登录页预约开通");
        // Flow 0 and no_merchant false go to the login-flow route as parameters.
        Map<String, Object> params = new HashMap<>(2);
        params.put("flow", 0);
        params.put("no_merchant", false);
        Router.getInstance().build("wosaifunc://loginflow/next")
                .withParams(params)
                .start(context);
    }

    public void finishCurrentActivity() {
        activity = ActivityStack.getInstance().getTopActivity();
        // finishActivity skips null, so an empty stack finishes nothing, and the field is cleared
        // afterwards so no finished activity stays referenced.
        finishActivity(activity);
        activity = null;
    }

    public void finishActivity(Activity activity) {
        if (null != activity) {
            activity.finish();
        }
    }

    public final void loadPlaceholder(final ImageView ivPlaceholder, final TextView tvPlaceHolder) {
        UseCaseHandler.getIoInstance().execute(new FetchPlaceholdersUseCase(),
                new FetchPlaceholdersUseCase.FetchPlaceholdersParams(),
                new ErrorHandlingObserver<FetchPlaceholdersUseCase.FetchPlaceholdersResult>() {
                    @Override
                    public void onSuccess(FetchPlaceholdersUseCase.FetchPlaceholdersResult response) {
                        List<AppPlaceHolder> placeholders = response.getPlaceholders();
                        if (null != placeholders) {
                            for (AppPlaceHolder placeHolder : placeholders) {
                                // Only the login-page top placeholder with display equal to 1 is
                                // bound; if several match, each binds in turn onto the same views.
                                if ("LOGIN_PAGE_TOP_PLACEHOLDER".equals(placeHolder.getKey()) && placeHolder.getDisplay() == 1) {
                                    bindPlaceholder(ivPlaceholder, tvPlaceHolder, placeHolder);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 绑定占位位
     */
    public final void bindPlaceholder(ImageView ivPlaceholder, TextView tvPlaceHolder, AppPlaceHolder appPlaceHolder) {
        // Repeats the key check, so direct callers passing other placeholders change nothing.
        if ("LOGIN_PAGE_TOP_PLACEHOLDER".equals(appPlaceHolder.getKey())) {
            TextPlaceholderBinder textPlaceholderBinder = new TextPlaceholderBinder(tvPlaceHolder, appPlaceHolder);
            // Both binders receive the activity field, which may be null or whatever openLoginPage
            // last stored.
            textPlaceholderBinder.bind(activity, true);

            ImagePlaceholderBinder imgPlaceHolderBinder = new ImagePlaceholderBinder(ivPlaceholder, appPlaceHolder);
            imgPlaceHolderBinder.bind(activity);
        }
    }

    public void openLoginPage() {
        activity = ActivityStack.getInstance().getTopActivity();
        // Opens the login page in login_other mode with no transition animation; the arrival
        // callback does nothing.
        Router.getInstance().build("/page/login")
                .withBoolean("login_other", true)
                .withBoolean("logout", false)
                .withTransition(0, 0)
                .navigate(
                        activity,
                        new ArrivalCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                            }
                        });
    }

    /**
     * 启动第三方授权
     */
    public void startThirdPartyAuthWithActivity() {
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        ThirdPartyLoginManager.getInstance().authThirdPartyTwo(topActivity);
    }

    /**
     * 启动第三方授权
     */
    public void startThirdPartyLogin() {
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        ThirdPartyLoginManager.getInstance().authThirdPartyOne(topActivity);
    }

    public void reportUnknownNetwork(Context context, OneLoginCallback oneLoginCallback) {
        // Saves the current type as the baseline for isNetworkChanged before reporting the error.
        networkType = getNetworkType(context);
        if (null != oneLoginCallback) {
            oneLoginCallback.onError("未知网络");
        }
    }

    public void oneLoginFallback(Context context, OneLoginCallback oneLoginCallback) {
        handleOneLoginResult(context, false, oneLoginCallback);
    }

    public void handleOneLoginResult(Context context, boolean requestLogout, OneLoginCallback oneLoginCallback) {
        // When requestLogout is true, loadingDialog must already be set, since it is dereferenced
        // here.
        if (requestLogout) {
            loadingDialog.hideLoading();
        }
        if (null != oneLoginCallback) {
            oneLoginCallback.onError("");
        }
    }
}

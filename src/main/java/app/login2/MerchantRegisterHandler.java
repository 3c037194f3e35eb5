/*
 * Opens a merchant registration web page after login. login records the activity and an optional
 * flow, and copies the phone, password and auth code from UserSession. It calls openPresale only
 * when params contain "no_merchant". openPresale asks MerchantRegisterGrayUseCase for a switch and
 * a URL, then routes to one of three targets: the URL with credentials appended, the URL as is or
 * with the current token, or a fixed base URL. The callback is never called.
 */
package app.login2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.base.usecase.ErrorHandlingObserver;
import app.collection.CollectionUtils;
import app.login.usecase.MerchantRegisterGrayUseCase;
import app.network.UseCaseHandler;
import router.Router;
import app.session.UserSession;
import account.TokenProvider;
import app.ui.loading.LoadingView;
import app.util4.EventTracker;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.ui.login.domain.model.MerchantRegisterGray;
import com.brisatix.util.http.UrlUtil;

import java.util.Map;

public class MerchantRegisterHandler implements LoginStrategy {
    public Activity activity;
    public int flow;
    public String cellphone = "";
    public String password = "";
    public String authCode = "";
    public String token;
    public String baseUrl;

    public MerchantRegisterHandler() {
        // -1 marks a flow the params did not supply; only 0 changes the routing below.
        flow = -1;
    }

    @Override
    public void login(Context context, Map<String, Object> params, LoginCallback callback) {
        if (CollectionUtils.isEmpty(params)) {
            return;
        }

        activity = (Activity) context;

        // flow is optional here, unlike in the other handlers. When "no_merchant" is present it
        // must be a Boolean.
        if (params.containsKey("flow")) {
            flow = (int) params.get("flow");
        }

        cellphone = UserSession.getInstance().getPhone();
        password = UserSession.getInstance().getPassword();
        authCode = UserSession.getInstance().getAuthcode();

        if (params.containsKey("no_merchant")) {
            boolean no_merchant = (boolean) params.get("no_merchant");
            openPresale(no_merchant);
        }
    }

    public final void initBaseUrl() {
        baseUrl = "https://register.example";
    }

    /**
     * initBaseUrl must run before the request so that every fallback route has a URL.
     */
    public void openPresale(boolean no_merchant) {
        EventTracker.trackNativeClickName("登录后预约开通");
        initBaseUrl();
        LoadingView loadingView = null;
        if (activity instanceof BaseRenneVelActivity) {
            loadingView = ((BaseRenneVelActivity) activity).getLoadingView();
        }

        UseCaseHandler.getMainInstance().execute(new MerchantRegisterGrayUseCase(loadingView),
                new MerchantRegisterGrayUseCase.MerchantRegisterGrayParams(),
                new ErrorHandlingObserver<MerchantRegisterGrayUseCase.MerchantRegisterGrayResult>() {
                    @Override
                    public void onSuccess(MerchantRegisterGrayUseCase.MerchantRegisterGrayResult response) {
                        MerchantRegisterGray result = response.getResult();
                        // no_merchant true bypasses the isEnabled switch, so any non-null result
                        // with a URL opens the registration page.
                        if (result != null && (no_merchant || result.isEnabled())) {
                            String url = result.getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                // For example, no_merchant false with flow 0 opens the URL
                                // unchanged, while flow -1 or any other value appends the current
                                // token.
                                if (no_merchant) {
                                    openRegUrl(url);
                                } else {
                                    if (flow == 0) {
                                        Router.getInstance().build(url).go(activity);
                                    } else {
                                        token = TokenProvider.getToken();
                                        Router.getInstance().build(UrlUtil.appendParam(url, "token", token))
                                                .go(activity);
                                    }
                                }
                            } else {
                                // An empty URL, a null result, a disabled switch or a request
                                // error each fall back to the base URL.
                                Router.getInstance().build(baseUrl).go(activity);
                            }

                        } else {
                            Router.getInstance().build(baseUrl).go(activity);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Router.getInstance().build(baseUrl).go(activity);
                    }
                });

    }

    /**
     * Appends the cellphone, then the password when the session mode is 0, or the auth code for
     * any other mode.
     */
    public final void openRegUrl(String merchantRegUrl) {
        String url = UrlUtil.appendParam(merchantRegUrl, "cellphone", cellphone);
        if (UserSession.getInstance().getMode() == 0) {
            url = UrlUtil.appendParam(url, "password", password);
        } else {
            url = UrlUtil.appendParam(url, "authCode", authCode);
        }
        Router.getInstance().build(url).go(activity);
    }
}

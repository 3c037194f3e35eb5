/*
 * Gives login code one shared entry point to LoginService. getInstance builds the repository on
 * first use, and the constructor obtains the service from HttpClientManager. Every method forwards
 * its arguments unchanged to one service method and wraps the resulting Observable with applyRetry
 * from RetryTransformer. Apart from the service reference, no state is kept between calls.
 */
package data.login;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.AppPlaceHolder;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.login.domain.model.AuthCode;
import com.brisatix.rennevel.ui.login.domain.model.AuthcodeLoginRequestV2;
import com.brisatix.rennevel.ui.login.domain.model.ChangeLoginUserRequest;
import com.brisatix.rennevel.ui.login.domain.model.FetchNewTokenRequest;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.MerchantEnrolment;
import com.brisatix.rennevel.ui.login.domain.model.OneLoginRequest;
import com.brisatix.rennevel.ui.login.domain.model.PwdLoginRequest;
import com.brisatix.rennevel.ui.login.domain.model.SendAuthCodeRequest;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyAddRequest;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyBindRequest;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyCloseRequest;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyInfo;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyLoginRequest;
import com.brisatix.rennevel.ui.login.domain.model.UserTokenInfo;
import com.brisatix.rennevel.ui.login.domain.model.ValidateAuthCodeRequest;
import com.brisatix.rennevel.ui.login.domain.model.ValidateLoginRequest;
import com.brisatix.rennevel.ui.login.domain.service.LoginService;

import api.ApiResponse;

import java.util.List;

import io.reactivex.Observable;

public final class LoginRepository extends RetryTransformer {

    public static LoginRepository instance;

    /**
     * Set once in the constructor; every method below goes through it, so replacing it changes the
     * target of all calls.
     */
    public LoginService loginService;

    /**
     * Returns the cached repository, creating it and its LoginService on the first call.
     */
    public static LoginRepository getInstance() {
        if (instance == null) {
            instance = new LoginRepository();
        }
        return instance;
    }

    public LoginRepository() {
        loginService = HttpClientManager.getInstance().createService(LoginService.class);
    }

    /**
     * Adding a third party yields ThirdPartyInfo, while binding and third-party login below yield
     * LoginInfo.
     */
    public Observable<ThirdPartyInfo> addThirdParty(ThirdPartyAddRequest request) {
        return applyRetry(loginService.addThirdParty(request));
    }

    /**
     * Calls the service's appPlaceholdersNoToken method, not a token-bearing variant.
     */
    public Observable<List<AppPlaceHolder>> fetchPlaceholders() {
        return applyRetry(loginService.appPlaceholdersNoToken());
    }

    public Observable<LoginInfo> bindThirdParty(ThirdPartyBindRequest request) {
        return applyRetry(loginService.bindThirdParty(request));
    }

    /**
     * connectTimeout and readTimeout are handed to the service call with the request; nothing in
     * this class applies them.
     */
    public Observable<ApiResponse> changeLoginUser(ChangeLoginUserRequest request, int connectTimeout, int readTimeout) {
        return applyRetry(loginService.changeLoginUser(request, connectTimeout, readTimeout));
    }

    public Observable<BooleanResponse> closeThirdParty(ThirdPartyCloseRequest request) {
        return applyRetry(loginService.closeThirdParty(request));
    }

    /**
     * Same timeout pass-through as changeLoginUser; the refreshed login data arrives as LoginInfo.
     */
    public Observable<LoginInfo> fetchNewToken(FetchNewTokenRequest request, int connectTimeout, int readTimeout) {
        return applyRetry(loginService.fetchNewToken(request, connectTimeout, readTimeout));
    }

    /**
     * preToken is the only argument and is forwarded unchanged.
     */
    public Observable<StringResponse> fetchSingleLoginReminder(String preToken) {
        return applyRetry(loginService.fetchSingleLoginReminder(preToken));
    }

    public Observable<StringResponse> getAliPayAuthSign() {
        return applyRetry(loginService.getAliPayAuthSign());
    }

    public Observable<LoginInfo> login(PwdLoginRequest request) {
        return applyRetry(loginService.login(request));
    }

    public Observable<LoginInfo> loginByThirdParty(ThirdPartyLoginRequest request) {
        return applyRetry(loginService.loginByThirdParty(request));
    }

    public Observable<LoginInfo> loginWithAuthCodeV2(AuthcodeLoginRequestV2 request) {
        return applyRetry(loginService.loginWithAuthCodeV2(request));
    }

    public Observable<LoginInfo> oneLogin(OneLoginRequest request) {
        return applyRetry(loginService.oneLogin(request));
    }

    /**
     * All three strings are forwarded in this order. Swapping merchantSn and ownerCellphone would
     * compile without error, since every parameter is a String.
     */
    public Observable<MerchantEnrolment> queryMerchantEnrolment(String token, String merchantSn, String ownerCellphone) {
        return applyRetry(loginService.queryMerchantEnrolment(token, merchantSn, ownerCellphone));
    }

    /**
     * threshold is a long forwarded as is; its unit is decided by the service.
     */
    public Observable<UserTokenInfo> refreshToken(long threshold) {
        return applyRetry(loginService.refreshToken(threshold));
    }

    /**
     * This method and sendAuthCodeWithRisk take the same SendAuthCodeRequest and differ only in
     * the service method they call.
     */
    public Observable<AuthCode> sendAuthCodeChooseRisk(SendAuthCodeRequest request) {
        return applyRetry(loginService.sendAuthCodeChooseRisk(request));
    }

    /**
     * This is the only send method that takes a bare cellphone string, and it returns
     * BooleanResponse rather than AuthCode.
     */
    public Observable<BooleanResponse> sendAuthCodeToExistedCellphone(String cellphone) {
        return applyRetry(loginService.sendAuthCodeToExistedCellphone(cellphone));
    }

    public Observable<AuthCode> sendAuthCodeWithRisk(SendAuthCodeRequest request) {
        return applyRetry(loginService.sendAuthCodeWithRisk(request));
    }

    /**
     * Both validate methods take the same ValidateAuthCodeRequest; the next one calls the
     * service's WithoutToken variant.
     */
    public Observable<StringResponse> validateAuthCode(ValidateAuthCodeRequest request) {
        return applyRetry(loginService.validateAuthCode(request));
    }

    public Observable<StringResponse> validateAuthCodeWithoutToken(ValidateAuthCodeRequest request) {
        return applyRetry(loginService.validateAuthCodeWithoutToken(request));
    }

    /**
     * Answers with LoginInfo, like the other login methods, rather than a plain string.
     */
    public Observable<LoginInfo> validateLoginWithPreToken(ValidateLoginRequest request) {
        return applyRetry(loginService.validateLoginWithPreToken(request));
    }

}

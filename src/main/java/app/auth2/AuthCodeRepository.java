/*
 * Lazily created repository for phone verification code requests. Each method passes its arguments
 * to one call on the AuthCodeService and returns that call's Observable after running it through
 * applyRetry, inherited from RetryTransformer. The service is built once, in the constructor,
 * through HttpClientManager, and getInstance hands out one shared repository.
 */
package app.auth2;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.setting.password.authcode.domain.AuthCodeService;

import io.reactivex.Observable;

/**
 * 认证码数据仓库
 *
 */
public final class AuthCodeRepository extends RetryTransformer {

    public static AuthCodeRepository instance;

    public AuthCodeService authCodeService;

    /**
     * Public, so code can still build separate repositories, each creating its own service object.
     */
    public AuthCodeRepository() {
        authCodeService = HttpClientManager.getInstance().createService(AuthCodeService.class);
    }

    /**
     * Creates the repository on the first call and returns that same object on every later call.
     */
    public static AuthCodeRepository getInstance() {
        if (instance == null) {
            instance = new AuthCodeRepository();
        }
        return instance;
    }

    /** 校验验证码
     */
    public Observable<BooleanResponse> checkAuthCode(String clienPhone, String code) {
        // Sends the phone number and code for checking; the answer comes back as a
        // BooleanResponse.
        return applyRetry(authCodeService.authCodeValidate(clienPhone, code));
    }


    /**
     * 发送验证码
     */
    public Observable<StringResponse>  sendMerchantPasswordAuthCode(String phoneNumber) {
        return applyRetry(authCodeService.findMerchantManagerPasswordAuthCode(phoneNumber));
    }

    /**
     * 验证验证码
     */
    public Observable<Object> checkMerchantManagerPasswordCode(String phoneNumber, String code) {
        return applyRetry(authCodeService.findMerchantManagerPasswordCheckCode(phoneNumber, code));
    }

    /**
     * 发送验证码
     */
    public Observable<StringResponse> sendPasswordAuthCode(String phoneNum) {
        return applyRetry(authCodeService.findPasswordAuthCode(phoneNum));
    }

    /**
     * 验证验证码
     */
    public Observable<Object> checkPasswordCode(String phoneNum, String authCode) {
        return applyRetry(authCodeService.findPasswordCheckCode(phoneNum, authCode));
    }

    /**
     * 修改旧绑定的手机号的时候，需要发送验证码到旧绑定的手机号
     */
    public Observable<BooleanResponse> sendOriginalCellphoneCode(String phoneNum) {
        return applyRetry(authCodeService.sendOriginalCellphoneAuthCode(phoneNum));
    }




}

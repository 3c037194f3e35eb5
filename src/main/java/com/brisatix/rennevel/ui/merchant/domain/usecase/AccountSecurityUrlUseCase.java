/*
 * Requests a URL from MerchantVerificationRepository.getFaceRecognitionUrl for a platform string
 * and hands it back through the use-case callback. A caller builds AccountSecurityUrlParams with
 * one of the string constants below and runs the use case. executeUseCase observes the reply on
 * the Android main thread, then wraps StringResponse.getResult() in an AccountSecurityUrlResult.
 * The params and result types each carry a single string, in and out.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.data.model.base.StringResponse;

public class AccountSecurityUrlUseCase extends LoadingPresenter<AccountSecurityUrlUseCase.AccountSecurityUrlParams,
        AccountSecurityUrlUseCase.AccountSecurityUrlResult> {

    /**
     * Platform codes for the platform value of AccountSecurityUrlParams. Each is sent to the
     * repository as the exact string written here, so case and hyphens must stay as they are. The
     * names ending in 2 are separate codes from their unsuffixed pairs.
     */
    public static final String PLATFORM_APP = "APP";
    public static final String PLATFORM_REAL_NAME ="REAL-NAME";                //实名认证
    public static final String RESET_LOGIN_PASSWD ="RESET-LOGIN-PASSWD";       //重置密码
    public static final String RESET_LOGIN_PASSWD2="RESET-LOGIN-PASSWD2";      //重置密码
    public static final String RESET_ADMIN_PASSWD ="RESET-ADMIN-PASSWD";       //重置管理密码
    public static final String RESET_ADMIN_PASSWD2="RESET-ADMIN-PASSWD2";      //重置管理密码
    public static final String CHANGE_CELLPHONE   ="CHANGE-CELLPHONE";         //修改手机号
    public static final String CHANGE_CELLPHONE2  ="CHANGE-CELLPHONE2";        //修改手机号
    public static final String CHANGE_OAUTH       ="CHANGE-OAuth";             //换绑微信 or 绑定微信 or 绑定支付宝
    public static final String CHANGE_OAUTH2      ="CHANGE-OAuth2";            //换绑微信 or 绑定微信 or 绑定支付宝
    public static final String SINGLE_LOGIN_OAUTH ="SINGLE-LOGIN-OAuth";       //更换微信一键登录
    public static final String SINGLE_LOGIN_OAUTH2="SINGLE-LOGIN-OAuth2";      //绑定微信一键登录

    @Override
    public void executeUseCase(final AccountSecurityUrlParams requestValues) {
        // Only onNext is overridden, so the callback gets onSuccess only when the repository emits
        // an item. The observer is built with this alone, with no loading view argument.
        MerchantVerificationRepository.getInstance().getFaceRecognitionUrl(AccountSecurityUrlParams.getPlatform(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<StringResponse>(this) {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull StringResponse stringResponse) {
                getUseCaseCallback().onSuccess(new AccountSecurityUrlResult(stringResponse.getResult()));
            }
        });
    }


    public static class AccountSecurityUrlResult implements ResponseValues {

        public String url;

        public AccountSecurityUrlResult(String url) {
            this.url = url;
        }


        public String getUrl() {
            return url;
        }
    }

    public static class AccountSecurityUrlParams implements RequestValues {

        public String platform;

        public AccountSecurityUrlParams(String platform) {
            this.platform = platform;
        }


        public static String getPlatform(AccountSecurityUrlParams params) {
            return params.platform;
        }
    }
}

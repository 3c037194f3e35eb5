/*
 * Holds the screen's network results as LiveData: each method builds a use case with the caller's
 * LoadingView, runs it through the main UseCaseHandler and posts the answer for the fragment's
 * observers. The method names do not match their use cases: checkIdentityType runs the by-phone
 * real-name lookup into realNameStatusRefresh, while requestSmsCode runs the identity-type check
 * into identityTypeResult. Only verifyPassword posts anything on failure, to both its result and
 * errorMessage.
 */
package com.brisatix.rennevel.ui.setting.password.manager.old;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.merchant.domain.model.CheckIdentityTypeRes;
import com.brisatix.rennevel.ui.merchant.domain.model.UserRealNameStatusRes;
import com.brisatix.rennevel.ui.merchant.domain.usecase.CheckIdentityTypeUseCase;
import com.brisatix.rennevel.ui.merchant.domain.usecase.RealNameStatusByPhoneUseCase;
import com.brisatix.rennevel.ui.merchant.domain.usecase.RealNameStatusUseCase;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

import withdraw.password.VerifyWithdrawPasswordUseCase;

import error.ErrorMessageParser;

public class ChangeManagerPasswordViewModel extends ViewModel {

    /**
     * Every field is set with postValue, so results can come from any thread and reach observers
     * on the main thread; several posts made before the main thread runs collapse into the last
     * one.
     */
    public MutableLiveData<Pair<Boolean, String>> passwordVerifyResult = new MutableLiveData<>();
    public MutableLiveData<UserRealNameStatusRes> realNameStatusCheck = new MutableLiveData<>();
    public MutableLiveData<UserRealNameStatusRes> realNameStatusRefresh = new MutableLiveData<>();
    public MutableLiveData<CheckIdentityTypeRes> identityTypeResult = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    /**
     * The getters hand out the mutable fields themselves, not read-only views.
     */
    public MutableLiveData<Pair<Boolean, String>> getPasswordVerifyLiveData(){
        return passwordVerifyResult;
    }

    public MutableLiveData<UserRealNameStatusRes> getRealNameStatusLiveData(){
        return realNameStatusCheck;
    }

    public MutableLiveData<UserRealNameStatusRes> getRealNameRefreshLiveData(){
        return realNameStatusRefresh;
    }

    public MutableLiveData<CheckIdentityTypeRes> getIdentityTypeLiveData() {
        return identityTypeResult;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return errorMessage;
    }

    //校验密码
    public void verifyPassword(final String password, LoadingView loadingView) {
        // A withdraw-password use case performs the manager password check here.
        VerifyWithdrawPasswordUseCase useCase = new VerifyWithdrawPasswordUseCase(loadingView);
        VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordRequest params = new VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordRequest(password);
        UseCaseHandler.getMainInstance().execute(useCase, params, new ErrorHandlingObserver<VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordResponse>() {
            @Override
            public void onSuccess(VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordResponse response) {
                // Both outcomes carry the typed password, but the fragment only uses it on
                // success, as old_password.
                passwordVerifyResult.postValue(Pair.create(true, password));
            }

            @Override
            public void onError(Throwable e) {
                // The failure pair is posted before the error text, and the fragment clears the
                // digits when it receives that pair.
                passwordVerifyResult.postValue(Pair.create(false, password));
                postErrorMessage(e);
            }
        });
    }

    //查询实名认证状态
    public void fetchRealNameStatus(LoadingView loadingView) {
        // Its result feeds onRealNameStatusResult, which picks either face verification or the
        // real-name flow.
        RealNameStatusUseCase useCase = new RealNameStatusUseCase(loadingView);
        RealNameStatusUseCase.RealNameStatusParams param = new RealNameStatusUseCase.RealNameStatusParams();
        UseCaseHandler.getMainInstance().execute(useCase, param, new ErrorHandlingObserver<RealNameStatusUseCase.RealNameStatusResult>() {
            @Override
            public void onSuccess(RealNameStatusUseCase.RealNameStatusResult param) {
                // Only onSuccess is overridden, so a failed lookup posts nothing to these
                // LiveData.
                realNameStatusCheck.postValue(param.getStatusRes());
            }
        });
    }

    //按手机号查询实名认证状态
    public void checkIdentityType(LoadingView loadingView,String cellPhone){
        RealNameStatusByPhoneUseCase useCase = new RealNameStatusByPhoneUseCase(loadingView);
        RealNameStatusByPhoneUseCase.RealNameStatusByPhoneParams param = new RealNameStatusByPhoneUseCase.RealNameStatusByPhoneParams(cellPhone);
        UseCaseHandler.getMainInstance().execute(useCase, param, new ErrorHandlingObserver<RealNameStatusByPhoneUseCase.RealNameStatusByPhoneResult>() {
            @Override
            public void onSuccess(RealNameStatusByPhoneUseCase.RealNameStatusByPhoneResult param) {
                // This value sets the fragment's realNameStatus field, which also selects the face
                // business case.
                realNameStatusRefresh.postValue(param.getStatusRes());
            }
        });
    }

    //校验身份类型
    public void requestSmsCode(LoadingView loadingView,String cellPhone) {
        CheckIdentityTypeUseCase useCase = new CheckIdentityTypeUseCase(loadingView);
        CheckIdentityTypeUseCase.CheckIdentityTypeRequest params = new CheckIdentityTypeUseCase.CheckIdentityTypeRequest(cellPhone);
        UseCaseHandler.getMainInstance().execute(useCase, params, new ErrorHandlingObserver<CheckIdentityTypeUseCase.CheckIdentityTypeResponse>() {
            @Override
            public void onSuccess(CheckIdentityTypeUseCase.CheckIdentityTypeResponse response) {
                // The fragment continues with fetchRealNameStatus only when the posted result is
                // true.
                identityTypeResult.postValue(response.getResult());
            }
        });
    }

    public final void postErrorMessage(Throwable throwable) {
        // ErrorMessageParser turns the throwable into display text; if that text is empty, the
        // fragment's showError hides the tip.
        errorMessage.postValue(ErrorMessageParser.parse(throwable));
    }

}

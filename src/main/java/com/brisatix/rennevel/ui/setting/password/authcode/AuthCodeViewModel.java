/*
 * Runs account verification calls and reports every outcome through LiveData fields instead of
 * return values. Each method builds a request, creates its use case with the caller's LoadingView,
 * and runs it on the shared UseCaseHandler main instance with an ErrorHandlingObserver whose
 * callbacks post into one of these fields. The calls cover real-name status for the current user
 * or for a phone number, identity type, auth-code validation, and adding or closing a third-party
 * binding. Failures take three routes: most calls post parsed text to errorMessage, the
 * third-party add and close calls post the raw Throwable to error, and the phone status lookup
 * posts a default status object.
 */
package com.brisatix.rennevel.ui.setting.password.authcode;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.login.usecase.ThirdPartyAddUseCase;
import app.login.usecase.ThirdPartyCloseUseCase;
import app.login.usecase.ValidateAuthCodeUseCase;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.constant.LoginConstant;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyAddRequest;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyCloseRequest;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyInfo;
import com.brisatix.rennevel.ui.login.domain.model.ValidateAuthCodeRequest;
import com.brisatix.rennevel.ui.merchant.domain.model.CheckIdentityTypeRes;
import com.brisatix.rennevel.ui.merchant.domain.model.UserRealNameStatusRes;
import com.brisatix.rennevel.ui.merchant.domain.usecase.CheckIdentityTypeUseCase;
import com.brisatix.rennevel.ui.merchant.domain.usecase.RealNameStatusByPhoneUseCase;
import com.brisatix.rennevel.ui.merchant.domain.usecase.RealNameStatusUseCase;

import error.ErrorMessageParser;

public class AuthCodeViewModel extends ViewModel {

    /**
     * These hold the results of the two real-name status queries and the identity type query.
     * phoneRealNameStatus also receives a default object on failure.
     */
    public MutableLiveData<UserRealNameStatusRes> currentRealNameStatus = new MutableLiveData<>();
    public MutableLiveData<UserRealNameStatusRes> phoneRealNameStatus = new MutableLiveData<>();
    public MutableLiveData<CheckIdentityTypeRes> identityCheckType = new MutableLiveData<>();

    /**
     * Receives the valid id returned by auth-code validation on success and null on failure, so
     * observers can tell the two cases apart.
     */
    public MutableLiveData<String> sendId = new MutableLiveData<>();
    /**
     * Holds the info returned by a successful third-party add. Close results go to
     * thirdPartyCloseResult instead.
     */
    public MutableLiveData<ThirdPartyInfo> thirdPartyInfo = new MutableLiveData<>();

    public MutableLiveData<Boolean> thirdPartyCloseResult = new MutableLiveData<>();
    /**
     * There are two error channels: error gets the raw Throwable from the close and add calls,
     * while errorMessage gets text parsed from the Throwable by the other calls that report
     * failures.
     */
    public MutableLiveData<Throwable> error = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MutableLiveData<ThirdPartyInfo> getThirdPartyInfo() {
        return thirdPartyInfo;
    }
    public MutableLiveData<CheckIdentityTypeRes> getIdentityCheckType(){return identityCheckType;}
    public MutableLiveData<Boolean> getThirdPartyCloseResult() {
        return thirdPartyCloseResult;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<UserRealNameStatusRes> getPhoneRealNameStatus() {
        return phoneRealNameStatus;
    }

    public MutableLiveData<Throwable> getError() {
        return error;
    }

    public MutableLiveData<UserRealNameStatusRes> getCurrentRealNameStatus() {
        return currentRealNameStatus;
    }

    public MutableLiveData<String> getSendId() {
        return sendId;
    }

    /**
     * Turns a failure into display text with ErrorMessageParser and posts it, so the view shows a
     * message without inspecting the exception. postValue hands the value to the main thread, so
     * this works from whatever thread the callback runs on.
     */
    public final void postErrorMessage(Throwable t) {
        errorMessage.postValue(ErrorMessageParser.parse(t));
    }

    /**
     * Queries the current user's real-name status with empty parameters. The caller's LoadingView
     * is handed to the use case, and the result arrives later in currentRealNameStatus.
     */
    public void fetchRealNameStatus(LoadingView loadingView) {
        RealNameStatusUseCase realNameStatusUseCase = new RealNameStatusUseCase(loadingView);
        RealNameStatusUseCase.RealNameStatusParams argument = new RealNameStatusUseCase.RealNameStatusParams();
        UseCaseHandler.getMainInstance().execute(realNameStatusUseCase, argument, new ErrorHandlingObserver<RealNameStatusUseCase.RealNameStatusResult>() {
            @Override
            public void onSuccess(RealNameStatusUseCase.RealNameStatusResult response) {
                currentRealNameStatus.postValue(response.getStatusRes());
            }

            @Override
            public void onError(Throwable t) {
                postErrorMessage(t);
            }
        });
    }

    /**
     * Looks up the real-name status for the given phone number. On failure no error message is
     * posted; observers of phoneRealNameStatus are updated with a freshly constructed status
     * object instead.
     */
    public void fetchPhoneRealNameStatus(LoadingView loadingView,String phone) {
        RealNameStatusByPhoneUseCase phoneRealNameStatusUseCase = new RealNameStatusByPhoneUseCase(loadingView);
        RealNameStatusByPhoneUseCase.RealNameStatusByPhoneParams argument = new RealNameStatusByPhoneUseCase.RealNameStatusByPhoneParams(phone);
        UseCaseHandler.getMainInstance().execute(phoneRealNameStatusUseCase, argument, new ErrorHandlingObserver<RealNameStatusByPhoneUseCase.RealNameStatusByPhoneResult>() {
            @Override
            public void onSuccess(RealNameStatusByPhoneUseCase.RealNameStatusByPhoneResult response) {
                phoneRealNameStatus.postValue(response.getStatusRes());
            }


            @Override
            public void onError(Throwable t) {
                //出错时发送默认的实名状态
                phoneRealNameStatus.postValue(new UserRealNameStatusRes());
            }
        });
    }

    /**
     * Builds the request from the arguments in this order: cellphone becomes the identifier, name
     * becomes the send id, authCode becomes the code, and cellPhone becomes the scene. The
     * returned valid id goes to sendId.
     */
    public void validateAuthCode(String cellphone, String name, String authCode, String cellPhone,
                                 LoadingView loadingView) {

        ValidateAuthCodeRequest request = new ValidateAuthCodeRequest()
                .setIdentifier(cellphone).setSendId(name).setAuthCode(authCode).setScene(cellPhone);

        ValidateAuthCodeUseCase usecase = new ValidateAuthCodeUseCase(loadingView);
        UseCaseHandler.getMainInstance().execute(usecase, new ValidateAuthCodeUseCase.ValidateAuthCodeRequestValues(
                request), new ErrorHandlingObserver<ValidateAuthCodeUseCase.ValidateAuthCodeResponse>() {
            @Override
            public void onSuccess(ValidateAuthCodeUseCase.ValidateAuthCodeResponse response) {
                sendId.postValue(response.getValidId());
            }

            @Override
            public void onError(Throwable t) {
                postErrorMessage(t);
                // Posting null replaces any earlier valid id, so an observer does not keep acting
                // on a stale one after a failed validation.
                sendId.postValue(null);
            }
        });
    }

    /**
     * Closes a third-party binding. type, the face-check flag and idtype (sent as the valid id) go
     * into one ThirdPartyCloseRequest, and on success the Boolean result is posted to
     * thirdPartyCloseResult.
     */
    public void closeThirdPartyAuth(int type, boolean isCheckByFace, String idtype, LoadingView loadingView) {
        ThirdPartyCloseRequest thirdPartyCloseRequest = new ThirdPartyCloseRequest().setType(type).setCheckByFace(isCheckByFace).setValid_id(idtype);
        ThirdPartyCloseUseCase usecase = new ThirdPartyCloseUseCase(loadingView);
        ThirdPartyCloseUseCase.ThirdPartyCloseRequestValues thirdPartyCloseRequestValues = new ThirdPartyCloseUseCase.ThirdPartyCloseRequestValues(thirdPartyCloseRequest);
        UseCaseHandler.getMainInstance().execute(usecase, thirdPartyCloseRequestValues, new ErrorHandlingObserver<ThirdPartyCloseUseCase.ThirdPartyCloseResponse>() {
            @Override
            public void onSuccess(ThirdPartyCloseUseCase.ThirdPartyCloseResponse response) {
                thirdPartyCloseResult.postValue(response.getResult());
            }

            @Override
            public void onError(Throwable t) {
                // Unlike the query methods, this runs the base observer's own error handling
                // first. It then posts the raw Throwable to error rather than parsed text.
                super.onError(t);
                error.postValue(t);
            }
        });

    }
    /**
     * 查询身份证类型
     */
    public void checkIdentityType(LoadingView view, String cellPhone) {
        // The phone number is the only input. The result goes to identityCheckType and failures go
        // to errorMessage.
        CheckIdentityTypeUseCase identityTypeUseCase = new CheckIdentityTypeUseCase(view);
        CheckIdentityTypeUseCase.CheckIdentityTypeRequest request = new CheckIdentityTypeUseCase.CheckIdentityTypeRequest(cellPhone);
        UseCaseHandler.getMainInstance().execute(identityTypeUseCase, request, new ErrorHandlingObserver<CheckIdentityTypeUseCase.CheckIdentityTypeResponse>() {
            @Override
            public void onSuccess(CheckIdentityTypeUseCase.CheckIdentityTypeResponse response) {
                identityCheckType.postValue(response.getResult());
            }

            @Override
            public void onError(Throwable t) {
                postErrorMessage(t);
            }
        });
    }

    /**
     * Adds a third-party binding. The value set as appid comes from type through
     * LoginConstant.getThirdPartyLoginType, and type, authCode and baseIdentifier are set
     * alongside it. On success the returned info is posted to thirdPartyInfo.
     */
    public void addThirdPartyAuth(int type, String authCode, String baseIdentifier,
                                  LoadingView loadingView) {
        ThirdPartyAddRequest thirdPartyAddRequest = new ThirdPartyAddRequest().setAppid(
                LoginConstant.getThirdPartyLoginType(type)).setType(type).setAuth_code(authCode).setIdentifier(baseIdentifier);
        ThirdPartyAddUseCase usecase = new ThirdPartyAddUseCase(loadingView);
        ThirdPartyAddUseCase.ThirdPartyAddParams params = new ThirdPartyAddUseCase.ThirdPartyAddParams(thirdPartyAddRequest);
        UseCaseHandler.getMainInstance().execute(usecase, params, new ErrorHandlingObserver<ThirdPartyAddUseCase.ThirdPartyAddResult>() {
            @Override
            public void onSuccess(ThirdPartyAddUseCase.ThirdPartyAddResult response) {
                thirdPartyInfo.postValue(response.getResult());
            }

            @Override
            public void onError(Throwable t) {
                // Same pattern as closing: the base error handling runs, then the raw Throwable
                // goes to error.
                super.onError(t);
                error.postValue(t);
            }
        });
    }
}

/*
 * Holds the account-binding screen's state in two LiveData fields and runs SMS code validation.
 * validateAuthCode wraps the code in a ValidateAuthCodeRequest, runs ValidateAuthCodeUseCase on
 * the main UseCaseHandler with the caller's loading view, and on success posts the returned valid
 * id into resultMessage.
 */
package com.brisatix.rennevel.ui.login.bind;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyInfo;
import com.brisatix.rennevel.ui.login.domain.model.ValidateAuthCodeRequest;

import app.login.usecase.ValidateAuthCodeUseCase;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

public class LoginAccountBindViewModel extends ViewModel {

    public MutableLiveData<String> resultMessage = new MutableLiveData<>();
    public MutableLiveData<LoginInfo> loginInfoData = new MutableLiveData<>();

	public MutableLiveData<LoginInfo> getLoginInfoLiveData() {
		return loginInfoData;
	}

	public MutableLiveData<String> getResultMessageLiveData(){
        return resultMessage;
    }

    public void validateAuthCode(String authCode, LoadingView loadingView){
        // The chained setters build the request in one expression; sendId is set to an empty
        // string rather than left null.
        ValidateAuthCodeRequest request = new ValidateAuthCodeRequest().setAuthCode(authCode).setSendId("");
        UseCaseHandler.getMainInstance().execute(
                new ValidateAuthCodeUseCase(loadingView),
                new ValidateAuthCodeUseCase.ValidateAuthCodeRequestValues(request),
                new ErrorHandlingObserver<ValidateAuthCodeUseCase.ValidateAuthCodeResponse>() {
                    @Override
                    public void onSuccess(ValidateAuthCodeUseCase.ValidateAuthCodeResponse response) {
                        // Despite its name, resultMessage receives the id returned by the
                        // validation, not a text message.
                        resultMessage.postValue(response.getValidId());
                    }
                });
    }


    public void bindThirdPartyAccount(String identifier, String sendId, String authCode, ThirdPartyInfo thirdPartyInfo){

    }
}

/*
 * Runs QR-code login authorization through two asynchronous use cases on the main UseCaseHandler.
 * requestAuthQrCode sends the device id and phone number and posts the returned QR code string to
 * qrCodeData. pollAuthStatus sends a code and posts the returned LoginInfo to loginInfoData.
 * Screens observe these two LiveData fields, and only onSuccess is overridden here, so the fields
 * change only when a call succeeds.
 */
package com.brisatix.rennevel.ui.login.authorize;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;

import app.authorize.usecase.GetAuthQrCodeUseCase;
import app.authorize.usecase.GetAuthStatusUseCase;

import app.image.gif.DeviceUtils;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

public class LoginAuthorizeViewModel extends ViewModel {

    public MutableLiveData<String>   qrCodeData    = new MutableLiveData<>();
    public MutableLiveData<LoginInfo> loginInfoData   = new MutableLiveData<>();

    public void requestAuthQrCode(String phone, LoadingView loadingView){
        UseCaseHandler.getMainInstance().execute(
                new GetAuthQrCodeUseCase(loadingView),
                new GetAuthQrCodeUseCase.RequestValues(DeviceUtils.getDeviceId2(), phone),
                new ErrorHandlingObserver<GetAuthQrCodeUseCase.ResponseValue>() {
					@Override
					public void onSuccess(GetAuthQrCodeUseCase.ResponseValue response) {
						// postValue is used because the callback may not run on the main thread;
						// if several posts arrive before the main thread handles them, observers
						// see only the last.
						qrCodeData.postValue(response.getAuthQrCode().getQr_code());
					}
				});
    }

    public MutableLiveData<String> getQrCodeLiveData(){
        return qrCodeData;
    }

    public void pollAuthStatus(String authCode){
		UseCaseHandler.getMainInstance().execute(
				new GetAuthStatusUseCase(),
				new GetAuthStatusUseCase.RequestValues(authCode),
				new ErrorHandlingObserver<GetAuthStatusUseCase.ResponseValue>() {
					@Override
					public void onSuccess(GetAuthStatusUseCase.ResponseValue response) {
						loginInfoData.postValue(response.getLoginInfo());
					}
				});
    }

    public MutableLiveData<LoginInfo> getLoginInfoLiveData(){
        return loginInfoData;
    }
}

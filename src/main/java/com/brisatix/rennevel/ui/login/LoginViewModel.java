/*
 * Holds login-screen state as LiveData and fills it from asynchronous use cases run through the
 * main UseCaseHandler. Each request method builds its use case and parameters. Its
 * ErrorHandlingObserver then posts the result into one LiveData that fragments observe through the
 * getters: the refreshed token, the top placeholder, the device check result or the SMS flag.
 * Failures go to the observer's base handling; only the SMS request also posts a parsed message to
 * errorLiveData.
 */
package com.brisatix.rennevel.ui.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.data.model.AppPlaceHolder;

import devicebind.DeviceSnCheckUseCase;

import app.login.usecase.CheckCellphoneUseCase;
import app.login.usecase.FetchPlaceholdersUseCase;
import app.login.usecase.FetchTokenStringUseCase;

import java.util.List;

import picker2.DeviceInfo2;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

import error.ErrorMessageParser;

public class LoginViewModel extends ViewModel {
    /**
     * Each holder is created once with the ViewModel and survives configuration changes, so
     * observers attached after recreation receive the last value.
     */
    public MutableLiveData<AppPlaceHolder> placeHolderLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> smsSentLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> verifyResultLiveData = new MutableLiveData<>();
    public MutableLiveData<String> accountLiveData = new MutableLiveData<>();
    public MutableLiveData<String> tokenLiveData = new MutableLiveData<>();

    public void refreshToken(String token) {
        UseCaseHandler.getMainInstance()
                .execute(new FetchTokenStringUseCase(),
                        new FetchTokenStringUseCase.FetchTokenStringParams(token),
                        new ErrorHandlingObserver<FetchTokenStringUseCase.FetchTokenStringResult>() {
                            @Override
                            public void onSuccess(FetchTokenStringUseCase.FetchTokenStringResult response) {
                                // postValue hands the value to the main thread, so this callback
                                // may run on any thread.
                                tokenLiveData.postValue(response.getInfo());
                            }
                        });
    }


    public MutableLiveData<AppPlaceHolder> getPlaceHolderLiveData() {
        return placeHolderLiveData;
    }

    public void loadPlaceHolder() {
        UseCaseHandler.getMainInstance().execute(new FetchPlaceholdersUseCase(), new FetchPlaceholdersUseCase.FetchPlaceholdersParams(),
                new ErrorHandlingObserver<FetchPlaceholdersUseCase.FetchPlaceholdersResult>() {
                    @Override
                    public void onSuccess(FetchPlaceholdersUseCase.FetchPlaceholdersResult response) {
                        List<AppPlaceHolder> placeholders = response.getPlaceholders();
                        // A null list posts nothing, leaving any earlier placeholder in place.
                        if (placeholders != null) {
                            for (AppPlaceHolder placeholder : placeholders) {
                                // A placeholder is posted only if its key is the login-top key and
                                // display equals 1. Several matches are posted in turn, and
                                // LiveData may deliver only the last if they arrive before the
                                // main thread runs.
                                if ("LOGIN_PAGE_TOP_PLACEHOLDER".equals(placeholder.getKey()) && placeholder.getDisplay() == 1) {
                                    placeHolderLiveData.postValue(placeholder);
                                }
                            }
                        }
                    }
                });
    }


    /** A phone number known when the screen opens (the last login's): posted as the account to log in. */
    public void handleLoginPhone(String phone) {
        // setValue delivers synchronously and must be called on the main thread, unlike the
        // postValue calls elsewhere.
        accountLiveData.setValue(phone);
    }

    public MutableLiveData<String> getAccountLiveData() {
        return accountLiveData;
    }

    public MutableLiveData<Boolean> getVerifyResultLiveData() {
        return verifyResultLiveData;
    }

    public MutableLiveData<Boolean> getSmsSentLiveData() {
        return smsSentLiveData;
    }

    public MutableLiveData<String> getTokenLiveData() {
        return tokenLiveData;
    }

    public void checkRegistration(LoadingView loadingView) {
        DeviceSnCheckUseCase useCase = new DeviceSnCheckUseCase(loadingView);
        // The request carries only the device serial from DeviceInfo2; the loading view is handed
        // to the use case.
        DeviceSnCheckUseCase.DeviceSnCheckRequestValues requestValues = new DeviceSnCheckUseCase.DeviceSnCheckRequestValues(DeviceInfo2.getDeviceSn());
        UseCaseHandler.getMainInstance()
                .execute(useCase, requestValues, new ErrorHandlingObserver<DeviceSnCheckUseCase.DeviceSnCheckResponse>() {
                    @Override
                    public void onSuccess(DeviceSnCheckUseCase.DeviceSnCheckResponse response) {
                        verifyResultLiveData.postValue(response.getResult());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // No LiveData is touched on failure, so observers of verifyResultLiveData
                        // see nothing for a failed check.
                        super.onError(throwable);
                    }
                });
    }

    public void sendSmsCode(LoadingView loadingView, String phone) {
        CheckCellphoneUseCase useCase = new CheckCellphoneUseCase(loadingView);
        CheckCellphoneUseCase.CheckCellphoneParams params = new CheckCellphoneUseCase.CheckCellphoneParams(phone);
        UseCaseHandler.getMainInstance()
                .execute(useCase, params, new ErrorHandlingObserver<CheckCellphoneUseCase.CheckCellphoneResult>() {
                    @Override
                    public void onSuccess(CheckCellphoneUseCase.CheckCellphoneResult response) {
                        // Success is signalled with TRUE only; nothing here ever posts FALSE.
                        smsSentLiveData.postValue(Boolean.TRUE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // After the base handling, the parsed text of the throwable is posted for
                        // display.
                        errorLiveData.postValue(ErrorMessageParser.parserErrorMessage(throwable));
                    }
                });
    }

}

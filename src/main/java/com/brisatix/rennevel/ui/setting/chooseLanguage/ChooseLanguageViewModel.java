/*
 * Wraps three language endpoints as use cases run through UseCaseHandler's main instance.
 * fetchLanguageSupport posts the supported-language list to supportLiveData. fetchLanguageSource
 * posts the translation dictionaries to beanLiveData. Both use postValue, so observers receive the
 * values on the main thread. uploadLanguageSource only logs its outcome, and a null success
 * response posts nothing.
 */
package com.brisatix.rennevel.ui.setting.chooseLanguage;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;

import java.util.HashMap;
import java.util.List;

import logging.Logger;

public class ChooseLanguageViewModel extends ViewModel {
    /**
     * The getters return these same instances, so observers and any outside writers share one
     * LiveData each.
     */
    public MutableLiveData<List<LanguageSupportBean>> supportLiveData = new MutableLiveData<>();

    public MutableLiveData<ChooseLanguageBean> beanLiveData = new MutableLiveData<>();

    public MutableLiveData<ChooseLanguageBean> getBeanLiveData() {
        return beanLiveData;
    }

    public MutableLiveData<List<LanguageSupportBean>> getSupportLiveData() {
        return supportLiveData;
    }

    /**
     * languageValues is passed unchanged into the request. A non-null response is posted even if
     * its getLanguageBean returns null, and a failure is only logged.
     */
    public void fetchLanguageSource(String domain, String appKey, List<String> languageValues) {
        GetLanguageSourceUseCase.GetLanguageSourceRequest requestValues = new GetLanguageSourceUseCase.GetLanguageSourceRequest();
        requestValues.setDomain(domain);
        requestValues.setAppKey(appKey);
        requestValues.setLanguageValues(languageValues);
        UseCaseHandler.getMainInstance().execute(new GetLanguageSourceUseCase(), requestValues, new ErrorHandlingObserver<GetLanguageSourceUseCase.GetLanguageSourceResponse>() {
            @Override
            public void onSuccess(GetLanguageSourceUseCase.GetLanguageSourceResponse successResponse) {
                Logger.log("获取数据成功");
                if (successResponse != null) {
                    beanLiveData.postValue(successResponse.getLanguageBean());
                }
            }

            @Override
            public void onError(Throwable error) {
                Logger.log("获取数据失败：" + error.getMessage());
            }
        });
    }

    /**
     * Errors are dropped without logging. supportLiveData then keeps whatever value it had, so the
     * screen receives no new list.
     */
    public void fetchLanguageSupport(String domain, String appKey) {
        GetLanguageSupportUseCase.GetLanguageSupportRequest requestValues = new GetLanguageSupportUseCase.GetLanguageSupportRequest();
        requestValues.setDomain(domain);
        requestValues.setAppKey(appKey);
        UseCaseHandler.getMainInstance().execute(new GetLanguageSupportUseCase(), requestValues, new ErrorHandlingObserver<GetLanguageSupportUseCase.GetLanguageSupportResponse>() {
            @Override
            public void onSuccess(GetLanguageSupportUseCase.GetLanguageSupportResponse successResponse) {
                if (successResponse != null) {
                    supportLiveData.postValue(successResponse.getLanguageSupportList());
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    public void uploadLanguageSource(String domain, String appKey, HashMap<String, String> map) {
        // A null or empty map returns before any request is built, so no network call is made.
        if (map == null || map.size() == 0) {
            return;
        }
        UploadLanguageSourceUseCase.UploadLanguageSourceRequest requestValues = new UploadLanguageSourceUseCase.UploadLanguageSourceRequest();
        requestValues.setDomain(domain);
        requestValues.setAppKey(appKey);
        requestValues.setMap(map);
        UseCaseHandler.getMainInstance().execute(new UploadLanguageSourceUseCase(), requestValues, new ErrorHandlingObserver<UploadLanguageSourceUseCase.UploadLanguageSourceResponse>() {
            @Override
            public void onSuccess(UploadLanguageSourceUseCase.UploadLanguageSourceResponse successResponse) {
                if (successResponse != null) {
                    Logger.log("数据上报---成功");
                }
            }

            @Override
            public void onError(Throwable error) {
                Logger.log("数据上报---失败：" + error.getMessage());
            }
        });
    }


}

/*
 * Loads the merchant's verification record through MerchantVerificationRecordUseCase and exposes
 * the outcome as LiveData. A successful call posts the record and a failed one posts the
 * throwable, so a screen observes recordLiveData and errorLiveData and calls loadRecord to start a
 * request.
 */
package com.brisatix.rennevel.ui.merchant.verifaction.store;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.merchant.domain.model.MerchantVerificationRecord;
import com.brisatix.rennevel.ui.merchant.domain.usecase.MerchantVerificationRecordUseCase;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

public class MerchantVerificationStoreViewModel extends ViewModel {
    public MutableLiveData<MerchantVerificationRecord> recordLiveData = new MutableLiveData<>();
    public MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public MutableLiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<MerchantVerificationRecord> getRecordLiveData() {
        return recordLiveData;
    }

    /**
     * The loading view goes straight into the use case, and check becomes its request parameter;
     * the result arrives later on the observer, not as a return value.
     */
    public void loadRecord(LoadingView loadingView, boolean check) {
        UseCaseHandler.getMainInstance().execute(
                new MerchantVerificationRecordUseCase(loadingView),
                new MerchantVerificationRecordUseCase.MerchantVerificationRecordParams(check),
                new ErrorHandlingObserver<MerchantVerificationRecordUseCase.MerchantVerificationRecordResult>() {
                    @Override
                    public void onSuccess(MerchantVerificationRecordUseCase.MerchantVerificationRecordResult response) {
                        // postValue hands the record to the main thread, so observers see it
                        // asynchronously; two posts made before dispatch leave only the later one.
                        recordLiveData.postValue(response.getRecord());
                    }

                    @Override
                    public void onError(Throwable t) {
                        errorLiveData.postValue(t);
                    }
                });
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }
}

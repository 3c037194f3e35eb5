/*
 * Holds the upload result for the voucher screen and runs the image upload use case that fills it.
 */
package com.brisatix.rennevel.ui.finance.card.voucher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.data.model.UploadImageResult;

import java.io.File;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

import app.usecase.ImageUploadUseCase;

public class BankcardVoucherViewModel extends ViewModel {

    /**
     * Empty until the first successful upload, so observers get nothing before then.
     */
    public MutableLiveData<UploadImageResult> resultLiveData = new MutableLiveData<>();

    public MutableLiveData<UploadImageResult> getResultLiveData() {
        return resultLiveData;
    }

    public void uploadImage(File imgFile, LoadingView loadingView){
        // Runs on the main use case handler with the caller's loading view. Only onSuccess is
        // overridden, so a failed upload posts no value, and postValue lets the callback deliver
        // from any thread.
        UseCaseHandler.getMainInstance().execute(
                new ImageUploadUseCase(loadingView),
                new ImageUploadUseCase.Request(imgFile),
                new ErrorHandlingObserver<ImageUploadUseCase.Response>() {
                    @Override
                    public void onSuccess(ImageUploadUseCase.Response response) {
                        resultLiveData.postValue(response.getResult());
                    }
                });
    }
}

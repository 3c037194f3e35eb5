/*
 * Holds the transfer-in screen's data in four LiveData and fills them from use cases run on
 * UseCaseHandler's main instance. Each query or submit method starts one use case with a request
 * and posts the result in onSuccess; any other outcome goes to ErrorHandlingObserver and posts
 * nothing here. The fragment observes through the getters. Because postValue is used, values reach
 * observers later on the main thread, and only the latest of several quick posts is delivered.
 */
package com.brisatix.rennevel.ui.finance.transferin;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.domain.model.ProfitTimeResult;

import finance.ProfitTimeUseCase;
import finance.PurchaseUseCase;
import app.ui.loading.LoadingView;
import app.network.UseCaseHandler;
import app.request.ContentUseCase;
import app.strings.FetchStringUseCase;
import app.base.usecase.ErrorHandlingObserver;

import java.util.List;

public class FinanceTransferInViewModel extends ViewModel {

    /**
     * Posted only by submitTransfer. The fragment opens the URL and finishes the activity.
     */
    public MutableLiveData<String> urlLiveData = new MutableLiveData<>();
    public MutableLiveData<StringResponse> balanceLiveData = new MutableLiveData<>();
    public MutableLiveData<ProfitTimeResult> profitTimeLiveData = new MutableLiveData<>();
    public MutableLiveData<Content.Record> noticeLiveData = new MutableLiveData<>();

    public MutableLiveData<StringResponse> getBalanceLiveData() {
        return balanceLiveData;
    }

    public void queryBalance(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(
                new FetchStringUseCase(loadingView),
                new FetchStringUseCase.StringRequest(),
                new ErrorHandlingObserver<FetchStringUseCase.StringResult>() {
                    @Override
                    public void onSuccess(FetchStringUseCase.StringResult response) {
                        // The whole StringResponse is posted; the fragment reads getResult from
                        // it.
                        balanceLiveData.postValue(response.getResponse());
                    }
                }
        );

    }

    public void queryNotice(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(
                new ContentUseCase(loadingView),
                new ContentUseCase.ContentRequest("finance_notice3", 1, 1, "head_info"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        List<Content.Record> head_info = response.getContent().getRecords();
                        // A null or empty record list leaves the notice unchanged. Only the first
                        // record is ever posted.
                        if (head_info == null || head_info.size() <= 0) return;
                        noticeLiveData.postValue(head_info.get(0));
                    }
                }
        );

    }

    public MutableLiveData<Content.Record> getNoticeLiveData() {
        return noticeLiveData;
    }

    public MutableLiveData<ProfitTimeResult> getProfitTimeLiveData() {
        return profitTimeLiveData;
    }

    /**
     * Unlike the other calls, this one passes no LoadingView to its use case.
     */
    public void queryProfitTime(long totalAmount) {
        UseCaseHandler.getMainInstance().execute(
                new ProfitTimeUseCase(),
                new ProfitTimeUseCase.ProfitTimeRequest(1, totalAmount),
                new ErrorHandlingObserver<ProfitTimeUseCase.ProfitTimeResponse>() {
                    @Override
                    public void onSuccess(ProfitTimeUseCase.ProfitTimeResponse response) {
                        profitTimeLiveData.postValue(response.getResult());
                    }
                }
        );
    }


    public MutableLiveData<String> getUrlLiveData() {
        return urlLiveData;
    }


    public void submitTransfer(LoadingView loadingView, long amount) {
        UseCaseHandler.getMainInstance().execute(
                new PurchaseUseCase(loadingView),
                new PurchaseUseCase.PurchaseRequest(1, amount, 3),
                new ErrorHandlingObserver<PurchaseUseCase.PurchaseResponse>() {
                    @Override
                    public void onSuccess(PurchaseUseCase.PurchaseResponse response) {
                        // The detail URL from the purchase result becomes the page the fragment
                        // opens after a successful transfer.
                        urlLiveData.postValue(response.getResult().getBusiness_object_detail_url());
                    }
                }
        );
    }
}

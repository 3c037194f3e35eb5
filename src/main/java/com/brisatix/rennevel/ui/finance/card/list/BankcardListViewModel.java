/*
 * Holds two LiveData streams for the card list screen: bank card records and text-link content
 * records. Each load runs a use case through the main UseCaseHandler and posts the result with
 * postValue, so the fragment's observers receive it on the main thread. On failure nothing is
 * posted and the last value stays.
 */
package com.brisatix.rennevel.ui.finance.card.list;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import bankcard.BankCardListWithBannerUseCase;

import app.request.ContentUseCase;
import app.ui.loading.LoadingView;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;

import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;

import java.util.List;

public class BankcardListViewModel extends ViewModel {

    public MutableLiveData<List<BankcardManageModel.RecordsBean>> records = new MutableLiveData<>();
    public MutableLiveData<List<Content.Record>> linkRecords = new MutableLiveData<>();

    public void loadRecords(LoadingView view) {
        UseCaseHandler.getMainInstance().execute(
                new BankCardListWithBannerUseCase(),
                new BankCardListWithBannerUseCase.BankCardListWithBannerRequest(),
                new ErrorHandlingObserver<BankCardListWithBannerUseCase.BankCardListWithBannerResponse>() {
                    @Override
                    public void onSuccess(BankCardListWithBannerUseCase.BankCardListWithBannerResponse response) {
                        records.postValue(response.getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors get only the base observer's handling, so records keeps its
                        // previous value and observers are not notified.
                        super.onError(e);
                    }
                });
    }

    public MutableLiveData<List<BankcardManageModel.RecordsBean>> getRecords() {
        return records;
    }

    /**
     * Requests content for cardwallet_top_textlink, the same key the fragment uses when it tracks
     * banner events. No error override is given, so failures fall to the base observer.
     */
    public void loadLinkRecords() {
        UseCaseHandler.getMainInstance().execute(
                new ContentUseCase(),
                new ContentUseCase.ContentRequest("cardwallet_top_textlink", "app_text_link"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult result) {
                        linkRecords.postValue(result.getContent().getRecords());
                    }
                });
    }

    public MutableLiveData<List<Content.Record>> getLinkRecords() {
        return linkRecords;
    }
}

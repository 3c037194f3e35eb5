/*
 * Loads one page of public bank cards through a use case and publishes the page records and a
 * more-pages flag as LiveData for the fragment to observe. Which page is fetched comes from the
 * pageIndex value, which must be set before calling loadBankCards.
 */
package com.brisatix.rennevel.ui.finance.card.change.pubbank;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import bankcard.QueryPublicBankCardListUseCase;
import com.brisatix.rennevel.ui.finance.card.domain.model.PublicBankCardList;

import java.util.List;

public class PubBankCardListViewModel extends ViewModel {

    public static final int PAGE_SIZE = 20;
    public MutableLiveData<Integer> pageIndex = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    public MutableLiveData<Boolean> getHasMore(){
        return hasMore;
    }
    public MutableLiveData<Integer> getPageIndex() {
        return pageIndex;
    }

    public MutableLiveData<List<PublicBankCardList.PublicBankCard>> records = new MutableLiveData<>();

    /**
     * bank_name becomes the search filter in the request, which asks for pageIndex's page at
     * PAGE_SIZE rows.
     */
    public void loadBankCards(String bank_name){
        UseCaseHandler.getMainInstance().execute(
                new QueryPublicBankCardListUseCase(),
                new QueryPublicBankCardListUseCase.Request(
                        pageIndex.getValue(),
                        PAGE_SIZE,
                        bank_name,
                        "1"),
                new ErrorHandlingObserver<QueryPublicBankCardListUseCase.Response>() {
                    @Override
                    public void onSuccess(QueryPublicBankCardListUseCase.Response response) {


                        // postValue allows the result to be delivered from any thread. Observers
                        // receive it on the main thread.
                        records.postValue(response.getResult().getRecords());

                        // More pages exist while the total exceeds the rows covered so far. For
                        // example, with a total of 45, page 2 covers 40 rows, so 45 > 40 gives
                        // true; page 3 covers 60 rows, so the result is false.
                        boolean hasMore = (response.getResult().getTotal() > (pageIndex.getValue() * PAGE_SIZE));
                        PubBankCardListViewModel.this.hasMore.postValue(hasMore);
                    }
                });
    }

    public MutableLiveData<List<PublicBankCardList.PublicBankCard>> getRecords() {
        return records;
    }
}

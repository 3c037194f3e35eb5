/*
 * Fetches one page of sub-bank branches and publishes the rows and a more-pages flag through
 * LiveData that the list fragment observes.
 */
package com.brisatix.rennevel.ui.finance.card.change.subbank;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import bankcard.QuerySubBankCardListUseCase;

import com.brisatix.rennevel.ui.finance.card.domain.model.SubBankCardList;
import com.brisatix.rennevel.ui.finance.card.domain.model.SubBankCardListReq;

import java.util.List;

public class SubBankCardListViewModel extends ViewModel {

    public static final int PAGE_SIZE = 20;
    public MutableLiveData<Integer> page = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    public MutableLiveData<List<SubBankCardList.SunBankCard>> records = new MutableLiveData<>();

    public MutableLiveData<Boolean> getHasMore() {
        return hasMore;
    }

    public MutableLiveData<Integer> getPage() {
        return page;
    }

    /**
     * The page number is read from the page LiveData, so it must be set before calling. bank_name,
     * code and branch_name become the request filters, with PAGE_SIZE rows per page.
     */
    public void queryBankCards(String bank_name, String code, String branch_name) {
        SubBankCardListReq req = new SubBankCardListReq();
        req.setPage(page.getValue())
                .setPage_size(PAGE_SIZE)
                .setCode(code)
                .setBank_name(bank_name)
                .setBranch_name(branch_name);
        QuerySubBankCardListUseCase.Request request = new QuerySubBankCardListUseCase.Request(req);
        UseCaseHandler.getMainInstance().execute(new QuerySubBankCardListUseCase(), request, new ErrorHandlingObserver<QuerySubBankCardListUseCase.Response>(){
            @Override
            public void onSuccess(QuerySubBankCardListUseCase.Response response) {
                // postValue lets the callback publish from any thread; observers receive the
                // values on the main thread.
                records.postValue(response.getSubBankCardList().getRecords());
                // More pages exist while total exceeds the rows covered so far: page 2 with total
                // 45 gives 45 > 40, true, while total 40 gives false.
                hasMore.postValue(response.getSubBankCardList().getTotal() > page.getValue() * PAGE_SIZE);
            }
        });
    }

    public MutableLiveData<List<SubBankCardList.SunBankCard>> getRecords() {
        return records;
    }
}

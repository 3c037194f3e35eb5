/*
 * Connects the withdrawal card-selection screen to its backend use cases and exposes each result
 * as LiveData. Each load method passes a use case, its request and an ErrorHandlingObserver to the
 * main UseCaseHandler. The observer's onSuccess posts the response into one MutableLiveData, which
 * the screen reads through the matching getter. Card verification chains two calls: the
 * allow-change check runs first, and only a positive answer starts the bind-result fetch. The
 * LiveData fields are the only state the class keeps, and it holds no context or view between
 * calls.
 */
package com.brisatix.rennevel.ui.finance.card.withdrawselect;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import bankcard.BankCardListUseCase;
import bankcard.BindBankCardUseCase2;
import bankcard.QueryChangeTypesUseCase;
import bankcard.CheckAllowChangeCardUseCase;

import app.request.ContentUseCase;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;
import app.base.usecase.ErrorHandlingObserver;

import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.card.domain.model.AllowChangeTypesResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.finance.card.domain.model.BindBankCardResult;

import java.util.List;

public class WithdrawBankCardSelectViewModel extends ViewModel {

    /**
     * Holds the records of the most recently loaded page, or null after a failed load.
     */
    private MutableLiveData<List<BankcardManageModel.RecordsBean>> bankCards = new MutableLiveData<>();
    private MutableLiveData<BindBankCardResult> bindResult = new MutableLiveData<>();

    private MutableLiveData<BankcardManageModel.RecordsBean> selectedCard = new MutableLiveData<>();
    /**
     * Set by verifyBankCard before any check runs, so it holds the last card the user tried even
     * if that card is later refused.
     */
    private MutableLiveData<BankcardManageModel.RecordsBean> chosenCard = new MutableLiveData<>();

    /**
     * Becomes null after a failed query, so observers must handle null as the failure case.
     */
    private MutableLiveData<AllowChangeTypesResult> allowChangeTypes = new MutableLiveData<>();
    private MutableLiveData<List<Content.Record>> addCardRecords = new MutableLiveData<>();
    private MutableLiveData<List<Content.Record>> cardRecords = new MutableLiveData<>();

    // Checks the card first and only fetches the bind result when changing to it is allowed.
    public void verifyBankCard(Context context, BankcardManageModel.RecordsBean bankcard, LoadingView loadingView) {
        // Posted before the network call, so observers see the tapped card even when the check
        // fails or denies the change.
        chosenCard.postValue(bankcard);
         UseCaseHandler.getMainInstance().execute(
                new CheckAllowChangeCardUseCase(loadingView),
                new CheckAllowChangeCardUseCase.Request(context,
                        bankcard.getNumber(),
                        bankcard.getBank_name()),
                new ErrorHandlingObserver<CheckAllowChangeCardUseCase.Result2>(){

                    @Override
                    public void onSuccess(CheckAllowChangeCardUseCase.Result2 response) {
                        // When the change is not allowed, nothing is posted, so bindResult keeps
                        // its previous value and this path gives observers no signal.
                        if(response.getAllowChangeCard())
                            fetchBindResult(bankcard.getId(),loadingView);
                    }
                }
        );
    }

    public void loadAddCardRecords() {
        // There is no onError override, so a failure leaves addCardRecords at its previous value.
        UseCaseHandler.getMainInstance().execute(
                new ContentUseCase(),
                new ContentUseCase.ContentRequest("bankcard_choose_addcard", "app_text_link"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>(){

                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        addCardRecords.postValue(response.getContent().getRecords());
                    }
                }
        );
    }

    public MutableLiveData<List<Content.Record>> getAddCardRecords() {
        return addCardRecords;
    }

    public void loadAllowChangeTypes(LoadingView loadingView){
        UseCaseHandler.getMainInstance().execute(
                new QueryChangeTypesUseCase(loadingView),
                new QueryChangeTypesUseCase.Request(),
                new ErrorHandlingObserver<QueryChangeTypesUseCase.Response>(){

                    @Override
                    public void onSuccess(QueryChangeTypesUseCase.Response response) {
                        allowChangeTypes.postValue(response.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps the base error handling, and the null posted next also tells
                        // observers of this LiveData about the failure.
                        super.onError(e);
                        allowChangeTypes.postValue(null);
                    }
                }
        );
    }

    public MutableLiveData<AllowChangeTypesResult> getAllowChangeTypes() {
        return allowChangeTypes;
    }

    public void loadCardRecords() {
        // As with loadAddCardRecords, a failure posts nothing and cardRecords keeps its last list.
        UseCaseHandler.getMainInstance().execute(
                new ContentUseCase(),
                new ContentUseCase.ContentRequest("bankcard_choose_card", "bankcard_wallet_display"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>(){

                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        cardRecords.postValue(response.getContent().getRecords());
                    }
                }
        );
    }

    public MutableLiveData<List<Content.Record>> getCardRecords() {
        return cardRecords;
    }

    /**
     * Posts only the records of the requested page and replaces the previous list, so callers that
     * page through results must merge the lists themselves.
     */
    public void loadBankCards(int page,LoadingView loading) {
        UseCaseHandler.getMainInstance().execute(
                new BankCardListUseCase(loading),
                new BankCardListUseCase.BankCardListRequest(page),
                new ErrorHandlingObserver<BankCardListUseCase.BankCardListResponse>(){

                    @Override
                    public void onSuccess(BankCardListUseCase.BankCardListResponse response) {
                        // postValue can be called from any thread, but if several pages arrive
                        // before the main thread runs, observers may only see the last one.
                        bankCards.postValue(response.getBankCardList().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        bankCards.postValue(null);
                    }
                }
        );
    }

    public MutableLiveData<BankcardManageModel.RecordsBean> getChosenCard() {
        return chosenCard;
    }

    public MutableLiveData<BankcardManageModel.RecordsBean> getSelectedCard() {
        return selectedCard;
    }

    public MutableLiveData<List<BankcardManageModel.RecordsBean>> getBankCards() {
        return bankCards;
    }

    public MutableLiveData<BindBankCardResult> getBindResult() {
        return bindResult;
    }

    /**
     * Being public, this can be called directly without the allow-change check in verifyBankCard;
     * a failure posts nothing to bindResult.
     */
    public void fetchBindResult(String cardId,LoadingView loadingView){
        UseCaseHandler.getMainInstance().execute(
                new BindBankCardUseCase2(loadingView),
                new BindBankCardUseCase2.Request(cardId),
                new ErrorHandlingObserver<BindBankCardUseCase2.Response>(){

                    @Override
                    public void onSuccess(BindBankCardUseCase2.Response response) {
                        bindResult.postValue(response.getResult());
                    }
                }
        );
    }
}

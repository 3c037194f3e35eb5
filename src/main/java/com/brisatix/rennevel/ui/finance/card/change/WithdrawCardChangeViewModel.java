/*
 * Holds the state and server calls behind the add-bank-card screen. Each action method builds a
 * request, hands a use case and an ErrorHandlingObserver to the shared UseCaseHandler, and in
 * onSuccess posts the result into one of the public MutableLiveData fields, which the screen
 * observes through the matching getters. Several calls pass a LoadingView into their use case. No
 * action method returns data directly, so callers must observe the LiveData and react to values as
 * they arrive.
 */
package com.brisatix.rennevel.ui.finance.card.change;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import bankcard.BankCardPreCheckUseCase;
import bankcard.CheckAllowChangeCardUseCase;
import bankcard.QuerySubBankCardListUseCase;
import bankcard.QueryBankNameListUseCase;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.UploadImageResult;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardAccountPre;
import com.brisatix.rennevel.ui.finance.card.domain.model.SubBankCardList;
import com.brisatix.rennevel.ui.finance.card.domain.model.SubBankCardListReq;

import app.request.ContentUseCase;

import app.base.usecase.ErrorHandlingObserver;

import java.io.File;
import java.util.List;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import toast.ToastUtils;

import app.usecase.ImageUploadUseCase;

import app.usecase.UserLoginUseCase;

public class WithdrawCardChangeViewModel extends ViewModel {

    /**
     * Each field carries the latest result of one call; postValue delivers values on the main
     * thread, and if several arrive before delivery only the last is seen. The fields are public
     * and also exposed by getters, so both paths return the same instances.
     */
    public MutableLiveData<UploadImageResult> photoUploadResult = new MutableLiveData<>();
    public MutableLiveData<UploadImageResult> assistProofUploadResult = new MutableLiveData<>();
    public MutableLiveData<User> user = new MutableLiveData<>();
    public MutableLiveData<String> cardNumberResult = new MutableLiveData<>();
    public MutableLiveData<BankcardAccountPre> bankcardAccountPre = new MutableLiveData<>();
    public MutableLiveData<List<SubBankCardList.SunBankCard>> subBankCards = new MutableLiveData<>();
    public MutableLiveData<Boolean> cardChangeSuccess = new MutableLiveData<>();
    public MutableLiveData<List<Content.Record>> contentRecords = new MutableLiveData<>();




    /**
     * Asks the server whether this card number and bank name may be used. Only an allowed result
     * produces output, setting cardChangeSuccess to true; a disallowed answer posts nothing, so
     * observers never see false from this method.
     */
    public void submitCardChange(Context context, String number, String bankName, LoadingView loadingView) {
        UseCaseHandler.getInstance().execute(new CheckAllowChangeCardUseCase(loadingView), new CheckAllowChangeCardUseCase.Request(context,number,bankName), new ErrorHandlingObserver<CheckAllowChangeCardUseCase.Result2>() {
            @Override
            public void onSuccess(CheckAllowChangeCardUseCase.Result2 response) {
                if (response.getAllowChangeCard()){
                    cardChangeSuccess.postValue(true);
                }

            }
        });
    }

    /**
     * Reloads the current user, publishes it to the user field and stores the same object in
     * UserSessionCache, so code reading the cache gets the refreshed user.
     */
    public void loadUser(){
        UserLoginUseCase.Request request = new UserLoginUseCase.Request();
        UseCaseHandler.getInstance().execute(new UserLoginUseCase(), request,new ErrorHandlingObserver<UserLoginUseCase.Response>() {
            @Override
            public void onSuccess(UserLoginUseCase.Response response) {
                User user = response.getUser();
                WithdrawCardChangeViewModel.this.user.postValue(user);
                UserSessionCache.getInstance().saveUser(user);
            }
        });
    }

    public MutableLiveData<BankcardAccountPre> getBankcardAccountPre() {
        return bankcardAccountPre;
    }

    public MutableLiveData<Boolean> getCardChangeSuccess() {
        return cardChangeSuccess;
    }

    /**
     * Fetches pre-check account data for a card ID, with the LoadingView passed to the use case,
     * and posts it to bankcardAccountPre.
     */
    public void loadBankcardAccount(String bankcardId, LoadingView loadingView) {
        UseCaseHandler.getInstance().execute(new BankCardPreCheckUseCase(loadingView), new BankCardPreCheckUseCase.PreCheckRequest(bankcardId),new ErrorHandlingObserver<BankCardPreCheckUseCase.PreCheckResponse>() {
            @Override
            public void onSuccess(BankCardPreCheckUseCase.PreCheckResponse response) {
                bankcardAccountPre.postValue(response.getPreAccount());
            }
        });
    }

    public void searchSubBankCards(String bankName, String code) {
        SubBankCardListReq req = new SubBankCardListReq();
        // Always requests the first page with a page size of ten, filtered by bank name and code;
        // no later page is fetched, so only records from that first page reach subBankCards.
        req.setPage(1).setPage_size(10).setBank_name_is(bankName).setCode(code);

        // Passes no LoadingView here, unlike the other calls in this class that take one.
        UseCaseHandler.getInstance().execute(new QuerySubBankCardListUseCase(null), new QuerySubBankCardListUseCase.Request(req),new ErrorHandlingObserver<QuerySubBankCardListUseCase.Response>() {
            @Override
            public void onSuccess(QuerySubBankCardListUseCase.Response response) {
                subBankCards.postValue(response.getSubBankCardList().getRecords());
            }
        });
    }

    public MutableLiveData<List<SubBankCardList.SunBankCard>> getSubBankCards() {
        return subBankCards;
    }

    public void loadTextLinks() {
        // Requests content records by a fixed key and type pair and posts the record list to
        // contentRecords.
        UseCaseHandler.getInstance().execute(new ContentUseCase(), new ContentUseCase.ContentRequest("addcard_info_top_textlink", "app_text_link"),new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
            @Override
            public void onSuccess(ContentUseCase.ContentResult response) {
                contentRecords.postValue(response.getContent().getRecords());
            }
        });
    }

    public MutableLiveData<List<Content.Record>> getContentRecords() {
        return contentRecords;
    }

    public MutableLiveData<UploadImageResult> getPhotoUploadResult() {
        return photoUploadResult;
    }

    public MutableLiveData<UploadImageResult> getAssistProofUploadResult() {
        return assistProofUploadResult;
    }

    public MutableLiveData<User> getUser() {
        return user;
    }

    public MutableLiveData<String> getCardNumberResult() {
        return cardNumberResult;
    }


    /**
     * This and uploadAssistProof run the same upload use case on a file and differ only in the
     * LiveData that receives the result, which lets the screen tell the two photo slots apart.
     */
    public void uploadAttorneyPhoto(File photoFile, LoadingView loadingView) {


        UseCaseHandler.getInstance().execute(new ImageUploadUseCase(loadingView), new ImageUploadUseCase.Request(photoFile), new ErrorHandlingObserver<ImageUploadUseCase.Response>() {

            @Override
            public void onSuccess(ImageUploadUseCase.Response response) {
                photoUploadResult.postValue(response.getResult());
            }
        });
    }


    public void uploadAssistProof(File photoFile, LoadingView loadingView) {


        UseCaseHandler.getInstance().execute(new ImageUploadUseCase(loadingView), new ImageUploadUseCase.Request(photoFile), new ErrorHandlingObserver<ImageUploadUseCase.Response>() {

            @Override
            public void onSuccess(ImageUploadUseCase.Response response) {
                assistProofUploadResult.postValue(response.getResult());
            }
        });
    }

    /**
     * Looks up the bank names for a card number and keeps only the first.
     */
    public void recognizeCardNumber(final Context context, String cardNo, LoadingView loadingView) {


        UseCaseHandler.getInstance().execute(new QueryBankNameListUseCase(loadingView), new QueryBankNameListUseCase.Request(cardNo), new ErrorHandlingObserver<QueryBankNameListUseCase.Response>() {

            @Override
            public void onSuccess(QueryBankNameListUseCase.Response response) {
                List<String> cardNames = response.getCardBankNames();
                // A null or empty list, or an empty first name, counts as an invalid number: a
                // toast is shown and cardNumberResult is left unchanged. For example, a list
                // holding one empty string shows the toast, while a list of two names posts just
                // the first.
                if (cardNames==null || cardNames.size() <=0 || TextUtils.isEmpty(cardNames.get(0))){
                    ToastUtils.showToast("银行卡号错误");
                } else {
                    cardNumberResult.postValue(cardNames.get(0));
                }

            }
        });
    }
}

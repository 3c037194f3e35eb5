/*
 * Runs four bank card use cases through UseCaseHandler's main instance and publishes their
 * outcomes in LiveData that the fragment observes. Each call hands its LoadingView to the use
 * case. Results are sent with postValue, so they can be set from any thread and reach observers on
 * the main thread. Only success paths post values, except for delete, which also posts false on
 * error.
 */
package com.brisatix.rennevel.ui.finance.card.setting;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import bankcard.BindBankCardUseCase2;
import bankcard.DeleteSameNameCardUseCase;
import bankcard.QueryBankCardUseCase;
import bankcard.CheckAllowChangeCardUseCase;

import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.finance.card.domain.model.BindBankCardResult;

public class BankcardSettingViewModel extends ViewModel {

    /**
     * Holds the full card record; the fragment renders it in onDetailLoaded.
     */
    private MutableLiveData<BankcardManageModel.RecordsBean> bankcardDetail = new MutableLiveData<>();

    private MutableLiveData<BindBankCardResult> bindResult = new MutableLiveData<>();

    private MutableLiveData<Boolean> deleteSuccess = new MutableLiveData<>();

    /**
     * The fragment observes this and re-runs queryBindResult for its current card on each
     * emission.
     */
    private MutableLiveData<Boolean> bindResultRequested = new MutableLiveData<>();

    /**
     * These three hold the card id, number and bank name from the latest setDefaultBankcard call.
     */
    private MutableLiveData<String> bankNumber = new MutableLiveData<>();

    private MutableLiveData<String> bankName = new MutableLiveData<>();

    private MutableLiveData<String> bankId = new MutableLiveData<>();


    public void loadBankcardDetail(String id, LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(
                new QueryBankCardUseCase(loadingView),
                new QueryBankCardUseCase.Request(id),
                new ErrorHandlingObserver<QueryBankCardUseCase.Response>() {
                    @Override
                    public void onSuccess(QueryBankCardUseCase.Response response) {
                        // The record is delivered to the fragment through getDetail.
                        bankcardDetail.postValue(response.getRecord());
                    }

                }
        );
    }

    /**
     * Two steps. CheckAllowChangeCardUseCase runs first, and the bind query follows only when
     * getAllowChangeCard is true; otherwise bindResult gets nothing. The three fields are posted
     * before either request, so they record the attempt even if it fails.
     */
    public void setDefaultBankcard(Context context, String id, String number, String bankName, LoadingView loadingView) {
        bankId.postValue(id);
        bankNumber.postValue(number);
        this.bankName.postValue(bankName);
        UseCaseHandler.getMainInstance().execute(
                new CheckAllowChangeCardUseCase(loadingView),
                new CheckAllowChangeCardUseCase.Request(context, number, bankName),
                new ErrorHandlingObserver<CheckAllowChangeCardUseCase.Result2>() {
                    @Override
                    public void onSuccess(CheckAllowChangeCardUseCase.Result2 response) {
                        if (response.getAllowChangeCard()) {
                            // The chained query reuses the id and LoadingView captured from the
                            // setDefaultBankcard call.
                            queryBindResult(id, loadingView);       // 卡片绑定结果查询
                        }
                    }
                }
        );
    }

    public void queryBindResult(String id, LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(
                new BindBankCardUseCase2(loadingView),
                new BindBankCardUseCase2.Request(id),     // 绑卡成功与否査询
                new ErrorHandlingObserver<BindBankCardUseCase2.Response>() {
                    @Override
                    public void onSuccess(BindBankCardUseCase2.Response response) {
                        // Both successful and failed bind results are posted here; the fragment
                        // tells them apart with isSuccess and the result code.
                        bindResult.postValue(response.getResult());
                    }
                }
        );
    }

    public void deleteBankcard(String id, LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(
                new DeleteSameNameCardUseCase(loadingView),
                new DeleteSameNameCardUseCase.Request(id),
                new ErrorHandlingObserver<DeleteSameNameCardUseCase.Response>() {
                    @Override
                    public void onSuccess(DeleteSameNameCardUseCase.Response response) {
                        // True tells the fragment to show its success toast and finish.
                        deleteSuccess.postValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, and then false is posted, which the
                        // fragment ignores.
                        super.onError(e);
                        deleteSuccess.postValue(false);
                    }
                }
        );
    }

    /**
     * These getters return the mutable holders, so callers can post to them as well as observe
     * them.
     */
    public MutableLiveData<Boolean> getBindResultRequested() {
        return bindResultRequested;
    }

    public MutableLiveData<String> getBankName() {
        return bankName;
    }

    public MutableLiveData<String> getBankNumber() {
        return bankNumber;
    }

    public MutableLiveData<String> getBankId() {
        return bankId;
    }

    public MutableLiveData<BankcardManageModel.RecordsBean> getDetail() {
        return bankcardDetail;
    }

    public MutableLiveData<BindBankCardResult> getBindResult() {
        return bindResult;
    }

    public MutableLiveData<Boolean> getDeleteSuccess() {
        return deleteSuccess;
    }
}

/*
 * Holds the state of a withdrawal screen in public LiveData fields and fills them from use cases.
 * Each request method builds a use case with the caller's LoadingView and runs it through
 * UseCaseHandler. In onSuccess it posts parts of the response to LiveData fields that the screen
 * observes, except that fetchWithdrawModes hands its result to a callback when one is given.
 * Values go out through postValue, so they reach observers later on the main thread, and the plain
 * getters return whatever value was delivered last. Failures use ErrorHandlingObserver's handling,
 * except that submitWithdraw routes NetworkResponseException into error and loadBankcardRecords
 * also posts a null list.
 */
package com.brisatix.rennevel.ui.finance.turnout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.request.ContentUseCase;
import app.ui.loading.LoadingView;
import app.usecase.UserLoginUseCase;
import bankcard.BankCardListUseCase;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.finance.FinanceMaxMoney;
import com.brisatix.rennevel.data.model.finance.FinanceWithdrawMode;
import com.brisatix.rennevel.http.model.AllowWithdraw;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.data.model.withdraw.WithdrawDepositResult;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.http.exception.NetworkResponseException;

import callback.Callback2;

import java.util.List;

import withdraw.AllowWithdrawUseCase;
import withdraw.MaxWithdrawMoneyUseCase;
import withdraw.SubmitWithdrawAltUseCase;
import withdraw.SubmitWithdrawUseCase;
import withdraw.WithdrawDepositUseCase;
import withdraw.WithdrawModesUseCase;

public class FinanceTurnOutViewModel extends ViewModel {

    /**
     * Filled by loadWithdrawModes with the full mode list from the server; withdrawMode then holds
     * the first entry's mode value.
     */
    public MutableLiveData<List<FinanceWithdrawMode>> withdrawModes = new MutableLiveData<>();
    /**
     * loadMaxWithdraw posts the same converted number here and to maxWithdrawMoney.
     */
    public MutableLiveData<Double> withdrawableBalance = new MutableLiveData<>();
    public MutableLiveData<Double> totalBalance = new MutableLiveData<>();
    /**
     * Holds only the first entry of the detail list from loadMaxWithdraw; a null or empty list
     * leaves the previous value in place.
     */
    public MutableLiveData<FinanceMaxMoney.UnAvaBalanceDetailBean> unAvailableBalanceDetail = new MutableLiveData<>();
    /**
     * Receives the list the caller passed into fetchWithdrawModes, not data from the server, and
     * only when that call had no callback.
     */
    public MutableLiveData<List<FinanceWithdrawMode>> cachedWithdrawModes = new MutableLiveData<>();
    /**
     * Posted by requestFee with the Long result of SubmitWithdrawAltUseCase.
     */
    public MutableLiveData<Long> balanceCents = new MutableLiveData<>();
    public MutableLiveData<User> user = new MutableLiveData<>();
    public MutableLiveData<Content.Record> notice = new MutableLiveData<>();

    public MutableLiveData<Integer> withdrawMode = new MutableLiveData<>();
    public MutableLiveData<Double> maxWithdrawMoney = new MutableLiveData<>();
    /**
     * Set by submitWithdraw on success; a NetworkResponseException from that call goes to error
     * instead.
     */
    public MutableLiveData<WithdrawDepositResult> withdrawResult = new MutableLiveData<>();
    public MutableLiveData<Throwable> error = new MutableLiveData<>();
    /**
     * Set by checkAllowWithdraw with the server's answer for one card and amount.
     */
    public MutableLiveData<AllowWithdraw> allowWithdraw = new MutableLiveData<>();
    public MutableLiveData<BankcardManageModel.RecordsBean> selectedBankcard = new MutableLiveData<>();
    /**
     * Set by loadBankcardRecords, which posts null when the request fails, so observers must
     * accept null.
     */
    public MutableLiveData<List<BankcardManageModel.RecordsBean>> bankcardList = new MutableLiveData<>();

    /**
     * Written by setWithdrawType and read back by getWithdrawType.
     */
    public MutableLiveData<Integer> withdrawType = new MutableLiveData<>();

    public MutableLiveData<FinanceMaxMoney.UnAvaBalanceDetailBean> getUnAvailableBalanceDetail() {
        return unAvailableBalanceDetail;
    }

    /**
     * displayAmount, amountCents and amountText are only written by their setters and read by
     * their getters; nothing in this class derives one from another.
     */
    public MutableLiveData<String> displayAmount = new MutableLiveData<>();
    public MutableLiveData<Long> amountCents = new MutableLiveData<>();
    public MutableLiveData<String> amountText = new MutableLiveData<>();

    public FinanceTurnOutViewModel() {
    }

    /**
     * Requests content under the key finance_notice2 with the other arguments as given, and posts
     * only the first record to notice; a null or empty record list posts nothing, so the last
     * notice stays.
     */
    public void loadNotice(LoadingView v) {
        UseCaseHandler.getMainInstance().execute(new ContentUseCase(v),
                new ContentUseCase.ContentRequest("finance_notice2", 1, 1, "head_info"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        List<Content.Record> records = response.getContent().getRecords();
                        if (records != null && records.size() > 0) {
                            noticeLiveData(FinanceTurnOutViewModel.this).postValue(records.get(0));
                        }
                    }
                });
    }

    /**
     * Returns null until setWithdrawType has been called and its posted value has reached the main
     * thread.
     */
    public Integer getWithdrawType() {
        return withdrawType.getValue();
    }

    public MutableLiveData<Throwable> getError() {
        return error;
    }

    public MutableLiveData<WithdrawDepositResult> getWithdrawResult() {
        return withdrawResult;
    }

    public MutableLiveData<List<FinanceWithdrawMode>> getCachedWithdrawModes() {
        return cachedWithdrawModes;
    }

    public MutableLiveData<Long> getBalanceCents() {
        return balanceCents;
    }

    public MutableLiveData<Integer> getWithdrawModeLiveData() {
        return withdrawMode;
    }

    public MutableLiveData<List<FinanceWithdrawMode>> getWithdrawModes() {
        return withdrawModes;
    }

    /**
     * These setters use postValue, so the value reaches observers later on the main thread; a
     * getter called right after can still return the earlier value.
     */
    public void setAmountCents(Long amount) {
        amountCents.postValue(amount);
    }

    public void setDisplayAmount(String str) {
        displayAmount.postValue(str);
    }

    public void setAmountText(String str) {
        amountText.postValue(str);
    }

    /**
     * These static accessors return the same objects as the fields and getters; the use-case
     * observers in this class post through them via FinanceTurnOutViewModel.this.
     */
    public static MutableLiveData<List<FinanceWithdrawMode>> withdrawModesLiveData(FinanceTurnOutViewModel viewModel) {
        return viewModel.withdrawModes;
    }

    public static MutableLiveData<Integer> withdrawModeLiveData(FinanceTurnOutViewModel viewModel) {
        return viewModel.withdrawMode;
    }

    public static MutableLiveData<User> userLiveData(FinanceTurnOutViewModel viewModel) {
        return viewModel.user;
    }

    public static MutableLiveData<Content.Record> noticeLiveData(FinanceTurnOutViewModel viewModel) {
        return viewModel.notice;
    }

    public static MutableLiveData<List<BankcardManageModel.RecordsBean>> bankcardListLiveData(FinanceTurnOutViewModel viewModel) {
        return  viewModel.bankcardList;
    }

    public static MutableLiveData<Double> withdrawableBalanceLiveData(FinanceTurnOutViewModel viewModel) {
        return  viewModel.withdrawableBalance;
    }

    public static MutableLiveData<Double> maxWithdrawMoneyLiveData(FinanceTurnOutViewModel viewModel) {
        return  viewModel.maxWithdrawMoney;
    }

    public static MutableLiveData<FinanceMaxMoney.UnAvaBalanceDetailBean> unAvailableBalanceDetailLiveData(FinanceTurnOutViewModel viewModel) {
        return  viewModel.unAvailableBalanceDetail;
    }

    public static MutableLiveData<List<FinanceWithdrawMode>> cachedWithdrawModesLiveData(FinanceTurnOutViewModel viewModel) {
        return viewModel.cachedWithdrawModes;
    }

    public static MutableLiveData<Long> balanceCentsLiveData(FinanceTurnOutViewModel viewModel) {
        return viewModel.balanceCents;
    }

    public static MutableLiveData<WithdrawDepositResult> withdrawResultLiveData(FinanceTurnOutViewModel viewModel) {
        return viewModel.withdrawResult;
    }

    public static MutableLiveData<Throwable> errorLiveData(FinanceTurnOutViewModel viewModel) {
        return viewModel.error;
    }

    public static MutableLiveData<AllowWithdraw> allowWithdrawLiveData(FinanceTurnOutViewModel viewModel) {
        return  viewModel.allowWithdraw;
    }

    /**
     * The parameter is a primitive int, so the posted Integer is never null, though the field
     * stays null before the first call.
     */
    public void setWithdrawType(int type) {
        withdrawType.postValue(type);
    }

    /**
     * The request takes the card id first and the amount second, the reverse of this method's
     * parameters, and the AllowWithdraw answer is posted as is for observers to judge.
     */
    public void checkAllowWithdraw(int withdraw_price, String card_id, LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new AllowWithdrawUseCase(loadingView),
                new AllowWithdrawUseCase.AllowWithdrawRequest(card_id, withdraw_price),
                new ErrorHandlingObserver<AllowWithdrawUseCase.AllowWithdrawResponse>() {

                    @Override
                    public void onSuccess(AllowWithdrawUseCase.AllowWithdrawResponse response) {
                        allowWithdrawLiveData(FinanceTurnOutViewModel.this).postValue(response.getAllowWithdraw());
                    }
                });
    }

    // 有回调时把结果交给回调，否则发布传入的提现方式列表
    public void fetchWithdrawModes(final List<FinanceWithdrawMode> result, int withdrawMode, String deposit,
                                   LoadingView v, final Callback2<Long> callback) {
        // Unlike the other requests, this one runs on UseCaseHandler's IO instance; when callback
        // is null the server's Long result is dropped and the caller's list is posted instead.
        UseCaseHandler.getIoInstance().execute(new SubmitWithdrawUseCase(v),
                new SubmitWithdrawUseCase.SubmitWithdrawRequest(withdrawMode, deposit),
                new ErrorHandlingObserver<SubmitWithdrawUseCase.SubmitWithdrawResponse>() {
                    @Override
                    public void onSuccess(SubmitWithdrawUseCase.SubmitWithdrawResponse response) {
                        if (callback != null) {
                            callback.call(response.getResult());
                        } else{
                            cachedWithdrawModesLiveData(FinanceTurnOutViewModel.this).postValue(result);
                        }
                    }
                });
    }

    /**
     * Takes the same mode and amount as fetchWithdrawModes but runs SubmitWithdrawAltUseCase on
     * the main instance and always posts its Long result to balanceCents, with no callback.
     */
    public void requestFee(int withdrawMode, String deposit, LoadingView v) {
        UseCaseHandler.getMainInstance().execute(new SubmitWithdrawAltUseCase(v),
                new SubmitWithdrawAltUseCase.SubmitWithdrawAltRequest(withdrawMode, deposit),
                new ErrorHandlingObserver<SubmitWithdrawAltUseCase.SubmitWithdrawAltResponse>() {
                    @Override
                    public void onSuccess(SubmitWithdrawAltUseCase.SubmitWithdrawAltResponse response) {
                        balanceCentsLiveData(FinanceTurnOutViewModel.this).postValue(response.getResult());
                    }
                });
    }

    /**
     * Fetches the maximum withdrawable amount for the given card id and fills withdrawableBalance,
     * maxWithdrawMoney and, when a detail is present, unAvailableBalanceDetail.
     */
    public void loadMaxWithdraw(LoadingView loadingView, int bankcard_id) {
        UseCaseHandler.getMainInstance().execute(new MaxWithdrawMoneyUseCase(loadingView),
                new MaxWithdrawMoneyUseCase.MaxWithdrawMoneyRequest(bankcard_id),
                new ErrorHandlingObserver<MaxWithdrawMoneyUseCase.MaxWithdrawMoneyResponse>() {

                    @Override
                    public void onSuccess(MaxWithdrawMoneyUseCase.MaxWithdrawMoneyResponse response) {
                        FinanceMaxMoney maxMoney = response.getMaxMoney();
                        double withdraw_ava_balance = maxMoney.getMax_withdraw_ava_money();
                        // Only positive values are divided by 100: 12345 becomes 123.45, while 0
                        // or a negative value is posted unchanged.
                        if (withdraw_ava_balance > 0) {
                            withdraw_ava_balance /= 100;
                        }
                        // Both fields receive the same converted value.
                        withdrawableBalanceLiveData(FinanceTurnOutViewModel.this).postValue(withdraw_ava_balance);
                        maxWithdrawMoneyLiveData(FinanceTurnOutViewModel.this).postValue(withdraw_ava_balance);

                        // Only the first detail entry is posted; a null or empty list leaves
                        // unAvailableBalanceDetail as it was.
                        List<FinanceMaxMoney.UnAvaBalanceDetailBean> unAvailableBalanceDetails = maxMoney.getUn_ava_balance_detail();
                        if (unAvailableBalanceDetails != null && unAvailableBalanceDetails.size() > 0) {
                            FinanceMaxMoney.UnAvaBalanceDetailBean unAvaBalanceDetailBean = unAvailableBalanceDetails.get(0);
                            unAvailableBalanceDetailLiveData(FinanceTurnOutViewModel.this).postValue(unAvaBalanceDetailBean);
                        }
                    }
                });
    }

    /**
     * Sends a request with no parameters and posts the returned list to withdrawModes before
     * picking the default mode.
     */
    public void loadWithdrawModes(LoadingView v) {
        UseCaseHandler.getMainInstance().execute(new WithdrawModesUseCase(v),
                new WithdrawModesUseCase.WithdrawModesRequest(),
                new ErrorHandlingObserver<WithdrawModesUseCase.WithdrawModesResponse>() {
                    @Override
                    public void onSuccess(WithdrawModesUseCase.WithdrawModesResponse response) {
                        // The first mode becomes the selected default when the response holds
                        // at least one mode.
                        withdrawModesLiveData(FinanceTurnOutViewModel.this).postValue(response.getModes());
                        if (response.getModes().size() > 0) {
                            withdrawModeLiveData(FinanceTurnOutViewModel.this).postValue(
                                    response.getModes().get(0).getWithdraw_mode());
                        }
                    }
                });
    }

    // 提现
    public void submitWithdraw(int depositId, long deposit, LoadingView v) {
        // Submits the withdrawal for depositId with the amount as a long; the result object is
        // posted unchanged to withdrawResult.
        UseCaseHandler.getMainInstance().execute(new WithdrawDepositUseCase(v),
                new WithdrawDepositUseCase.WithdrawDepositRequest(depositId, deposit),
                new ErrorHandlingObserver<WithdrawDepositUseCase.WithdrawDepositResponse>() {

                    @Override
                    public void onSuccess(WithdrawDepositUseCase.WithdrawDepositResponse response) {
                        withdrawResultLiveData(FinanceTurnOutViewModel.this).postValue(response.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A NetworkResponseException is posted to error and skips super.onError,
                        // so the default handling does not also run for it; any other failure goes
                        // to the default handling only.
                        if (e instanceof NetworkResponseException) {
                            errorLiveData(FinanceTurnOutViewModel.this).postValue(e);
                        } else {
                            super.onError(e);
                        }
                    }
                });

    }

    /**
     * Runs UserLoginUseCase and posts the returned User to user; no balance field is written here.
     */
    public void loadBalance(LoadingView v) {
        UseCaseHandler.getMainInstance().execute(new UserLoginUseCase(v),
                new UserLoginUseCase.Request(),
                new ErrorHandlingObserver<UserLoginUseCase.Response>() {

                    @Override
                    public void onSuccess(UserLoginUseCase.Response response) {
                        userLiveData(FinanceTurnOutViewModel.this).postValue(response.getUser());
                    }
                });
    }

    public MutableLiveData<AllowWithdraw> getAllowWithdraw() {
        return allowWithdraw;
    }

    /**
     * Like the other plain getters, returns the last value delivered through postValue, or null if
     * none has arrived yet.
     */
    public Long getAmountCents() {
        return amountCents.getValue();
    }

    public String getDisplayAmount() {
        return displayAmount.getValue();
    }

    public String getAmountText() {
        return amountText.getValue();
    }

    public MutableLiveData<Double> getTotalBalance() {
        return totalBalance;
    }

    public MutableLiveData<Double> getWithdrawableBalance() {
        return withdrawableBalance;
    }

    /**
     * Loads one page of bank cards, handing the pull layout to the use case with the loading view;
     * each page's records replace bankcardList rather than being appended.
     */
    public void loadBankcardRecords(int page, LoadingView v, SwipeWithRecyclerViewPullLayout l){
        UseCaseHandler.getMainInstance().execute(new BankCardListUseCase(v, l),
                new BankCardListUseCase.BankCardListRequest(page), new ErrorHandlingObserver<BankCardListUseCase.BankCardListResponse>() {
                    @Override
                    public void onSuccess(BankCardListUseCase.BankCardListResponse response) {
                        bankcardListLiveData(FinanceTurnOutViewModel.this).postValue(response.getBankCardList().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the default error handling, null is posted so observers of the
                        // list still get an update.
                        super.onError(e);
                        bankcardListLiveData(FinanceTurnOutViewModel.this).postValue(null);
                    }
                });
    }

    public MutableLiveData<BankcardManageModel.RecordsBean> getSelectedBankcard() {
        return selectedBankcard;
    }

    public MutableLiveData<User> getUser() {
        return user;
    }

    public MutableLiveData<Content.Record> getNotice() {
        return notice;
    }

    public MutableLiveData<Double> getMaxWithdrawMoney() {
        return maxWithdrawMoney;
    }

    public MutableLiveData<List<BankcardManageModel.RecordsBean>> getBankcardList() {
        return bankcardList;
    }
}
